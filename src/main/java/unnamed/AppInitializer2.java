package unnamed;

import android.content.Context;

public class AppInitializer2 {
    public static void initialize(Context context) {
        // Fixed order: AppInitializer.load runs only after ServiceInit and UserManager are
        // initialized.
        ServiceInit.init();

        UserManager.getInstance().init(context);

        AppInitializer.load();
    }
}
