/*
 * Holds share content (title, image, intro, link) parsed from JSON by Gson and passed between
 * components as a Parcelable, with a setter for each of the four fields. The parcel order is
 * title, intro, image, url. It differs from the declaration order but is the same in the parcel
 * constructor and writeToParcel, and only that match matters.
 */
package com.brivivia.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ShareInfo implements Parcelable {

    @SerializedName("title")
    private String title;

    @SerializedName("img")
    private String image;

    @SerializedName("intro")
    private String intro;

    @SerializedName("url")
    private String url;

    public ShareInfo() {
    }

    /**
     * Null input gives null, and keys missing from the JSON leave their fields null.
     */
    public static ShareInfo fromJson(String jsonStr) {
        ShareInfo info = new Gson().fromJson(jsonStr, ShareInfo.class);
        return info;
    }

    /**
     * Reads intro before image, mirroring writeToParcel. Changing the order on only one side would
     * swap the two values.
     */
    protected ShareInfo(Parcel in) {
        title = in.readString();
        intro = in.readString();
        image = in.readString();
        url = in.readString();
    }

    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        @Override
        public ShareInfo createFromParcel(Parcel in) {
            return new ShareInfo(in);
        }

        @Override
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getUrl() {
        return url;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
        parcel.writeString(intro);
        parcel.writeString(image);
        parcel.writeString(url);
    }
}
