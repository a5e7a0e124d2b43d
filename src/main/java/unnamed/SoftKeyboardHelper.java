/*
 * Keeps an activity's content clear of the soft keyboard by padding its bottom by however much of
 * the screen the visible window frame no longer covers. enable puts the window in resize mode with
 * the keyboard hidden and, from KitKat on, registers the layout listener on the decor view.
 * disable switches to pan mode and unregisters the listener.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

public class SoftKeyboardHelper {

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private Activity activity;

    // 整个窗口实际的内容区域
    private View decorView;
    // 内容View
    private View contentView;

    public SoftKeyboardHelper(Activity activity, View contentView) {
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout() {
                // 屏幕底部被遮挡的高度
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                // Example: a 1920-pixel display with the visible frame ending at 1100 gives 820
                // pixels of bottom padding.
                int heightDiff = decorView.getContext().getResources().getDisplayMetrics().heightPixels - r.bottom;
                if (heightDiff != 0) {
                    // The other three sides are reset to 0 whenever padding is applied.
                    if (contentView.getPaddingBottom() != heightDiff) {
                        contentView.setPadding(0, 0, 0, heightDiff);
                    }
                } else {
                    if (contentView.getPaddingBottom() != 0) {
                        contentView.setPadding(0, 0, 0, 0);
                    }
                }
            }
        };

        this.activity = activity;
        // Read only when the listener fires, which needs enable, so assigning it after the
        // listener is built is enough.
        decorView = activity.getWindow().getDecorView();
        this.contentView = contentView;
    }

    public void enable() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // since KitKat
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    public void disable() {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
    }
}
