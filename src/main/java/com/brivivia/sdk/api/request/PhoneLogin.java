/*
 * Logs in by phone with command 109, sending the username, the encoded token, the phone and the
 * encoded SMS code. A non-empty reply becomes a UserInfo available through getUserInfo.
 */
package com.brivivia.sdk.api.request;

import android.text.TextUtils;

import com.brivivia.framework.util.EncodeUtils;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;
import com.brivivia.sdk.common.account.UserInfo;

import java.util.ArrayList;
import java.util.Hashtable;

public class PhoneLogin extends BaseRequest {

    /**
     * Logged-in user parsed from the 109 reply; it is null before a non-empty reply arrives.
     */
    private UserInfo userInfo;

    public PhoneLogin requestPhoneLogin(String username, String token, String phone, String smsCode) {

        ArrayList<Hashtable<String, Object>> params = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> paramMap = new Hashtable<String, Object>();

        paramMap.put("cmd", 109);
        paramMap.put("username", username);
        // As in the bind request, only the token and the SMS code are encoded. The username and
        // phone must be non-null for the Hashtable to accept them.
        paramMap.put("token", EncodeUtils.encode(token));
        paramMap.put("phone", phone);
        paramMap.put("smscode", EncodeUtils.encode(smsCode));

        params.add(paramMap);

        sendRequest(new PhoneLoginTask(), params);

        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String dataStr, String msg) {

        switch (cmd) {
            case 109:
                if (!TextUtils.isEmpty(dataStr)) {
                    // The parsed user is stored and success is set without a null check on
                    // fromJson's result. Empty data leaves both untouched.
                    UserInfo user = UserInfo.fromJson(dataStr);
                    setUserInfo(user);

                    setSuccess(true);
                }
                break;

            default:
                break;
        }

        return true;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo user) {
        this.userInfo = user;
    }

    class PhoneLoginTask extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }
}
