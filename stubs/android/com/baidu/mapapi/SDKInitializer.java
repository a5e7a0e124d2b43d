package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's initializer (the real SDK loads its native map engine here).
 * The stand-in map needs no setup, so it only records that initialize ran.
 */
public class SDKInitializer {

    public static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }
}
