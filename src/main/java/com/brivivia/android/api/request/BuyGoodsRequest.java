/*
 * Sends command 12111 with a goods id and reads back the purchased goods and a tip text.
 * handleSuccess parses the reply object and takes goodsinfo as a nested JSON string for
 * GoodsInfo.fromJson. It takes buytip as plain text and copies the server message into the
 * request.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.android.common.model.GoodsInfo;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONObject;

/**
 * 购买商品
 */
public class BuyGoodsRequest extends ErrorHandler {

    private GoodsInfo goodsInfo;

    private String buyTip;

    public BuyGoodsRequest buyGoods(String goodsId) {
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 12111);
        // Hashtable rejects null values, so goodsId must not be null or put throws
        // NullPointerException.
        param.put("goodsid", goodsId);
        list.add(param);
        sendRequest(new UrlProvider(), list);
        return this;
    }

    public GoodsInfo getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    @Override
    protected boolean handleSuccess(int cmd, String data, String msg) {
        if (cmd == 12111 && !TextUtils.isEmpty(data)) {
            // Any parse failure is printed and swallowed, leaving success unset. optString yields
            // an empty string for a missing key.
            try {
                JSONObject obj = new JSONObject(data);
                setGoodsInfo(GoodsInfo.fromJson(obj.optString("goodsinfo")));
                setBuyTip(obj.optString("buytip"));
                this.setSuccess(true);
                this.setMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // false is returned whenever a 12111 reply with data was handled, even if parsing
            // failed; other replies return true.
            return false;
        } else {
            return true;
        }
    }

    class UrlProvider extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }

    public void setBuyTip(String buyTip) {
        this.buyTip = buyTip;
    }

    public String getBuyTip() {
        return buyTip;
    }
}
