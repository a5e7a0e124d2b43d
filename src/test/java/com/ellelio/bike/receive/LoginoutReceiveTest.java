/*
 * Logs a member in and sends an explicit broadcast to LoginoutReceive. It then runs the main
 * looper so the receiver executes. Finally it checks that UserManager holds no user and that a
 * LoginoutEvent reached this test through EventBus.
 */
package com.ellelio.bike.receive;

import android.content.Intent;
import android.os.Looper;

import com.ellelio.bike.Harness;
import com.ellelio.framework.http.bean.LoginoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import unnamed.UserManager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginoutReceiveTest extends Harness {
    private LoginoutEvent logout;

    @Before
    public void setUp() throws Exception {
        // JUnit runs the superclass @Before first, so this registers with the EventBus default
        // instance created after Harness cleared the old one.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onLogout(LoginoutEvent event) {
        logout = event;
    }

    @Test
    public void broadcastLogsOut() throws Exception {
        Harness.login("13900001502", "杭州市");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(RuntimeEnvironment.getApplication(), LoginoutReceive.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(UserManager.getInstance().getUserInfo());
        assertNotNull(logout);
    }
}
