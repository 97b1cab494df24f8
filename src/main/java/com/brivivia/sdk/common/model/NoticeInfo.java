/*
 * Holds a notice's title and content. Gson maps both fields by their SerializedName keys, and the
 * Parcelable methods copy them title first, then content. No parse helper sits on this type, so
 * callers parse it through Gson directly or as part of an enclosing object.
 */
package com.brivivia.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * 公告信息
 */
public class NoticeInfo implements Parcelable {

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    public NoticeInfo() {

    }

    /**
     * Reads title and then content, the same order writeToParcel writes them. A null string
     * written on one side comes back as null.
     */
    protected NoticeInfo(Parcel in) {
        title = in.readString();
        content = in.readString();
    }

    /**
     * Android looks this up by the name CREATOR when it rebuilds a NoticeInfo from a Parcel.
     */
    public static final Creator<NoticeInfo> CREATOR = new Creator<NoticeInfo>() {
        @Override
        public NoticeInfo createFromParcel(Parcel in) {
            return new NoticeInfo(in);
        }

        @Override
        public NoticeInfo[] newArray(int size) {
            return new NoticeInfo[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
    }
}
