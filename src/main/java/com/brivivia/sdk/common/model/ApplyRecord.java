/*
 * Carries two string fields read from JSON by Gson and moved between components as a Parcelable.
 * The parcel is written and read in the same two-field order.
 */
package com.brivivia.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ApplyRecord implements Parcelable {

    @SerializedName("apply")
    private String apply;

    @SerializedName("history")
    private String history;

    public ApplyRecord() {
    }

    protected ApplyRecord(Parcel in) {
        apply = in.readString();
        history = in.readString();
    }

    public static final Creator<ApplyRecord> CREATOR = new Creator<ApplyRecord>() {
        @Override
        public ApplyRecord createFromParcel(Parcel in) {
            return new ApplyRecord(in);
        }

        @Override
        public ApplyRecord[] newArray(int size) {
            return new ApplyRecord[size];
        }
    };

    /**
     * Null input yields null, and keys missing from the JSON leave their fields null.
     */
    public static ApplyRecord fromJson(String json) {
        ApplyRecord r = new Gson().fromJson(json, ApplyRecord.class);
        return r;
    }

    public String getApply() {
        return apply;
    }

    public String getHistory() {
        return history;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // apply is written first and history second, matching the parcel constructor.
        parcel.writeString(apply);
        parcel.writeString(history);
    }
}
