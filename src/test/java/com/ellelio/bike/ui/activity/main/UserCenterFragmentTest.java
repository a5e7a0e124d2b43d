/*
 * Checks the main screen's user centre. For a paid member it checks the header values, the dialogs
 * from the call and fault buttons, and the screen or web page each menu button opens. Logged out,
 * it checks the placeholders and that the header redraws on login and logout events. assertHeader
 * reads nickname, balance, carbon points and level together, so each call checks the whole header.
 */
package com.ellelio.bike.ui.activity.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.bike.BikeLocationActivity;
import com.ellelio.bike.ui.activity.bike.CodeOpenLockActivity;
import com.ellelio.bike.ui.activity.coupon.CouponActivity;
import com.ellelio.bike.ui.activity.scan.ScanActivity;
import com.ellelio.bike.ui.activity.trip.TripActivity;
import com.ellelio.bike.ui.activity.user.AdviceActivity;
import com.ellelio.bike.ui.activity.user.InformationActivity;
import com.ellelio.bike.ui.activity.user.UseGuideActivity;
import com.ellelio.bike.ui.activity.user.UserInfoActivity;
import com.ellelio.bike.ui.activity.user.WalletActivity;
import com.ellelio.bike.ui.activity.web.WebActivity;
import com.ellelio.framework.http.bean.LoginoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PreferenceUtil;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UserCenterFragmentTest extends Harness {
    @Test
    public void mainScreenShowsMemberAndOpensMenus() throws Exception {
        Harness.paidMember("13900000401");
        MainActivity main = Harness.main().get();
        // Both conditions mean the member's data and the stored service phone have loaded before
        // the header and the call dialog are checked.
        Harness.idleUntil(() -> main.findViewById(R.id.infoRedTip).getVisibility() == View.VISIBLE
                && !PreferenceUtil.getCommonString("SERVICE_PHONE").isEmpty());
        assertHeader(main, "用户0401", "20.0", "4760", "1");
        click(main, R.id.callBtn);
        assertEquals("拨打客服电话：0571-86000001", message(ShadowDialog.getLatestDialog()));
        click(main, R.id.bugBtn);
        assertEquals("此功能暂未开放，请联系客服！", message(ShadowDialog.getLatestDialog()));

        // The permissions are granted before the menu loop, so each tap is expected to start its
        // screen directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        int[] buttons = {R.id.iconBtn, R.id.balanceView, R.id.scanBtn, R.id.codeBtn, R.id.tripBtn, R.id.positionBtn,
                R.id.cardBtn, R.id.infoBtn, R.id.guideBtn, R.id.adviceBtn};
        Class<?>[] screens = {UserInfoActivity.class, WalletActivity.class, ScanActivity.class, CodeOpenLockActivity.class,
                TripActivity.class, BikeLocationActivity.class, CouponActivity.class, InformationActivity.class,
                UseGuideActivity.class, AdviceActivity.class};
        // The two arrays pair up by index: the tap on buttons[i] must start screens[i], so the
        // arrays must be changed together and kept in the same order.
        for (int i = 0; i < buttons.length; i++) {
            click(main, buttons[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        String[][] pages = {{"关于我们", "AppApi/BaseDataInfo/CopyrightInfo?version=1.0.0"},
                {"市民服务", "AppApi/BaseDataInfo/CivicServices"}, {"新闻资讯", "AppApi/BaseDataInfo/NewsList"}};
        int[] webButtons = {R.id.aboutBtn, R.id.serviceBtn, R.id.newsBtn};
        // Each web entry opens WebActivity, with the title extra and a URL made of the fixed base
        // plus the path from the table.
        for (int i = 0; i < webButtons.length; i++) {
            click(main, webButtons[i]);
            Intent web = shadowOf(main).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(pages[i][0], web.getStringExtra("PARAM_TITLE"));
            assertEquals("http://localhost:18080/" + pages[i][1], web.getStringExtra("PARAM_URL"));
        }
    }

    @Test
    public void mainScreenLoggedOutShowsPlaceholdersAndRedrawsOnEvents() throws Exception {
        MainActivity main = Harness.main().get();
        // Logged out, the balance reads 0.00, while a logged-in member with no money reads 0.0.
        assertHeader(main, "", "0.00", "0", "1");
        Harness.login("13900000402", "杭州市");   // LoginActivity posts LoginEvent
        assertHeader(main, "用户0402", "0.0", "4760", "1");
        // The logout event is posted straight to the bus, and the header must fall back to the
        // logged-out values with no logout screen involved.
        EventBus.getDefault().post(new LoginoutEvent(true));
        assertHeader(main, "", "0.00", "0", "1");
    }

    private static void assertHeader(MainActivity main, String nickname, String balance, String carbon, String level) {
        assertEquals(nickname, text(main, R.id.nicknameTxt));
        assertEquals(balance, text(main, R.id.balanceTxt));
        assertEquals(carbon, text(main, R.id.carbonPointTxt));
        assertEquals(level, text(main, R.id.levelTxt));
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.messageTxt)).getText().toString();
    }
}
