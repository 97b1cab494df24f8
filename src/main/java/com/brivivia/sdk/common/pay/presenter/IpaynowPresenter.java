/*
 * Pays an order through the Ipaynow plugin. The constructor initialises the plugin with the
 * activity, and start registers this presenter as the result receiver and passes the order's pay
 * data. onIpaynowTransResult maps the plugin's response code to a PayView call.
 */
package com.brivivia.sdk.common.pay.presenter;

import android.app.Activity;

import com.brivivia.sdk.api.request.PayOrder;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

public class IpaynowPresenter extends BasePayPresenter<BasePayPresenter.PayView> implements ReceivePayResult {
    public IpaynowPresenter(PayView view, Activity activity, PayOrder order) {
        super(view, activity, order);
        IpaynowPlugin.getInstance().init(activity);
    }

    @Override
    public void start() {
        String payData = payOrder.getPayData();
        IpaynowPlugin.getInstance().setCallResultReceiver(this).pay(payData);
    }

    @Override
    public void onIpaynowTransResult(ResponseParams responseParams) {
        // A null response is reported as an unpaid error rather than as a cancel.
        if (responseParams == null) {
            view.showError("未支付");
            return;
        }
        //respCode:返回码
        String respCode = responseParams.respCode;
        //errorCode:错误码
        String errorCode = responseParams.errorCode;
        //respMsg:错误信息，用于显示错误信息。
        String respMsg = responseParams.respMsg;
        // 00 means success and 02 means cancel. 01 builds a failure text with the error code and
        // reason, 03 builds an unknown-state text with the reason, and any other code gives a
        // generic failure, all sent through showError.
        if ("00".equals(respCode)) {
            view.onPaySuccess();
        } else if ("02".equals(respCode)) {
            view.onPayCancel();
        } else {
            StringBuilder sb = new StringBuilder();
            if ("01".equals(respCode)) {
                sb.append("交易状态:" + "失败").append("\n").append("错误码:" + errorCode).append("原因:" + respMsg);
            } else if ("03".equals(respCode)) {
                sb.append("交易状态:" + "未知").append("\n").append("原因:" + respMsg);
            } else {
                sb.append("支付失败");
            }
            view.showError(sb.toString());
        }
    }
}
