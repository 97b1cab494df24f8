/*
 * Describes one payment channel as a type and a state, decoded from a JSON array by parseList.
 */
package com.brivivia.sdk.common.pay.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式 (cmd 208): state 1 means enabled.
 */
public class PayChannel {

    @SerializedName("type")
    private int type;

    @SerializedName("state")
    private int state;

    public static List<PayChannel> parseList(String json) {
        // The TypeToken subclass keeps the ArrayList<PayChannel> element type that erasure would
        // drop, so Gson builds PayChannel objects rather than maps. Malformed JSON throws
        // JsonSyntaxException.
        Type type = new TypeToken<ArrayList<PayChannel>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }
}
