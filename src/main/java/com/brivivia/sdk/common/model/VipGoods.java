/*
 * Describes one VIP goods entry, filled by Gson from the keys in its annotations and passed as a
 * Parcelable. The price stays a string, so it is shown exactly as sent with no rounding, while
 * amount and goodsId are ints. The parcel order is title, name, priceYuan, amount, goodsId, status
 * and time, the same in the constructor and in writeToParcel.
 */
package com.brivivia.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * VIP商品: priceYuan is the price text in yuan, amount what the buyer receives.
 */
public class VipGoods implements Parcelable {

    @SerializedName("title")
    private String title;

    @SerializedName("name")
    private String name;

    @SerializedName("priceyuan")
    private String priceYuan;

    @SerializedName("amount")
    private int amount;

    @SerializedName("goodsid")
    private int goodsId;

    @SerializedName("status")
    private String status;

    /**
     * time and status are kept as the raw strings from the server, and this class parses neither.
     */
    @SerializedName("time")
    private String time;

    public VipGoods() {
    }

    /**
     * Mirrors writeToParcel. The two ints sit between the third and fourth strings, so moving
     * either call shifts every later read.
     */
    protected VipGoods(Parcel in) {
        title = in.readString();
        name = in.readString();
        priceYuan = in.readString();
        amount = in.readInt();
        goodsId = in.readInt();
        status = in.readString();
        time = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getPriceYuan() {
        return priceYuan;
    }

    public int getAmount() {
        return amount;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public static final Creator<VipGoods> CREATOR = new Creator<VipGoods>() {
        @Override
        public VipGoods createFromParcel(Parcel in) {
            return new VipGoods(in);
        }

        @Override
        public VipGoods[] newArray(int size) {
            return new VipGoods[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(priceYuan);
        dest.writeInt(amount);
        dest.writeInt(goodsId);
        dest.writeString(status);
        dest.writeString(time);
    }
}
