/*
 * Shows long toasts, skipping any call with an empty message or no Context.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast的管理类
 */
public class ToastUtil {

    public static Toast toast;

    public static void showToast(final Context c, String msg) {

        if (TextUtils.isEmpty(msg) || c == null) {
            return;
        }

        //不用上一个toast直接显示
        Toast.makeText(c, msg, Toast.LENGTH_LONG).show();
    }

}
