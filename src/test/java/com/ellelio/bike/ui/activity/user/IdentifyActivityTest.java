/*
 * Drives real-name verification after login. The name and then the ID number are checked in that
 * order, and each missing field is refused with a toast. A 14-digit ID is answered with an error
 * dialog and the screen stays open. An 18-digit ID finishes the screen, starts DepositActivity,
 * and leaves the typed name and verifystatus 2 in UserManager.
 */
package com.ellelio.bike.ui.activity.user;

import android.app.Activity;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.pay.DepositActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class IdentifyActivityTest extends Harness {
    @Test
    public void realNameVerification() throws Exception {
        // Harness.login hands back the screen that the login leads to, used here as the identify
        // screen.
        Activity identify = Harness.login("13900000901", "杭州市");
        click(identify, R.id.identifyBtn);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(identify, R.id.nameTxt, "张三");
        click(identify, R.id.identifyBtn);
        assertEquals("请输入身份证号", ShadowToast.getTextOfLatestToast());
        type(identify, R.id.idTxt, "33010219900101");
        click(identify, R.id.identifyBtn);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The error arrives as a dialog after the request, not as a toast, so the test waits for
        // the dialog first.
        assertEquals("请输入正确的身份证号码", dialogText());
        assertFalse(identify.isFinishing());
        type(identify, R.id.idTxt, "330102199001011234");
        click(identify, R.id.identifyBtn);
        idleUntil(identify::isFinishing);
        assertEquals(DepositActivity.class.getName(), shadowOf(identify).getNextStartedActivity().getComponent().getClassName());
        assertEquals("张三", UserManager.getInstance().getUserInfo().name);
        assertEquals(2, UserManager.getInstance().getUserInfo().verifystatus);
    }
}
