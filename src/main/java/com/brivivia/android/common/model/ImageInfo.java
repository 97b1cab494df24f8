/*
 * Describes one image: a large URL, a thumbnail, optional GIF data and pixel sizes, filled from
 * JSON by Gson or from a Parcel. Two fields, sourceUrl and extra, have no annotation, getter or
 * setter but still travel in the parcel. The parcel order starts with sourceUrl and puts the four
 * GIF fields last, so reads and writes must stay aligned.
 */
package com.brivivia.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 图片信息实体类
 */
public class ImageInfo implements Parcelable {

    public ImageInfo() {
    }

    /**
     * Builds a new Gson on each call. Absent keys leave the sizes at zero and the URLs null.
     */
    public static ImageInfo fromJson(String json) {
        return new Gson().fromJson(json, ImageInfo.class);
    }

    /**
     * Gson accepts any of imgurl, b or url for this field. If the JSON holds more than one of
     * them, the value read last wins.
     */
    @SerializedName(value = "imgurl", alternate = {"b", "url"})
    private String bigImageUrl; // 大图路径

    @SerializedName("imgurlthumb")
    private String thumbUrl; // 缩略图地址

    @SerializedName("gifurl")
    private String gifUrl; // Gif图地址

    @SerializedName("h")
    private int height; // 图片高

    @SerializedName("w")
    private int width; // 图片宽

    @SerializedName("gifw")
    private int gifWidth; // Gif图宽

    @SerializedName("gifh")
    private int gifHeight; // Gif图高

    @SerializedName("gifsize")
    private int gifSize; // Gif图大小

    private String sourceUrl; // 本地路径
    private String extra; // 附加信息

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    /**
     * setHeight and setWidth are the only setters. They change the stored size without touching
     * the URLs or the GIF sizes.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public int getGifWidth() {
        return gifWidth;
    }

    public int getGifHeight() {
        return gifHeight;
    }

    public int getGifSize() {
        return gifSize;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    /**
     * Mirrors writeToParcel field for field. The GIF block must stay after extra on both sides.
     */
    protected ImageInfo(Parcel in) {
        sourceUrl = in.readString();
        bigImageUrl = in.readString();
        thumbUrl = in.readString();
        height = in.readInt();
        width = in.readInt();
        extra = in.readString();

        gifUrl = in.readString();
        gifWidth = in.readInt();
        gifHeight = in.readInt();
        gifSize = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sourceUrl);
        dest.writeString(bigImageUrl);
        dest.writeString(thumbUrl);
        dest.writeInt(height);
        dest.writeInt(width);
        dest.writeString(extra);

        dest.writeString(gifUrl);
        dest.writeInt(gifWidth);
        dest.writeInt(gifHeight);
        dest.writeInt(gifSize);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };

    /**
     * Prints only gifUrl, bigImageUrl, height and width. The thumbnail, the GIF sizes, sourceUrl
     * and extra are left out.
     */
    @Override
    public String toString() {
        return "ImageInfo{" +
                "gifUrl='" + gifUrl + '\'' +
                ", bigImageUrl='" + bigImageUrl + '\'' +
                ", height=" + height +
                ", width=" + width +
                '}';
    }
}
