/*
 * Parcelable longitude and latitude pair used to pass locations between components. writeToParcel
 * writes lng and then lat through the getters, so values returned by an overriding getter are what
 * get written. CREATOR always rebuilds a plain PoiLocation. Both icon methods return 0 here.
 */
package com.ellelio.map;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可序列化的poi位置，用于传值等
 */

public class PoiLocation implements Parcelable {
    public PoiLocation() {
    }


    protected double lng; //经度

    protected double lat;//纬度

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public int getIconRes() {
        return 0;
    }

    public int getSelectedIconRes() {
        return 0;
    }

    /**
     * This must read lng before lat to match writeToParcel; changing the order on either side
     * quietly swaps the coordinates.
     */
    protected PoiLocation(Parcel in) {
        lng = in.readDouble();
        lat = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(getLng());
        dest.writeDouble(getLat());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PoiLocation> CREATOR = new Parcelable.Creator<PoiLocation>() {
        @Override
        public PoiLocation createFromParcel(Parcel in) {
            return new PoiLocation(in);
        }

        @Override
        public PoiLocation[] newArray(int size) {
            return new PoiLocation[size];
        }
    };
}
