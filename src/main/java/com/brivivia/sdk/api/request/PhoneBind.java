/*
 * Binds a phone number to an account with command 111. The request carries the username, the
 * encoded token, the phone and the encoded SMS code. A non-empty reply is parsed into a UserInfo
 * that getUserInfo returns.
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

public class PhoneBind extends BaseRequest {

    /**
     * User parsed from the 111 reply; it stays null until a non-empty reply is handled.
     */
    private UserInfo userInfo;

    public PhoneBind requestPhoneBind(String username, String token, String phone, String smsCode) {

        ArrayList<Hashtable<String, Object>> params = new ArrayList<Hashtable<String, Object>>();
        Hashtable<String, Object> paramMap = new Hashtable<String, Object>();

        paramMap.put("cmd", 111);
        paramMap.put("username", username);
        // The token and the SMS code both pass through EncodeUtils.encode. The username and phone
        // are sent as given and must be non-null, since Hashtable rejects null values.
        paramMap.put("token", EncodeUtils.encode(token));
        paramMap.put("phone", phone);
        paramMap.put("smscode", EncodeUtils.encode(smsCode));

        params.add(paramMap);

        sendRequest(new PhoneBindTask(), params);

        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String dataStr, String msg) {

        switch (cmd) {
            case 111:
                if (!TextUtils.isEmpty(dataStr)) {
                    // Success is set once fromJson returns, without checking its result. An empty
                    // data string skips both the parse and success.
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

    class PhoneBindTask extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }
}
