/*
 * Holds a module's id, state, unread count and version string, which Gson parses from JSON and
 * which travel between components as a Parcelable. parseList turns a JSON array into a list. The
 * Parcel constructor reads the three ints and then the string in the same order writeToParcel
 * writes them.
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
 * 模块状态信息
 */
public class ModuleStatus implements Parcelable {
    @SerializedName("modid")
    private int modId;

    @SerializedName("state")
    private int state;

    @SerializedName("unreadnum")
    private int unreadNum;

    @SerializedName("version")
    private String version;

    public ModuleStatus() {
    }

    protected ModuleStatus(Parcel in) {
        modId = in.readInt();
        state = in.readInt();
        unreadNum = in.readInt();
        version = in.readString();
    }

    public static final Creator<ModuleStatus> CREATOR = new Creator<ModuleStatus>() {
        @Override
        public ModuleStatus createFromParcel(Parcel in) {
            return new ModuleStatus(in);
        }

        @Override
        public ModuleStatus[] newArray(int size) {
            return new ModuleStatus[size];
        }
    };

    /**
     * 解析
     */
    public static List<ModuleStatus> parseList(String jsonStr) {
        // The anonymous TypeToken subclass keeps the generic ArrayList<ModuleStatus> type, which
        // Gson needs to build ModuleStatus elements instead of maps. A JSON array of two objects
        // gives a two-element list, and malformed JSON makes Gson throw JsonSyntaxException.
        Type type = new TypeToken<ArrayList<ModuleStatus>>() {
        }.getType();
        return new Gson().fromJson(jsonStr, type);
    }

    public int getModId() {
        return modId;
    }

    public int getState() {
        return state;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(modId);
        dest.writeInt(state);
        dest.writeInt(unreadNum);
        dest.writeString(version);
    }
}
