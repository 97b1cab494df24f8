/*
 * Changes a password with a single command 107 that carries the user name and both passwords
 * passed through EncodeUtils.encode. A 107 reply with data is turned into a UserInfo.
 * changePassword returns the request itself, so getUserInfo can be read once the reply is handled.
 */
package com.brivivia.sdk.api.request;

import android.text.TextUtils;

import com.brivivia.framework.util.EncodeUtils;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;

public class ChangePasswordRequest extends BaseRequest {
   /**
    * Stays null until a 107 reply with data is handled.
    */
   private UserInfo userInfo;

   public ChangePasswordRequest changePassword(String userName, String password, String newPassword) {
      ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
      Hashtable<String, Object> params = new Hashtable<>();
      params.put("cmd", 107);
      params.put("username", userName);
      params.put("password", EncodeUtils.encode(password));
      params.put("newpassword", EncodeUtils.encode(newPassword));
      list.add(params);
      this.sendRequest(new ChangePasswordRequest.UrlProvider(), list);
      return this;
   }

   public UserInfo getUserInfo() {
      return this.userInfo;
   }

   public void setUserInfo(UserInfo userInfo) {
      this.userInfo = userInfo;
   }

   @Override
   protected boolean handleSuccess(int cmd, String data, String message) {
      if(cmd == 107 && !TextUtils.isEmpty(data)) {
         this.setUserInfo(UserInfo.fromJson(data));
         this.setSuccess(true);
      }

      return true;
   }

   class UrlProvider extends CommonParams {
      @Override
      public String getBaseUrl() {
         return ApiConfig.getBaseUrl();
      }
   }
}
