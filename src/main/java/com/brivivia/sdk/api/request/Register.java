/*
 * Registers a user with command 104, and in the same list asks for app configuration (802) and pay
 * channels (208). It overrides handleSuccessWithData because the 208 branch needs the whole reply
 * JSON as well as the data string. For 104 it parses the new user, keeps the message and marks
 * success. For 802 it hands the data to AppUtils.applyServerConfig with this request. For 208 it
 * stores the parsed channels and the reply's coinstate in PayChannelStore. Only the 104 branch
 * sets success.
 */
package com.brivivia.sdk.api.request;

import android.text.TextUtils;

import com.brivivia.framework.util.EncodeUtils;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;
import com.brivivia.sdk.common.pay.manager.PayChannelStore;
import com.brivivia.sdk.common.pay.model.PayChannel;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.util.AppUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户注册
 */
public class Register extends BaseRequest {

    private UserInfo userInfo;

    public Register requestRegister(String username, String password, String name, String idcard) {
        ArrayList<Hashtable<String, Object>> params = new ArrayList<Hashtable<String, Object>>();

        // 用户注册
        Hashtable<String, Object> paramMap = new Hashtable<String, Object>();
        paramMap.put("cmd", 104);
        paramMap.put("username", username);
        // Only the password is encoded. The username, name and idcard are sent as given and must
        // be non-null, since Hashtable rejects null values.
        paramMap.put("password", EncodeUtils.encode(password));
        paramMap.put("name", name);
        paramMap.put("idcard", idcard);
        params.add(paramMap);

        // 获取应用配置参数
        paramMap = new Hashtable<String, Object>();
        // Each command gets its own map, and the 802 map repeats the username.
        paramMap.put("cmd", 802);
        paramMap.put("username", username);
        params.add(paramMap);

        // 取支付方式
        paramMap = new Hashtable<String, Object>();
        paramMap.put("cmd", 208);
        params.add(paramMap);

        sendRequest(new RegisterTask(), params);

        return this;
    }

    @Override
    protected boolean handleSuccessWithData(int cmd, String dataStr, String msg, JSONObject jsonObject) {

        switch (cmd) {
            case 104:
                if (!TextUtils.isEmpty(dataStr)) {
                    // Empty data leaves userInfo, the message and success untouched.
                    setUserInfo(UserInfo.fromJson(dataStr));
                    setMessage(msg);
                    setSuccess(true);
                }
                break;
            case 802:
                if (!TextUtils.isEmpty(dataStr)) {
                    AppUtils.applyServerConfig(this, dataStr);
                }
                break;
            case 208:
                if (!TextUtils.isEmpty(dataStr)) {
                    // The channels are stored before coinstate is read, so a failed read of
                    // coinstate still leaves the new channel list in place.
                    PayChannelStore.setChannels(PayChannel.parseList(dataStr));
                    try {
                        // coinstate is read from the full reply object, not from dataStr. getInt
                        // throws JSONException when the key is missing or not an int; the
                        // exception is printed and the current pay type stays unchanged.
                        PayChannelStore.setCurrentPayType(jsonObject.getInt("coinstate"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }

        return true;
    }

    class RegisterTask extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

}
