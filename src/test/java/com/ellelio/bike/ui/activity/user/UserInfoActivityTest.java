/*
 * After login and verification, the main screen and the profile both show the member's nickname,
 * real name, verified state and masked phone. Logging out from the profile finishes it and clears
 * the user held by UserManager. It also resets the nickname on the existing MainActivity to empty
 * and the balance to 0.00.
 */
package com.ellelio.bike.ui.activity.user;

import android.app.Activity;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.main.MainActivity;

import org.junit.Test;

import unnamed.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserInfoActivityTest extends Harness {
    @Test
    public void profileShowsTheMemberAndLogoutClearsIt() throws Exception {
        Harness.verify(Harness.login("13900001201", "杭州市"));
        MainActivity main = Harness.main().get();
        assertEquals("用户1201", text(main, R.id.nicknameTxt));
        click(main, R.id.iconBtn);
        Activity profile = Harness.start(shadowOf(main).getNextStartedActivity());
        assertEquals("用户1201", text(profile, R.id.nickTxt));
        assertEquals("张三", text(profile, R.id.nameTxt));
        assertEquals("已认证", text(profile, R.id.identifyTxt));
        assertEquals("139****1201", text(profile, R.id.phoneTxt));
        click(profile, R.id.loginoutBtn);
        assertTrue(profile.isFinishing());
        assertNull(UserManager.getInstance().getUserInfo());
        // main is the instance created before the profile opened and has not been resumed since,
        // so these values show it redraws on logout itself.
        assertEquals("", text(main, R.id.nicknameTxt));
        assertEquals("0.00", text(main, R.id.balanceTxt));
    }
}
