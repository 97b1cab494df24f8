/*
 * Asks for an SMS code to be sent to a phone with command 401, passing the username, the encoded
 * token, the phone and optype. It marks success on a 401 reply without reading the reply's data.
 */
package com.brivivia.sdk.api.request;

import com.brivivia.framework.util.EncodeUtils;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;

public class SmsCodeSend extends BaseRequest {

    public SmsCodeSend requestSmsCode(String username, String token, String phone, int optype) {
        ArrayList<Hashtable<String, Object>> params = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> paramMap = new Hashtable<String, Object>();

        paramMap.put("cmd", 401);
        paramMap.put("username", username);
        // The token is encoded. The username and phone are sent as given and must be non-null,
        // since Hashtable rejects null values.
        paramMap.put("token", EncodeUtils.encode(token));
        paramMap.put("phone", phone);
        paramMap.put("optype", optype);

        params.add(paramMap);
        sendRequest(new SmsCodeSendTask(), params);

        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String dataStr, String msg) {
        switch (cmd) {
            case 401:
                // Reaching this case is the only result; the reply data is not read.
                setSuccess(true);
                break;

            default:
                break;
        }

        // Returns true for every command.
        return true;
    }

    class SmsCodeSendTask extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }
}
