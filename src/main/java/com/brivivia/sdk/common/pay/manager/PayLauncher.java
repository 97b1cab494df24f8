/*
 * Validates a pay request, maps the caller's type code to an internal pay type, and starts
 * PayOrderActivity with request code 16. Its static fields carry the type, amount, callback and
 * out order id to the activity and presenters, which read and update them during the payment.
 */
package com.brivivia.sdk.common.pay.manager;

import android.app.Activity;
import android.content.Intent;

import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.core.PayCallback;
import com.brivivia.sdk.common.pay.activity.PayOrderActivity;
import com.brivivia.sdk.common.util.DeviceUtils;

public class PayLauncher {

    private static PayCallback callback;
    private static int payAmount;
    private static int payType;
    private static String outOrderId;

    public static int getPayAmount() {
        return payAmount;
    }

    /**
     * Returns true only when the activity was launched, and every rejection returns before any
     * static field changes. A type or amount of -1, a null callback, or an active payment
     * (isPaying) is rejected. The mapping is 32 to 2, 33 to 3 after checking that the WeChat
     * package is installed, and 34 to 99999. For example, startPay(a, 33, 600, cb) without WeChat
     * shows a toast and returns false.
     */
    public static boolean startPay(Activity activity, int payType, int amount, PayCallback callback) {
        boolean isPaySuccess = false;
        if (payType == -1 || amount == -1 || callback == null) {
            ToastUtils.show("支付参数错误");
            return isPaySuccess;
        }
        if (PayOrderActivity.isPaying) return isPaySuccess;
        if (payType == 32) {
            payType = 2;
        } else if (payType == 33) {
            if (!DeviceUtils.isPackageInstalled("com.tencent.mm")) {
                ToastUtils.show("手机没有安装微信，请先安装微信");
                return isPaySuccess;
            }
            payType = 3;
        } else if (payType == 34) {
            payType = 99999;
        } else {
            ToastUtils.show("暂不支持此支付方式");
            return isPaySuccess;
        }
        PayLauncher.payType = payType;
        isPaySuccess = true;
        PayLauncher.payAmount = amount;
        // OrderPresenter reads the order details from this callback, which is why a null callback
        // is rejected above.
        PayLauncher.callback = callback;
        activity.startActivityForResult(new Intent(activity, PayOrderActivity.class), 16);
        return isPaySuccess;
    }

    public static int getPayType() {
        return payType;
    }

    public static void setPayType(int payType) {
        PayLauncher.payType = payType;
    }

    public static PayCallback getCallback() {
        return callback;
    }

    public static void setOutOrderId(String outOrderId) {
        PayLauncher.outOrderId = outOrderId;
    }

    public static String getOutOrderId() {
        return outOrderId;
    }
}
