/*
 * Describes a floating page icon: an icon, a guide image and a jump action taken from the "actobj"
 * key. Gson fills it by SerializedName keys. The Parcelable methods carry the three fields in
 * declaration order, with the ActionObject nested as its own Parcelable. toString lists all three
 * for logging.
 */
package com.brivivia.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

/**
 * 页面浮标配置
 */
public class HomeFloatInfo implements Parcelable {

    public HomeFloatInfo() {

    }

    /**
     * Runs before the field declarations below in source order, but Java initializes the fields
     * first. The read order must match writeToParcel: icon, guideImg, then jumpData.
     */
    protected HomeFloatInfo(Parcel in) {
        icon = in.readString();
        guideImg = in.readString();
        jumpData = in.readParcelable(ActionObject.class.getClassLoader());
    }

    public static HomeFloatInfo fromJson(String json) {
        return new Gson().fromJson(json, HomeFloatInfo.class);
    }

    @SerializedName("icon")
    private String icon;

    @SerializedName("guide_img")
    private String guideImg;

    @SerializedName("actobj")
    private ActionObject jumpData;

    public String getIcon() {
        return icon;
    }

    public String getGuideImg() {
        return guideImg;
    }

    public ActionObject getJumpData() {
        return jumpData;
    }

    public static final Creator<HomeFloatInfo> CREATOR = new Creator<HomeFloatInfo>() {
        @Override
        public HomeFloatInfo createFromParcel(Parcel in) {
            return new HomeFloatInfo(in);
        }

        @Override
        public HomeFloatInfo[] newArray(int size) {
            return new HomeFloatInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * jumpData goes through the ActionObject's own toString, and null fields print as "null".
     */
    @Override
    public String toString() {
        return "HomeFloatInfo{" +
                "icon='" + icon + '\'' +
                ", guideImg='" + guideImg + '\'' +
                ", jumpData=" + jumpData +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(icon);
        dest.writeString(guideImg);
        // writeParcelable records the class, so a null jumpData is read back as null by the
        // matching readParcelable.
        dest.writeParcelable(jumpData, flags);
    }
}
