/*
 * Connects PayRoleActivity's views. The constructor finds each required view by id in the source
 * and stores it in the activity's field. It also hooks the WeChat layout, the Alipay layout and
 * the pay button to the activity's onClick through debouncing listeners. unbind clears the six
 * fields and detaches the three listeners, and may run only once.
 */
package com.brivivia.android.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class PayRoleActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind, which uses it as the already-cleared
     * flag.
     */
    private PayRoleActivity target;

    /**
     * The three clickable views are kept here as well as in the target, because unbind nulls the
     * target fields before it removes the listeners.
     */
    private View wechatView;

    private View alipayView;

    private View payButtonView;

    public PayRoleActivity_ViewBinding(final PayRoleActivity target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw when the id or the expected type is missing, naming the
        // field in the message, so a mismatched layout fails at bind time.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ppx_layout_wechat, "field 'mBtgoLayoutWechat' and method 'onClick'");
        target.mBtgoLayoutWechat = Utils.castView(view, R.id.ppx_layout_wechat, "field 'mBtgoLayoutWechat'", LinearLayout.class);
        wechatView = view;
        // Each listener filters rapid repeat taps, then passes the clicked view to onClick, which
        // decides what to do by comparing it with the bound fields.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ppx_layout_alipay, "field 'mBtgoLayoutAlipay' and method 'onClick'");
        target.mBtgoLayoutAlipay = Utils.castView(view, R.id.ppx_layout_alipay, "field 'mBtgoLayoutAlipay'", LinearLayout.class);
        alipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.ppx_btn_pay, "field 'mBtgoBtnPay' and method 'onClick'");
        target.mBtgoBtnPay = Utils.castView(view, R.id.ppx_btn_pay, "field 'mBtgoBtnPay'", Button.class);
        payButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", LinearLayout.class);
        target.mBtgoTvTips = Utils.findRequiredViewAsType(source, R.id.ppx_tv_tips, "field 'mBtgoTvTips'", TextView.class);

    }

    @Override
    public void unbind() {
        PayRoleActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mBtgoLayoutWechat = null;
        target.mBtgoLayoutAlipay = null;
        target.mBtgoBtnPay = null;
        target.mLayoutContent = null;
        target.mBtgoTvTips = null;

        wechatView.setOnClickListener(null);
        wechatView = null;
        alipayView.setOnClickListener(null);
        alipayView = null;
        payButtonView.setOnClickListener(null);
        payButtonView = null;
    }
}
