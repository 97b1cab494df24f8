/*
 * Places an order through the CoinPay request for the pay type 99999 path and carries no channel
 * order of its own. start queues msgPay on the worker after 300 ms. The worker gathers the user's
 * name, token and id, the session time and the purchase details from PayLauncher's callback, and
 * sends them to requestCoinPay. Success updates the user's coin value and reports onPaySuccess;
 * failure reports onOrderError with the server's code and message. Loading is shown before the
 * request and hidden once it returns.
 */
package com.brivivia.sdk.common.pay.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Message;

import com.brivivia.sdk.api.request.CoinPay;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.pay.manager.PayLauncher;

public class OrderPresenter extends BasePayPresenter<OrderPresenter.OrderView> {
    private final int msgPay = 16;
    private final int msgPaying = 32;
    private final int msgDone = 34;
    private final int msgResult = 35;
    private final int msgError = 36;

    public OrderPresenter(OrderView view, Activity activity) {
        // Passes a null order; this presenter never reads payOrder.
        super(view, activity, null);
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
                view.onPaySuccess();
                break;
            case msgError:
                String errorMsg = "支付失败";
                if (msg.obj != null && msg.obj instanceof String) {
                    errorMsg = (String) msg.obj;
                }
                // arg1 carries the server response code, so the host can treat codes 200017 to
                // 200019 specially.
                view.onOrderError(msg.arg1, errorMsg);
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
                // 正在下单中...
                sendEmpty(msgPaying);
                // Runs in handleWorkerMessage after msgPaying has been queued, so loading appears
                // while these values are gathered and sent.
                String userId = UserManager.getUserId();
                String userName = UserManager.getUserName();
                String token = UserManager.getToken();
                long sessionTime = SdkState.getSessionTime();
                // getCallback is non-null here because PayLauncher.startPay rejects a null
                // callback before launching the activity.
                int price = (int) PayLauncher.getCallback().getAmount();
                String productName = PayLauncher.getCallback().getProductName();
                String productId = PayLauncher.getCallback().getProductId();
                String productDesc = PayLauncher.getCallback().getProductDesc();
                String notifyUrl = PayLauncher.getCallback().getNotifyUrl();
                String extraInfo = PayLauncher.getCallback().getExtraInfo();
                String cpOrderId = PayLauncher.getCallback().getCpOrderId();
                String roleId = PayLauncher.getCallback().getRoleId();
                String serverId = PayLauncher.getCallback().getServerId();
                String gameRole = PayLauncher.getCallback().getGameRole();

                // The outcome is read from the returned request right away, so the request has
                // completed by the time it returns.
                CoinPay request = new CoinPay().requestCoinPay(userName, token, sessionTime, 1, price, PayLauncher.getCallback().getOutOrderId(), serverId, roleId, gameRole, PayLauncher.getCallback().getCouponId(), PayLauncher.getCallback().getPayExt(), userId, null, null);
                sendEmpty(msgDone);
                // Stored before the success check, so a failed order still reports its order id in
                // the activity's result.
                PayLauncher.setOutOrderId(request.getOrderId());
                if (request.isSuccess()) {
                    // The current user's coin value is replaced with the figure the server
                    // returned.
                    UserManager.getCurrentUser().setCoin((float) request.getCoin());
                    Message enqueueMessage = obtainMessage();
                    enqueueMessage.what = msgResult;
                    enqueueMessage.sendToTarget();
                } else {
                    Message enqueueMessage = obtainMessage();
                    enqueueMessage.what = msgError;
                    enqueueMessage.obj = request.getMessage();
                    enqueueMessage.arg1 = request.getResponseCode();
                    enqueueMessage.sendToTarget();
                }
                break;
            default:
        }
    }

    @Override
    public void start() {
        sendWorkerEmptyDelayed(msgPay, 300);
    }

    public interface OrderView extends PayView {
        void onOrderError(int errorCode, String msg);
    }
}
