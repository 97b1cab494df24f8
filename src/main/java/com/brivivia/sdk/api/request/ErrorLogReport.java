/*
 * Posts an error log as command 901 in a form-encoded body rather than a query string.
 * submitErrorLog adds 901 to pendingCommands, then sends the map with an ErrorLogReportTask. That
 * task's getMethod, getBody and getUrl override how the request is shaped. handleSuccess marks
 * success for 901 and returns false there, and returns true for any other command.
 */
package com.brivivia.sdk.api.request;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 上报错误日志
 */
public class ErrorLogReport extends BaseRequest {
    private ArrayList<Integer> pendingCommands = new ArrayList<>();

    /**
     * 提交错误日志
     */
    public ErrorLogReport submitErrorLog(int id, String appId, String log) {
        // 拼接提交参数
        ArrayList<Hashtable<String, Object>> params = new ArrayList<>();
        Hashtable<String, Object> paramMap = new Hashtable<>();
        paramMap.put("cmd", 901);
        paramMap.put("id", id);
        // The appId argument is sent under the key "dataid", while the numeric id goes under "id".
        paramMap.put("dataid", appId);
        paramMap.put("errorlog", log);

        params.add(paramMap);
        // 记录请求命令
        pendingCommands.add(901);
        // 调用父类的发送请求
        sendRequest(new ErrorLogReportTask(), params);
        return this;
    }

    /**
     * 请求回调处理
     */
    @Override
    protected boolean handleSuccess(int cmd, String dataStr, String msg) {
        switch (cmd) {
            case 901:
                setSuccess(true);
                // For its own command this handler returns false; true is returned only for
                // commands other than 901.
                return false;
            default:
                return true;
        }
    }

    /**
     * 接口请求任务类
     */
    class ErrorLogReportTask extends CommonParams {
        /**
         * Form-encoded body built from buildRequestQuery() less its "?", sent instead of
         * query-string parameters.
         */
        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded");

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }

        @Override
        public int getMethod() {
            // Method code 2 selects the body-based path defined by CommonParams, used together
            // with getBody.
            return 2;
        }

        @Override
        public RequestBody getBody() {
            // If the built query were empty, substring(1) would throw
            // StringIndexOutOfBoundsException.
            return RequestBody.create(mediaType, buildRequestQuery().substring(1));
        }

        @Override
        public String getUrl() {
            // The URL is the bare base URL with nothing appended, since the parameters travel in
            // the body.
            return getBaseUrl();
        }
    }

}
