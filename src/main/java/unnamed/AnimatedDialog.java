/*
 * Builds a dialog around a caller-supplied content view and shows it sliding in from the bottom or
 * the top edge. The static create methods register each dialog with DialogManager under the
 * context's class, so removing that class later cancels it, and then attach the view. The view
 * helpers look up children of the attached view by id, so attachContentView must run before them.
 * The first showFromBottom or showFromTop call sets the window animation, width, gravity and
 * offset; later calls only show again.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ellelio.bike.R;

public class AnimatedDialog extends BaseDialog {

    /**
     * Held so the id-based helpers can find children; null until attachContentView runs.
     */
    private View contentView;
    /**
     * Set by the first showFrom call, so the window setup runs once and a later call to the other
     * showFrom method keeps the first direction's layout.
     */
    private boolean shown;

    public static AnimatedDialog create(Context context, View contentView) {
        AnimatedDialog dialog = new AnimatedDialog(context);
        DialogManager.getInstance().add(context.getClass(), dialog);

        dialog.attachContentView(contentView);

        return dialog;
    }

    public static AnimatedDialog create(Context context, int resId, View contentView) {
        AnimatedDialog dialog = new AnimatedDialog(context, resId);
        DialogManager.getInstance().add(context.getClass(), dialog);

        dialog.attachContentView(contentView);

        return dialog;
    }

    public AnimatedDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    protected AnimatedDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void attachContentView(View contentView) {
        super.attachContentView(contentView);
        this.contentView = contentView;
    }

    public void setText(int resId, CharSequence s) {
        ((TextView) contentView.findViewById(resId)).setText(s);
    }

    public void setTag(int resId, Object tag) {
        contentView.findViewById(resId).setTag(tag);
    }

    public void setEnabled(int resId, boolean enabled) {
        contentView.findViewById(resId).setEnabled(enabled);
    }

    public void setBackgroundRes(int resId, int drawableRes) {
        contentView.findViewById(resId).setBackgroundResource(drawableRes);
    }

    public void setOnClickListener(int resId, View.OnClickListener l) {
        contentView.findViewById(resId).setOnClickListener(l);
    }


    /**
     * Clears the default window background and decor padding so the MATCH_PARENT width set next is
     * not narrowed by the default inset.
     */
    private void applyAnimation(int animationResId) {
        Window window = getWindow();

        window.setWindowAnimations(animationResId);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    private void applyWidthGravity(int widthPx, int gravity) {
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = widthPx;
        wlp.gravity = gravity;
        window.setAttributes(wlp);
    }

    private void applyLayout(int widthPx, int gravity, int yPx) {
        Window window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = widthPx;
        wlp.gravity = gravity;
        wlp.y = yPx;
        window.setAttributes(wlp);
    }

    public void showFromBottom() {
        if (!shown) {
            shown = true;
            applyAnimation(R.style.Dialog_Animation_FromBottom);
            applyWidthGravity(WindowManager.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);
        }

        show();
    }

    public void showFromTop() {
        if (!shown) {
            shown = true;

            applyAnimation(R.style.Dialog_Animation_FromTop);
            // Stays full width at the top but moves down by the title bar height in pixels, so the
            // panel appears below that bar.
            applyLayout(WindowManager.LayoutParams.MATCH_PARENT, Gravity.TOP,
                    getContext().getResources().getDimensionPixelOffset(R.dimen.title_bar_height));
        }

        show();
    }
}
