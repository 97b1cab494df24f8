/*
 * Completes a third-party payment. start hands the flow to a new WeiXinPluginPresenter built from
 * this presenter's view, activity and order. onActivityResult reads the returned Intent and
 * reports either success or an error to the view.
 */
package com.brivivia.sdk.common.pay.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivivia.sdk.api.request.PayOrder;

/**
 * 功能：调用第三方支付
 */
public class ThirdPartyPayPresenter extends BasePayPresenter<BasePayPresenter.PayView>
{
    public ThirdPartyPayPresenter(PayView view, Activity context,
                                  PayOrder payOrder)
    {
        super(view, context, payOrder);
    }

    /**
     * Only the resultCode extra decides the outcome. A null Intent, missing extras, an empty
     * value, or any value other than success (in any letter case) ends in showError("未支付"). The
     * requestCode and resultCode arguments are not inspected.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
        {
            this.view.showError("未支付");
        }
        else
        {
            /*
             * 支付控件返回 success 代表支付成功
             */
            Bundle extras = data.getExtras();
            String str = extras != null ? extras.getString("resultCode") : null;
            if (!TextUtils.isEmpty(str) && str.equalsIgnoreCase("success"))
            {
                this.view.onPaySuccess();
            }
            else
            {
                this.view.showError("未支付");
            }
        }
    }

    @Override
    public void start()
    {
        // PayOrder has no pay steps: type 3 is WeChat (PayLauncher, PayChannelStore), paid by the plugin.
        new WeiXinPluginPresenter(view, activity, payOrder).start();
    }
}
