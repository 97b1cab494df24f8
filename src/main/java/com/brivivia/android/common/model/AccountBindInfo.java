/*
 * Holds an AppInfo and a list of RecyclableAltAccount objects that Gson fills from JSON through
 * the SerializedName keys, and carries both across a Parcel. writeToParcel and the Parcel
 * constructor must keep the same order, appInfo first and the list second. Android rebuilds an
 * instance through CREATOR.
 */
package com.brivivia.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountBindInfo implements Parcelable {

    /**
     * Gson fills this field and the list below by their JSON keys, and a key missing from the JSON
     * leaves its field null.
     */
    @SerializedName("appinfo")
    private AppInfo appInfo;

    @SerializedName("altaccountlist")
    private List<RecyclableAltAccount> altAccountList;

    public AccountBindInfo() {
    }

    /**
     * Reads appInfo first and the typed list second, matching writeToParcel; createTypedArrayList
     * needs RecyclableAltAccount.CREATOR and gives back null when a null list was written.
     */
    protected AccountBindInfo(Parcel in) {
        appInfo = in.readParcelable(AppInfo.class.getClassLoader());
        altAccountList = in.createTypedArrayList(RecyclableAltAccount.CREATOR);
    }

    public static final Creator<AccountBindInfo> CREATOR = new Creator<AccountBindInfo>() {
        @Override
        public AccountBindInfo createFromParcel(Parcel in) {
            return new AccountBindInfo(in);
        }

        @Override
        public AccountBindInfo[] newArray(int size) {
            return new AccountBindInfo[size];
        }
    };

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public List<RecyclableAltAccount> getAltAccountList() {
        return altAccountList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(appInfo, flags);
        // writeTypedList writes the element count and then each element, which
        // createTypedArrayList reads back in the same order.
        dest.writeTypedList(altAccountList);
    }
}
