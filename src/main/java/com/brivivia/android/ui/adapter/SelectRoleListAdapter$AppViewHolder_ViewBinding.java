/*
 * Binds the state marker, name and pay-money views of a role row to AppViewHolder and later clears
 * them. Calling unbind a second time throws IllegalStateException.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class SelectRoleListAdapter$AppViewHolder_ViewBinding implements Unbinder {
    private SelectRoleListAdapter.AppViewHolder target;

    public SelectRoleListAdapter$AppViewHolder_ViewBinding(SelectRoleListAdapter.AppViewHolder target, View source) {
        this.target = target;
        // mViewState is looked up as a plain View because only its background is changed. The two
        // text views are type-checked and throw on a mismatch.
        target.mViewState = Utils.findRequiredView(source, R.id.view_state, "field 'mViewState'");
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'mTvPayMoney'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectRoleListAdapter.AppViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mViewState = null;
            target.mTvName = null;
            target.mTvPayMoney = null;
        }
    }
}
