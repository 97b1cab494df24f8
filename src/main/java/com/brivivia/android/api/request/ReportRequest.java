/*
 * Submits a report on a data item with command 10801 and the given type. A 10801 reply stores the
 * server's message through setMessage and sets success, and no payload is parsed.
 */
package com.brivivia.android.api.request;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;

public class ReportRequest extends ErrorHandler {
    @Override
    protected boolean handleSuccess(int cmdId, String data, String msg) {
        if (cmdId == 10801) {
            setMessage(msg);
            setSuccess(true);
            return false;
        }
        // Replies for other command ids are passed over by returning true.
        return true;
    }

    /**
     * 举报
     */
    public ReportRequest submitReport(String dataId, int reportType) {
        ArrayList<Hashtable<String, Object>> requests = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10801);
        // A null dataId makes Hashtable.put throw NullPointerException before anything is sent.
        params.put("dataid", dataId);
        params.put("type", reportType);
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
