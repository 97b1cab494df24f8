/*
 * Connects a TrendDealAdapter.AppViewHolder to the views of one deal row: the constructor finds
 * one image view and five text views by id and stores them in the holder's fields, and unbind sets
 * them back to null. Each lookup is required and type-checked, so a row layout missing one of
 * these ids, or holding another widget type there, fails at construction with the field name in
 * the message.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class TrendDealAdapter$AppViewHolder_ViewBinding implements Unbinder
{
    private TrendDealAdapter.AppViewHolder target;
    
    public TrendDealAdapter$AppViewHolder_ViewBinding(final TrendDealAdapter.AppViewHolder target, final View view) {
        this.target = target;
        target.ivBanner = Utils.findRequiredViewAsType(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvAppName = Utils.findRequiredViewAsType(view, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
        target.tvClassName = Utils.findRequiredViewAsType(view, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    }
    
    @Override
    public void unbind() {
        // Nulling target before the fields makes a second unbind call throw IllegalStateException
        // instead of passing.
        final TrendDealAdapter.AppViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivBanner = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvMoney = null;
        target.tvAppName = null;
        target.tvClassName = null;
    }
}
