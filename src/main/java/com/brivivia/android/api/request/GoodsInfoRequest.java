/*
 * Loads detail for one goods item with command 12107, parsing the whole reply data as GoodsInfo
 * and keeping the server message.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.android.common.model.GoodsInfo;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 获取商品详细信息
 */
public class GoodsInfoRequest extends ErrorHandler {

    /**
     * Package-private, so other classes in this package can reach it directly as well as through
     * the accessors.
     */
    GoodsInfo goodsInfo;


    public GoodsInfoRequest loadGoods(String goodsId) {
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 12107);
        // goodsId must be non-null; Hashtable.put throws NullPointerException for a null value.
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
        if (cmd == 12107 && !TextUtils.isEmpty(data)) {
            try {
                setGoodsInfo(GoodsInfo.fromJson(data));
                this.setMessage(msg);
                this.setSuccess(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After a 12107 reply with data, false is returned whether or not parsing succeeded,
            // and failures are printed and leave success unset. Other replies return true.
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
}
