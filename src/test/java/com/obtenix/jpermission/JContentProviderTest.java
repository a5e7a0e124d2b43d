/*
 * Imitates a fresh process start. After a login stores the member, the API config, the app
 * context, the UserManager instance and ActivityNavigator's interceptors are wiped. Setting up
 * JContentProvider must restore the base URL and reload the stored user. It must also put a guard
 * back, shown by the balance tap sending the unverified member to IdentifyActivity.
 */
package com.obtenix.jpermission;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.main.MainActivity;
import com.ellelio.bike.ui.activity.user.IdentifyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.ApiConfig;
import unnamed.AppConfig;
import unnamed.UserManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class JContentProviderTest extends Harness {
    @Test
    public void startUpLoadsConfigStoredUserAndGuard() throws Exception {
        Harness.login("13900000301", "杭州市");   // the member is stored (verifystatus 1)
        // A new process: only what the device keeps is left
        ApiConfig.scheme = ApiConfig.host = ApiConfig.port = ApiConfig.path = null;
        AppConfig.appContext = null;
        reset(UserManager.class, "instance");
        // The interceptor list is private, so it is cleared by reflection. Otherwise a guard left
        // over from the login would pass the final check even if the provider added none.
        Field guards = ActivityNavigator.class.getDeclaredField("interceptors");
        guards.setAccessible(true);
        ((List<?>) guards.get(ActivityNavigator.getInstance())).clear();

        Robolectric.setupContentProvider(JContentProvider.class);
        assertEquals("localhost", ApiConfig.host);
        assertEquals("http://localhost:18080/", ApiConfig.getBaseUrl());
        assertEquals("13900000301", UserManager.getInstance().getUserInfo().cellphoneno);
        MainActivity main = Harness.main().get();
        click(main, R.id.balanceView);
        assertEquals(IdentifyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
