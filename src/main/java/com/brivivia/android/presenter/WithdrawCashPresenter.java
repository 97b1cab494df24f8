/*
 * Manages a score-and-withdrawal screen: it withdraws score, loads an account summary and queries
 * an exchange, each through RxHelper. Results reach the view only when it is non-null and is
 * either not a Fragment or a live Fragment. Successful withdrawals and summaries write the new
 * score into the logged-in user and send the user-info-changed local broadcast. This presenter
 * also listens for that broadcast and answers it with refreshUserInfo. Exchange queries carry a
 * time-based token kept in requestToken, and only the latest query's result reaches the view.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.brivivia.android.api.request.ScoreExchangeRequest;
import com.brivivia.android.api.request.ScoreWithdrawRequest;
import com.brivivia.android.api.request.UserScoreRequest;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.helper.RxHelper;
import com.brivivia.sdk.common.model.SettleAccount;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息
 */
public class WithdrawCashPresenter extends BackgroundPresenter<WithdrawCashPresenter.UserInfoView> {
    /**
     * Set to the current time in milliseconds by each queryUserInfo call and sent with the
     * request; handleQueryResult drops any response whose getBalance value differs, so an earlier
     * response cannot replace a newer one.
     */
    private long requestToken;

    public interface UserInfoView {
        void showLoading();

        void showSuccessMessage(String message);

        void showSummaryLoading();

        void showSummary(String desc, long amount, List<SettleAccount> userBalances, boolean realnameState);

        void showUserInfo(long amount, String message);

        void hideSummaryLoading();

        void refreshUserInfo();

        void showErrorMessage(String result);

        void showInfoLoading();

        void hideInfoLoading();
    }

    public WithdrawCashPresenter(UserInfoView view) {
        super(view);
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);

        String action = intent.getAction();
        // updateUserInfo and loadAccountSummary send this same broadcast after a score update, so
        // their success leads back here to refreshUserInfo.
        if (TextUtils.equals(action, "com.brivivia.sdk.USER_INFO_CHANGED")) {
            if (view != null) {
                view.refreshUserInfo();
            }
        }
    }

    @Override
    protected void registerActions(ArrayList<String> actions) {
        // Subscribes to the one action handled in onBroadcastReceived.
        actions.add("com.brivivia.sdk.USER_INFO_CHANGED");
    }

    /**
     * Submits a withdrawal of score and shows the info loading state first.
     */
    public void updateUserInfo(final long score) {
        view.showInfoLoading();
        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {

            protected ScoreWithdrawRequest createRequest() {
                return new ScoreWithdrawRequest().submitScore(score);
            }

            @Override
            protected Object supply() {
                return createRequest();
            }
        }).subscribe(new RxHelper.ValueConsumer() {
            @Override
            protected void onValue(Object request) {
                handleResult((ScoreWithdrawRequest) request);
            }

            protected void handleResult(ScoreWithdrawRequest request) {
                if (view != null && (!(view instanceof Fragment) || AppUtils.isFragmentAlive((Fragment) view))) {
                    // Success needs both isSuccess and a state of 1; a request that succeeds but
                    // reports any other state hides the info loading and toasts the message.
                    if (request.isSuccess() && request.getState() == 1) {
                        view.showUserInfo(request.getLeftScore(), request.getMessage());

                        // 更新用户积分
                        if (UserManager.isLoggedIn()) {
                            // The long left score is narrowed to int for setScore, so values
                            // outside the int range wrap; the update and broadcast happen only for
                            // a logged-in user.
                            UserManager.getCurrentUser().setScore((int) request.getLeftScore());
                            BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.USER_INFO_CHANGED"));
                        }
                    } else {
                        view.hideInfoLoading();

                        showToast(request.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Loads the description, score, settle accounts and phone-verified flag; on success the score
     * is also written into the logged-in user with the same int narrowing, and the broadcast is
     * sent.
     */
    public void loadAccountSummary() {
        view.showSummaryLoading();

        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
            protected UserScoreRequest createRequest() {
                return new UserScoreRequest().requestScore();
            }

            @Override
            protected Object supply() {
                return createRequest();
            }
        }).subscribe(new RxHelper.ValueConsumer<UserScoreRequest>() {
            @Override
            protected void onValue(UserScoreRequest request) {
                if (view != null && (!(view instanceof Fragment) || AppUtils.isFragmentAlive((Fragment) view))) {
                    if (request.isSuccess()) {
                        view.showSummary(request.getDesc(), request.getScore(), request.getSettleAccounts(),
                                request.isPhoneVerified());

                        // 更新用户积分
                        if (UserManager.isLoggedIn()) {
                            UserManager.getCurrentUser().setScore((int) request.getScore());
                            BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.USER_INFO_CHANGED"));
                        }
                    } else {
                        view.hideSummaryLoading();
                        showToast(request.getMessage());
                    }
                }
            }

        });

    }

    /**
     * Each call replaces requestToken, so starting a new query makes any query still in flight
     * stale.
     */
    public void queryUserInfo(final long id) {
        view.showLoading();
        requestToken = System.currentTimeMillis();

        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
            protected ScoreExchangeRequest createRequest() {
                return new ScoreExchangeRequest().submitScore(id, requestToken);
            }

            @Override
            protected Object supply() {
                return createRequest();
            }
        }).subscribe(new RxHelper.ValueConsumer<ScoreExchangeRequest>() {

            @Override
            protected void onValue(ScoreExchangeRequest request) {
                if (view != null && (!(view instanceof Fragment) || AppUtils.isFragmentAlive((Fragment) view))) {
                    handleQueryResult(request);
                }
            }
        });
    }

    /**
     * Called only after the view check in onValue. Success needs isSuccess and a state of 1, and
     * then getMoney is shown as the success message. For example, queries started at tokens 1000
     * and 1500 leave requestToken at 1500, so a late response carrying 1000 is ignored.
     */
    private void handleQueryResult(ScoreExchangeRequest request) {
        // 只处理最近一次发起的请求的结果
        if (request.getBalance() == requestToken) {
            if (request.isSuccess() && request.getState() == 1) {
                view.showSuccessMessage(request.getMoney());
            } else {
                view.showErrorMessage(request.getMessage());
            }
        }
    }
}
