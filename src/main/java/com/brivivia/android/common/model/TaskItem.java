/*
 * Describes one task item by id, title, image URL, description, state, state text, bonus text and
 * an ActionObject; Gson fills it from JSON and it moves through a Parcel. fromJson reads a single
 * object and parseList reads an array, and both create a new Gson on each call. The Parcel
 * constructor mirrors writeToParcel field by field, so both must change together.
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

public class TaskItem implements Parcelable {
    @SerializedName("taskitemid")
    private int taskItemId;

    @SerializedName("tasktitle")
    private String taskTitle;

    @SerializedName("imgurl")
    private String imgUrl;

    @SerializedName("taskdesc")
    private String taskDesc;

    @SerializedName("taskstate")
    private int taskState;

    @SerializedName("taskstatedesc")
    private String taskStateDesc;

    @SerializedName("bonusdesc")
    private String bonusDesc;

    @SerializedName("actobj")
    private ActionObject actObj;

    public TaskItem() {
    }

    /**
     * The read order is one int, three strings, one int, two strings and then the ActionObject.
     * Reading taskState before taskDesc would misread the bytes and corrupt every field after it.
     */
    protected TaskItem(Parcel in) {
        taskItemId = in.readInt();
        taskTitle = in.readString();
        imgUrl = in.readString();
        taskDesc = in.readString();
        taskState = in.readInt();
        taskStateDesc = in.readString();
        bonusDesc = in.readString();
        actObj = in.readParcelable(ActionObject.class.getClassLoader());
    }

    public static final Creator<TaskItem> CREATOR = new Creator<TaskItem>() {
        @Override
        public TaskItem createFromParcel(Parcel in) {
            return new TaskItem(in);
        }

        @Override
        public TaskItem[] newArray(int size) {
            return new TaskItem[size];
        }
    };

    /**
     * 解析单个
     */
    public static TaskItem fromJson(String jsonStr) {
        // Parses one JSON object. Keys missing from it leave taskItemId and taskState at 0 and the
        // other fields null, and malformed input makes Gson throw JsonSyntaxException.
        return new Gson().fromJson(jsonStr, TaskItem.class);
    }

    /**
     * 解析
     */
    public static List<TaskItem> parseList(String jsonStr) {
        // The TypeToken keeps ArrayList<TaskItem> as the target type, so each array element
        // becomes a TaskItem and not a generic map.
        Type type = new TypeToken<ArrayList<TaskItem>>() {
        }.getType();
        return new Gson().fromJson(jsonStr, type);
    }

    public int getTaskItemId() {
        return taskItemId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getTaskState() {
        return taskState;
    }

    public String getTaskStateDesc() {
        return taskStateDesc;
    }

    public String getBonusDesc() {
        return bonusDesc;
    }

    public ActionObject getActObj() {
        return actObj;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(taskItemId);
        dest.writeString(taskTitle);
        dest.writeString(imgUrl);
        dest.writeString(taskDesc);
        dest.writeInt(taskState);
        dest.writeString(taskStateDesc);
        dest.writeString(bonusDesc);
        dest.writeParcelable(actObj, flags);
    }
}
