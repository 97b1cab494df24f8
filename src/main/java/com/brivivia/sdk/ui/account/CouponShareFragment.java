/*
 * Shows a list of coupons of one type and drives the coupon give flow for that list. The type
 * comes from the fragment arguments, and both the presenter and the adapter factories use it. The
 * presenter reports back through the CouponView callbacks: onGiveStart shows a blocking progress
 * dialog, and onGiveFailed or the delayed onGiveSuccess task closes it. onCountChanged pushes
 * counts to the hosting CouponActivity. A success that lands while the fragment is paused is kept
 * in pendingCoupon and shown on the next onResume.
 */
package com.brivivia.sdk.ui.account;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.account.CouponPresenter;
import com.brivivia.sdk.account.CouponPresenter.CouponView;
import com.brivivia.sdk.common.base.BaseListFragment;
import com.brivivia.sdk.common.model.CouponInfo;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.ResourceIds.LayoutIds;
import com.brivivia.sdk.ui.activity.CouponActivity;
import com.brivivia.sdk.ui.adapter.ItemAdapter;

/**
 * 礼券列表页
 */

public class CouponShareFragment extends BaseListFragment<BasePresenter, CouponInfo> implements CouponView {

    /**
     * Read from the "type" argument in onCreate, 0 when the argument is absent; passed to both the
     * presenter and the adapter.
     */
    private int couponType;
    private ProgressDialog progressDialog;
    /**
     * Together with pendingCoupon, holds a success result that arrived while the fragment was not
     * resumed; onResume shows it once and clears both.
     */
    private boolean hasPendingCoupon;
    private CouponInfo pendingCoupon;
    /**
     * True between onResume and onPause; decides whether a give success shows the welfare popup at
     * once or is deferred.
     */
    private boolean resumed;

    /**
     * Stores the type under "type" so that onCreate can read it back, also when the system
     * recreates the fragment from its arguments.
     */
    public static Fragment newInstance(final int couponType) {
        final CouponShareFragment fragment = new CouponShareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", couponType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        return createCouponPresenter();
    }

    public CouponPresenter createCouponPresenter() {
        return new CouponPresenter(this, couponType);
    }

    @Override
    protected BaseAdapter createAdapter() {
        // The cast holds because createPresenter always returns a CouponPresenter.
        return new ItemAdapter((CouponPresenter) presenter, couponType);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.ppx_fragment_list_gray_bg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that any factory method the base class calls from there
        // sees the real type rather than the default 0.
        couponType = getArguments().getInt("type", 0);
        super.onCreate(savedInstanceState);

        // Not cancelable, so the dialog stays until onGiveFailed or the delayed success task
        // dismisses it.
        this.progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在请求服务器...");
        progressDialog.setCancelable(false);
    }

    @Override
    public void onGiveStart() {
        progressDialog.show();
    }

    @Override
    public void onCountChanged(final int count, final int type) {
        // The host activity is touched only while AppUtils.isAlive(this) holds. Type 0 updates the
        // unused count, 1 the used count and 2 the expired count; any other type is ignored. For
        // example, onCountChanged(5, 1) sets the used count to 5.
        if (AppUtils.isAlive(this)) {
            switch (type) {
                case 0:
                    ((CouponActivity) getActivity()).setUnusedCount(count);
                    break;
                case 1:
                    ((CouponActivity) getActivity()).setUsedCount(count);
                    break;
                case 2:
                    ((CouponActivity) getActivity()).setExpiredCount(count);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onGiveFailed() {
        progressDialog.dismiss();
        showToast("上传数据失败，请重新分享获取福利券");
    }

    @Override
    public void onGiveSuccess(final CouponInfo info) {
        // postDelayed needs the fragment's view, so without a view none of the success handling
        // below runs.
        if (getView() == null) {
            return;
        }

        // After 3000 ms the task closes the dialog and sends two local broadcasts so other screens
        // can refresh. It then either shows the welfare popup or stores the coupon for onResume.
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.GET_MINE_INFO"));
                // 通知礼券中心刷新
                BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.SHARE_COUPON_TASK_FEEDBACK_SUCCESS"));

                // Checked when the delayed task runs, not when the success arrived, so a pause
                // during the 3 s wait defers the popup.
                if (resumed) {
                    AppUtils.showWelfare(info.getCouponTitle(), 2);
                } else {
                    pendingCoupon = info;
                    hasPendingCoupon = true;
                }
            }
        }, 3000);
    }

    @Override
    public void showMessage(final String message) {
        // Only a coupon id found in this list triggers giveItem; any other message is ignored.
        CouponInfo coupon = (CouponInfo) pageHelper.getByKey(message);
        if (coupon != null) {
            ((CouponPresenter) presenter).giveItem(coupon);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // After showing the popup, both fields are reset so the same coupon is shown only once.
        if (hasPendingCoupon && pendingCoupon != null) {
            AppUtils.showWelfare(pendingCoupon.getCouponTitle(), 2);
            hasPendingCoupon = false;
            pendingCoupon = null;
        }
    }
}
