/*
 * Checks the phone-number change screen reached from the profile. A ten-digit number is refused
 * both on asking for a code and on finishing: a toast appears, the code button stays enabled and
 * the harness server records no code. An eleven-digit number disables the code button. The code
 * the server issued is typed back, and finishing closes the screen. After the reload the profile
 * shows the new number masked.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ModifyPhoneActivityTest extends Harness {
    @Test
    public void changePhone() throws Exception {
        Harness.paidMember("13900001401");
        ActivityController<UserInfoActivity> profile = Robolectric.buildActivity(UserInfoActivity.class).setup();
        click(profile.get(), R.id.phoneView);
        ModifyPhoneActivity modify = (ModifyPhoneActivity) Harness.start(shadowOf(profile.get()).getNextStartedActivity());
        // Ten digits, one short of a mobile number, so the request must stop before it reaches the
        // server.
        type(modify, R.id.phoneTxt, "1390000149");
        click(modify, R.id.codeBtn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.findViewById(R.id.codeBtn).isEnabled());
        assertNull(server.lastCode("1390000149"));
        type(modify, R.id.codeTxt, "123456");
        click(modify, R.id.finishBtn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
        type(modify, R.id.phoneTxt, "13900001499");
        click(modify, R.id.codeBtn);
        assertFalse(modify.findViewById(R.id.codeBtn).isEnabled());
        idleUntil(() -> server.lastCode("13900001499") != null);
        type(modify, R.id.codeTxt, server.lastCode("13900001499"));
        click(modify, R.id.finishBtn);
        idleUntil(modify::isFinishing);
        // the main screen reloads the member from the stand-in, which replaces the stored user
        Harness.main();
        profile.pause().resume();
        // Masking keeps the first three and last four digits: 13900001499 becomes 139****1499.
        assertEquals("139****1499", text(profile.get(), R.id.phoneTxt));
    }
}
