/*
 * Holds one row of a VIP table: a level label and a pay amount stored as an int. Gson decodes them
 * from the level and paymoney keys, and the row can be carried through a Parcel.
 */
package com.brivivia.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 功能:VIP等级数据
 */
public class VipLevelInfo implements Parcelable {

    /**
     * "VIP等级"
     */
    @SerializedName("level")
    private String level;

    /**
     * "充值金额"
     */
    @SerializedName("paymoney")
    private int payMoney;

    public VipLevelInfo() {

    }

    /**
     * Reads level before payMoney, matching writeToParcel; this string-then-int order must be kept
     * on both sides.
     */
    protected VipLevelInfo(Parcel in) {
        this.level = in.readString();
        this.payMoney = in.readInt();
    }

    public String getLevel() {
        return level;
    }

    /**
     * With these setters a row can be built or edited in code, not only decoded from JSON.
     */
    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }

    public void setLevel(String level) {
        this.level = level;
    }


    public int getPayMoney() {
        return payMoney;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.level);
        dest.writeInt(this.payMoney);
    }

    public static final Creator<VipLevelInfo> CREATOR = new Creator<VipLevelInfo>() {
        @Override
        public VipLevelInfo createFromParcel(Parcel in) {
            return new VipLevelInfo(in);
        }

        @Override
        public VipLevelInfo[] newArray(int size) {
            return new VipLevelInfo[size];
        }
    };
}
