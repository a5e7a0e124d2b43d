/*
 * Checks CountdownView's click handling with a listener that records its calls in order. When
 * beforeStart returns false, the view stays enabled and nothing starts. When it returns true,
 * onStart runs, the view disables itself and counts down in seconds on the main looper. After
 * sixty seconds onFinish runs, the view is enabled again and its original text is back.
 */
package com.ellelio.bike.ui.widget;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CountdownViewTest {
    /**
     * Returned by the listener's beforeStart: false for the first click, true for the second.
     */
    private boolean allowed;
    private String calls = "";

    @Test
    public void countsDownOnlyWhenAllowedAndRestoresAtTheEnd() {
        CountdownView view = new CountdownView(RuntimeEnvironment.getApplication(), null);
        view.setText("获取验证码");
        view.setCountDownListener(new CountdownView.CountDownListener() {
            public boolean beforeStart() {
                calls += "before ";
                return allowed;
            }

            public void onStart() {
                calls += "start ";
            }

            public void onFinish() {
                calls += "finish";
            }
        });
        view.performClick();
        assertEquals("before ", calls);
        assertTrue(view.isEnabled());
        allowed = true;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("before before start ", calls);
        assertFalse(view.isEnabled());
        // Two seconds of idle time leave 58s, and 58 more reach the end, so the countdown spans
        // sixty seconds.
        assertEquals("58s", view.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertEquals("before before start finish", calls);
        assertTrue(view.isEnabled());
        assertEquals("获取验证码", view.getText().toString());
    }
}
