/*
 * Holds an average score and five star-level values that Gson reads from JSON, and moves them
 * through a Parcel as six floats in a fixed order: the average, then one to five stars. The Parcel
 * constructor reads in exactly the order writeToParcel writes, so adding or moving a field means
 * changing both methods together. CREATOR rebuilds instances on the receiving side.
 */
package com.brivivia.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * App评分信息实体类
 */
public class AppScore implements Parcelable {
    @SerializedName("ascore")
    private float avgScore;

    @SerializedName("onestar")
    private float oneStar;

    @SerializedName("twostar")
    private float twoStar;

    @SerializedName("threestar")
    private float threeStar;

    @SerializedName("fourstar")
    private float fourStar;

    @SerializedName("fivestar")
    private float fiveStar;

    public AppScore() {
    }

    /**
     * Each readFloat takes the next 4 bytes, so the six reads use 24 bytes. Reading fiveStar
     * before fourStar would not fail; it would quietly swap the two values.
     */
    protected AppScore(Parcel in) {
        avgScore = in.readFloat();
        oneStar = in.readFloat();
        twoStar = in.readFloat();
        threeStar = in.readFloat();
        fourStar = in.readFloat();
        fiveStar = in.readFloat();
    }

    public static final Creator<AppScore> CREATOR = new Creator<AppScore>() {
        @Override
        public AppScore createFromParcel(Parcel in) {
            return new AppScore(in);
        }

        @Override
        public AppScore[] newArray(int size) {
            return new AppScore[size];
        }
    };

    public float getAvgScore() {
        return avgScore;
    }

    public float getOneStar() {
        return oneStar;
    }

    public float getTwoStar() {
        return twoStar;
    }

    public float getThreeStar() {
        return threeStar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public float getFourStar() {
        return fourStar;
    }

    public float getFiveStar() {
        return fiveStar;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(avgScore);
        dest.writeFloat(oneStar);
        dest.writeFloat(twoStar);
        dest.writeFloat(threeStar);
        dest.writeFloat(fourStar);
        dest.writeFloat(fiveStar);
    }
}
