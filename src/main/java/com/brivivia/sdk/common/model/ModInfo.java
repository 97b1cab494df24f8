/*
 * Holds module data mapped from JSON keys through the annotations and moved between components as
 * a Parcelable. The parcel constructor and writeToParcel both use the order int, int, string, and
 * the two must stay in step.
 */
package com.brivivia.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ModInfo implements Parcelable {

    @SerializedName("modid")
    private int modId;

    @SerializedName("state")
    private int state;

    @SerializedName("version")
    private String version;

    public ModInfo() {
    }

    /**
     * Reads back exactly what writeToParcel writes. A field added to one side must go to the other
     * at the same position.
     */
    protected ModInfo(Parcel in) {
        modId = in.readInt();
        state = in.readInt();
        version = in.readString();
    }

    public static final Creator<ModInfo> CREATOR = new Creator<ModInfo>() {
        @Override
        public ModInfo createFromParcel(Parcel in) {
            return new ModInfo(in);
        }

        @Override
        public ModInfo[] newArray(int size) {
            return new ModInfo[size];
        }
    };

    public int getState() {
        return state;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(modId);
        parcel.writeInt(state);
        parcel.writeString(version);
    }
}
