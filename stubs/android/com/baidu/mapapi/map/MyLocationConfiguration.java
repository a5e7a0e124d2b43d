package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map's my-location display settings (only a renderer uses them).
 */
public class MyLocationConfiguration {

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }

    public enum LocationMode {
        NORMAL
    }
}
