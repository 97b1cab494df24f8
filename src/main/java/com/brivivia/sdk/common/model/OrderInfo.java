/*
 * Describes one payment order: an id, an integer amount, payment-method and target texts, a tip,
 * and a raw time with its display string. Gson fills it by SerializedName keys. The Parcelable
 * methods write and read the seven fields in one fixed order. The raw time is parcelled but has no
 * getter, so callers read timeString.
 */
package com.brivivia.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 * 订单项
 */
public class OrderInfo implements Parcelable {

    /**
     * 订单Id
     */
    @SerializedName("orderid")
    private String orderId;

    /**
     * 付款金额
     */
    @SerializedName("money")
    private int money;

    /**
     * 付款方式
     */
    @SerializedName("paytypedesc")
    private String payTypeDesc;

    /**
     * 目标描述(交易对象)
     */
    @SerializedName("targetdesc")
    private String targetDesc;

    /**
     * 提示信息
     */
    @SerializedName("tip")
    private String tip;

    /**
     * 支付时间
     */
    @SerializedName("time")
    private long time;

    /**
     * 支付时间显示文本
     */
    @SerializedName("timestring")
    private String timeString;

    /**
     * Gson uses this when parsing. A missing money or time key stays 0.
     */
    public OrderInfo() {

    }

    /**
     * Mirrors writeToParcel field for field. money is read as an int and time as a long, and
     * mixing up those two calls would misalign the parcel.
     */
    protected OrderInfo(Parcel in) {
        orderId = in.readString();
        money = in.readInt();
        payTypeDesc = in.readString();
        targetDesc = in.readString();
        tip = in.readString();
        time = in.readLong();
        timeString = in.readString();
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns the amount exactly as the server sent it, with no conversion here.
     */
    public int getMoney() {
        return money;
    }

    public String getPayTypeDesc() {
        return payTypeDesc;
    }

    public String getTargetDesc() {
        return targetDesc;
    }

    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTip() {
        return tip;
    }

    public String getTimeString() {
        return timeString;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this sequence requires the same change in the Parcel constructor, since the
        // parcel carries no field names.
        dest.writeString(orderId);
        dest.writeInt(money);
        dest.writeString(payTypeDesc);
        dest.writeString(targetDesc);
        dest.writeString(tip);
        dest.writeLong(time);
        dest.writeString(timeString);
    }
}
