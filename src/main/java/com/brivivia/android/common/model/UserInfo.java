/*
 * Holds a user's profile: type, id, name, avatar URL, medals, number, score, sign-in total and a
 * title string. Gson maps these from JSON keys, and the object is sent between components as a
 * Parcelable. The Parcel constructor and writeToParcel share one field order.
 */
package com.brivivia.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivia.sdk.common.model.MedalInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 功能:用户信息实体
 */
public class UserInfo implements Parcelable {
    @SerializedName("type")
    private int type;

    /**
     * Defaults to the string "0", so a user built with the no-argument constructor, or decoded
     * from JSON without a userid key, has a non-null id.
     */
    @SerializedName("userid")
    private String userId = "0";

    /**
     * The empty-string defaults here and for headUrl keep these getters from returning null when
     * the key is absent.
     */
    @SerializedName("username")
    private String userName = "";

    @SerializedName("headurl")
    private String headUrl = "";

    @SerializedName("medallist")
    private List<MedalInfo> medallist;

    /**
     * The Java name differs from the JSON key no, which the annotation maps.
     */
    @SerializedName("no")
    private int number;

    @SerializedName("score")
    private int score;

    @SerializedName("signintotal")
    private int signInTotal;

    @SerializedName("notitle")
    private String noTitle;

    public UserInfo() {
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public List<MedalInfo> getMedallist() {
        return medallist;
    }

    public int getScore() {
        return score;
    }

    public int getSignInTotal() {
        return signInTotal;
    }

    /**
     * Values from the Parcel replace the field defaults, so an id written as null reads back as
     * null, not "0". The read order must match writeToParcel.
     */
    protected UserInfo(Parcel in) {
        type = in.readInt();
        userId = in.readString();
        userName = in.readString();
        headUrl = in.readString();
        medallist = in.createTypedArrayList(MedalInfo.CREATOR);
        number = in.readInt();
        score = in.readInt();
        signInTotal = in.readInt();
        this.noTitle = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(headUrl);
        dest.writeTypedList(medallist);
        dest.writeInt(number);
        dest.writeInt(score);
        dest.writeInt(signInTotal);
        dest.writeString(noTitle);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
