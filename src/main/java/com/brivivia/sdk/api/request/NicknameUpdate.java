/*
 * Changes the nickname with command 122 and turns the reply data into an AccountInfo that
 * getResult returns. The request map holds only the command and the new nickname, which must be
 * non-null because Hashtable rejects null values.
 */
package com.brivivia.sdk.api.request;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;
import com.brivivia.sdk.common.model.AccountInfo;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 修改昵称
 */
public class NicknameUpdate extends BaseRequest {

    /**
     * Account data parsed from the 122 reply; it is null until that reply has been handled.
     */
    private AccountInfo result;

    public NicknameUpdate requestNicknameUpdate(String nickname) {
        // 拼接提交参数
        ArrayList<Hashtable<String, Object>> params = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> paramMap = new Hashtable<String, Object>();
        paramMap.put("cmd", 122);
        paramMap.put("nickname", nickname);

        params.add(paramMap);
        // 调用父类的发送请求
        sendRequest(new NicknameUpdateTask(), params);
        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String dataStr, String msg) {
        switch (cmd) {
            case 122:
                // dataStr goes to AccountInfo.fromJson without an emptiness check, and success is
                // set whatever fromJson returns.
                setResult(AccountInfo.fromJson(dataStr));
                setSuccess(true);
                break;

            default:
                break;
        }

        return true;
    }

    /**
     * 接口请求任务类
     */
    class NicknameUpdateTask extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }


    public AccountInfo getResult() {
        return result;
    }

    public void setResult(AccountInfo result) {
        this.result = result;
    }
}
