/*
 * Sends command 12110 with a goods id and keeps the goods returned, built by GoodsInfo.fromJson
 * from the whole reply data. Success is set only for a 12110 reply with non-empty data, and
 * handleSuccess returns true on both branches.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.android.common.model.GoodsInfo;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;

public class ExchangeGoodsRequest extends ErrorHandler {

    private GoodsInfo goodsInfo;

    public ExchangeGoodsRequest exchangeGoods(String goodsId) {
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 12110);
        // goodsId must be non-null, since Hashtable.put throws NullPointerException on null
        // values.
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
        if (cmd == 12110 && !TextUtils.isEmpty(data)) {
            // No try block surrounds this call, so an exception from fromJson propagates out of
            // handleSuccess.
            setGoodsInfo(GoodsInfo.fromJson(data));
            this.setSuccess(true);
            return true;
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
}
