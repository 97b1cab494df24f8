/*
 * Pays an order through the Alipay SDK. start queues msgPay with a 300 ms delay, and
 * handleWorkerMessage passes the order's pay data to PayTask.payV2. That call is bracketed by
 * msgPaying and msgDone messages that show and hide loading, and the returned map is posted as
 * msgResult. handleMessage turns each message into a PayView call, so the outcome reaches the host
 * through the view.
 */
package com.brivivia.sdk.common.pay.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.brivivia.sdk.api.request.PayOrder;
import com.brivivia.sdk.common.pay.model.AlipayResult;

import java.util.Map;

public class AlipayPresenter extends BasePayPresenter<BasePayPresenter.PayView> {
    /**
     * Message codes: msgPay is handled in handleWorkerMessage, and the others in handleMessage.
     */
    private final int msgPay = 16;
    private final int msgPaying = 32;
    private final int msgDone = 34;
    private final int msgResult = 35;
    private final int msgError = 36;

    public AlipayPresenter(PayView view, Activity activity, PayOrder order) {
        super(view, activity, order);
    }

    @SuppressLint("NewApi")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case msgPaying:
                view.showLoading();
                break;
            case msgDone:
                view.hideLoading();
                break;
            case msgResult:
                // A missing or non-map result counts as a failure.
                if (msg.obj != null && msg.obj instanceof Map) {
                    // AlipayResult parses the raw map, and only its resultStatus decides the
                    // outcome.
                    AlipayResult result = new AlipayResult((Map<String, String>) msg.obj);
                    result.parse();
                    String resultStatus = result.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if ("9000".equals(resultStatus)) {
                        view.onPaySuccess();
                    } else {
                        // 6001 maps to a cancel, 8000 and 6002 to errors with a processing and a
                        // network message, and any other status to a generic failure.
                        if ("6001".equals(resultStatus)) {
                            view.onPayCancel();
                        } else if ("8000".equals(resultStatus)) {
                            view.showError("正在处理交易，请稍候");
                        } else if ("6002".equals(resultStatus)) {
                            view.showError("网络连接错误");
                        } else {
                            view.showError("支付失败");
                        }
                    }
                } else {
                    view.showError("支付失败");
                }
                break;
            case msgError:
                String errorMsg = "支付失败";
                // A String obj replaces the default failure message; anything else keeps the
                // default.
                if (msg.obj != null && msg.obj instanceof String) {
                    errorMsg = (String) msg.obj;
                }
                view.showError(errorMsg);
                break;
            default:
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void handleWorkerMessage(Message msg) {
        super.handleWorkerMessage(msg);
        switch (msg.what) {
            case msgPay:
                // 支付使用的订单信息
                String orderInfo = payOrder.getPayData();
                // Loading is shown before the SDK call because payV2 returns only after the Alipay
                // flow ends.
                sendEmpty(msgPaying);
                PayTask payTask = new PayTask(activity);
                // The true argument asks the SDK to show its own loading UI while the payment
                // runs.
                Map<String, String> result = payTask.payV2(orderInfo, true);
                // msgDone is sent before the result, so loading is hidden before the view reacts
                // to the outcome.
                sendEmpty(msgDone);
                Message enqueueMessage = obtainMessage();
                enqueueMessage.what = msgResult;
                enqueueMessage.obj = result;
                enqueueMessage.sendToTarget();
                break;
            default:
        }
    }

    @Override
    public void start() {
        sendWorkerEmptyDelayed(msgPay, 300);
    }
}
