package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map's shape description, turned into an Overlay by BaiduMap.addOverlay.
 */
public abstract class OverlayOptions {

    abstract Overlay create();
}
