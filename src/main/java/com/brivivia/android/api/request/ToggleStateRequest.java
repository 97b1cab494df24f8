/*
 * Sends command 10910 to change the state of the item with the given id, passing the boolean as an
 * integer. Nothing from the reply is parsed here.
 */
package com.brivivia.android.api.request;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;

public class ToggleStateRequest extends ErrorHandler {
    /**
     * 请求状态
     */
    public ToggleStateRequest updateState(String id, boolean state) {
        ArrayList<Hashtable<String, Object>> requests = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10910);
        // Hashtable rejects null values, so a null id is replaced before put.
        params.put("id", id == null ? "" : id);
        params.put("state", state ? 0 : 1);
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
