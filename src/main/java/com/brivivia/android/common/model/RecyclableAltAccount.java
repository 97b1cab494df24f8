/*
 * Gson model of an alternate account with ids, nickname, amounts, price and messages, sent between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must handle all
 * nine fields in the same order and with the same types. A Parcel stores values by position only.
 */
package com.brivivia.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 可回收或赎回的小号
 */
public class RecyclableAltAccount implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("altid")
    private String altId;
    @SerializedName("altnickname")
    private String nickname;
    /**
     * totalMoney and altNum are floats while price stays a string, so the amounts are read as
     * numbers and price is left as sent.
     */
    @SerializedName("alttotalmoney")
    private float totalMoney;
    @SerializedName("altnum")
    private float altNum;
    @SerializedName("price")
    private String price;
    @SerializedName("message")
    private String message;
    @SerializedName("tiptext")
    private String tipText;
    @SerializedName("isovertime")
    private int isOverTime;

    public RecyclableAltAccount() {
    }

    /**
     * Reads three strings, two floats, three strings and one int in exactly the order
     * writeToParcel writes them. A field added on one side must go in the same place on the other,
     * or every later value is read into the wrong field.
     */
    protected RecyclableAltAccount(Parcel src) {
        id = src.readString();
        altId = src.readString();
        nickname = src.readString();
        totalMoney = src.readFloat();
        altNum = src.readFloat();
        price = src.readString();
        message = src.readString();
        tipText = src.readString();
        isOverTime = src.readInt();
    }

    public String getId() {
        return id;
    }

    public String getAltId() {
        return altId;
    }

    public String getNickname() {
        return nickname;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public float getAltNum() {
        return altNum;
    }

    public String getPrice() {
        return price;
    }

    public String getMessage() {
        return message;
    }

    public String getTipText() {
        return tipText;
    }

    public int getIsOverTime() {
        return isOverTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here sets the layout that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(altId);
        dest.writeString(nickname);
        dest.writeFloat(totalMoney);
        dest.writeFloat(altNum);
        dest.writeString(price);
        dest.writeString(message);
        dest.writeString(tipText);
        dest.writeInt(isOverTime);
    }

    /**
     * Android uses this CREATOR to rebuild instances and arrays when unparcelling.
     */
    public static final Creator<RecyclableAltAccount> CREATOR = new Creator<RecyclableAltAccount>() {

        @Override
        public RecyclableAltAccount[] newArray(int size) {
            return new RecyclableAltAccount[size];
        }

        @Override
        public RecyclableAltAccount createFromParcel(Parcel source) {
            return new RecyclableAltAccount(source);
        }
    };
}
