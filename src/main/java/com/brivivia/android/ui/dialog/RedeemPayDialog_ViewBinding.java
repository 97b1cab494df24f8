/*
 * Binds RedeemPayDialog's views by id. The constructor finds each required view in source, casts
 * it into the target's fields, and routes clicks on the Alipay and WeChat layouts to the target's
 * onViewClicked through debouncing listeners. The two clickable views are also kept here so that
 * unbind can clear their listeners later. unbind nulls the target's fields and may run only once;
 * a second call throws IllegalStateException.
 */
package com.brivivia.android.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class RedeemPayDialog_ViewBinding implements Unbinder {
    private RedeemPayDialog target;

    private View alipayView;
    private View wechatView;

    public RedeemPayDialog_ViewBinding(final RedeemPayDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description when the id is not in source, so a
        // layout lacking either payment row cannot be bound.
        view = Utils.findRequiredView(source, R.id.ppx_layout_alipay, "field 'mBtgoLayoutAlipay' and method 'onViewClicked'");
        target.mBtgoLayoutAlipay = Utils.castView(view, R.id.ppx_layout_alipay, "field 'mBtgoLayoutAlipay'", LinearLayout.class);
        alipayView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive before the previous one has
        // been handled, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ppx_layout_wechat, "field 'mBtgoLayoutWechat' and method 'onViewClicked'");
        target.mBtgoLayoutWechat = Utils.castView(view, R.id.ppx_layout_wechat, "field 'mBtgoLayoutWechat'", LinearLayout.class);
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mBtgoTvDialogMessage = Utils.findRequiredViewAsType(source, R.id.ppx_tv_dialog_message, "field 'mBtgoTvDialogMessage'", TextView.class);
    }

    @Override
    public void unbind() {
        RedeemPayDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtgoLayoutAlipay = null;
        target.mBtgoLayoutWechat = null;
        target.mBtgoTvDialogMessage = null;

        alipayView.setOnClickListener(null);
        alipayView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
    }
}
