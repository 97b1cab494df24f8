/*
 * Describes one message entry with a state, title, id, a raw timestamp and the matching display
 * text. Gson fills it by SerializedName keys. The Parcelable methods copy the five fields in one
 * fixed order so a message can be handed between Android components.
 */
package com.brivivia.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

/**
 * <p>
 * 消息项
 */
public class MessageItem implements Parcelable {

    /**
     * 消息状态
     */
    @SerializedName("state")
    private int state;

    /**
     * 消息标题
     */
    @SerializedName("title")
    private String title;

    /**
     * 消息Id
     */
    @SerializedName("id")
    private String id;

    /**
     * 消息时间
     */
    @SerializedName("time")
    private long time;

    /**
     * 时间显示格式化
     */
    @SerializedName("timestring")
    private String timeString;

    /**
     * Gson calls this when parsing. Missing numeric keys stay 0 and missing strings stay null.
     */
    public MessageItem() {
    }

    /**
     * The read order has to match writeToParcel exactly. time is a long, so it needs readLong, and
     * readInt here would misalign every field after it.
     */
    protected MessageItem(Parcel in) {
        state = in.readInt();
        title = in.readString();
        id = in.readString();
        time = in.readLong();
        timeString = in.readString();
    }

    /**
     * Parses a single message object. A page of messages goes through PageResult.fromJson with
     * this class as the item type instead.
     */
    public static MessageItem fromJson(String json) {
        return new Gson().fromJson(json, MessageItem.class);
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public long getTime() {
        return time;
    }

    public String getTimeString() {
        return timeString;
    }

    public static final Creator<MessageItem> CREATOR = new Creator<MessageItem>() {
        @Override
        public MessageItem createFromParcel(Parcel in) {
            return new MessageItem(in);
        }

        @Override
        public MessageItem[] newArray(int size) {
            return new MessageItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(state);
        dest.writeString(title);
        dest.writeString(id);
        // Written as a long to keep the full timestamp value, mirrored by readLong in the
        // constructor.
        dest.writeLong(time);
        dest.writeString(timeString);
    }
}
