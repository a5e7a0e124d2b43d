package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * Parent of the app's dialogs; subclasses keep the content view they attach.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Sets the view as the dialog's content; subclasses pass the view they keep.
     */
    public void attachContentView(View contentView) {
        setContentView(contentView);
    }
}
