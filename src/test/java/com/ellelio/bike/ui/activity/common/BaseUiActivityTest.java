/*
 * Checks that three screens register with the default EventBus once set up: a pay screen reached
 * after login, the station map, and the main screen's first fragment. It then checks that
 * destroying their activities unregisters all three. destroy calls only the instrumentation's
 * onDestroy, so the screens are not paused or stopped first.
 */
package com.ellelio.bike.ui.activity.common;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.ellelio.bike.Harness;
import com.ellelio.bike.ui.activity.bike.BikeLocationActivity;
import com.ellelio.bike.ui.activity.main.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import androidx.test.platform.app.InstrumentationRegistry;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BaseUiActivityTest extends Harness {
    private static void destroy(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(activity);
    }

    @Test
    public void screensLeaveTheBusWhenDestroyed() throws Exception {
        Activity deposit = Harness.verify(Harness.login("13900001301", "杭州市"));   // a pay screen
        BikeLocationActivity map = Robolectric.buildActivity(BikeLocationActivity.class).setup().get();
        MainActivity main = Harness.main().get();
        // The user-centre fragment is not destroyed by itself; it must leave the bus when main,
        // its host activity, is destroyed.
        Fragment userCenter = main.getSupportFragmentManager().getFragments().get(0);
        assertTrue(EventBus.getDefault().isRegistered(deposit) && EventBus.getDefault().isRegistered(map)
                && EventBus.getDefault().isRegistered(userCenter));

        destroy(deposit);
        destroy(map);
        destroy(main);
        assertFalse(EventBus.getDefault().isRegistered(deposit));
        assertFalse(EventBus.getDefault().isRegistered(map));
        assertFalse(EventBus.getDefault().isRegistered(userCenter));
    }
}
