/*
 * Checks the two error paths of the request callback through MainActivity's upgrade check. An HTTP
 * error toasts one message and a network failure another, and neither starts a screen. The first
 * comes from pointing ApiConfig.suffix at a wrong path, the second from stopping the harness
 * server.
 */
package com.ellelio.framework.http.callback;

import com.ellelio.bike.Harness;
import com.ellelio.bike.ui.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiConfig;
import unnamed.RequestBuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RequestCallbackTest extends Harness {
    /** MainActivity's upgrade check meets a wrong API path (the stand-in answers 404), then a stopped server. */
    @Test
    public void httpAndNetworkErrorsToastAndFail() throws Exception {
        String suffix = ApiConfig.suffix;
        try {
            ApiConfig.suffix = "v0/";
            // RequestBuilder keeps one instance, so it is reset after the suffix changes for the
            // new path to take effect. It is reset again in finally, after the suffix is restored,
            // for the following checks.
            reset(RequestBuilder.class, "instance");
            assertUpgradeCheckToasts("请求错误");
        } finally {
            ApiConfig.suffix = suffix;
            reset(RequestBuilder.class, "instance");
        }
        Harness.server.stop();
        assertUpgradeCheckToasts("网络异常");
    }

    private static void assertUpgradeCheckToasts(String toast) throws Exception {
        // Clearing earlier toasts lets the wait below stop only on the toast raised by this check.
        ShadowToast.reset();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Harness.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
