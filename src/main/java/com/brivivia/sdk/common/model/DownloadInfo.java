/*
 * Describes download data from the server: a package name, a nested AppInfo download link, a
 * channel flag, a support contact, and a button label and tip. Gson fills it by SerializedName
 * keys through fromJson. The Parcelable methods carry the six fields in one fixed order, and the
 * AppInfo is nested as its own Parcelable.
 */
package com.brivivia.sdk.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

/**
 * <p>
 * 下载信息
 */
public class DownloadInfo implements Parcelable {

    /**
     * 包名[标识]
     */
    @SerializedName("android_btgo_pkgname")
    private String pkgName;

    /**
     * 下载地址信息
     */
    @SerializedName("download_url")
    private AppInfo downloadLink;

    /**
     * 买量渠道标识
     */
    @SerializedName("is_mailiang_channel")
    private int mailiangChannel;

    /**
     * 客服QQ
     */
    @SerializedName("service_qq")
    private String serviceQq;

    /**
     * 按钮名称
     */
    @SerializedName("button_label")
    private String buttonLabel;

    /**
     * 提示信息
     */
    @SerializedName("tips")
    private String tips;

    /**
     * Used by Gson when it builds the object. A missing mailiangChannel becomes 0 and missing
     * objects or strings become null.
     */
    public DownloadInfo() {

    }

    /**
     * Mirrors writeToParcel. downloadLink is read second with AppInfo's class loader, so a reorder
     * on either side shifts every later field.
     */
    protected DownloadInfo(Parcel in) {
        pkgName = in.readString();
        downloadLink = in.readParcelable(AppInfo.class.getClassLoader());
        mailiangChannel = in.readInt();
        serviceQq = in.readString();
        buttonLabel = in.readString();
        tips = in.readString();
    }

    /**
     * The "download_url" key maps to an AppInfo object, not a plain string, so the JSON value must
     * be an object that Gson can map into AppInfo.
     */
    public static DownloadInfo fromJson(String json) {
        return new Gson().fromJson(json, DownloadInfo.class);
    }

    public String getPkgName() {
        return pkgName;
    }

    public AppInfo getDownloadLink() {
        return downloadLink;
    }

    public int getMailiangChannel() {
        return mailiangChannel;
    }

    public String getServiceQq() {
        return serviceQq;
    }

    public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel in) {
            return new DownloadInfo(in);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public String getTips() {
        return tips;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pkgName);
        // writeParcelable writes the class name first, so a null downloadLink comes back as null.
        dest.writeParcelable(downloadLink, flags);
        dest.writeInt(mailiangChannel);
        dest.writeString(serviceQq);
        dest.writeString(buttonLabel);
        dest.writeString(tips);
    }
}
