/*
 * Sends command 10615 to bind a client id to a user, passing the token through EncodeUtils.encode
 * first. Success is flagged only when a 10615 response arrives, and no payload is kept.
 */
package com.brivivia.android.api.request;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.framework.util.EncodeUtils;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;

public class BindClientRequest extends BaseRequest {
    @Override
    protected boolean handleSuccess(int cmdId, String data, String msg) {
        // The response data is ignored. Any 10615 reply sets success and returns false, and other
        // command ids return true.
        if (cmdId == 10615) {
            setSuccess(true);
            return false;
        }
        return true;
    }

    public BindClientRequest bindClient(String clientId, String userName, String userId, String token) {
        ArrayList<Hashtable<String, Object>> requests = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10615);
        // Hashtable.put throws NullPointerException on a null value, so clientId, userName and
        // userId must not be null.
        params.put("clientid", clientId);
        params.put("username", userName);
        params.put("userid", userId);
        params.put("token", EncodeUtils.encode(token));
        requests.add(params);
        sendRequest(new PathProvider(), requests);
        return this;
    }

    class PathProvider extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }
}
