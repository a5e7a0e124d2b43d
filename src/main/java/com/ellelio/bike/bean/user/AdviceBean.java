/*
 * One entry of the feedback list, made Parcelable so it can be passed between Android components.
 * Its five fields go through the Parcel in a fixed order shared by the constructor and
 * writeToParcel.
 */
package com.ellelio.bike.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 意见反馈条目
 */

public class AdviceBean implements Parcelable {

    public String id;
    public String title;
    public String counseldate;
    public boolean replied;
    public String statusdes;

    public AdviceBean() {
    }

    protected AdviceBean(Parcel in) {
        id = in.readString();
        title = in.readString();
        counseldate = in.readString();
        // The boolean travels as one byte: writeToParcel stores 1 or 0, and any nonzero byte reads
        // back as true.
        replied = in.readByte() != 0;
        statusdes = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(counseldate);
        dest.writeByte((byte) (replied ? 1 : 0));
        dest.writeString(statusdes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild AdviceBean items and arrays from a Parcel.
     */
    public static final Creator<AdviceBean> CREATOR = new Creator<AdviceBean>() {
        @Override
        public AdviceBean createFromParcel(Parcel in) {
            return new AdviceBean(in);
        }

        @Override
        public AdviceBean[] newArray(int size) {
            return new AdviceBean[size];
        }
    };
}
