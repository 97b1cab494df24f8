/*
 * Holds a medal's two image addresses, filled by Gson from the keys iconurl and imageurl and
 * passed between components as a Parcelable. The parcel constructor reads the two strings in the
 * same order that writeToParcel writes them.
 */
package com.brivivia.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 用户勋章: a large and a small image.
 */
public class MedalInfo implements Parcelable {

    @SerializedName("iconurl")
    private String iconUrl;

    @SerializedName("imageurl")
    private String imageUrl;

    public MedalInfo() {
    }

    /**
     * Reads iconUrl and then imageUrl. Swapping either side would put each address into the other
     * field.
     */
    protected MedalInfo(Parcel in) {
        iconUrl = in.readString();
        imageUrl = in.readString();
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public static final Creator<MedalInfo> CREATOR = new Creator<MedalInfo>() {
        @Override
        public MedalInfo createFromParcel(Parcel in) {
            return new MedalInfo(in);
        }

        @Override
        public MedalInfo[] newArray(int size) {
            return new MedalInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iconUrl);
        dest.writeString(imageUrl);
    }
}
