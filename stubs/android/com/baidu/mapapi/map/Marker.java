package com.baidu.mapapi.map;

/**
 * Stand-in for a marker drawn on the Baidu map.
 */
public final class Marker extends Overlay {
}
