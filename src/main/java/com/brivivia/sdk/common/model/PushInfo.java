/*
 * Carries one push message as Gson decodes it from the listed JSON keys, and lets it travel inside
 * Intents as a Parcelable. Fields missing from the JSON keep Java defaults: 0 for the ints and
 * apkSize, and null for the strings. The parcel constructor and writeToParcel walk the same
 * fifteen fields in the same order: seven ints, five strings, an int, a string and a long. A field
 * added to one of them must be added at the same place in the other.
 */
package com.brivivia.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 推送消息: type 3 is an app update, shown by UpdateActivity; the others by MessageActivity.
 */
public class PushInfo implements Parcelable {

    @SerializedName("type")
    private int type;

    @SerializedName("pushid")
    private int pushId;

    @SerializedName("id")
    private int id;

    @SerializedName("target")
    private int target;

    @SerializedName("forceexit")
    private int forceExit;

    @SerializedName("forceupdate")
    private int forceUpdate;

    @SerializedName("remindtype")
    private int remindType;

    @SerializedName("title")
    private String title;

    @SerializedName("message")
    private String message;

    @SerializedName("content")
    private String content;

    @SerializedName("downloadurl")
    private String downloadUrl;

    @SerializedName("apkname")
    private String apkName;

    /**
     * versionCode is a number and versionName is display text. The two are decoded separately, and
     * nothing here checks that they agree.
     */
    @SerializedName("versioncode")
    private int versionCode;

    @SerializedName("versionname")
    private String versionName;

    /**
     * A long, so sizes beyond the int range survive. It is written with writeLong and read with
     * readLong, the last pair in the parcel.
     */
    @SerializedName("apksize")
    private long apkSize;

    /**
     * No-argument constructor that Gson can use when decoding the push JSON.
     */
    public PushInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Parcel stores no field names, so a mismatch
     * misaligns every later read.
     */
    protected PushInfo(Parcel in) {
        type = in.readInt();
        pushId = in.readInt();
        id = in.readInt();
        target = in.readInt();
        forceExit = in.readInt();
        forceUpdate = in.readInt();
        remindType = in.readInt();
        title = in.readString();
        message = in.readString();
        content = in.readString();
        downloadUrl = in.readString();
        apkName = in.readString();
        versionCode = in.readInt();
        versionName = in.readString();
        apkSize = in.readLong();
    }

    public int getType() {
        return type;
    }

    public int getPushId() {
        return pushId;
    }

    public int getId() {
        return id;
    }

    public int getTarget() {
        return target;
    }

    public int getForceExit() {
        return forceExit;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public int getRemindType() {
        return remindType;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getApkName() {
        return apkName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public long getApkSize() {
        return apkSize;
    }

    public static final Creator<PushInfo> CREATOR = new Creator<PushInfo>() {
        @Override
        public PushInfo createFromParcel(Parcel in) {
            return new PushInfo(in);
        }

        @Override
        public PushInfo[] newArray(int size) {
            return new PushInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The writing order is the contract with PushInfo(Parcel), and flags are not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(pushId);
        dest.writeInt(id);
        dest.writeInt(target);
        dest.writeInt(forceExit);
        dest.writeInt(forceUpdate);
        dest.writeInt(remindType);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(content);
        dest.writeString(downloadUrl);
        dest.writeString(apkName);
        dest.writeInt(versionCode);
        dest.writeString(versionName);
        dest.writeLong(apkSize);
    }
}
