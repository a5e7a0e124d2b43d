/*
 * One reply in a feedback thread, made Parcelable so it can travel between Android components. The
 * Parcel constructor and writeToParcel handle the same five fields in the same order, and CREATOR
 * lets Android rebuild single items and arrays from a Parcel.
 */
package com.ellelio.bike.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 意见反馈的单条回复
 */

public class AdviceAddBean implements Parcelable {

    public String sub_id;
    public String writeuser;
    public String replyDate;
    public String content;
    public int writetype;

    public AdviceAddBean() {
    }

    /**
     * Must read in the order writeToParcel writes: sub_id, writeuser, replyDate, content, then
     * writetype; a mismatch shifts values into the wrong fields.
     */
    protected AdviceAddBean(Parcel in) {
        sub_id = in.readString();
        writeuser = in.readString();
        replyDate = in.readString();
        content = in.readString();
        writetype = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sub_id);
        dest.writeString(writeuser);
        dest.writeString(replyDate);
        dest.writeString(content);
        dest.writeInt(writetype);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AdviceAddBean> CREATOR = new Creator<AdviceAddBean>() {
        @Override
        public AdviceAddBean createFromParcel(Parcel in) {
            return new AdviceAddBean(in);
        }

        @Override
        public AdviceAddBean[] newArray(int size) {
            return new AdviceAddBean[size];
        }
    };
}
