/*
 * Parking point shown on the map. It chooses its icon by network type. Longitude and latitude are
 * filled lazily from the "lng,lat" coordinate string while the inherited value is still zero.
 */
package com.ellelio.bike.bean.bike;

import android.text.TextUtils;

import com.ellelio.bike.R;
import com.ellelio.map.PoiLocation;

public class BikeLocation extends PoiLocation {
    /**
     * 停车点编码
     */
    public String sitescancode;
    /**
     * 停车点坐标
     */
    public String coordinate;
    /**
     * 网络状态 1：联网
     */
    public int netstatus;

    public boolean isEnable() {
        return netstatus == 1;
    }

    /**
     * 网络类型 2：蓝牙
     */
    public int nettype;
    /**
     * 可还车位数
     */
    public int emptynum;
    /**
     * 可借单车数量
     */
    public int bicyclenum;
    /**
     * 锁桩数量
     */
    public int locknum;
    /**
     * 停车点名称
     */
    public String sitename;

    @Override
    public int getIconRes() {
        // nettype 2 (Bluetooth) gets the blue icon; every other value gets the park icon.
        return nettype == 2 ? R.mipmap.blue_ic : R.mipmap.park_ic;
    }

    @Override
    public double getLng() {
        // Zero is treated as unset, and the parsed value is cached in lng. For example,
        // "116.40,39.91" gives 116.40. A string without exactly two comma-separated parts leaves
        // zero, and a non-numeric part throws NumberFormatException.
        if (lng == 0 && !TextUtils.isEmpty(coordinate)) {
            String[] args = coordinate.split(",");
            if (args != null && args.length == 2) {
                lng = Double.parseDouble(args[0]);
            }
        }
        return lng;
    }

    @Override
    public double getLat() {
        // Same rule as getLng, but the second part becomes the latitude.
        if (lat == 0 && !TextUtils.isEmpty(coordinate)) {
            String[] args = coordinate.split(",");
            if (args != null && args.length == 2) {
                lat = Double.parseDouble(args[1]);
            }
        }
        return lat;
    }

}
