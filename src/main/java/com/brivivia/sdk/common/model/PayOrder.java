/*
 * Represents a payment order parsed from JSON by Gson, including a nested account object under the
 * alt key that Gson maps to AccountInfo. It is passed between components as a Parcelable.
 * writeToParcel and the parcel constructor walk the same thirteen primitive and string fields in
 * the same order, then the nested account, which is parceled through its own CREATOR. getMoneyText
 * turns the stored amount into display text through DeviceUtils.formatYuan.
 */
package com.brivivia.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivia.sdk.common.util.DeviceUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class PayOrder implements Parcelable {

    @SerializedName("icon")
    private String icon;

    @SerializedName("orderid")
    private String orderId;

    @SerializedName("username")
    private String userName;

    @SerializedName("paytime")
    private long payTime;

    @SerializedName("timestring")
    private String timeString;

    /**
     * The amount as received. Display text comes from getMoneyText, not from this value directly.
     */
    @SerializedName("money")
    private int money;

    @SerializedName("appid")
    private String appId;

    @SerializedName("appname")
    private String appName;

    @SerializedName("content")
    private String content;

    @SerializedName("rolename")
    private String roleName;

    @SerializedName("role")
    private String role;

    @SerializedName("servername")
    private String serverName;

    @SerializedName("needrole")
    private int needRole;

    /**
     * Nested account under the alt key. It is null when the JSON omits it, and a null account
     * comes back as null after parceling.
     */
    @SerializedName("alt")
    private AccountInfo account;


    public PayOrder() {
    }

    protected PayOrder(Parcel in) {
        icon = in.readString();
        orderId = in.readString();
        userName = in.readString();
        payTime = in.readLong();
        timeString = in.readString();
        money = in.readInt();
        appId = in.readString();
        appName = in.readString();
        content = in.readString();
        roleName = in.readString();
        role = in.readString();
        serverName = in.readString();
        needRole = in.readInt();
        // The AccountInfo class loader lets the nested CREATOR be found. This read must stay last
        // to match writeParcelable at the end of writeToParcel.
        account = in.readParcelable(AccountInfo.class.getClassLoader());
    }

    public static final Creator<PayOrder> CREATOR = new Creator<PayOrder>() {
        @Override
        public PayOrder createFromParcel(Parcel in) {
            return new PayOrder(in);
        }

        @Override
        public PayOrder[] newArray(int size) {
            return new PayOrder[size];
        }
    };

    /**
     * Returns null for null input, and malformed JSON throws JsonSyntaxException.
     */
    public static PayOrder fromJson(String jsonStr) {
        PayOrder info = new Gson().fromJson(jsonStr, PayOrder.class);
        return info;
    }

    public String getIcon() {
        return icon;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getOrderId() {

        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getPayTime() {
        return payTime;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTimeString() {
        return timeString;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Formatting the int amount is left entirely to DeviceUtils.formatYuan.
     */
    public String getMoneyText() {
        return DeviceUtils.formatYuan(money);
    }

    public String getAppName() {
        return appName;
    }

    public String getContent() {
        return content;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRole() {
        return role;
    }

    public String getServerName() {
        return serverName;
    }

    public int getNeedRole() {
        return needRole;
    }

    public AccountInfo getAccount() {
        return account;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(icon);
        parcel.writeString(orderId);
        parcel.writeString(userName);
        parcel.writeLong(payTime);
        parcel.writeString(timeString);
        parcel.writeInt(money);
        parcel.writeString(appId);
        parcel.writeString(appName);
        parcel.writeString(content);
        parcel.writeString(roleName);
        parcel.writeString(role);
        parcel.writeString(serverName);
        parcel.writeInt(needRole);
        // Passes the write flags on so the nested account is written with the same flags as this
        // order.
        parcel.writeParcelable(account, i);
    }
}
