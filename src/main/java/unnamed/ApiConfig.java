package unnamed;

import android.text.TextUtils;

/**
 * Mutable static connection settings. getBaseUrl triggers AppInitializer when host has not been
 * set yet.
 */
public class ApiConfig {
    public static String scheme;
    public static String host;
    public static String port;
    public static String path;
    public static String suffix; //后缀

    /**
     * Builds scheme://host:port/path. The suffix is appended only when it is non-empty.
     */
    public static String getBaseUrl() {
        if (TextUtils.isEmpty(host)) {
            AppInitializer.load(); //进行初始化
        }
        String baseUrl = scheme + "://" + host + ":" + port + "/" + path;
        if (!TextUtils.isEmpty(suffix)) {
            baseUrl += suffix;
        }
        return baseUrl;
    }
}
