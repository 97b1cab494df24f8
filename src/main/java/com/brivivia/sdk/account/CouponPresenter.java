/*
 * Loads a paged coupon list filtered by itemType and reacts to coupon and login broadcasts.
 * fetchData runs each page request through OrderListRequest, posts the reported total to the view
 * and returns the page to ListCallback. Broadcasts added in registerActions either pass a coupon
 * id to showMessage or trigger refresh. giveItem submits a Feedback request built from the
 * coupon's share tag through RxHelper and reports success or failure only while the view is still
 * present.
 */
package com.brivivia.sdk.account;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.brivivia.sdk.api.request.CouponGift;
import com.brivivia.sdk.api.request.Feedback;
import com.brivivia.sdk.api.request.OrderListRequest;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.CouponInfo;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.common.helper.RxHelper;
import com.brivivia.sdk.common.helper.RxHelper.SingleSupplier;
import com.brivivia.sdk.common.helper.RxHelper.ValueConsumer;
import com.brivivia.sdk.common.util.AppUtils;

import java.util.ArrayList;

public class CouponPresenter extends ListCallback<CouponPresenter.CouponView, CouponInfo> {

    private static final int MSG_GIVE_COUPON = 17;
    /**
     * List filter passed to every page request and echoed back with each count change.
     */
    private int itemType;
    private String message;
    private String targetUser;

    public CouponPresenter(CouponView view, int itemType) {
        super(view);
        this.itemType = itemType;
    }

    @Override
    protected PageResult<CouponInfo> fetchData(int pageIndex, String pageId) {
        final int total;
        OrderListRequest request = new OrderListRequest();
        // Stays null when the request fails, and that null is what fetchData returns to
        // ListCallback.
        PageResult<CouponInfo> pageResult = null;
        request = request.requestOrderList(pageIndex, pageId, getPageSize(), itemType);
        if (request != null && request.isSuccess()) {
            // Reads the total before posting, because the Runnable needs a final value.
            // getListener() is assumed to be non-null on success.
            total = request.getListener().getTotal();
            // 在主线程通知界面总数
            post(new Runnable() {
                @Override
                public void run() {
                    // itemType is passed back so a view showing several lists can tell which count
                    // changed.
                    view.onCountChanged(total, itemType);
                }
            });
            pageResult = request.getListener();
        }
        return pageResult;
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        // Each action tested here is one of the three added in registerActions.
        if (TextUtils.equals(intent.getAction(), "com.brivivia.sdk.SHARE_COUPON_SUCCESS")) {
            if (view != null && intent != null) {
                String couponId = intent.getStringExtra("couponId");
                view.showMessage(couponId);
            }
        } else if (TextUtils.equals(intent.getAction(), "com.brivivia.sdk.LOGIN_SUCCESS") || TextUtils.equals(intent.getAction(), "com.brivivia.sdk.SHARE_COUPON_TASK_FEEDBACK_SUCCESS")) {
            // A login or task feedback broadcast reloads the list through refresh.
            refresh();
        }
    }

    public void giveItem(final CouponInfo coupon) {
        // onGiveStart runs on the calling thread before the request is subscribed.
        view.onGiveStart();
        // supply delegates to request(); the Feedback it returns is what onValue receives.
        RxHelper.subscribeAsync(new SingleSupplier() {
            protected Feedback request() {
                // The request carries only the coupon's share tag.
                return new Feedback().submitFeedback(coupon.getShareTag());
            }

            @Override
            protected Object supply() {
                return request();
            }
        }).subscribe(new ValueConsumer<Feedback>() {
            @Override
            protected void onValue(Feedback feedback) {
                // Delivers the result when the view is present and is not a Fragment or is a live
                // Fragment.
                if (view != null && (!(view instanceof Fragment) || AppUtils.isFragmentAlive((Fragment) view))) {
                    if (feedback.isSuccess()) {
                        view.onGiveSuccess(coupon);
                    } else {
                        view.onGiveFailed();
                    }
                }
            }
        });
    }

    @Override
    protected void registerActions(ArrayList<String> events) {
        // super is called first so the actions from ListCallback stay registered alongside these
        // three.
        super.registerActions(events);
        events.add("com.brivivia.sdk.SHARE_COUPON_SUCCESS");
        events.add("com.brivivia.sdk.LOGIN_SUCCESS");
        events.add("com.brivivia.sdk.SHARE_COUPON_TASK_FEEDBACK_SUCCESS");
    }

    @Override
    public void handleWorkerMessage(Message msg) {
        super.handleWorkerMessage(msg);
        switch (msg.what) {
            case MSG_GIVE_COUPON:
                CouponGift requestGift = new CouponGift();
                requestGift = requestGift.requestCouponGift(targetUser, message);
                if (requestGift.isSuccess()) {
                    showToast("转赠成功");
                    refresh();
                } else {
                    showToast(requestGift.getMessage());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Extends the list listener with callbacks for giving items, broadcast messages and total
     * counts.
     */
    public interface CouponView extends ListCallback.DataListener<CouponInfo> {
        void onGiveStart();

        void showMessage(String message);

        void onGiveSuccess(CouponInfo coupon);

        void onCountChanged(int count, int itemType);

        void onGiveFailed();
    }

}
