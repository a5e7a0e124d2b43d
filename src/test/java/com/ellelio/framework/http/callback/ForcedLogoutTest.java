/*
 * Checks the forced logout path: after login the harness server expires the session, and resuming
 * MainActivity makes a request that is refused. The test listens on the default EventBus and waits
 * for a LoginoutEvent. It then expects the stored user cleared, the expiry toast shown, and the
 * main screen's nickname and balance reset.
 */
package com.ellelio.framework.http.callback;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.main.MainActivity;
import com.ellelio.framework.http.bean.LoginoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.widget.TextView;

import unnamed.UserManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ForcedLogoutTest extends Harness {
    private LoginoutEvent logout;

    @Before
    public void setUp() throws Exception {
        // Registering before the test body runs lets onLogout catch the event posted while the
        // main screen refreshes.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onLogout(LoginoutEvent event) {
        logout = event;
    }

    @Test
    public void code100LogsOut() throws Exception {
        Harness.login("13900001501", "杭州市");
        ActivityController<MainActivity> main = Harness.main();
        Harness.server.expireSession();
        main.pause().resume();
        idleUntil(() -> logout != null);
        assertNull(UserManager.getInstance().getUserInfo());
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) main.get().findViewById(R.id.nicknameTxt)).getText().toString());
        assertEquals("0.00", ((TextView) main.get().findViewById(R.id.balanceTxt)).getText().toString());
    }
}
