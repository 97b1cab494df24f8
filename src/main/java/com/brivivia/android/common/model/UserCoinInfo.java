/*
 * Holds a display name, a float coin amount and an int total; Gson fills them from JSON and they
 * pass between components as a Parcelable. The Parcel constructor reads the string, the float and
 * the int in the order writeToParcel writes them.
 */
package com.brivivia.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户余额信息实体类
 */
public class UserCoinInfo implements Parcelable {

    @SerializedName("showname")
    private String showName;

    /**
     * The amount is stored as a float, so a JSON amount keeps only float precision: 0.1 becomes
     * the nearest float, about 0.100000001.
     */
    @SerializedName("coin")
    private float coin;

    @SerializedName("total")
    private int total;

    public UserCoinInfo() {
    }

    protected UserCoinInfo(Parcel in) {
        showName = in.readString();
        coin = in.readFloat();
        total = in.readInt();
    }

    public static final Creator<UserCoinInfo> CREATOR = new Creator<UserCoinInfo>() {
        @Override
        public UserCoinInfo createFromParcel(Parcel in) {
            return new UserCoinInfo(in);
        }

        @Override
        public UserCoinInfo[] newArray(int size) {
            return new UserCoinInfo[size];
        }
    };

    public String getShowName() {
        return showName;
    }

    public float getCoin() {
        return coin;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(showName);
        dest.writeFloat(coin);
        dest.writeInt(total);
    }
}
