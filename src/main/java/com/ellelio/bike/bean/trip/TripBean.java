/*
 * Holds one ride record for the trip list and moves it between Android components as a Parcelable.
 * The Parcel constructor and writeToParcel walk the same 21 fields in the same order, and the
 * display getters swap null strings for empty ones. Site coordinates arrive as text and are turned
 * into four cached doubles the first time a coordinate getter reads them. The cache also travels
 * through the Parcel, so a received copy keeps coordinates that were already parsed.
 */
package com.ellelio.bike.bean.trip;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 行程bean
 */
public class TripBean implements Parcelable{

    public String recordid;
    public String sitename_borrow;
    public String sitename_return;
    public String borrowdate;
    public String returndate;
    public String bicycleno;
    /**
     * Read and written with readFloat and writeFloat; changing its type means changing both Parcel
     * methods together.
     */
    public float transactiontime;
    public double consumemoney;
    public double cyclingdistance;
    public int cyclecarbonscore;
    /**
     * 0 means the rental is still running and 1 that it finished, as read by getStatus and
     * isEnable; other values give an empty label.
     */
    public int transactionstatus;
    /**
     * Expected as "lat,lng" text, for example "31.2,121.5", and parsed lazily by parseBorrow.
     */
    public String sitecoordinate_borrow;
    public String sitecoordinate_return;
    public String transactiontime_unit;
    public String cyclingdistance_unit;
    public String cyclecarbonscore_unit;
    public String bicycletypedes;

    /**
     * Parsed coordinate cache; 0 also serves as the not-yet-parsed marker, so a real zero
     * coordinate is parsed again on every getter call.
     */
    private double latBorrow = 0;
    private double lngBorrow = 0;
    private double latReturn = 0;
    private double lngReturn = 0;

    public TripBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel has no field names, so
     * any reordering or added field must change both methods or values shift into the wrong
     * fields.
     */
    protected TripBean(Parcel in) {
        recordid = in.readString();
        sitename_borrow = in.readString();
        sitename_return = in.readString();
        borrowdate = in.readString();
        returndate = in.readString();
        bicycleno = in.readString();
        transactiontime = in.readFloat();
        consumemoney = in.readDouble();
        cyclingdistance = in.readDouble();
        cyclecarbonscore = in.readInt();
        transactionstatus = in.readInt();
        sitecoordinate_borrow = in.readString();
        sitecoordinate_return = in.readString();
        transactiontime_unit = in.readString();
        cyclingdistance_unit = in.readString();
        cyclecarbonscore_unit = in.readString();
        bicycletypedes = in.readString();
        latBorrow = in.readDouble();
        lngBorrow = in.readDouble();
        latReturn = in.readDouble();
        lngReturn = in.readDouble();
    }

    /**
     * Required by Parcelable: Android reads this static field to rebuild TripBean objects and
     * arrays from a Parcel.
     */
    public static final Creator<TripBean> CREATOR = new Creator<TripBean>() {
        @Override
        public TripBean createFromParcel(Parcel in) {
            return new TripBean(in);
        }

        @Override
        public TripBean[] newArray(int size) {
            return new TripBean[size];

        }
    };

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the cached coordinates last, after the raw strings, so a receiver gets values that
     * were already parsed; flags are not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(recordid);
        parcel.writeString(sitename_borrow);
        parcel.writeString(sitename_return);
        parcel.writeString(borrowdate);
        parcel.writeString(returndate);
        parcel.writeString(bicycleno);
        parcel.writeFloat(transactiontime);
        parcel.writeDouble(consumemoney);
        parcel.writeDouble(cyclingdistance);
        parcel.writeInt(cyclecarbonscore);
        parcel.writeInt(transactionstatus);
        parcel.writeString(sitecoordinate_borrow);
        parcel.writeString(sitecoordinate_return);
        parcel.writeString(transactiontime_unit);
        parcel.writeString(cyclingdistance_unit);
        parcel.writeString(cyclecarbonscore_unit);
        parcel.writeString(bicycletypedes);
        parcel.writeDouble(latBorrow);
        parcel.writeDouble(lngBorrow);
        parcel.writeDouble(latReturn);
        parcel.writeDouble(lngReturn);
    }

    /**
     * Maps transactionstatus to the in-progress label for 0 and the finished label for 1; anything
     * else, for example 2, yields an empty string.
     */
    public String getStatus() {
       if (transactionstatus == 0) {
           return "租车中";
       } else if (transactionstatus == 1) {
           return "已完成";
       } else {
           return "";
       }
    }

    /**
     * Null-safe for display: a missing name comes back as an empty string, never null; the next
     * three getters follow the same pattern.
     */
    public String getSitename_borrow() {
        return sitename_borrow==null ? "":sitename_borrow;
    }

    public String getSitename_return() {
        return sitename_return== null?"":sitename_return;
    }

    public String getBorrowdate() {
        return borrowdate==null?"":borrowdate;
    }

    public String getReturndate() {
        return returndate==null?"":returndate;
    }

    public String getBicycleno() {
        return bicycleno==null?"":bicycleno;
    }

    /**
     * True for every status except 0, so finished trips and unknown codes alike count as enabled;
     * only an ongoing rental is disabled.
     */
    public boolean isEnable() {
        return transactionstatus != 0;
    }

    /**
     * Lazy read: while latBorrow is 0, each call retries parseBorrow, which fills both borrow
     * fields at once, so a later getLngBorrow call needs no second parse.
     */
    public double getLatBorrow() {
        if (latBorrow == 0) {
            parseBorrow();
        }
        return latBorrow;
    }

    public double getLngBorrow() {
        if (lngBorrow == 0) {
            parseBorrow();
        }
        return lngBorrow;
    }

    /**
     * Same lazy pattern as the borrow getters, using parseReturn and the return site coordinate.
     */
    public double getLatReturn() {
        if (latReturn == 0) {
            parseReturn();
        }
        return latReturn;
    }

    public double getLngReturn() {
        if (lngReturn == 0) {
            parseReturn();
        }
        return lngReturn;
    }

    /**
     * Leaves both values at 0 when the text is null, empty or not exactly two parts.
     */
    private void parseBorrow() {
        if (!TextUtils.isEmpty(sitecoordinate_borrow)) {
            // Splitting "31.2,121.5" gives two parts and sets lat 31.2 and lng 121.5;
            // "31.2,121.5,0" gives three parts and is ignored; "31.2," gives one part because
            // split drops trailing empty strings.
            String[] str = sitecoordinate_borrow.split(",");
            // 只接受 "纬度,经度" 两段格式
            if (str != null && str.length == 2) {
                // A non-numeric part makes Double.parseDouble throw NumberFormatException, which
                // reaches the getter's caller; if the second part fails, latBorrow has already
                // been set.
                latBorrow = Double.parseDouble(str[0]);
                lngBorrow = Double.parseDouble(str[1]);
            }
        }
    }

    /**
     * Mirror of parseBorrow for the return site, with the same two-part rule and the same
     * exception on non-numeric text.
     */
    private void parseReturn() {
        if (!TextUtils.isEmpty(sitecoordinate_return)) {
            String[] str = sitecoordinate_return.split(",");
            // 只接受 "纬度,经度" 两段格式
            if (str != null && str.length == 2) {
                latReturn = Double.parseDouble(str[0]);
                lngReturn = Double.parseDouble(str[1]);
            }
        }
    }
}
