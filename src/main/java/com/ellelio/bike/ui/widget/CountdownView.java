/*
 * Turns a text view into a click-to-start countdown. The click handler asks the listener whether
 * to begin, then hands the timing to a CountdownTextHelper, whose ticks rewrite the text and whose
 * finish restores it. The view stays disabled for the whole countdown, so clicks during it start
 * nothing new.
 */
package com.ellelio.bike.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.CountdownTextHelper;

/**
 * SMS code button: a click asks the listener's beforeStart, then counts 60 seconds down while
 * disabled and calls onStart; at the end it restores its text and calls onFinish.
 */
public class CountdownView extends TextView {

    public interface CountDownListener {
        boolean beforeStart();

        void onStart();

        void onFinish();
    }

    private static final int DURATION_MILLIS = 60 * 1000;

    private CountDownListener listener;
    private CountdownTextHelper helper;
    private CharSequence text;

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> start());
    }

    public void setCountDownListener(CountDownListener listener) {
        this.listener = listener;
    }

    private void start() {
        // With no listener set, a click does nothing, and beforeStart returning false also leaves
        // the view as it was.
        if (listener == null || !listener.beforeStart()) {
            return;
        }
        // Saved so that onFinish can put back the original label instead of the last tick's text.
        text = getText();
        setEnabled(false);
        helper = new CountdownTextHelper(DURATION_MILLIS);
        helper.setListener(new CountdownTextHelper.CountdownListener() {
            @Override
            public void onTick(long seconds) {
                // A tick of 42 shows as "42s".
                setText(seconds + "s");
            }

            @Override
            public void onFinish() {
                setText(text);
                setEnabled(true);
                listener.onFinish();
            }
        });
        helper.start();
        listener.onStart();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels a running countdown so no tick or finish touches a detached view; helper is
        // still null if no countdown was ever started.
        if (helper != null) {
            helper.cancel();
        }
        super.onDetachedFromWindow();
    }
}
