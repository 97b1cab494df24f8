/*
 * Queries an order status for an account, using the current user's name and token, and updates the
 * current user from the response. requestLogin queues message 16 with the account, turning null
 * into an empty string. handleWorkerMessage posts showWaiting, pauses three seconds, then runs
 * OrderStatusRequest. On success it may replace the current user and broadcast USER_INFO_CHANGED
 * before posting onLoginSuccess with state, amount, time, message and download info. A failure
 * with no response body posts showLoading, and any other failure posts onFailure.
 */
package com.brivivia.sdk.account;

import android.content.Intent;
import android.os.Message;

import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.api.request.OrderStatusRequest;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.model.DownloadInfo;

public class TokenLoginPresenter extends BackgroundPresenter<TokenLoginPresenter.TokenLoginView> {


    public TokenLoginPresenter(TokenLoginView view) {
        super(view);
    }

    public interface TokenLoginView {

        void showLoading();

        void onLoginSuccess(int state, int amounts, String time, String message,DownloadInfo downloadInfo);

        void showWaiting();

        void onFailure(String message);

    }

    public void requestLogin(String account) {
        Message msg = obtainWorkerMessage();
        msg.what = 16;
        // Because null becomes an empty string, every message sent from here passes the String
        // check in the worker.
        msg.obj = account == null ? "" : account;
        msg.sendToTarget();
    }

    @Override
    public void handleWorkerMessage(Message msg) {
        super.handleWorkerMessage(msg);
        switch (msg.what) {
            case 16:
                if (msg != null && msg.obj instanceof String) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            view.showWaiting();
                        }
                    });
                    try {
                        // Waits three seconds after showWaiting before querying. An interrupt ends
                        // the wait early, and the query still runs.
                        Thread.sleep(3000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    final String account = (String) msg.obj;
                    // Name and token are read after the pause, so a user change during the wait is
                    // used.
                    String name = UserManager.getUserName();
                    String token = UserManager.getToken();
                    OrderStatusRequest request = new OrderStatusRequest().queryOrderStatus(account, name, token);
                    if (request.isSuccess()) {
                        final UserInfo userInfo = request.getUserInfo();
                        // Only a non-null UserInfo replaces the current user and triggers the
                        // broadcast; the view is told of success either way.
                        if (null != userInfo) {
                            UserManager.setCurrentUser(userInfo);
                            BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.USER_INFO_CHANGED"));
                        }
                        post(new Runnable() {
                            @Override
                            public void run() {
                                view.onLoginSuccess(request.getState(), request.getMoney(), request.getTimeString(),request.getMessage(),request.getDownloadBox());
                            }
                        });
                    } else {
                        // With no answer at all (timeout) the view gets showLoading, its retry
                        // prompt, rather than a failure message.
                        if (request.isRawBodyNull()) {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    view.showLoading();
                                }
                            });
                        } else {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    view.onFailure(request.getMessage());
                                }
                            });
                        }
                    }
                }
                break;
        }
    }

}
