/*
 * Holds an account record mapped from JSON by Gson and passed between components as a Parcelable.
 * The annotations map the JSON keys. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so a new field must go in at the same position in both.
 */
package com.brivivia.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class AccountInfo implements Parcelable {

    @SerializedName("altid")
    private String altId;

    @SerializedName("cpuid")
    private String cpuId;

    @SerializedName("nickname")
    private String nickname;

    @SerializedName("status")
    private int status;

    @SerializedName("apptoken")
    private String appToken;

    public AccountInfo() {
    }

    protected AccountInfo(Parcel in) {
        altId = in.readString();
        cpuId = in.readString();
        nickname = in.readString();
        status = in.readInt();
        appToken = in.readString();
    }

    public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel in) {
            return new AccountInfo(in);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };

    /**
     * Gson returns null for null input and throws JsonSyntaxException on malformed JSON. Keys
     * missing from the JSON leave their fields null or 0.
     */
    public static AccountInfo fromJson(String jsonStr) {
        AccountInfo info = new Gson().fromJson(jsonStr, AccountInfo.class);
        return info;
    }

    public String getAltId() {
        return altId;
    }

    public String getCpuId() {
        return cpuId;
    }

    public String getNickname() {
        return nickname;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppToken() {
        return appToken;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order must match the parcel constructor: three strings, an int, then the token.
        parcel.writeString(altId);
        parcel.writeString(cpuId);
        parcel.writeString(nickname);
        parcel.writeInt(status);
        parcel.writeString(appToken);
    }
}
