/*
 * Looks up the level and pay-amount text views of a VIP row by id and stores them in the holder,
 * then clears them on unbind, which may run only once.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class VipAdapter$ChildViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind call throws.
     */
    private VipAdapter.ChildViewHolder mTarget;

    public VipAdapter$ChildViewHolder_ViewBinding(VipAdapter.ChildViewHolder target, View source) {
        this.mTarget = target;

        // Throws if either id is missing from the row or is not a TextView.
        target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
        target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    }

    @Override
    public void unbind() {
        VipAdapter.ChildViewHolder target = this.mTarget;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.mTarget = null;

        target.mTvLevel = null;
        target.mTvPayMoney = null;
    }
}
