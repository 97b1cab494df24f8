/*
 * Paged list request that subclasses specialise. They add fields with putParam or extra command
 * tables with addRequest, then call requestList with a command id and model class. requestList
 * adds paging keys to the shared params table and sends every queued table. The reply for that
 * command becomes a PageResult, and replies for other commands go to onDataParsed.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.sdk.common.base.CommonParams;
import com.brivivia.sdk.common.model.PageResult;

import java.util.ArrayList;
import java.util.Hashtable;

public class ListRequest<M> extends ErrorHandler {

    /**
     * This command's reply fills result, and it is the only one whose failure is taken over by
     * handleFailure.
     */
    private int cmdId;
    private Class modelClass;
    private PageResult<M> result;
    private ArrayList<Hashtable<String, Object>> requests = new ArrayList<>();
    /**
     * Table for the list command, filled by putParam before requestList adds cmd and paging keys.
     */
    private Hashtable<String, Object> params = new Hashtable<>();

    @Override
    protected boolean handleFailure(int cmdId, int code, String msg) {
        if (cmdId == this.cmdId) {
            setMessage(msg);
            setSuccess(false);
            return false;
        }
        return true;
    }

    @Override
    protected boolean handleSuccess(int cmdId, String data, String msg) {
        // An empty payload for the list command also goes to onDataParsed, so result stays null
        // and success is not set.
        if (cmdId == this.cmdId && !TextUtils.isEmpty(data)) {
            setResult(PageResult.fromJson(data, modelClass));
            setSuccess(true);
        } else {
            onDataParsed(cmdId, data, msg);
        }
        return true;
    }

    /**
     * 请求列表
     */
    public ListRequest requestList(int cmdId, int page, String lastId, int pageSize, Class modelClass) {
        // These must be set before sending, because the two handlers compare replies against cmdId
        // and parse with modelClass.
        this.cmdId = cmdId;
        this.modelClass = modelClass;
        //请求参数
        params.put("cmd", this.cmdId);
        params.put("page", page);
        // lastId must not be null, since Hashtable.put throws NullPointerException on null values.
        params.put("lastid", lastId);
        params.put("pagesize", pageSize);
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

    protected void onDataParsed(int cmdId, String data, String msg) {
    }

    protected void putParam(String key, Object value) {
        params.put(key, value);
    }

    protected void addRequest(Hashtable<String, Object> params) {
        requests.add(params);
    }

    public void setResult(PageResult<M> result) {
        this.result = result;
    }

    public PageResult<M> getResult() {
        return result;
    }
}
