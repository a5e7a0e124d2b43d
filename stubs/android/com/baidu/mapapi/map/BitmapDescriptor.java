package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map's marker image (only a renderer draws it).
 */
public final class BitmapDescriptor {
}
