package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.Log;

import com.ellelio.bike.R;

import java.lang.reflect.Field;

public class AppUtils {

    /**
     * Reads the system status bar height through reflection, falling back to the app's own
     * dimension resource on any failure.
     */
    public static int getStatusBarHeight(Context context) {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            Log.e("App", "get status bar height fail: " + e);
            e.printStackTrace();
            return context.getResources().getDimensionPixelSize(R.dimen.statusBar_height);
        }
    }

    /**
     * Load name and code of current version
     */
    public static void loadVersionInfo() {
        // Does nothing until AppConfig.appContext is set, so the version fields stay unset.
        if (AppConfig.appContext == null) return;
        try {
            PackageInfo pi = AppConfig.appContext.getPackageManager().getPackageInfo(AppConfig.appContext.getPackageName(), 0);
            AppConfig.versionName = pi.versionName;
            AppConfig.versionCode = pi.versionCode;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static String getVersionName() {
        // Loads the version lazily; if AppConfig.appContext is still null, the result can still be empty.
        if (TextUtils.isEmpty(AppConfig.versionName))
            loadVersionInfo();
        return AppConfig.versionName;
    }

    public static void exitApp() {
        System.exit(0);
        // kill process, may not be immediately
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * dp转化为px
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 1.5 gives 15, and 3dp at 1.5
        // gives 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
