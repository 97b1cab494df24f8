/*
 * Reports a client id to the server with command 10614. It records only whether the reply for that
 * command came back successfully, and no response data is parsed.
 */
package com.brivivia.android.api.request;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;

public class ClientIdRequest extends BaseRequest {
    @Override
    protected boolean handleSuccess(int cmdId, String data, String msg) {
        if (cmdId == 10614) {
            setSuccess(true);
            return false;
        }
        // Replies for any other command id are left alone by returning true.
        return true;
    }

    public ClientIdRequest reportClientId(String clientId) {
        ArrayList<Hashtable<String, Object>> requests = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10614);
        // clientId must not be null, because Hashtable.put throws NullPointerException on null
        // values.
        params.put("clientid", clientId);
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
