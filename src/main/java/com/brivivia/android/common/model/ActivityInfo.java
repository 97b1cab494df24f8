/*
 * Holds one activity entry: name, title, time, type, image URL and an ActionObject for its button.
 * Gson fills it from the JSON keys in the @SerializedName annotations, and it also travels between
 * Android components as a Parcelable. listFromJson builds a whole list from a JSON array. The
 * Parcel constructor and writeToParcel must keep one field order, name first and actObj last,
 * because Parcel values are read back by position.
 */
package com.brivivia.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivia.sdk.common.model.ActionObject;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能:活动数据
 */
public class ActivityInfo implements Parcelable {

    /**
     * 当前活动名称
     */
    @SerializedName("name")
    private String name;

    /**
     * 活动标题
     */
    @SerializedName("title")
    private String title;

    /**
     * 时间
     */
    @SerializedName("time")
    private long time;

    /**
     * 类型
     */
    @SerializedName("type")
    private int type;

    /**
     * 图片url
     */
    @SerializedName("imageurl")
    private String imageUrl;

    /**
     * 按钮跳转
     */
    @SerializedName("actobj")
    private ActionObject actObj;

    public ActivityInfo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so a mismatch shifts every
     * later value. actObj is restored with ActionObject's class loader and comes back null if null
     * was written.
     */
    protected ActivityInfo(Parcel in) {
        this.name = in.readString();
        this.title = in.readString();
        this.time = in.readLong();
        this.type = in.readInt();
        this.imageUrl = in.readString();
        this.actObj = in.readParcelable(ActionObject.class.getClassLoader());
    }

    public static List<ActivityInfo> listFromJson(String json) {
        // The anonymous TypeToken subclass keeps the generic ArrayList<ActivityInfo> type, which a
        // plain class literal would erase, so Gson builds ActivityInfo elements; null or empty
        // input gives null, not an empty list.
        Type type = new TypeToken<ArrayList<ActivityInfo>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    public String getTitle() {
        return title;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ActionObject getActObj() {
        return actObj;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeLong(this.time);
        dest.writeInt(this.type);
        dest.writeString(this.imageUrl);
        dest.writeParcelable(this.actObj, flags);
    }

    public static final Creator<ActivityInfo> CREATOR = new Creator<ActivityInfo>() {
        @Override
        public ActivityInfo createFromParcel(Parcel in) {
            return new ActivityInfo(in);
        }

        @Override
        public ActivityInfo[] newArray(int size) {
            return new ActivityInfo[size];
        }
    };
}
