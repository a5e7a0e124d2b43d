/*
 * Contract every view in this package extends: progress display, a load-finished hook, and a
 * Handler and Context that presenters use.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public interface BaseView {
    void showProgressMessage(String message);

    void dismissProgress();

    void showProgress();

    void onLoaded();

    Handler getHandler();

    Context getContext();
}
