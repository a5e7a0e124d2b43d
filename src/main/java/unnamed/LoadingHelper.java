/*
 * Shows a modal loading dialog with a spinning icon and an optional message, and hides it again.
 * create inflates the loading layout, wraps it in an AnimatedDialog registered for the activity,
 * builds an endless rotation animator and finds the message view. showWithMessage acts only on a
 * hidden dialog and dismiss only on a showing one, each starting or cancelling the spinner
 * alongside it.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.ellelio.bike.R;

public class LoadingHelper {

    private AnimatedDialog dialog;
    private ObjectAnimator spinAnimator;
    private TextView messageView;

    public LoadingHelper(AnimatedDialog dialog, ObjectAnimator spinAnimator) {
        this.dialog = dialog;
        this.spinAnimator = spinAnimator;
    }

    public void showWithMessage(String message) {
        if (dialog != null && !dialog.isShowing()) {
            // An empty or null message hides the text line, so the dialog shows just the spinner.
            if (!TextUtils.isEmpty(message) && messageView != null) {
                messageView.setText(message);
                messageView.setVisibility(View.VISIBLE);
            } else if (messageView != null) {
                messageView.setVisibility(View.GONE);
            }

            if (spinAnimator != null) {
                spinAnimator.start();
            }

            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            if (spinAnimator != null) {
                spinAnimator.cancel();
            }

            dialog.dismiss();
        }
    }

    public static LoadingHelper create(Activity activity) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_loading, null);
        AnimatedDialog dialog = AnimatedDialog.create(activity, R.style.MyDialog_Trans, contentView);
        dialog.setCanceledOnTouchOutside(false);

        // Turns the loading view a full 360 degrees every 400 ms at constant speed, restarting
        // from 0 each cycle without end.
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView.findViewById(R.id.loading), "rotation", 0, 360);
        animator.setDuration(400);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();

        LoadingHelper helper = new LoadingHelper(dialog, animator);
        // Assigned here rather than in the constructor; showWithMessage tolerates it being null.
        helper.messageView = (TextView) contentView.findViewById(R.id.txt);

        return helper;
    }
}
