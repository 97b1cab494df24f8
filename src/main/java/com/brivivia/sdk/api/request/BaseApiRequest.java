/*
 * Abstract base for API requests whose replies are handled with the parsed JSON object as well as
 * the data string. Codes 101, 102 and 103 store a UserInfo built from the data. Code 802 passes
 * the data and this request to AppUtils.applyServerConfig. Code 208 replaces the stored pay
 * channels and sets the current pay type from the reply's coinstate.
 */
package com.brivivia.sdk.api.request;

import android.text.TextUtils;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;
import com.brivivia.sdk.common.pay.model.PayChannel;
import com.brivivia.sdk.common.pay.manager.PayChannelStore;
import com.brivivia.sdk.common.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseApiRequest extends BaseRequest {
   private UserInfo userInfo;

   public UserInfo getUserInfo() {
      return this.userInfo;
   }

   @Override
   protected boolean handleSuccessWithData(int cmd, String data, String message, JSONObject json) {
      if((cmd == 101 || cmd == 102 || cmd == 103) && !TextUtils.isEmpty(data)) {
         this.setUserInfo(UserInfo.fromJson(data));
         this.setSuccess(true);
      } else if(cmd == 802 && !TextUtils.isEmpty(data)) {
         AppUtils.applyServerConfig(this, data);
      } else if(cmd == 208 && !TextUtils.isEmpty(data)) {
         PayChannelStore.setChannels(PayChannel.parseList(data));

         try {
            PayChannelStore.setCurrentPayType(json.getInt("coinstate"));
         } catch (JSONException e) {
            e.printStackTrace();
         }
      }

      return true;
   }

   public void setUserInfo(UserInfo userInfo) {
      this.userInfo = userInfo;
   }

   class UrlProvider extends CommonParams {
      @Override
      public String getBaseUrl() {
         return ApiConfig.getBaseUrl();
      }
   }
}
