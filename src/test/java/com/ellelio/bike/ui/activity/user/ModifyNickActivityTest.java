/*
 * Drives the nickname edit end to end for a paid member. The profile's nickname row starts the
 * edit screen, which is launched through Harness.start. Submitting an empty field must toast and
 * leave the screen open. A typed name must finish it, and the profile shows that name after the
 * main screen reloads and the profile is paused and resumed.
 */
package com.ellelio.bike.ui.activity.user;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ModifyNickActivityTest extends Harness {
    @Test
    public void changeNickname() throws Exception {
        Harness.paidMember("13900001301");
        ActivityController<UserInfoActivity> profile = Robolectric.buildActivity(UserInfoActivity.class).setup();
        click(profile.get(), R.id.nickView);
        ModifyNickActivity modify = (ModifyNickActivity) Harness.start(shadowOf(profile.get()).getNextStartedActivity());
        // The default nickname is built from the last four digits of the phone number: 13900001301
        // gives 1301.
        assertEquals("用户1301", text(modify, R.id.nickTxt));
        click(modify, R.id.clearBtn);
        click(modify, R.id.modifyBtn);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
        type(modify, R.id.nickTxt, "骑手小王");
        click(modify, R.id.modifyBtn);
        idleUntil(modify::isFinishing);
        // the main screen reloads the member from the stand-in, which replaces the stored user
        Harness.main();
        profile.pause().resume();
        assertEquals("骑手小王", text(profile.get(), R.id.nickTxt));
    }
}
