/*
 * Holds one category, an integer id and a name. Gson fills it from the classid and classname keys
 * via listFromJson, and it can be sent through a Parcel.
 */
package com.brivivia.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能:分类信息
 */
public class ClassifyInfo implements Parcelable {

    /**
     * 分类ID
     */
    @SerializedName("classid")
    private int classId;

    /**
     * 类型名字
     */
    @SerializedName("classname")
    private String className;

    public ClassifyInfo() {

    }


    /**
     * Reads the int id before the name string, the same order writeToParcel uses; the two must
     * stay in step or the values shift.
     */
    protected ClassifyInfo(Parcel in) {
        this.classId = in.readInt();
        this.className = in.readString();
    }

    /**
     * The TypeToken keeps the generic element type so Gson builds ClassifyInfo objects; an entry
     * without a classid key keeps 0.
     */
    public static List<ClassifyInfo> listFromJson(String json) {
        Type type = new TypeToken<ArrayList<ClassifyInfo>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    public int getClassId() {
        return classId;
    }

    /**
     * Only the id can be changed after decoding, since the name has no setter here.
     */
    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.classId);
        dest.writeString(this.className);
    }

    public static final Creator<ClassifyInfo> CREATOR = new Creator<ClassifyInfo>() {
        @Override
        public ClassifyInfo createFromParcel(Parcel in) {
            return new ClassifyInfo(in);
        }

        @Override
        public ClassifyInfo[] newArray(int size) {
            return new ClassifyInfo[size];
        }
    };
}
