/*
 * Opens the about screen and checks that its version text reads V1.0.0, with no login or server
 * state involved.
 */
package com.ellelio.bike.ui.activity.user;

import android.widget.TextView;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class AboutActivityTest extends Harness {
    @Test
    public void aboutShowsVersion() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.0.0", ((TextView) activity.findViewById(R.id.versionTxt)).getText().toString());
    }
}
