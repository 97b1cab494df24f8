/*
 * Opens SDK screens and routes click actions to them. Most methods take the top activity from
 * ActivityStack and start the target from it, doing nothing when no activity is current;
 * showDownloadTip instead falls back to the application context. handleJump maps an ActionObject's
 * numeric type to one of these openers, an external URL or a clipboard copy.
 */
package com.brivivia.sdk.common.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivivia.framework.manager.ActivityStack;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.model.ActionObject;
import com.brivivia.sdk.common.model.DownloadInfo;
import com.brivivia.sdk.common.model.PayOrder;
import com.brivivia.sdk.common.model.TradeRecord;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.ui.activity.ApplyDetailActivity;
import com.brivivia.sdk.ui.activity.ApplyRebateActivity;
import com.brivivia.sdk.ui.activity.BindPhoneActivity;
import com.brivivia.sdk.ui.activity.ChargeActivity;
import com.brivivia.sdk.ui.activity.ChargeHistoryActivity;
import com.brivivia.sdk.ui.activity.ChooseSubAccountActivity;
import com.brivivia.sdk.ui.activity.CouponActivity;
import com.brivivia.sdk.ui.activity.DownloadAppTipActivity;
import com.brivivia.sdk.ui.activity.FeedbackActivity;
import com.brivivia.sdk.ui.activity.GameWebActivity;
import com.brivivia.sdk.ui.activity.IdentityCollectNewActivity;
import com.brivivia.sdk.ui.activity.MyGiftListActivity;
import com.brivivia.sdk.ui.activity.PersonalMsgActivity;
import com.brivivia.sdk.ui.activity.ReBindPhoneActivity;
import com.brivivia.sdk.ui.activity.RebateHistoryActivity;
import com.brivivia.sdk.ui.activity.RebateListActivity;
import com.brivivia.sdk.ui.activity.ServiceCenterActivity;
import com.brivivia.sdk.ui.activity.ServiceMsgActivity;
import com.brivivia.sdk.ui.activity.ServiceqFaqActivity;
import com.brivivia.sdk.ui.activity.VipActivity;

/**
 * @Descirption: 页面跳转
 */
public class Navigator {

    public static void openRebateHistory() {
        // getCurrentActivity can return null, for example when no SDK screen is open, and then the
        // request is silently dropped.
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, RebateHistoryActivity.class));
        }
    }

    /**
     * The null check is left to openServiceCenter.
     */
    public static void openServiceCenterCurrent() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        openServiceCenter(activity);
    }

    public static void openCharge() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, ChargeActivity.class));
        }
    }

    public static void openChargeHistory() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, ChargeHistoryActivity.class));
        }
    }

    public static void openCoupon() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, CouponActivity.class));
        }
    }

    public static void openVip() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, VipActivity.class));
        }
    }

    public static void openPersonalMsg() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, PersonalMsgActivity.class));
        }
    }

    public static void openServiceMsg() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, ServiceMsgActivity.class));
        }
    }

    public static void openServiceQa() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, ServiceqFaqActivity.class));
        }
    }

    public static void openFeedback() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, FeedbackActivity.class));
        }
    }

    public static void openChooseSubAccount() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, ChooseSubAccountActivity.class));
        }
    }

    public static void openBindPhone() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, BindPhoneActivity.class));
        }
    }

    public static void openReBindPhone() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, ReBindPhoneActivity.class));
        }
    }

    public static void openIdentityCollect() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, IdentityCollectNewActivity.class));
        }
    }

    /**
     * Uses the activity the caller supplies instead of the one on top of ActivityStack.
     */
    public static void openRebateList(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, RebateListActivity.class));
        }
    }

    /**
     * Unlike the other openers this always starts the screen, falling back to the application
     * context when no activity is current.
     */
    public static void showDownloadTip(DownloadInfo dataInfo) {
        Context context = ActivityStack.getInstance().getCurrentActivity();
        if (context == null) {
            context = SdkState.getAppContext();
        }

        Intent intent = new Intent(context, DownloadAppTipActivity.class);
        intent.putExtra("INTENT_KEY_DATA_INFO", dataInfo);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise Android throws; setFlags replaces any flags set earlier.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * A null order is caught before the activity lookup, so the toast appears even when no
     * activity is current.
     */
    public static void openApplyRebate(PayOrder payOrder, int optType) {
        if (payOrder == null) {
            ToastUtils.show("");
            return;
        }

        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, ApplyRebateActivity.class);
            intent.putExtra("KEY_DATA", payOrder);
            // optType is forwarded unchanged; ApplyRebateActivity reads it and the order under the
            // same key names.
            intent.putExtra("KEY_OPT_TYPE", optType);
            activity.startActivity(intent);
        }
    }

    public static void openApplyDetail(TradeRecord tradeRecord) {
        if (tradeRecord == null) {
            ToastUtils.show("");
            return;
        }

        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, ApplyDetailActivity.class);
            intent.putExtra("KEY_DATA", tradeRecord);
            activity.startActivity(intent);
        }
    }

    public static void openServiceCenter(Activity parent) {
        if (parent != null) {
            Intent intent = new Intent(parent, ServiceCenterActivity.class);
            parent.startActivity(intent);
        }
    }

    /**
     * 处理用户点击URL跳转事件
     *
     * @param actionObject ActionObject
     */
    public static void handleJump(ActionObject actionObject) {
        // A null action shows a toast and stops before the switch.
        if (actionObject == null) {
            ToastUtils.show("");
            return;
        }

        switch (actionObject.getType()) {
            // Type 0 is accepted and deliberately does nothing, so it never reaches the default
            // toast.
            case 0:
                break;
            case 1:
                // Unlike type 2, the URL is passed on without an emptiness check.
                AppUtils.openUrl(actionObject.getUrl());
                break;
            case 2:
                // An empty or null URL for an in-app web page is ignored without any message.
                if (!TextUtils.isEmpty(actionObject.getUrl())) {
                    openGameWeb(actionObject.getUrl(), actionObject.getTitle());
                }
                break;
            case 3:
                openCharge();
                break;
            case 4:
                openCoupon();
                break;
            case 22:
                // Copies the action's content text rather than its URL, then confirms with a
                // toast.
                AppUtils.copyToClipboard(actionObject.getContent());
                ToastUtils.show("");
                break;
            case 57:
                openIdentityCollect();
                break;
            // Any type not listed, including numbers between the handled ones, only shows a toast.
            default:
                ToastUtils.show("\u4e0d\u652f\u6301\u7684\u8df3\u8f6c\u7c7b\u578b");
                break;
        }
    }

    /**
     * The receiving activity reads the page address under "web_url" and the heading under "title".
     */
    public static void openGameWeb(String url, String title) {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, GameWebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("web_url", url);
            // A null title is replaced with an empty string, so the extra is never null.
            bundle.putString("title", title == null ? "" : title);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    /**
     * Delegates to openGameWeb and inherits its current-activity check.
     */
    public static void openGameWebNoTitle(String url) {
        openGameWeb(url, "");
    }

    public static void openMyGiftList() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity != null) {
            activity.startActivity(new Intent(activity, MyGiftListActivity.class));
        }
    }

    /**
     * Passes the top activity, possibly null, to openRebateList, which does the null check.
     */
    public static void openRebateListCurrent() {
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        openRebateList(activity);
    }
}
