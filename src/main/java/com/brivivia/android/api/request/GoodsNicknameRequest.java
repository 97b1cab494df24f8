/*
 * Sends one command, 12112, with a goods id and a new nickname to the shared API base URL. It
 * overrides no reply handling, so results go through whatever ErrorHandler does.
 */
package com.brivivia.android.api.request;

import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 购买后修改小号昵称
 */
public class GoodsNicknameRequest extends ErrorHandler {

    public GoodsNicknameRequest setGoodsNickname(String goodsId, String nickname) {
        // The request body is a list of command maps; here it holds one.
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 12112);
        param.put("goodsid", goodsId);
        param.put("nickname", nickname);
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
