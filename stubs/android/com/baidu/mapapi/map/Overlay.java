package com.baidu.mapapi.map;

/**
 * Stand-in for a shape drawn on the Baidu map.
 */
public class Overlay {

    BaiduMap map;

    public void remove() {
        map.overlays.remove(this);
    }
}
