/*
 * Creates a payment order and reports the result to a PayView. startPayment schedules a
 * REQUEST_PAY_ORDER message, handleWorkerMessage builds and submits the order, and each outcome
 * comes back as a message that handleMessage turns into one PayView call. Every order field is
 * read from static state in UserManager, SdkState and PayLauncher, most of it from the object
 * PayLauncher.getCallback returns, so that state must be set before startPayment runs. The view
 * gets showLoading and hideLoading around the build, then either onOrderCreated or onOrderFailed.
 */
package com.brivivia.sdk.common.pay.presenter;

import android.annotation.SuppressLint;
import android.os.Message;

import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.sdk.api.request.PayOrder;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.pay.manager.PayLauncher;

import java.util.UUID;

/**
 * 功能：下单 Presenter
 */
public class PayOrderPresenter extends BackgroundPresenter<PayOrderPresenter.PayView>
{
    /**
     * Message codes: REQUEST_PAY_ORDER is handled only in handleWorkerMessage, and the MSG_ codes
     * only in handleMessage. These are final fields with constant initialisers, so they count as
     * constant expressions, which the switch case labels require.
     */
    private final int REQUEST_PAY_ORDER = 16;
    private final int MSG_SHOW_LOADING = 32;
    private final int MSG_HIDE_LOADING = 34;
    private final int MSG_ORDER_CREATED = 35;
    private final int MSG_ORDER_FAILED = 36;

    public PayOrderPresenter(PayView view)
    {
        super(view);
    }

    /**
     * Gathers the inputs and passes them by position to PayOrder.requestPayOrder; the returned
     * PayOrder carries the outcome through isSuccess, getMessage, getResponseCode and getOrderId.
     * The null arguments fill parameters this order leaves unset. Because the arguments are
     * positional, moving any of them changes which field gets which value. getCallback is called
     * once per field, so it must return non-null for the whole build.
     */
    private PayOrder buildOrder()
    {
        String userId = UserManager.getUserId();
        String userName = UserManager.getUserName();
        long sessionTime = SdkState.getSessionTime();
        int payType = PayLauncher.getPayType();
        int amount = PayLauncher.getPayAmount();
        int money = PayLauncher.getCallback().getAmount();
        // 为 1 时沿用调用方传入的订单号，否则随机生成
        String outOrderId =
                amount == 1 ? PayLauncher.getCallback().getOutOrderId()
                        : UUID.randomUUID().toString();
        String gameRole = PayLauncher.getCallback().getGameRole();
        String srvrId = PayLauncher.getCallback().getServerId();
        String roleId = PayLauncher.getCallback().getRoleId();
        String payExt = PayLauncher.getCallback().getPayExt();
        return new PayOrder().requestPayOrder(userName, sessionTime, payType,
                amount, money, outOrderId, srvrId, roleId, gameRole,
                PayLauncher.getCallback().getCouponId(), PayLauncher.getCallback().getGoodsId(),
                null, null, payExt, userId, null, null);
    }

    /**
     * Handles the view side: each MSG_ code maps to exactly one PayView call. Unknown codes reach
     * the empty default and are ignored.
     */
    @SuppressLint("NewApi")
    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case MSG_SHOW_LOADING:
            {
                view.showLoading();
            }
            break;
            case MSG_HIDE_LOADING:
            {
                view.hideLoading();
            }
            break;
            case MSG_ORDER_CREATED:
            {
                PayOrder payOrder = (PayOrder) msg.obj;
                view.onOrderCreated(payOrder);
            }
            break;
            case MSG_ORDER_FAILED:
            {
                String errMsg = "下单失败";
                // The instanceof test is also false for null, so a failure without a String obj
                // keeps the default text 下单失败. arg1 holds the response code in both cases.
                if (msg.obj != null && msg.obj instanceof String)
                {
                    errMsg = (String) msg.obj;
                }
                view.onOrderFailed(msg.arg1, errMsg);
            }
            break;
            default:
            {

            }
        }
    }

    /**
     * Handles the work side, where the order is built. Nothing here touches the view directly;
     * every view update is sent as a message to handleMessage.
     */
    @SuppressLint("NewApi")
    @Override
    public void handleWorkerMessage(Message msg)
    {
        super.handleWorkerMessage(msg);
        switch (msg.what)
        {
            case REQUEST_PAY_ORDER:
            {
                // showLoading is sent before buildOrder and hideLoading right after it returns, so
                // the loading state covers only building and requesting the order, not handling
                // the result.
                sendEmpty(MSG_SHOW_LOADING);
                PayOrder payOrder = buildOrder();
                sendEmpty(MSG_HIDE_LOADING);
                // The returned order id is stored in PayLauncher before success is checked, so a
                // failed attempt still replaces the previously stored id.
                PayLauncher.setOutOrderId(payOrder.getOrderId());
                if (payOrder.isSuccess())
                {
                    Message message = obtainMessage();
                    message.what = MSG_ORDER_CREATED;
                    message.obj = payOrder;
                    message.sendToTarget();
                }
                else
                {
                    Message message = obtainMessage();
                    message.what = MSG_ORDER_FAILED;
                    message.obj = payOrder.getMessage();
                    // The response code travels in arg1 so that onOrderFailed receives it together
                    // with the message text.
                    message.arg1 = payOrder.getResponseCode();
                    message.sendToTarget();
                }
            }
            break;
            default:
            {

            }
        }
    }

    /**
     * Schedules REQUEST_PAY_ORDER with a delay of 300. Each call queues its own request, so two
     * calls lead to two orders being built.
     */
    public void startPayment()
    {
        sendWorkerEmptyDelayed(REQUEST_PAY_ORDER, 300);
    }

    /**
     * 功能：下单 View 接口
     */
    public static interface PayView
    {

        /**
         * 功能：显示 Loading
         */
        void showLoading();

        /**
         * 功能：隐藏 Loading
         */
        void hideLoading();

        /**
         * 功能：下单成功
         */
        void onOrderCreated(PayOrder order);

        /**
         * 功能：下单失败
         */
        void onOrderFailed(int code, String msg);
    }
}
