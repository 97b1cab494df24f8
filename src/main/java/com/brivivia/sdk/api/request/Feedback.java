/*
 * Sends the user's feedback text as command 808 and marks the request successful when a 808 reply
 * comes back, without reading any data from it.
 */
package com.brivivia.sdk.api.request;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 提交用户反馈
 */
public class Feedback extends BaseRequest  {

    /**
     * 提交用户反馈
     */
    public Feedback submitFeedback(String content) {
        // 拼接提交参数
        ArrayList<Hashtable<String, Object>> params = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> paramMap = new Hashtable<String, Object>();
        paramMap.put("cmd", 808);
        // content must be non-null, since Hashtable throws NullPointerException on a null value.
        paramMap.put("content", content);

        params.add(paramMap);
        // 调用父类的发送请求
        sendRequest(new FeedbackTask(), params);
        return this;
    }

    /**
     * 请求回调处理
     */
    @Override
    protected boolean handleSuccess(int cmd, String dataStr, String msg) {
        switch (cmd) {
            case 808:
                setSuccess(true);
                break;

            default:
                break;
        }

        // Returns true for every command.
        return true;
    }

    /**
     * 接口请求任务类
     */
    class FeedbackTask extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }
}
