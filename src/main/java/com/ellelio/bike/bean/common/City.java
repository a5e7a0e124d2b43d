/*
 * Area record with code, name, sort order, deposit and fill-fee figures. It is Parcelable, so it
 * can be passed between Android components.
 */
package com.ellelio.bike.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

public class City implements Parcelable {

    public String areacode;
    public String areaname;

    public int sort;
    public int deposit;
    public int fillbalance;
    public int totalfillfee;

    public City() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: two strings, then four
     * ints. Changing one order without the other shifts every later field.
     */
    protected City(Parcel in) {
        areacode = in.readString();
        areaname = in.readString();
        sort = in.readInt();
        deposit = in.readInt();
        fillbalance = in.readInt();
        totalfillfee = in.readInt();
    }

    /**
     * Parcelable requires this static CREATOR so the framework can rebuild single City objects and
     * City arrays from a Parcel.
     */
    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(areacode);
        dest.writeString(areaname);
        dest.writeInt(sort);
        dest.writeInt(deposit);
        dest.writeInt(fillbalance);
        dest.writeInt(totalfillfee);
    }

}
