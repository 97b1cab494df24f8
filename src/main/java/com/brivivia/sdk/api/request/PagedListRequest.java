/*
 * Serves as the base for paged list requests. requestPage stores the command and item class, adds
 * page, lastid and pagesize to a shared parameter map, and sends it with a PagedListTask.
 * Subclasses put extra keys in through putParam before calling requestPage. A success reply for
 * the stored command with non-empty data is parsed into a PageResult of the stored class, kept as
 * listener. A failure for that command copies its data into the message, and any other success
 * reply goes to onRequestFailed.
 */
package com.brivivia.sdk.api.request;

import android.text.TextUtils;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;
import com.brivivia.sdk.common.model.PageResult;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 列表请求基类
 */
public class PagedListRequest<M> extends BaseRequest {

    private PageResult<M> listener;
    private ArrayList<Hashtable<String, Object>> params = new ArrayList<Hashtable<String, Object>>();
    /**
     * paramMap and params are fields, not locals, so keys set through putParam before requestPage
     * land in the same map that is sent.
     */
    private Hashtable<String, Object> paramMap = new Hashtable<String, Object>();

    private Class modelClass;
    /**
     * Remembers which command this instance sent, so both handlers can tell their own replies from
     * others.
     */
    private int requestCmd;

    public PagedListRequest requestPage(int cmd, int page, String lastId, int pageSize, Class clz) {
        requestCmd = cmd;
        modelClass = clz;

        paramMap.put("cmd", requestCmd);
        paramMap.put("page", page);
        // lastId must be non-null, because Hashtable rejects null values.
        paramMap.put("lastid", lastId);
        paramMap.put("pagesize", pageSize);
        params.add(paramMap);

        sendRequest(new PagedListTask(), params);

        return this;
    }

    protected void putParam(String key, Object value) {
        paramMap.put(key, value);
    }

    @Override
    protected boolean handleFailure(int cmd, int action, String dataStr) {
        // For its own command, the failure data becomes the message and false is returned. Any
        // other command returns true with nothing changed.
        if (cmd == requestCmd) {
            setMessage(dataStr);
            // 请求失败
            setSuccess(false);
            return false;
        }
        return true;
    }

    @Override
    protected boolean handleSuccess(int cmd, String dataStr, String msg) {
        // Both conditions must hold. For example, a 303 reply with empty data goes to
        // onRequestFailed instead of PageResult.fromJson.
        if (cmd == requestCmd && !TextUtils.isEmpty(dataStr)) {
            PageResult<M> pageResult = PageResult.fromJson(dataStr, modelClass);

            setListener(pageResult);
            setSuccess(true);
        } else {
            onRequestFailed(cmd, dataStr, msg);
        }

        return true;
    }

    /**
     * Hook for subclasses; this version does nothing with the call.
     */
    protected void onRequestFailed(int cmd, String dataStr, String msg) {
    }

    class PagedListTask extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }

    public PageResult<M> getListener() {
        return listener;
    }

    public void setListener(PageResult<M> listener) {
        this.listener = listener;
    }


}
