/*
 * Holds one notice entry: a title, a description, an icon, a show flag and a linked action target.
 * It is read from a JSON array by fromJsonList or moved between components as a Parcelable.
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
 * 通知信息实体类
 */
public class NoticeInfo implements Parcelable {
    public NoticeInfo() {}

    /**
     * The TypeToken keeps the generic ArrayList<NoticeInfo> type, which erasure would otherwise
     * drop, so Gson builds NoticeInfo elements instead of maps. A null argument yields null, and
     * JSON that is not an array throws JsonSyntaxException.
     */
    public static List<NoticeInfo> fromJsonList(String json) {
        Type listType = new TypeToken<ArrayList<NoticeInfo>>() {}.getType();
        return new Gson().fromJson(json, listType);
    }

    @SerializedName("icon")
    private String icon; // 图标
    @SerializedName("title")
    private String title; // 标题
    @SerializedName("desc")
    private String desc; // 描述
    @SerializedName("isshow")
    private int isShow; // 是否显示
    @SerializedName("actobj")
    private ActionObject actObj; // 关联的目标对象

    public String getTitle() {
        return title;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Reads in the writeToParcel order, where isShow comes before desc, unlike the field
     * declarations.
     */
    protected NoticeInfo(Parcel in) {
        icon = in.readString();
        title = in.readString();
        isShow = in.readInt();
        desc = in.readString();

        actObj = in.readParcelable(ActionObject.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(title);
        dest.writeInt(isShow);
        dest.writeString(desc);

        // A null actObj is written as a null marker and read back as null.
        dest.writeParcelable(actObj, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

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
}
