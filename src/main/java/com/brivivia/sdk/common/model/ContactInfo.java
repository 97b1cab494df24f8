package com.brivivia.sdk.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * 小号页面的客服联系信息
 */
public class ContactInfo {

    @SerializedName("qq")
    private String qq;

    @SerializedName("wechat")
    private String wechat;

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("imageurl")
    private String imageUrl;

    @SerializedName("icontype")
    private int iconType;

    public String getQq() {
        return qq;
    }

    public String getWechat() {
        return wechat;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIconType() {
        return iconType;
    }
}
