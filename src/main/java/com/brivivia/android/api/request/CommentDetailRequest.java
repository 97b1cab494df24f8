package com.brivivia.android.api.request;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;

public class CommentDetailRequest extends ErrorHandler {
    /**
     * 请求详情
     */
    public CommentDetailRequest requestCommentDetail(String commentId) {
        ArrayList<Hashtable<String, Object>> requests = new ArrayList<>();
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("cmd", 10905);
        // A null comment id is sent as an empty string. No handleSuccess override is present, so any
        // response data is not kept here.
        params.put("commentid", commentId == null ? "" : commentId);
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
