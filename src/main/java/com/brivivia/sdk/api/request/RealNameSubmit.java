/*
 * Submits a name and ID card number for real-name verification as command 113, and asks for the
 * user's info as command 117 in the same request list. handleSuccess treats the two replies
 * separately. For 113 it stores state, tip and the server message and marks success. For 117 it
 * parses a UserInfo, makes it UserManager's current user, and sends a local broadcast announcing
 * the change. success reflects only the 113 reply; the 117 branch never sets it.
 */
package com.brivivia.sdk.api.request;

import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.EncodeUtils;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONObject;

/**
 * 提交实名认证
 */
public class RealNameSubmit extends BaseRequest {

    /**
     * Value of the "state" key in the 113 reply; it is 0 when the key is absent.
     */
    private int state;
    private String tip;

    public RealNameSubmit requestRealNameSubmit(String username, String token, String name, String idcard) {

        ArrayList<Hashtable<String, Object>> params = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> paramMap = new Hashtable<String, Object>();

        paramMap.put("cmd", 113);
        paramMap.put("username", username);
        paramMap.put("token", EncodeUtils.encode(token));
        paramMap.put("name", name);
        paramMap.put("idcard", idcard);
        params.add(paramMap);
        // 获取用户信息
        paramMap = new Hashtable<String, Object>();
        paramMap.put("cmd", 117);

        params.add(paramMap);

        sendRequest(new RealNameSubmitTask(), params);

        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String dataStr, String msg) {
        switch (cmd) {
            case 113:
                try {
                    // There is no emptiness check here. Empty or invalid data makes the JSONObject
                    // constructor throw, the exception is caught with nothing done, and success
                    // stays unset.
                    JSONObject json = new JSONObject(dataStr);
                    setState(json.optInt("state"));
                    setTip(json.optString("tip"));
                    // The server message is kept as this request's message only on this path.
                    setMessage(msg);
                    setSuccess(true);
                } catch (Exception e) {

                }
                break;
            case 117:
                try {
                    if (!TextUtils.isEmpty(dataStr)) {
                        UserInfo userInfo = UserInfo.fromJson(dataStr);
                        // UserManager and the broadcast are touched only when fromJson yields a
                        // non-null user, so an unusable reply leaves the current user as it was.
                        if (userInfo != null) {
                            UserManager.setCurrentUser(userInfo);
                            // Receivers registered for this action through the local broadcast
                            // mechanism learn that the current user changed.
                            BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.USER_INFO_CHANGED"));

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }

        return true;
    }

    class RealNameSubmitTask extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }

    public int getState() {
        return state;
    }


    public void setState(int state) {
        this.state = state;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
