/*
 * Connects a TradeHistoryListAdapter.AppViewHolder to the views of one trade-history row. The
 * constructor finds fourteen views by id, one image view, seven text views and six buttons, and
 * writes them into the holder's package-visible fields; unbind sets those same fields back to null
 * so the holder stops referencing the row. Every lookup is required and type-checked, so the row
 * layout must contain each id with the matching widget type or construction throws with the quoted
 * field name in the message.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class TradeHistoryListAdapter$AppViewHolder_ViewBinding implements Unbinder
{
    private TradeHistoryListAdapter.AppViewHolder target;
    
    public TradeHistoryListAdapter$AppViewHolder_ViewBinding(final TradeHistoryListAdapter.AppViewHolder target, final View view) {
        this.target = target;
        target.ivBanner = Utils.findRequiredViewAsType(view, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvAppName = Utils.findRequiredViewAsType(view, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
        target.tvClassName = Utils.findRequiredViewAsType(view, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
        target.mTvState = Utils.findRequiredViewAsType(view, R.id.tv_state, "field 'mTvState'", TextView.class);
        // These six lookups ask for Button, so replacing any of them in the layout with another
        // widget type makes this constructor throw.
        target.mBtnAlter = Utils.findRequiredViewAsType(view, R.id.btn_alter, "field 'mBtnAlter'", Button.class);
        target.mBtnUseIntro = Utils.findRequiredViewAsType(view, R.id.btn_use_intro, "field 'mBtnUseIntro'", Button.class);
        target.mBtnPointDetail = Utils.findRequiredViewAsType(view, R.id.btn_point_detail, "field 'mBtnPointDetail'", Button.class);
        target.mBtnService = Utils.findRequiredViewAsType(view, R.id.btn_service, "field 'mBtnService'", Button.class);
        target.mBtnCancel = Utils.findRequiredViewAsType(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
        target.mBtnDelete = Utils.findRequiredViewAsType(view, R.id.btn_delete, "field 'mBtnDelete'", Button.class);
        // The cause view is looked up like the others even though the adapter only shows it for
        // one status.
        target.mTvCause = Utils.findRequiredViewAsType(view, R.id.tv_cause, "field 'mTvCause'", TextView.class);
    }
    
    @Override
    public void unbind() {
        // unbind may succeed only once per binding: target is read into a local, checked, then
        // nulled before the fields, so a repeat call throws IllegalStateException.
        final TradeHistoryListAdapter.AppViewHolder target = this.target;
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
        target.mTvState = null;
        target.mBtnAlter = null;
        target.mBtnUseIntro = null;
        target.mBtnPointDetail = null;
        target.mBtnService = null;
        target.mBtnCancel = null;
        target.mBtnDelete = null;
        target.mTvCause = null;
    }
}
