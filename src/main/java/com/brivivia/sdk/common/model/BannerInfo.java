package com.brivivia.sdk.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * 客户端品牌配置 (cmd 802): brand and company names, the game icon and the notice icon.
 */
public class BannerInfo {

    @SerializedName("brandname")
    private String brandName;

    @SerializedName("companyname")
    private String companyName;

    @SerializedName("iconurl")
    private String iconUrl;

    @SerializedName("imageurl")
    private String imageUrl;

    public String getBrandName() {
        return brandName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
