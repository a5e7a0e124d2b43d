/*
 * Wrappers around android.util.Log that write only when AppConfig.debug is true; otherwise every
 * call returns -1 and logs nothing.
 */
package unnamed;

import android.util.Log;

public final class Logger {

    public static int debug(String tag, String msg) {
        if (!AppConfig.debug)return -1;
        return Log.d(tag, msg);
    }

    public static int info(String tag, String msg) {
        if (!AppConfig.debug)return -1;
        return Log.i(tag, msg);
    }

    public static int warn(String tag, String msg) {
        if (!AppConfig.debug)return -1;
        return Log.w(tag, msg);
    }

    public static int error(String tag, String msg) {
        if (!AppConfig.debug)return -1;
        return Log.e(tag, msg);
    }

}
