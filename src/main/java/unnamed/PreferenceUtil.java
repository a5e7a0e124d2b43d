/*
 * Reads and writes strings and booleans in two private SharedPreferences files: COMMON_KEY for
 * general settings and USERINFO_KEY for user data. Every method returns null, false or nothing
 * when the key is empty or no application instance is available. A missing key gives "" or false.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ellelio.bike.app.BikeApplication;

public class PreferenceUtil {

    public static String getCommonString(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }

        BikeApplication app = BikeApplication.getInstance();
        if (app == null) {
            return null;
        }

        SharedPreferences commonPrefs = app.getSharedPreferences("COMMON_KEY", Context.MODE_PRIVATE);
        // A caller can see two "nothing" values: null means the lookup could not be made, and ""
        // means the key is absent.
        return commonPrefs.getString(key, "");
    }

    public static boolean getCommonBoolean(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        BikeApplication app = BikeApplication.getInstance();
        if (app == null) {
            return false;
        }

        SharedPreferences commonPrefs = app.getSharedPreferences("COMMON_KEY", Context.MODE_PRIVATE);
        return commonPrefs.getBoolean(key, false);
    }

    public static void putCommonString(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        BikeApplication app = BikeApplication.getInstance();
        if (app == null) {
            return;
        }

        SharedPreferences commonPrefs = app.getSharedPreferences("COMMON_KEY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = commonPrefs.edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this sees the new value.
        editor.apply();
    }

    public static void putCommonBoolean(String key, boolean value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        BikeApplication app = BikeApplication.getInstance();
        if (app == null) {
            return;
        }

        SharedPreferences commonPrefs = app.getSharedPreferences("COMMON_KEY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = commonPrefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static String getUserInfoString(Context c, String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (c == null) {
            // A null Context falls back to the application, so callers without one can still read.
            c = BikeApplication.getInstance();
        }
        if (c == null) {
            return null;
        }
        SharedPreferences userInfoPrefs = c.getSharedPreferences("USERINFO_KEY", Context.MODE_PRIVATE);
        return userInfoPrefs.getString(key, "");
    }

    public static void putUserInfoString(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        BikeApplication app = BikeApplication.getInstance();
        if (app == null) {
            return;
        }

        SharedPreferences userInfoPrefs = app.getSharedPreferences("USERINFO_KEY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = userInfoPrefs.edit();
        // A null value removes the key, after which getUserInfoString returns "".
        editor.putString(key, value);
        // commit writes synchronously on the calling thread, unlike the apply used for the common
        // file. Its success flag is discarded.
        editor.commit();
    }
}
