/*
 * Read-only holder for three settings values that Gson fills from introtext, limittext and
 * maxsubaccounts.
 */
package com.brivivia.sdk.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * 小号设置 (cmd 802)
 */
public class SdkSettings {

    @SerializedName("introtext")
    private String introText;

    @SerializedName("limittext")
    private String limitText;

    /**
     * Stays 0 when the key is missing from the JSON.
     */
    @SerializedName("maxsubaccounts")
    private int maxSubAccounts;

    public String getIntroText() {
        return introText;
    }

    public String getLimitText() {
        return limitText;
    }

    public int getMaxSubAccounts() {
        return maxSubAccounts;
    }
}
