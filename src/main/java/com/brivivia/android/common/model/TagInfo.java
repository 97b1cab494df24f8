/*
 * Holds one tag: an id, a nested ColorTag label, a title and a linked action target. It is parsed
 * from a JSON array or passed in a Parcel.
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
 * 标签信息实体类
 */
public class TagInfo implements Parcelable {
    public TagInfo() {
    }

    /**
     * The TypeToken carries the full ArrayList<TagInfo> type, so each element becomes a TagInfo
     * rather than a map. A null argument yields null.
     */
    public static List<TagInfo> fromJsonList(String json) {
        Type listType = new TypeToken<ArrayList<TagInfo>>() {}.getType();
        return new Gson().fromJson(json, listType);
    }

    /**
     * tagId has no getter, yet it is still parsed from the id key and parceled.
     */
    @SerializedName("id")
    private int tagId; // 标签ID
    @SerializedName("label")
    private ColorTag label; // 标签信息
    @SerializedName("title")
    private String title; // 标签描述
    @SerializedName("actobj")
    private ActionObject actObj; // 关联的目标对象

    public ColorTag getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }

    public ActionObject getActObj() {
        return actObj;
    }

    /**
     * Must follow the writeToParcel order: id, label, title, then actObj. The two nested objects
     * come back null if they were written as null.
     */
    protected TagInfo(Parcel in) {
        tagId = in.readInt();
        label = in.readParcelable(ColorTag.class.getClassLoader());
        title = in.readString();

        actObj = in.readParcelable(ActionObject.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tagId);
        dest.writeParcelable(label, flags);
        dest.writeString(title);

        dest.writeParcelable(actObj, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TagInfo> CREATOR = new Creator<TagInfo>() {
        @Override
        public TagInfo createFromParcel(Parcel in) {
            return new TagInfo(in);
        }

        @Override
        public TagInfo[] newArray(int size) {
            return new TagInfo[size];
        }
    };
}
