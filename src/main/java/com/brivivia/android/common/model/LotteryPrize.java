/*
 * Gson model holding only an image URL. parseList turns a JSON array string into a list, and its
 * anonymous TypeToken makes each element a LotteryPrize.
 */
package com.brivivia.android.common.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 抽奖奖品
 */
public class LotteryPrize {

    @SerializedName("imgurl")
    private String imgUrl;

    public static List<LotteryPrize> parseList(String value) {
        return new Gson().fromJson(value, new TypeToken<List<LotteryPrize>>() {
        }.getType());
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
