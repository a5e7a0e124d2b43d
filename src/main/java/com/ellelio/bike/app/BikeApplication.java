package com.ellelio.bike.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import unnamed.AnalyticsInitializer;
import unnamed.BaiduMapController;

public class BikeApplication extends Application {

    public static BikeApplication instance;

    public static BikeApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here, before the content providers run start-up, which reads it.
        instance = this;
        // Must run right after super.attachBaseContext and before any class from a secondary dex
        // is loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Uses the static instance, so call only after attachBaseContext has set it or the
     * initializers receive null.
     */
    public static void initSdks() {
        BaiduMapController.initSdk(instance);
        AnalyticsInitializer.init(instance);
    }
}
