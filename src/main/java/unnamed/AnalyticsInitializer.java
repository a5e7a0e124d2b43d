package unnamed;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Starts crash reporting (Bugly) with the key from config.properties, after the privacy consent.
 */
public class AnalyticsInitializer {

    public static void init(Application application) {
        // Reads AppConfig, so AppInitializer must have set buglyKey and debug before this runs.
        CrashReport.initCrashReport(application, AppConfig.buglyKey, AppConfig.debug);
    }
}
