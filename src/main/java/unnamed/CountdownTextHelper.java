/*
 * Runs a one-second countdown over a fixed duration, writing the remaining whole seconds into a
 * text template and passing each tick and the finish to an optional listener. start builds and
 * starts a new timer each time it is called; cancel stops only the most recently started one.
 */
package unnamed;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

public class CountdownTextHelper {

    public interface CountdownListener {
        void onTick(long seconds);
        void onFinish();
    }

    private CountdownListener listener;
    private TextView textView;
    private int durationMillis;
    private String template;
    private CountDownTimer timer;

    public CountdownTextHelper(int durationMillis) {
        this.durationMillis = durationMillis;
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    public void start() {
        if (textView != null && !TextUtils.isEmpty(template)) {
            // Shows the full count before the first tick: 60000 ms puts 60 in place of every "&&".
            textView.setText(template.replace("&&", String.valueOf(durationMillis / 1000)));
        }

        timer = new CountDownTimer(durationMillis, 1000) {
            @Override
            public void onTick(long l) {
                if (textView != null && !android.text.TextUtils.isEmpty(template)) {
                    textView.setText(template.replace("&&", String.valueOf(l / 1000)));
                }

                if (listener != null) {
                    // Remaining milliseconds are truncated by integer division, so 58950 reports
                    // 58.
                    listener.onTick(l / 1000);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };

        timer.start();
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }
}
