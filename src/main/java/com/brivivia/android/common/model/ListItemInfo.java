/*
 * Gson fills all three fields as strings, turning JSON numbers into their text, so a type of 1
 * reads as "1".
 */
package com.brivivia.android.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * 积分收支记录
 */
public class ListItemInfo {

    @SerializedName("time")
    private String time;
    @SerializedName("score")
    private String score;
    @SerializedName("type")
    private String type;

    public String getTime() {
        return time;
    }

    public String getScore() {
        return score;
    }

    public String getType() {
        return type;
    }
}
