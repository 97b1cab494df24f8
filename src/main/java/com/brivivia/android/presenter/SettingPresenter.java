/*
 * Loads a UserInfo list through a switch-setting request and saves one setting value at a time for
 * a SettingView. fetchData also posts the request's state to onSettingSaved when that state is not
 * negative. saveSetting blocks repeats with the requesting flag and sends message 1 carrying the
 * setting in arg1. handleWorkerMessage saves it, clears the flag and reports back in a posted
 * runnable, and a LOGOUT_SUCCESS broadcast calls onLogout.
 */
package com.brivivia.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.brivivia.android.api.request.SaveSettingRequest;
import com.brivivia.android.api.request.SwitchSettingRequest;
import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.model.PageResult;

import java.util.ArrayList;

public class SettingPresenter extends RequestLoader<SettingPresenter.SettingView, UserInfo> {

    /**
     * Set by saveSetting and cleared in handleWorkerMessage once the save request returns, before
     * the result is posted.
     */
    private boolean requesting = false;

    public SettingPresenter(SettingView view) {
        super(view);
    }

    @Override
    protected PageResult<UserInfo> fetchData(int pageIndex, String extInfo) {
        final SwitchSettingRequest request = new SwitchSettingRequest().
                requestSwitchSetting(pageIndex, extInfo, getPageSize(), pageIndex == 1, 0);
        if (request.isSuccess()) {
            post(new Runnable() {
                @Override
                public void run() {
                    // A negative state is skipped, so -1 calls nothing while 0 or above reaches
                    // onSettingSaved.
                    if (view != null && request.getState() > -1) {
                        view.onSettingSaved(request.getState());
                    }
                }
            });
            return request.getResult();
        }
        return null;
    }

    /**
     * 保存设置
     */
    public void saveSetting(int setting) {
        if (requesting) {
            // 正在请求，请稍候
            showToast("正在请求服务器，请勿点击太频繁...");
        } else {
            requesting = true;
            // arg1 carries the setting value, so saveSetting(2) sends a message with what 1 and
            // arg1 2.
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = setting;
            sendWorkerMessage(msg);
        }
    }

    @Override
    public void registerActions(ArrayList<String> actionList) {
        super.registerActions(actionList);
        actionList.add("com.brivivia.sdk.LOGOUT_SUCCESS");
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        if (TextUtils.equals("com.brivivia.sdk.LOGOUT_SUCCESS", intent.getAction())) {
            if (view != null) {
                view.onLogout();
            }
            return;
        }
    }

    @Override
    public void handleWorkerMessage(Message msg) {
        super.handleWorkerMessage(msg);
        switch (msg.what) {
            case 1: {
                final SaveSettingRequest request = new SaveSettingRequest().requestSetting(msg.arg1);
                // The flag is cleared whether the save succeeded or not, so a failed save does not
                // block the next call.
                requesting = false;
                post(new Runnable() {

                    @Override
                    public void run() {
                        // Results are dropped when the view is null, is not an Activity, or is a
                        // finishing Activity. A view that is not an Activity never gets the toast
                        // or the callbacks.
                        if (view == null || !(view instanceof Activity) || ((Activity) view).isFinishing()) {
                            return;
                        }
                        if (request.isSuccess()) {
                            showToast("设置完成");
                            view.onSettingSaved(request.getSetting());
                            // After a successful save the list is reloaded, which also runs
                            // fetchData and calls onSettingSaved a second time.
                            refresh();
                        } else {
                            showToast(request.getMessage());
                            view.onSettingFailed();
                        }
                    }
                });
            }
            break;
        }
    }

    public interface SettingView extends com.brivivia.sdk.common.base.ListCallback.DataListener<UserInfo> {

        /**
         * 用户退出了登录，收到广播
         */
        void onLogout();

        void onSettingSaved(int setting);

        void onSettingFailed();
    }
}
