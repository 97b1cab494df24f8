/*
 * Holds a bank's id and name. listFromJson decodes them from a JSON array through Gson, and they
 * are passed between Android components as a Parcelable.
 */
package com.brivivia.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能:银行数据
 */
public class BankInfo implements Parcelable {

    /**
     * 银行ID
     */
    @SerializedName("bankid")
    private String bankId;

    /**
     * 银行名称
     */
    @SerializedName("bankname")
    private String bankName;

    public BankInfo() {
    }

    /**
     * The TypeToken keeps the ArrayList<BankInfo> element type for Gson; null or empty input
     * yields null rather than an empty list.
     */
    public static List<BankInfo> listFromJson(String json) {
        Type type = new TypeToken<ArrayList<BankInfo>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    public String getBankId() {
        return bankId;
    }

    public String getBankName() {
        return bankName;
    }

    /**
     * Reads bankId then bankName, the order writeToParcel writes them; reversing either side alone
     * swaps the two values.
     */
    protected BankInfo(Parcel in) {
        this.bankId = in.readString();
        this.bankName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankId);
        dest.writeString(this.bankName);
    }

    /**
     * Android looks up this static CREATOR by name to rebuild BankInfo objects from a Parcel.
     */
    public static final Creator<BankInfo> CREATOR = new Creator<BankInfo>() {
        @Override
        public BankInfo createFromParcel(Parcel in) {
            return new BankInfo(in);
        }

        @Override
        public BankInfo[] newArray(int size) {
            return new BankInfo[size];
        }
    };
}
