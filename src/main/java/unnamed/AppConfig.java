package unnamed;

import android.content.Context;

/**
 * Application-wide settings, set at start-up by AppInitializer. Paths end with "/".
 */
public class AppConfig {
    /**
     * Static fields stay unset until AppInitializer runs; earlier reads see null, false or 0.
     */
    public static Context appContext;
    public static boolean debug;
    public static String buglyKey;
    public static String versionName;
    public static int versionCode;
    public static String rootPath;
    public static String apkPath;
    public static String IMAGE_DIR;
    public static String FAULT_IMAGE_PATH;
}
