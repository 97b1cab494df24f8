/*
 * Fetches settings for a user name with command 1101 and stores the reply as an FcmConfig. The
 * getter and setter expose that value under the userInfo name, and queryUserInfo returns the
 * request so it can be read after the reply.
 */
package com.brivivia.sdk.api.request;

import android.text.TextUtils;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;
import com.brivivia.sdk.common.model.FcmConfig;

import java.util.ArrayList;
import java.util.Hashtable;

public class UserInfoRequest extends BaseRequest {
   /**
    * Holds an FcmConfig, not a UserInfo, and is null until a 1101 reply with data is handled.
    */
   private FcmConfig userInfo;

   public UserInfoRequest queryUserInfo(String userName) {
      ArrayList<Hashtable<String, Object>> list = new ArrayList<>();
      Hashtable<String, Object> params = new Hashtable<>();
      params.put("cmd", 1101);
      params.put("username", userName);
      list.add(params);
      this.sendRequest(new UserInfoRequest.UrlProvider(), list);
      return this;
   }

   public FcmConfig getUserInfo() {
      return this.userInfo;
   }

   public void setUserInfo(FcmConfig userInfo) {
      this.userInfo = userInfo;
   }

   @Override
   protected boolean handleSuccess(int cmd, String data, String message) {
      // Other codes or empty data leave the value and success flag unchanged; the method always
      // returns true.
      if(cmd == 1101 && !TextUtils.isEmpty(data)) {
         this.setUserInfo(FcmConfig.fromJson(data));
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
