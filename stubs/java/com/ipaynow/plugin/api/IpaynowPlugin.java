package com.ipaynow.plugin.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.plugin.manager.route.impl.ReceivePayResult;

/**
 * Stand-in for the iPayNow (现在支付) plugin SDK's entry (not served by any registry), which
 * IpaynowPresenter calls. No payment is made: pay answers unpaid on the main thread, as a user
 * who cancelled (respCode "02"), unless a test sets another respCode first.
 */
public class IpaynowPlugin {

    public static String nextRespCode = "02";

    private static final IpaynowPlugin instance = new IpaynowPlugin();

    private ReceivePayResult receiver;

    public static IpaynowPlugin getInstance() {
        return instance;
    }

    public IpaynowPlugin init(Activity activity) {
        return this;
    }

    public IpaynowPlugin setCallResultReceiver(ReceivePayResult receiver) {
        this.receiver = receiver;
        return this;
    }

    public void pay(String payData) {
        final ReceivePayResult target = receiver;
        final ResponseParams params = new ResponseParams();
        params.respCode = nextRespCode;
        params.errorCode = "";
        params.respMsg = "";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onIpaynowTransResult(params);
            }
        });
    }
}
