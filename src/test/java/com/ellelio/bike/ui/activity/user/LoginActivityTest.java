/*
 * Tests SMS-code login: sending a code, picking a city, agreeing to the terms, starting, and then
 * where the login leads. The class registers itself on the default EventBus before each test and
 * keeps the last LoginEvent it receives, so a successful login can be seen as posted. The server
 * keeps the last code sent to each number, and the tests read that code back and type it in.
 * Start-button checks come in a fixed order: agreement, phone, code, then region, each refusing
 * with a toast while the screen stays open.
 */
package com.ellelio.bike.ui.activity.user;

import android.app.Activity;
import android.widget.TextView;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;
import com.ellelio.bike.bean.event.LoginEvent;
import com.ellelio.bike.bean.user.UserInfo;
import com.ellelio.bike.ui.activity.main.MainActivity;
import com.ellelio.bike.ui.activity.pay.DepositActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends Harness {
    /**
     * The last event delivered to onLogin; it stays null until a login posts one.
     */
    private LoginEvent loginEvent;

    @Before
    public void setUp() throws Exception {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        loginEvent = event;
    }

    @Test
    public void loginBySmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phoneTxt, "13900000801");
        click(login, R.id.codeBtn);
        // The code button is disabled as soon as the send starts. The region row is then waited
        // for, and by that time the server holds a code for the number.
        assertFalse(login.findViewById(R.id.codeBtn).isEnabled());
        idleUntil(() -> login.findViewById(R.id.regionView).isShown());
        assertNotNull(server.lastCode("13900000801"));
        assertEquals(3, pickCity(login, "宁波市"));
        // The chosen city must show in the region text and later sets user.city.areacode, which
        // becomes 330200 for this choice.
        assertEquals("宁波市", ((TextView) login.findViewById(R.id.regionTxt)).getText().toString());
        type(login, R.id.codeTxt, server.lastCode("13900000801"));
        click(login, R.id.agreeView);
        click(login, R.id.startBtn);
        idleUntil(login::isFinishing);
        UserInfo user = UserManager.getInstance().getUserInfo();
        assertEquals("13900000801", user.cellphoneno);
        assertEquals("330200", user.city.areacode);
        assertFalse(user.token.isEmpty());
        assertNotNull(loginEvent);
        // A new member with no verification goes on to IdentifyActivity.
        assertEquals(IdentifyActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checksShowTheirMessagesAndSendNothing() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A 10-digit number fails the phone check: it shows a toast, the button stays enabled, and
        // no code is recorded.
        type(login, R.id.phoneTxt, "1390000080");
        click(login, R.id.codeBtn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.codeBtn).isEnabled());
        assertNull(server.lastCode("1390000080"));
        // Each assertRefused call fixes the next check in order, so the failing step must be set
        // right before the following one can be reached.
        assertRefused(login, "开始登录前请先阅读并同意相关协议");
        click(login, R.id.agreeView);
        assertRefused(login, "请输入正确的手机号");
        type(login, R.id.phoneTxt, "13900000802");
        click(login, R.id.codeBtn);
        idleUntil(() -> login.findViewById(R.id.regionView).isShown());
        assertRefused(login, "请输入验证码");
        type(login, R.id.codeTxt, server.lastCode("13900000802"));
        assertRefused(login, "请选择区域");
        pickCity(login, "杭州市");
        // With every local check passed, a wrong code goes to the server and comes back as an
        // error dialog. The screen stays open and no user is stored.
        type(login, R.id.codeTxt, "x");
        click(login, R.id.startBtn);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("验证码错误", dialogText());
        assertFalse(login.isFinishing());
        assertNull(UserManager.getInstance().getUserInfo());
    }

    /** Login routes by the member's verifystatus: 2 to the deposit, paid to the main screen; verification likewise. */
    @Test
    public void routesByVerifystatus() throws Exception {
        // After verify, verifystatus is 2, so a fresh login of the same number leads to the
        // deposit screen. A paid member logs in to MainActivity, and verification started from
        // IdentifyActivity by that paid member also ends on MainActivity.
        Harness.verify(Harness.login("13900000803", "杭州市"));
        assertEquals(DepositActivity.class.getName(), relogin("13900000803"));
        Harness.paidMember("13900000804");
        assertEquals(MainActivity.class.getName(), relogin("13900000804"));
        Activity identify = Robolectric.buildActivity(IdentifyActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), Harness.verify(identify).getClass().getName());
    }

    /**
     * Presses start and expects the given toast, with the screen left open.
     */
    private static void assertRefused(LoginActivity login, String message) {
        click(login, R.id.startBtn);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    private static String relogin(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phoneTxt, phone);
        // The old code is kept so that the wait below ends only once a new code has been sent for
        // this number.
        String old = server.lastCode(phone);
        click(login, R.id.codeBtn);
        idleUntil(() -> !server.lastCode(phone).equals(old));
        type(login, R.id.codeTxt, server.lastCode(phone));
        click(login, R.id.agreeView);
        click(login, R.id.startBtn);
        idleUntil(login::isFinishing);
        // Returns the class name of the screen that the finished login started.
        return shadowOf(login).getNextStartedActivity().getComponent().getClassName();
    }
}
