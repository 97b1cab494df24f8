/*
 * Sends one command, 12109, with a goods id and an integer status to the shared API base URL. No
 * reply handling is overridden, so results are left to ErrorHandler.
 */
package com.brivivia.android.api.request;

import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 修改商品状态（4: 撤销出售，-2: 删除记录）
 */
public class GoodsStatusRequest extends ErrorHandler {

    public GoodsStatusRequest setGoodsStatus(String goodsId, int status) {
        // The request body is a list of command maps; this one holds a single entry.
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 12109);
        param.put("goodsid", goodsId);
        param.put("goodsstatus", status);
        list.add(param);
        sendRequest(new UrlProvider(), list);
        return this;
    }

    /**
     * Gives sendRequest its base URL, taken from ApiConfig.
     */
    class UrlProvider extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }
}
