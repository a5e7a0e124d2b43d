/*
 * Robolectric tests of the welcome screen's first-run agreement dialog and of where launch leads,
 * driven by the common boolean SHOW_SERVICE_DIALOG in PreferenceUtil. With the flag unset, the
 * tests read the dialog from ShadowDialog, press its buttons or its link spans, and check the next
 * started activity. With the flag set, no dialog appears and MainActivity starts only after the
 * main looper's clock advances. Each test builds a fresh activity through setup(), so onCreate
 * through onResume have run before any assertion.
 */
package com.ellelio.bike.ui.activity.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.widget.TextView;

import com.ellelio.bike.Harness;
import com.ellelio.bike.R;
import com.ellelio.bike.ui.activity.web.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import unnamed.PreferenceUtil;
import unnamed.UrlSpan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeActivityTest extends Harness {
    @Test
    public void firstLaunchAgreeOpensMain() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With the flag unset, setup() alone must leave the agreement dialog as the latest one
        // ShadowDialog recorded, already showing.
        assertTrue(dialog.isShowing());
        assertEquals("服务协议和隐私政策", ((TextView) dialog.findViewById(R.id.titleText)).getText().toString());
        // The right button agrees: it must start MainActivity, finish this screen and persist the
        // flag, so that the next launch skips the dialog.
        dialog.findViewById(R.id.rightBtn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(PreferenceUtil.getCommonBoolean("SHOW_SERVICE_DIALOG"));
    }

    @Test
    public void firstLaunchDeclineAsksAgainNextLaunch() {
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The left button declines: the activity finishes without starting anything, and the flag
        // stays unset.
        ShadowDialog.getLatestDialog().findViewById(R.id.leftBtn).performClick();
        assertTrue(first.isFinishing());
        assertNull(shadowOf(first).getNextStartedActivity());

        // Clearing the recorded dialogs makes sure the dialog checked next belongs to the second
        // launch and not to the first one.
        ShadowDialog.reset();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void firstLaunchLinksOpenWebPages() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.messageTxt);
        Spanned text = (Spanned) message.getText();
        String[][] expected = {{"《服务协议》", "服务协议", "http://www.terms.example:100/download/ServiceAagreement.html"},
                {"《隐私政策》", "隐私政策", "http://www.terms.example:100/download/PrivacyPolicy.html"}};
        // The loop pairs spans with rows of expected by index, so it relies on getSpans returning
        // the agreement span before the privacy span.
        UrlSpan[] links = text.getSpans(0, text.length(), UrlSpan.class);
        assertEquals(2, links.length);
        for (int i = 0; i < 2; i++) {
            assertEquals(expected[i][0], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            // Each intent is read right after its own click, so the WebActivity title and URL
            // extras checked belong to that link only.
            links[i].onClick(message);
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(expected[i][1], web.getStringExtra("PARAM_TITLE"));
            assertEquals(expected[i][2], web.getStringExtra("PARAM_URL"));
        }
    }

    @Test
    public void laterLaunchOpensMainAfterDelay() {
        PreferenceUtil.putCommonBoolean("SHOW_SERVICE_DIALOG", true);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        // Running only the tasks due now must not start MainActivity, because the switch is posted
        // with a delay.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Advancing the clock by 300 ms runs the delayed task, so the delay is at most that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
