/*
 * Sets up app-wide state at startup. initialize fills AppConfig with the application context and
 * with storage paths under the app's external files directory, then creates the directories. It
 * then runs InterceptorSetup and UserManager setup, and last calls load. load reads
 * config.properties from the assets into ApiConfig's host fields and into AppConfig's debug flag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ellelio.bike.app.BikeApplication;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 程序初始化
 *
 */
public class AppInitializer {

    public static void initialize(Context context) {
        AppConfig.appContext = context.getApplicationContext();
        // Every path below is built from this root by appending a folder name, e.g. apkPath is
        // root + "apk/".
        AppConfig.rootPath = context.getExternalFilesDir(null) + "/";
        AppConfig.apkPath = AppConfig.rootPath + "apk/";
        AppConfig.IMAGE_DIR = AppConfig.rootPath + "image/";
        // Fault images go in the same folder as other images, not in a subfolder.
        AppConfig.FAULT_IMAGE_PATH = AppConfig.IMAGE_DIR;
        FileUtils.createAppDirs();

        // Fixed order: AppInitializer.load runs only after InterceptorSetup and UserManager are
        // initialized.
        InterceptorSetup.init();

        UserManager.getInstance().init(context);

        AppInitializer.load();
    }

    public static void load() {
        // 加载配置文件
        loadProperties();
    }

    /**
     * 加载属性文件
     */
    private static void loadProperties() {
        Properties properties = new Properties();
        try {
            InputStream inputStream = BikeApplication.getInstance().getAssets().open("config.properties");
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            InputStream is = new ByteArrayInputStream(bytes);
            properties.load(is);
            inputStream.close();
            is.close();

            // 解析配置
            ApiConfig.scheme = properties.getProperty("HOST_PROTOCOL");
            ApiConfig.host = properties.getProperty("HOST_DOMAIN");
            ApiConfig.port = properties.getProperty("HOST_PORT");
            ApiConfig.path = properties.getProperty("HOST_PATH");
            ApiConfig.suffix = properties.getProperty("HOST_SUFFIX");
            AppConfig.buglyKey = properties.getProperty("BUGLY_KEY");

            String debug = properties.getProperty("DEBUG");
            Log.e("PARSE", "debug=" + debug);
            // Debug is on unless DEBUG is "false" in any case. A missing or empty value, "0" or
            // "no" all give true, while "FALSE" gives false.
            if (TextUtils.isEmpty(debug) || !"false".equals(debug.toLowerCase())) {
                AppConfig.debug = true;
            } else {
                AppConfig.debug = false;
            }
        } catch (IOException e) {
            Log.e("PARSE", e.getMessage());
        }
    }
}
