/*
 * Describes one task by image URL, title, description, isRed value, state, state text and an
 * ActionObject; Gson builds it from JSON and it is carried through a Parcel. parseList maps a JSON
 * array to a list. The Parcel constructor and writeToParcel share one field order, with strings
 * and ints first and the ActionObject last, and the two must stay in step.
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

public class TaskInfo implements Parcelable {
    @SerializedName("imgurl")
    private String imgUrl;

    @SerializedName("tasktitle")
    private String taskTitle;

    @SerializedName("taskdesc")
    private String taskDesc;

    @SerializedName("isred")
    private int isRed;

    @SerializedName("state")
    private int state;

    @SerializedName("statedesc")
    private String stateDesc;

    @SerializedName("actobj")
    private ActionObject actObj;

    public TaskInfo() {
    }

    protected TaskInfo(Parcel in) {
        imgUrl = in.readString();
        taskTitle = in.readString();
        taskDesc = in.readString();
        isRed = in.readInt();
        state = in.readInt();
        stateDesc = in.readString();
        // readParcelable needs ActionObject's class loader to find its CREATOR, and a null actObj
        // written by writeParcelable comes back as null.
        actObj = in.readParcelable(ActionObject.class.getClassLoader());
    }

    public static final Creator<TaskInfo> CREATOR = new Creator<TaskInfo>() {
        @Override
        public TaskInfo createFromParcel(Parcel in) {
            return new TaskInfo(in);
        }

        @Override
        public TaskInfo[] newArray(int size) {
            return new TaskInfo[size];
        }
    };

    /**
     * 解析
     */
    public static List<TaskInfo> parseList(String jsonStr) {
        // The TypeToken carries the generic list type so that Gson builds TaskInfo elements; a
        // JSON array of three tasks gives a three-element list.
        Type type = new TypeToken<ArrayList<TaskInfo>>() {
        }.getType();
        return new Gson().fromJson(jsonStr, type);
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * This is the only setter, and writeToParcel writes the current isRed, so a changed value
     * carries across the Parcel.
     */
    public void setIsRed(int isRed) {
        this.isRed = isRed;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public int getIsRed() {
        return isRed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public ActionObject getActObj() {
        return actObj;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imgUrl);
        dest.writeString(taskTitle);
        dest.writeString(taskDesc);
        dest.writeInt(isRed);
        dest.writeInt(state);
        dest.writeString(stateDesc);
        dest.writeParcelable(actObj, flags);
    }
}
