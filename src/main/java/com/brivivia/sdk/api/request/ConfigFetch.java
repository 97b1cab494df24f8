/*
 * Sends command 1001 with no other parameters and keeps the reply's data string unparsed, leaving
 * its reading to whoever calls getData.
 */
package com.brivivia.sdk.api.request;

import android.text.TextUtils;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 获取配置数据，保存原始返回内容
 */
public class ConfigFetch extends BaseRequest  {

    /**
     * Raw data string from the last non-empty 1001 reply; it stays null until one arrives.
     */
    private String data;

    public ConfigFetch requestData() {
        // 拼接提交参数
        ArrayList<Hashtable<String, Object>> params = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> paramMap = new Hashtable<String, Object>();
        paramMap.put("cmd", 1001);

        params.add(paramMap);

        // 调用父类的发送请求
        sendRequest(new ConfigFetchTask(), params);

        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String dataStr, String msg) {
        switch (cmd) {
            case 1001:
                // Success is set only for a non-empty data string. An empty reply leaves both data
                // and success unchanged.
                if (!TextUtils.isEmpty(dataStr)) {
                    setData(dataStr);
                    setSuccess(true);
                }
                break;

            default:
                break;
        }

        // Returns true whatever the command.
        return true;
    }

    /**
     * 接口请求任务类
     */
    class ConfigFetchTask extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
