/*
 * Describes a settlement account with an id and an account-info string. Gson maps both by their
 * SerializedName keys, and the Parcelable methods copy them id first. fromJsonList parses a whole
 * JSON array at once, which is the only parse entry on this type.
 */
package com.brivivia.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 结算账户
 */
public class SettleAccount implements Parcelable {

    /**
     * 账户id
     */
    @SerializedName("settleaccountid")
    private String settleAccountId;

    /**
     * 账户信息
     */
    @SerializedName("accountinfo")
    private String accountInfo;

    public SettleAccount() {

    }

    /**
     * Reads settleAccountId and then accountInfo, the order writeToParcel uses.
     */
    protected SettleAccount(Parcel in) {
        settleAccountId = in.readString();
        accountInfo = in.readString();
    }

    /**
     * The anonymous TypeToken subclass keeps the generic type ArrayList<SettleAccount> at runtime,
     * so Gson builds SettleAccount elements and not maps. A JSON array of two objects gives a list
     * of two accounts.
     */
    public static List<SettleAccount> fromJsonList(String json) {
        Type type = new TypeToken<ArrayList<SettleAccount>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    public String getAccountInfo() {
        return accountInfo;
    }

    public static final Creator<SettleAccount> CREATOR = new Creator<SettleAccount>() {
        @Override
        public SettleAccount createFromParcel(Parcel in) {
            return new SettleAccount(in);
        }

        @Override
        public SettleAccount[] newArray(int size) {
            return new SettleAccount[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(settleAccountId);
        dest.writeString(accountInfo);
    }
}
