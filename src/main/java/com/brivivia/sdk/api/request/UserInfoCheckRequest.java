package com.brivivia.sdk.api.request;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 检查当前用户状态 (cmd 123); the user goes in the common parameters. Code 1 is success.
 */
public class UserInfoCheckRequest extends BaseRequest {

    public UserInfoCheckRequest requestUserInfo() {
        ArrayList<Hashtable<String, Object>> params = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> paramMap = new Hashtable<String, Object>();
        paramMap.put("cmd", 123);
        params.add(paramMap);
        sendRequest(new UserInfoCheckTask(), params);
        return this;
    }

    class UserInfoCheckTask extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }
}
