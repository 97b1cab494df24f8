/*
 * Lists PayOrder records through ListCallback, using request type 702 with PayOrder as the
 * response class, and adds two side requests. Loading page 1 also queues message 17, which fetches
 * notices and delivers them as message 1 to view.onActions. setRebate stores an order and queues
 * 18, which queries that order's state and posts onRebateResult. The list refreshes on the login,
 * logout or rebate-applied broadcast, the three actions added in registerActions.
 */
package com.brivivia.sdk.account;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.brivivia.sdk.api.request.NoticeRequest;
import com.brivivia.sdk.api.request.OrderStateRequest;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.common.model.PayOrder;

import java.util.ArrayList;

public class RebatePresenter extends ListCallback<RebatePresenter.RebateView, PayOrder> {

    /**
     * Order last passed to setRebate. Message 18 reads it when handled, so a later setRebate made
     * before then changes which order is queried.
     */
    private PayOrder rebate;

    public RebatePresenter(RebateView view) {
        super(view);
    }

    public interface RebateView extends ListCallback.DataListener<PayOrder> {

        void onActions(ArrayList<String> strings);

        void onRebateResult(int state, PayOrder order, PayOrder info);

    }

    @Override
    protected PageResult<PayOrder> fetchData(int page, String keyword) {
        // Only page 1 queues the notice request; later pages load the list alone.
        if (page == 1) {
            sendWorkerEmpty(17);
        }
        return super.fetchData(page, keyword);
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        String action = intent.getAction();
        // Any of the three registered actions reloads the list through refresh. Other actions
        // reach only the base handling.
        if (TextUtils.equals("com.brivivia.sdk.LOGIN_SUCCESS", action) ||
                TextUtils.equals("com.brivivia.sdk.LOGOUT_SUCCESS", action) ||
                TextUtils.equals(action, "com.brivivia.sdk.APPLY_REBATE_SUCCESS")) {
            refresh();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // Message 1 carries the notice strings from NoticeRequest.getNotices.
                view.onActions((ArrayList<String>) msg.obj);
                break;
        }
    }

    public void setRebate(PayOrder order) {
        this.rebate = order;
        sendWorkerEmpty(18);
    }

    @Override
    protected void registerActions(ArrayList<String> actions) {
        super.registerActions(actions);
        // These are added after the base class's actions and match the ones onBroadcastReceived
        // checks.
        actions.add("com.brivivia.sdk.APPLY_REBATE_SUCCESS");
        actions.add("com.brivivia.sdk.LOGIN_SUCCESS");
        actions.add("com.brivivia.sdk.LOGOUT_SUCCESS");
    }

    @Override
    public void handleWorkerMessage(Message msg) {
        super.handleWorkerMessage(msg);
        switch (msg.what) {
            case 17:
                NoticeRequest nr = new NoticeRequest().queryNotices();
                if (null != nr && nr.isSuccess()) {
                    Message message = obtainMessage();
                    message.what = 1;
                    message.obj = nr.getNotices();
                    sendMessage(message);
                } else {
                    // On failure only a toast is shown, and onActions is not called.
                    showToast(nr.getMessage());
                }
                break;
            case 18:
                if (rebate != null) {
                    // The alternate account id is sent only when the order has an account with a
                    // non-empty altId; otherwise an empty string is passed.
                    OrderStateRequest request = new OrderStateRequest().queryOrder(rebate.getOrderId(), rebate.getAccount() != null && !TextUtils.isEmpty(rebate.getAccount().getAltId()) ? rebate.getAccount().getAltId() : "");
                    if (null != request && request.isSuccess()) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                // rebate is read when this runnable runs, so the view receives the
                                // queried state and info with whichever order the field holds at
                                // that moment.
                                view.onRebateResult(request.getState(), rebate, request.getInfo());
                            }
                        });
                    } else {
                        showToast(request.getMessage());
                    }
                }
                break;
        }
    }


    @Override
    protected int getRequestType() {
        return 702;
    }

    @Override
    protected Class getResponseClass() {
        return PayOrder.class;
    }
}
