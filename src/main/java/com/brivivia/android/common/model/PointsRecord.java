/*
 * Gson model of one points-mall item, built by fromJson from a JSON object string.
 * ItemExchangeRequest uses it for the item an exchange returns.
 */
package com.brivivia.android.common.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 积分商城商品
 */
public class PointsRecord {

    @SerializedName("id")
    private int id;
    @SerializedName("imgurl")
    private String imgUrl;
    @SerializedName("integralnums")
    private long integralNums;
    @SerializedName("title")
    private String title;
    /**
     * 3: 需先输入手机号
     */
    @SerializedName("type")
    private int type;

    /**
     * Gson returns null for a null or empty string, so the result needs a null check.
     */
    public static PointsRecord fromJson(String json) {
        return new Gson().fromJson(json, PointsRecord.class);
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public long getIntegralNums() {
        return integralNums;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
