/*
 * Looks up the four child-row views in an inflated item view, assigns them to the matching
 * ChildViewHolder fields, and later clears those references. ButterKnife.bind in the holder's
 * constructor runs the constructor here, and unbind undoes that work once.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.button.AlphaButton;

public class RecycleAltChildAdapter$ChildViewHolder_ViewBinding implements Unbinder {
    private RecycleAltChildAdapter.ChildViewHolder target;

    public RecycleAltChildAdapter$ChildViewHolder_ViewBinding(RecycleAltChildAdapter.ChildViewHolder target, View source) {
        this.target = target;
        // Each lookup throws an IllegalStateException naming the field if the id is absent or the
        // view has another type, so the layout must contain all four ids.
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
        target.mBtnOperate = Utils.findRequiredViewAsType(source, R.id.btn_operate, "field 'mBtnOperate'", AlphaButton.class);
        target.mTvOverTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_overtime_tip, "field 'mTvOverTimeTip'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws rather than doing nothing.
        RecycleAltChildAdapter.ChildViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTvName = null;
            target.mTvTotalMoney = null;
            target.mBtnOperate = null;
            target.mTvOverTimeTip = null;
        }
    }
}
