/*
 * Requests the detail of one data id with command 13104. There is no handleSuccess override here,
 * so response handling is left to ErrorHandler and nothing is stored on this class.
 */
package com.brivivia.android.api.request;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;

public class DataDetailRequest extends ErrorHandler {
    /**
     * 请求详情
     */
    public DataDetailRequest requestDataDetail(String dataId) {
        ArrayList<Hashtable<String, Object>> requests = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 13104);
        // A null dataId makes Hashtable.put throw NullPointerException.
        params.put("dataid", dataId);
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
