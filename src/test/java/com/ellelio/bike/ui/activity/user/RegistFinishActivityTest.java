/*
 * Both ways out of the registration-finish screen, the title bar's left button and the back key,
 * must finish it and start MainActivity.
 */
package com.ellelio.bike.ui.activity.user;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegistFinishActivityTest extends Harness {
    @Test
    public void buttonAndBackGoToMain() {
        RegistFinishActivity finish = Robolectric.buildActivity(RegistFinishActivity.class).setup().get();
        Harness.click(finish, R.id.titleBarLeft);
        assertTrue(finish.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(finish).getNextStartedActivity().getComponent().getClassName());
        // A second instance is built because the first is already finishing, and
        // getNextStartedActivity has already taken its started intent.
        RegistFinishActivity back = Robolectric.buildActivity(RegistFinishActivity.class).setup().get();
        back.onBackPressed();
        assertTrue(back.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
    }
}
