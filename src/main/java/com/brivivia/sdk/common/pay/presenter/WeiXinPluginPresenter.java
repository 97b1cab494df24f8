/*
 * Pays through a separate plugin app described in the order's pay data JSON. If the plugin is
 * reported installed at the required version, it is launched with the pay data; otherwise its APK
 * is downloaded and installed, and the payment ends without a result. Results come back through
 * ResultReceiver broadcasts, which reach the live presenter through the static instance field and
 * clear that field once the result is reported.
 */
package com.brivivia.sdk.common.pay.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.framework.download.core.DownloadTask;
import com.brivivia.framework.log.Logger;
import com.brivivia.framework.util.FileUtils;
import com.brivivia.sdk.api.request.PayOrder;
import com.brivivia.sdk.common.download.DownloadServiceHelper;
import com.brivivia.sdk.common.helper.InstallHelper;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.DeviceUtils;
import com.brivivia.sdk.common.util.StoragePaths;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiXinPluginPresenter extends BasePayPresenter<BasePayPresenter.PayView> {
    /**
     * The most recently constructed presenter; ResultReceiver ignores broadcasts while this is
     * null.
     */
    public static WeiXinPluginPresenter instance;

    public WeiXinPluginPresenter(PayView view, Activity activity, PayOrder order) {
        super(view, activity, order);
        instance = this;
    }

    @Override
    public void start() {
        // Loading stays shown while the plugin runs; it is hidden here only when a download
        // completes.
        view.showLoading();
        String payInfo = payOrder.getPayData();
        payOrder.getOrderId();
        int payType = payOrder.getPayType();
        Logger.logDebug("weixin plugin pay payData=" + payInfo);
        try {
            // The expected keys are plugpackage, plugurl and plugcode. Missing keys give empty
            // strings or 0 through the opt getters rather than exceptions, so only malformed JSON
            // reaches the catch.
            JSONObject payData = new JSONObject(payInfo);
            String pluginPackage = payData.optString("plugpackage");
            String pluginUrl = payData.optString("plugurl");
            int pluginCode = payData.optInt("plugcode");
            // If DeviceUtils does not report the package installed at pluginCode, a non-empty URL
            // leads to a download. The APK is saved in StoragePaths.apkDir under the file name
            // FileUtils derives from the URL.
            if (DeviceUtils.isPackageVersionInstalled(pluginPackage, pluginCode)) {
                // 已安装，调用
                launchPlugin(pluginPackage, payType, payInfo);
            } else if (!TextUtils.isEmpty(pluginUrl)) {
                // 未安装
                String saveName = FileUtils.getFileName(pluginUrl);
                // 下载插件
                DownloadServiceHelper.enqueue(pluginUrl, StoragePaths.apkDir + saveName, new DownloadTask() {

                    @Override
                    public void onDownloadFailed(DownloadFile dFile, int failedReason) {
                        view.showError("下载支付插件失败");
                    }

                    @Override
                    public void onStateChanged(DownloadFile dFile, int status) {
                        // Status 5 is the only state that triggers the install; other states are
                        // ignored.
                        if (status == 5) {
                            view.hideLoading();
                            InstallHelper.getInstance().install(StoragePaths.apkDir + saveName);
                            // Ends the payment with onPayFinish; no pay request is made on this
                            // path.
                            view.onPayFinish();
                        }
                    }
                });
            } else {
                view.showError("支付失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A distinct message marks a failure to parse the pay data.
            view.showError("支付失败(error:001)");
        }
    }

    /**
     * Does nothing when activity is null, which leaves loading shown and reports no result.
     */
    private void launchPlugin(String pluginPackage, int payType, String payInfo) {
        if (activity == null) {
            return;
        }
        // Type 16 selects the plain WeChat action; 20 and any other type use the mini-program
        // action.
        String action = PayActions.ACTION_WX_MINI_PAY;
        if (payType == 16) {
            action = PayActions.ACTION_WX_PAY;
        } else if (payType == 20) {
            action = PayActions.ACTION_WX_MINI_PAY;
        }
        // The plugin's activity is addressed as the package plus .PayActivity, so package p.q
        // gives p.q.PayActivity. The full raw pay data JSON goes along as the payinfo extra.
        ComponentName componentName = new ComponentName(pluginPackage, pluginPackage + ".PayActivity");
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra(PayActions.EXTRA_PAY_INFO, payInfo);
        intent.setPackage(activity.getPackageName());
        intent.setComponent(componentName);
        activity.startActivity(intent);
        Logger.logDebug("weixin plugin pay called plugin");
    }

    /**
     * Action and extra names shared with the plugin app.
     */
    public static class PayActions {
        public static String EXTRA_PAY_INFO = "payinfo";
        public static String ACTION_WX_PAY = "paytype.wx";
        public static String ACTION_WX_MINI_PAY = "paytype.wx.ipaynow.miniprogram";
    }

    /**
     * Maps a plugin's result broadcast onto the live presenter's view; two actions are recognised,
     * and anything else is ignored.
     */
    public static class ResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (instance != null) {
                String action = intent.getAction();
                if (TextUtils.equals(action, "pay.weixin.plugin.payresult")) {
                    // A missing resultCode reads as -3, which falls into the failure branch; 0 is
                    // success and -2 is cancel.
                    int resultCode = intent.getIntExtra("resultCode", -3);
                    String resultMsg = intent.getStringExtra("resultMsg");
                    Logger.logDebug("weixin plugin pay onReceive resultCode=" + resultCode + " resultMsg=" + resultMsg);
                    if (resultCode == 0) {
                        instance.view.onPaySuccess();
                    } else if (resultCode == -2) {
                        instance.view.onPayCancel();
                    } else {
                        instance.view.showError("支付失败");
                    }
                    // Cleared so that a later broadcast cannot report a second result to a
                    // finished payment.
                    instance = null;
                } else if (TextUtils.equals(action, "pay.weixin.ipaynow.miniprogram.plugin.payresult")) {
                    String errorCode = intent.getStringExtra("errorCode");
                    String errorMsg = intent.getStringExtra("errorMsg");
                    final String respCode = intent.getStringExtra("respCode");
                    // After logging, the host activity is brought to the front and the report is
                    // delayed by 500 ms. The Handler posts to the looper of the thread running
                    // onReceive.
                    Logger.logDebugWithTag("cysdk", "weixin miniprogram pay onReceive respCode=" + respCode
                            + " errorCode=" + errorCode + " errorMsg=" + errorMsg);
                    // respCode:返回码
                    // errorCode:错误码
                    // errorMsg:错误信息，获取错误相关信息
                    // 前台置顶
                    AppUtils.bringToFront(instance.activity);
                    // 延迟500ms结束
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 00 is success and 02 is cancel; anything else, including a missing
                            // respCode, is a failure.
                            if (TextUtils.equals(respCode, "00")) {
                                instance.view.onPaySuccess();
                            } else if (TextUtils.equals(respCode, "02")) {
                                instance.view.onPayCancel();
                            } else {
                                instance.view.showError("支付失败");
                            }
                            // Cleared only when the delayed report runs, not when the broadcast
                            // arrives.
                            instance = null;
                        }
                    }, 500);
                }
            }
        }
    }
}
