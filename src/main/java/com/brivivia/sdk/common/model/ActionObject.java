package com.brivivia.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 跳转行为对象: type selects the jump, the other fields are its arguments.
 */
public class ActionObject implements Parcelable {

    @SerializedName("type")
    private int type;

    @SerializedName("url")
    private String url;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("param")
    private String param;

    /**
     * A JSON object sent as a string.
     */
    @SerializedName("params")
    private String params;

    public ActionObject() {
    }

    protected ActionObject(Parcel in) {
        type = in.readInt();
        url = in.readString();
        title = in.readString();
        content = in.readString();
        param = in.readString();
        params = in.readString();
    }

    public static ActionObject parse(String json) {
        return new Gson().fromJson(json, ActionObject.class);
    }

    public static ActionObject fromJson(String json) {
        return parse(json);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The host app's name for the type.
     */
    public int getJumpType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    /**
     * The host app's name for the content (text to copy or show).
     */
    public String getText() {
        return content;
    }

    public String getParam() {
        return param;
    }

    public String getParams() {
        return params;
    }

    public static final Creator<ActionObject> CREATOR = new Creator<ActionObject>() {
        @Override
        public ActionObject createFromParcel(Parcel in) {
            return new ActionObject(in);
        }

        @Override
        public ActionObject[] newArray(int size) {
            return new ActionObject[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(param);
        dest.writeString(params);
    }
}
