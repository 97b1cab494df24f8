package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay Android SDK's PayTask (not served by any registry), which AlipayPresenter
 * calls. No Alipay is reached: payV2 answers unpaid, as a user who closed the cashier ("6001"),
 * unless a test sets another resultStatus first.
 */
public class PayTask {

    public static String nextResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", nextResultStatus);
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
