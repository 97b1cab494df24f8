/*
 * Holds a rebate text and its subtitle. Gson fills both fields from the JSON, and the class
 * travels between Android components as a Parcelable.
 */
package com.brivivia.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 充值返利说明
 */
public class FanliInfo implements Parcelable {

    @SerializedName("content")
    private String content;

    @SerializedName("subtitle")
    private String subtitle;

    public FanliInfo() {
    }

    /**
     * Reads content then subtitle, the order writeToParcel writes them. Swapping the order on
     * either side would swap the two strings.
     */
    protected FanliInfo(Parcel src) {
        content = src.readString();
        subtitle = src.readString();
    }

    public String getContent() {
        return content;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(subtitle);
    }

    /**
     * Android looks up this static CREATOR to rebuild single objects and arrays from a Parcel.
     */
    public static final Creator<FanliInfo> CREATOR = new Creator<FanliInfo>() {

        @Override
        public FanliInfo[] newArray(int size) {
            return new FanliInfo[size];
        }

        @Override
        public FanliInfo createFromParcel(Parcel source) {
            return new FanliInfo(source);
        }
    };
}
