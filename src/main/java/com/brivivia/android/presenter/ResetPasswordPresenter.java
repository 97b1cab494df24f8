/*
 * Resets a password by phone and SMS code on the worker handler and reports to a
 * ResetPasswordView. resetPassword packs the three values into a Bundle on message 1, replacing
 * any queued message 1. handleWorkerMessage unpacks them and calls the phone request. On success
 * it sets the logged-out preference flag before telling the view through post.
 */
package com.brivivia.android.presenter;

import android.os.Bundle;
import android.os.Message;

import com.brivivia.android.common.navigation.SettingPreference;
import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.api.request.RegisterByPhoneRequest;

public class ResetPasswordPresenter extends BackgroundPresenter<ResetPasswordPresenter.ResetPasswordView> {

    public ResetPasswordPresenter(ResetPasswordView view) {
        super(view);
    }


    public void resetPassword(String phone, String smsCode, String newPwd) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putString("smsCode", smsCode);
        bundle.putString("newPwd", newPwd);
        Message msg = obtainWorkerMessage();
        msg.what = 1;
        msg.obj = bundle;
        // Removing any pending message 1 first means repeated calls while one is queued keep only
        // the latest values. A reset that is already being handled is not affected.
        removeWorkerMessages(1);
        sendWorkerMessage(msg);
    }


    @Override
    public void handleWorkerMessage(Message msg) {
        super.handleWorkerMessage(msg);
        switch (msg.what) {
            case 1: {
                post(new Runnable() {
                    @Override
                    public void run() {
                        view.onResetStart();
                    }
                });

                // The Bundle keys read here must match those written in resetPassword, because a
                // missing key yields null.
                Bundle bundle = (Bundle) msg.obj;
                // phone is final so that the posted Runnable can pass it to onResetSuccess.
                final String phone = bundle.getString("phone");
                String smsCode = bundle.getString("smsCode");
                String newPwd = bundle.getString("newPwd");
                // 调用接口重置密码
                RegisterByPhoneRequest request = new RegisterByPhoneRequest().registerByPhone(phone, smsCode, newPwd);
                if (request.isSuccess()) {
                    // 重置成功
                    // 用户重置了密码，则设置'用户已退出'标志
                    SettingPreference.getPrefs().setUserLogout(true);

                    post(new Runnable() {
                        @Override
                        public void run() {
                            view.onResetSuccess(phone);
                        }
                    });
                } else {
                    // 重置失败
                    ToastUtils.show(request.getMessage());

                    post(new Runnable() {
                        @Override
                        public void run() {
                            view.onResetFailed();
                        }
                    });
                }
            }
            break;
        }
    }

    public interface ResetPasswordView {
        void onResetStart();

        void onResetSuccess(String phone);

        void onResetFailed();
    }
}
