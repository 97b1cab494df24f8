/*
 * Runs one payment in a transparent, full-screen activity that PayLauncher starts for a result.
 * onCreate either places an order through OrderPresenter, when PayLauncher holds pay type 99999,
 * or hands off to PayOrderPresenter. A created order then selects a channel presenter in
 * onOrderCreated, and that presenter's callbacks plus the forwarded onActivityResult drive the
 * outcome. Every outcome goes through finishWithResult, which returns a pay_result code (1
 * success, 2 failure or back-key cancel, 3 channel cancel, 4 finished without a result), a
 * message, and PayLauncher's current order id and pay type.
 */
package com.brivivia.sdk.common.pay.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.brivivia.framework.base.BaseActivity;
import com.brivivia.sdk.api.request.PayOrder;
import com.brivivia.sdk.common.model.FcmConfig;
import com.brivivia.sdk.common.pay.manager.PayLauncher;
import com.brivivia.sdk.common.pay.presenter.AlipayPresenter;
import com.brivivia.sdk.common.pay.presenter.BasePayPresenter;
import com.brivivia.sdk.common.pay.presenter.IpaynowPresenter;
import com.brivivia.sdk.common.pay.presenter.OrderPresenter;
import com.brivivia.sdk.common.pay.presenter.PayOrderPresenter;
import com.brivivia.sdk.common.pay.presenter.ThirdPartyPayPresenter;
import com.brivivia.sdk.common.pay.presenter.WeiXinPluginPresenter;
import com.brivivia.sdk.ui.activity.OnlineControlActivity;

public class PayOrderActivity extends BaseActivity implements OrderPresenter.OrderView, PayOrderPresenter.PayView {
    /**
     * Shared with PayLauncher.startPay, which refuses to start while it is true; reset to false
     * when this activity is destroyed.
     */
    public static boolean isPaying = false;
    private ProgressDialog progressDialog;
    private PayOrderPresenter initPresenter;
    private OrderPresenter orderPresenter;
    private BasePayPresenter payPresenter;
    /**
     * Time of the last back press in milliseconds; starting at zero means the first press only
     * arms the cancel.
     */
    private long lastBackPressTime = 0L;

    /**
     * The dialog cannot be dismissed by touch or by normal back handling, so this key listener is
     * the only way out while it is shown.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("请稍候...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 监控/拦截/屏蔽返回键
                    long now = System.currentTimeMillis();
                    // Double-press rule: a press more than 1000 ms after the stored time only
                    // rearms the cancel, and a closer one cancels. Example: presses at t=5000 and
                    // t=5600 differ by 600, so the second finishes with code 2; a second press at
                    // t=6200 would instead store 6200.
                    if (now - lastBackPressTime > 1000) {
                        // 下次才生效
                        lastBackPressTime = System.currentTimeMillis();
                    } else {
                        finishWithResult(2, "支付已取消（如果已调出支付界面，请不要支付以免出现掉单的情况~）");
                    }
                    // Every back key-down is consumed, so the dialog never closes by itself; other
                    // keys and key-up events fall through.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Empty or null messages become a fixed placeholder, so pay_msg is never empty. The activity
     * result is always RESULT_OK, so callers must read pay_result to learn the real outcome.
     */
    protected void finishWithResult(int code, String msg) {
        if (TextUtils.isEmpty(msg)) {
            msg = "unknown msg";
        }
        Intent rs = new Intent();
        rs.putExtra("pay_result", code);
        rs.putExtra("pay_msg", msg);
        // Read at finish time, so these reflect any order id or pay type set by the presenters
        // during this payment.
        rs.putExtra("pay_outorderid", PayLauncher.getOutOrderId());
        rs.putExtra("pay_type", PayLauncher.getPayType());
        setResult(RESULT_OK, rs);
        finish();
    }

    @Override
    public void onPaySuccess() {
        finishWithResult(1, "支付成功");
    }

    @Override
    public void onPayCancel() {
        finishWithResult(3, "支付取消");
    }

    @Override
    public void onPayFinish() {
        finishWithResult(4, null);
    }

    @Override
    public void onOrderCreated(PayOrder order) {
        // A zero-payment order needs no channel: it finishes as a success with the server's
        // message.
        if (1 == order.getZeroPayment()) {
            finishWithResult(1, order.getMessage());
        } else {
            int payType = order.getPayType();
            // Stored so the result intent reports the channel actually used, not the one
            // requested.
            PayLauncher.setPayType(payType);
            // Pay type to presenter: 2 goes to Alipay, 3 or 7 to the third-party presenter, 12 or
            // 13 to Ipaynow, and 16 or 20 to the WeChat plugin. Any other value leaves
            // payPresenter null and fails below.
            if (payType == 2) {
                payPresenter = new AlipayPresenter(this, this, order);
            } else if (payType == 7 || payType == 3) {
                payPresenter = new ThirdPartyPayPresenter(this, this, order);
            } else if (payType == 13 || payType == 12) {
                payPresenter = new IpaynowPresenter(this, this, order);
            } else if (payType == 20 || payType == 16) {
                payPresenter = new WeiXinPluginPresenter(this, this, order);
            }
            if (payPresenter != null) {
                payPresenter.start();
            } else {
                finishWithResult(2, "支付失败(unknow paytype)");
            }
        }
    }

    @Override
    public void onOrderFailed(int code, String msg) {
        onOrderError(code, msg);
    }

    @Override
    public void onOrderError(int code, String msg) {
        // Codes 200017 to 200019 open OnlineControlActivity with an FcmConfig whose type is 3, 2
        // or 1 respectively (for example, 200018 gives type 2) and whose tip is the message; the
        // payment then ends with code 4. Any other code ends with code 2 and the server message.
        if (code == 200017 || code == 200018 || code == 200019) {
            // 防沉迷限制，展示提示界面
            FcmConfig fcmConfig = new FcmConfig();
            fcmConfig.setState(1);
            fcmConfig.setTip(msg);
            if (code == 200018 || code == 200019) {
                fcmConfig.setType(code == 200019 ? 1 : 2);
            } else if (code == 200017) {
                fcmConfig.setType(3);
            }
            Intent intent = new Intent(this, OnlineControlActivity.class);
            intent.putExtra("key_fcminfo", fcmConfig);
            startActivity(intent);
            // Called after startActivity, so the tip screen is launched before this activity goes
            // away.
            finishWithResult(4, null);
        } else {
            finishWithResult(2, msg);
        }
    }

    @Override
    public void showError(String msg) {
        finishWithResult(2, msg);
    }

    @Override
    public void showLoading() {
        // Guarded so that a call before initProgressDialog, or a repeated show, does nothing.
        if (progressDialog != null) {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Channels that open their own activities get their results through this forward; nothing
        // is forwarded before a channel is chosen.
        if (payPresenter != null) {
            payPresenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so it comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // Stops a touch outside the transparent window from finishing the activity without a
            // result; the call needs API 11.
            setFinishOnTouchOutside(false);
        }
        // Built before the presenters start, so their first showLoading calls find the dialog.
        initProgressDialog();
        initPresenter = new PayOrderPresenter(this);
        orderPresenter = new OrderPresenter(this, this);
        // 99999 is what PayLauncher stores for requested type 34, so that request pays through
        // OrderPresenter; the other mapped types go through PayOrderPresenter.
        if (PayLauncher.getPayType() == 99999) {
            orderPresenter.start();
        } else {
            initPresenter.startPayment();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isPaying = false;
        // Dismissing here keeps the dialog window from outliving the activity.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) progressDialog.dismiss();
        }
    }
}
