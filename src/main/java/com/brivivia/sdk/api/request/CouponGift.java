/*
 * Sends command 304 to give the coupon couponId to the user uid, who is sent under the key
 * "receiver". A 304 success reply marks the request successful regardless of its data.
 */
package com.brivivia.sdk.api.request;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * 赠送优惠券
 */
public class CouponGift extends BaseRequest {

    public CouponGift requestCouponGift(String couponId, String uid) {
        ArrayList<Hashtable<String, Object>> params = new ArrayList<Hashtable<String, Object>>();

        Hashtable<String, Object> paramMap = new Hashtable<String, Object>();
        paramMap.put("cmd", 304);
        // couponId and uid must be non-null, because Hashtable rejects null values.
        paramMap.put("coupon", couponId);
        paramMap.put("receiver", uid);

        params.add(paramMap);

        sendRequest(new CouponGiftTask(), params);
        return this;
    }

    @Override
    protected boolean handleSuccess(int cmd, String dataStr, String msg) {
        switch (cmd) {
            case 304:
                // Nothing is read from the reply; reaching this case is the whole result.
                setSuccess(true);
                break;

            default:
                break;
        }

        return true;
    }

    class CouponGiftTask extends CommonParams {

        @Override
        public String getBaseUrl() {
            return ApiConfig.getBaseUrl();
        }
    }
}
