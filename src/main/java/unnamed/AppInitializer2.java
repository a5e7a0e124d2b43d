package unnamed;

import android.content.Context;

public class AppInitializer2 {
    public static void initialize(Context context) {
        AppConfig.appContext = context.getApplicationContext();
        AppConfig.rootPath = context.getExternalFilesDir(null) + "/";
        AppConfig.apkPath = AppConfig.rootPath + "apk/";
        AppConfig.IMAGE_DIR = AppConfig.rootPath + "image/";
        AppConfig.FAULT_IMAGE_PATH = AppConfig.IMAGE_DIR;
        FileUtils.createAppDirs();

        // Fixed order: AppInitializer.load runs only after InterceptorSetup and UserManager are
        // initialized.
        InterceptorSetup.init();

        UserManager.getInstance().init(context);

        AppInitializer.load();
    }
}
