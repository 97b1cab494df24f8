/*
 * Describes two tip slots for the home screen, each an image plus an action object parsed from
 * JSON. Gson fills the fields by SerializedName keys through fromJson. The Parcelable methods
 * write and read them as image-then-action for slot 1 and then slot 2.
 */
package com.brivivia.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

/**
 * <p>
 * 提示图信息
 */
public class HomeTipInfo implements Parcelable {

    @SerializedName("tip1_img")
    private String tip1Img;

    @SerializedName("tip1_actobj")
    private ActionObject tip1Action;

    @SerializedName("tip2_img")
    private String tip2Img;

    @SerializedName("tip2_actobj")
    private ActionObject tip2Action;

    /**
     * Gson uses this when parsing. Any slot whose keys are missing keeps null for both its image
     * and its action.
     */
    public HomeTipInfo() {

    }

    /**
     * Each action is read with ActionObject's class loader, in the same alternating order
     * writeToParcel uses. If the two slots were swapped on only one side, slot 1 and slot 2 would
     * exchange values.
     */
    protected HomeTipInfo(Parcel in) {
        tip1Img = in.readString();
        tip1Action = in.readParcelable(ActionObject.class.getClassLoader());
        tip2Img = in.readString();
        tip2Action = in.readParcelable(ActionObject.class.getClassLoader());
    }

    /**
     * Creates a new Gson on each call. A JSON syntax error surfaces as Gson's exception to the
     * caller.
     */
    public static HomeTipInfo fromJson(String json) {
        return new Gson().fromJson(json, HomeTipInfo.class);
    }

    public String getTip1Img() {
        return tip1Img;
    }

    public ActionObject getTip1Action() {
        return tip1Action;
    }

    public String getTip2Img() {
        return tip2Img;
    }

    public ActionObject getTip2Action() {
        return tip2Action;
    }

    public static final Creator<HomeTipInfo> CREATOR = new Creator<HomeTipInfo>() {
        @Override
        public HomeTipInfo createFromParcel(Parcel in) {
            return new HomeTipInfo(in);
        }

        @Override
        public HomeTipInfo[] newArray(int size) {
            return new HomeTipInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tip1Img);
        // writeParcelable writes the class name before the object, so a null action survives the
        // round trip as null.
        dest.writeParcelable(tip1Action, flags);
        dest.writeString(tip2Img);
        dest.writeParcelable(tip2Action, flags);
    }
}
