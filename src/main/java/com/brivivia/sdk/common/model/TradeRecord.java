/*
 * Represents a trade record mapped from JSON keys, with an optional nested account under the alt
 * key, and moved between components as a Parcelable. It keeps two timestamps, paytime and time,
 * each beside a string form, and the getters return those strings as stored. The parcel
 * constructor and writeToParcel handle twelve plain fields in one fixed order, then the nested
 * account, so both must change together.
 */
package com.brivivia.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivia.sdk.common.util.DeviceUtils;
import com.google.gson.annotations.SerializedName;

public class TradeRecord implements Parcelable {

    @SerializedName("id")
    private String id;

    @SerializedName("username")
    private String userName;

    @SerializedName("appname")
    private String appName;

    @SerializedName("servername")
    private String serverName;

    @SerializedName("role")
    private String role;

    @SerializedName("rolename")
    private String roleName;

    @SerializedName("remark")
    private String remark;

    @SerializedName("money")
    private int money;

    @SerializedName("paytime")
    private long payTime;

    @SerializedName("paytimestring")
    private String payTimeString;

    @SerializedName("time")
    private long time;

    @SerializedName("timestring")
    private String timeString;

    @SerializedName("alt")
    private AccountInfo account;

    public TradeRecord() {
    }

    /**
     * Mirrors writeToParcel exactly: seven strings, the int money, the long and string pay time,
     * the long and string time, then the account.
     */
    protected TradeRecord(Parcel in) {
        id = in.readString();
        userName = in.readString();
        appName = in.readString();
        serverName = in.readString();
        role = in.readString();
        roleName = in.readString();
        remark = in.readString();
        money = in.readInt();
        payTime = in.readLong();
        payTimeString = in.readString();
        time = in.readLong();
        timeString = in.readString();
        // Uses the AccountInfo class loader so the nested CREATOR resolves. A null account written
        // by writeParcelable reads back as null.
        account = in.readParcelable(AccountInfo.class.getClassLoader());
    }

    public static final Creator<TradeRecord> CREATOR = new Creator<TradeRecord>() {
        @Override
        public TradeRecord createFromParcel(Parcel in) {
            return new TradeRecord(in);
        }

        @Override
        public TradeRecord[] newArray(int size) {
            return new TradeRecord[size];
        }
    };

    public String getUserName() {
        return userName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * Replaces the nested account, which is then parceled together with the record.
     */
    public void setAccount(AccountInfo account) {
        this.account = account;
    }

    public String getAppName() {
        return appName;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getServerName() {
        return serverName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRole() {
        return role;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Money formatting is delegated to DeviceUtils.formatYuan, the same helper PayOrder uses.
     */
    public String getMoneyText() {
        return DeviceUtils.formatYuan(money);
    }

    public String getPayTimeString() {
        return payTimeString;
    }

    public String getTimeString() {
        return timeString;
    }

    public AccountInfo getAccount() {
        return account;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(userName);
        parcel.writeString(appName);
        parcel.writeString(serverName);
        parcel.writeString(role);
        parcel.writeString(roleName);
        parcel.writeString(remark);
        parcel.writeInt(money);
        parcel.writeLong(payTime);
        parcel.writeString(payTimeString);
        parcel.writeLong(time);
        parcel.writeString(timeString);
        // Written last so it lines up with the final readParcelable in the parcel constructor.
        parcel.writeParcelable(account, i);
    }
}
