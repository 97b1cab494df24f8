/*
 * Sends the given apps as command 10104, serialised by AppListUploadRequest.toAppListJson. The
 * reply data is parsed straight into resultList.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 已安装应用与服务端匹配，返回平台上对应的游戏信息
 */
public class UpdateCheckRequest extends ErrorHandler {

    /**
     * Null until a 10104 reply with non-empty data has been parsed.
     */
    private List<AppInfo> resultList;

    public UpdateCheckRequest checkUpdates(List<AppInfo> apps) {
        ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
        Hashtable<String, Object> param = new Hashtable<>();
        param.put("cmd", 10104);
        param.put("applist", AppListUploadRequest.toAppListJson(apps));
        list.add(param);
        sendRequest(new UrlProvider(), list);
        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String data, String msg) {
        if (cmd == 10104 && !TextUtils.isEmpty(data)) {
            // The whole data string is parsed as the list. The other requests here read a named
            // field out of a data object instead.
            resultList = AppInfo.listFromJson(data);
            setSuccess(true);
            return false;
        }
        return true;
    }

    class UrlProvider extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }

    public List<AppInfo> getResultList() {
        return resultList;
    }
}
