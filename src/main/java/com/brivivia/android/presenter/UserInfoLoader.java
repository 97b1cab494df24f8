/*
 * Loads the user's sign-in status and coin score, performs the daily sign-in, and keeps the view's
 * coin count in step with the stored user. After a successful load or sign-in for a logged-in
 * user, it writes the score into the current user and sends USER_INFO_CHANGED. Listeners answer
 * that broadcast, this one included, which pushes the coins to the view through onCoinsChanged.
 * Each request first tells the view it started, then runs asynchronously, and drops its result if
 * the view is gone or invalid.
 */
package com.brivivia.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.android.common.model.SignInDay;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.api.request.SignInRequest;
import com.brivivia.android.api.request.SignInInfoRequest;
import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.common.helper.RxHelper;
import com.brivivia.sdk.common.account.UserManager;

import java.util.ArrayList;
import java.util.List;

public class UserInfoLoader extends BackgroundPresenter<UserInfoLoader.UserInfoCallback> {

    public UserInfoLoader(UserInfoCallback callback) {
        super(callback);
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);

        if (TextUtils.equals("com.brivivia.sdk.USER_INFO_CHANGED", intent.getAction())) {
            // A logged-out user shows 0 coins; otherwise the score stored on the current user is
            // used.
            long coins = UserManager.isLoggedIn() ? UserManager.getCurrentUser().getScore() : 0;
            view.onCoinsChanged(coins);
        }
    }

    @Override
    public void registerActions(ArrayList<String> actions) {
        super.registerActions(actions);
        actions.add("com.brivivia.sdk.USER_INFO_CHANGED");
    }


    public void loadUserInfo() {
        // Called synchronously before the request. A view that is gone when the result arrives
        // therefore gets onLoadStart but no ending callback.
        view.onLoadStart();

        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
            protected SignInInfoRequest request() {
                return new SignInInfoRequest().load();
            }

            @Override
            protected Object supply() {
                return request();
            }
        }).subscribe(new RxHelper.ValueConsumer<SignInInfoRequest>() {
            @Override
            protected void onValue(SignInInfoRequest value) {
                // Results are delivered unless the view is gone or is an Activity that is no longer valid.
                if (view != null && (!(view instanceof Activity)
                        || AppUtils.isActivityValid((Activity) view))) {
                    if (value.isSuccess()) {
                        // getSignInScore fills the sign-in coins argument here, while signIn
                        // passes getTomorrowScore in the same position.
                        view.onUserInfo(value.getScore(), value.getSignInScore(), value.getTip(), value.getSignInTip(),
                                value.getTodayState(), value.getSignInList());

                        // For a logged-out user the view is still called, but no score is stored
                        // and no broadcast is sent.
                        if (UserManager.isLoggedIn()) {
                            // The score is cast to int when stored; the broadcast makes
                            // other listeners, including this one, refresh the shown coins.
                            UserManager.getCurrentUser().setScore((int) value.getScore());
                            BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.USER_INFO_CHANGED"));
                        }
                    } else {
                        view.onLoadFailed();
                    }
                }
            }
        });
    }

    public void signIn() {
        view.onSignInStart();

        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
            protected SignInRequest request() {
                return new SignInRequest().requestSignIn();
            }

            @Override
            protected Object supply() {
                return request();
            }
        }).subscribe(new RxHelper.ValueConsumer<SignInRequest>() {
            @Override
            protected void onValue(SignInRequest value) {
                if (view != null && (!(view instanceof Activity)
                        || AppUtils.isActivityValid((Activity) view))) {
                    // Success needs both a successful response and state 1. For example, a
                    // successful response with state 0 shows its message as a toast and calls
                    // onSignInFailed.
                    if (value.isSuccess() && value.getState() == 1) {
                        view.onSignInSuccess(value.getScore(), value.getTomorrowScore(), value.getTip(), value.getSignInTip(),
                                value.getTodayState(), value.getSignInList());

                        // SIGN_SUCCESS is sent right after USER_INFO_CHANGED and, like it, only
                        // for a logged-in user.
                        if (UserManager.isLoggedIn()) {
                            UserManager.getCurrentUser().setScore((int) value.getScore());
                            BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.USER_INFO_CHANGED"));
                            BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.android.SIGN_SUCCESS"));
                        }

                    } else {
                        showToast(value.getMessage());
                        view.onSignInFailed();
                    }
                }
            }
        });
    }

    /**
     * onUserInfo and onSignInSuccess take the same arguments in the same order; only the source of
     * the sign-in coins differs between the two calls.
     */
    public interface UserInfoCallback {
        void onLoadStart();

        void onUserInfo(long coins, int signInCoins, String tip, String rule, int todayState, List<SignInDay> signInDays);

        void onCoinsChanged(long coins);

        void onLoadFailed();

        void onSignInStart();

        void onSignInSuccess(long coins, int signInCoins, String tip, String rule, int todayState, List<SignInDay> signInDays);

        void onSignInFailed();
    }

}
