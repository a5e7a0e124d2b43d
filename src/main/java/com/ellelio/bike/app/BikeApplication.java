package com.ellelio.bike.app;

import android.app.Application;
import android.content.Context;

import unnamed.AnalyticsInitializer;
import unnamed.MultiDexHelper;
import unnamed.SdkInitializer;

public class BikeApplication extends Application {

    public static Application instance;

    public static Application getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run right after super.attachBaseContext and before any class from a secondary dex
        // is loaded.
        MultiDexHelper.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set here, so getInstance returns null if called before onCreate.
        instance = this;
    }

    /**
     * Uses the static instance, so call only after onCreate has set it or the initializers receive
     * null.
     */
    public static void initSdks() {
        SdkInitializer.init(instance);
        AnalyticsInitializer.init(instance);
    }
}
