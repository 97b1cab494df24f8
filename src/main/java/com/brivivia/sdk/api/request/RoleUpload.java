/*
 * Uploads role details taken from a TradeRecord as command 704, and marks the request successful
 * when a 704 reply arrives, without reading its data.
 */
package com.brivivia.sdk.api.request;

import android.text.TextUtils;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;
import com.brivivia.sdk.common.model.TradeRecord;

import java.util.ArrayList;
import java.util.Hashtable;

public class RoleUpload extends BaseRequest {

    public RoleUpload requestRoleUpload(String username, TradeRecord tradeRecord, int optype) {
        ArrayList<Hashtable<String, Object>> params = new ArrayList<Hashtable<String, Object>>();

        Hashtable<String, Object> paramMap = new Hashtable<String, Object>();
        paramMap.put("cmd", 704);
        // The username argument is sent under the key "orderid".
        paramMap.put("orderid", username);
        // tradeRecord must be non-null, and so must its server name, role, role name and remark,
        // because Hashtable throws on null values.
        paramMap.put("servername", tradeRecord.getServerName());
        paramMap.put("role", tradeRecord.getRole());
        paramMap.put("rolename", tradeRecord.getRoleName());
        paramMap.put("remark", tradeRecord.getRemark());
        paramMap.put("optype", optype);

        // stepid is added only when the record has an account whose alt id is non-empty. The null
        // check on getAccount runs first, so getAltId is never called on null.
        if ((tradeRecord.getAccount() != null) && !TextUtils.isEmpty(tradeRecord.getAccount().getAltId())) {
            paramMap.put("stepid", tradeRecord.getAccount().getAltId());
        }

        params.add(paramMap);

        sendRequest(new RoleUploadTask(), params);
        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String dataStr, String msg) {
        switch (cmd) {
            case 704:
                setSuccess(true);
                break;

            default:
                break;
        }

        return true;
    }

    class RoleUploadTask extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }
}
