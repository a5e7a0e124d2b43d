package com.ellelio.bike.ui.activity.user;

import android.widget.TextView;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    @Before
    public void setUp() throws Exception {
        Harness.start();
    }

    @After
    public void tearDown() {
        Harness.stop();
    }

    @Test
    public void aboutShowsVersion() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.0.0", ((TextView) activity.findViewById(R.id.versionTxt)).getText().toString());
    }
}
