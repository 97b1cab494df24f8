/*
 * Binds the name text and selection mark of CashAccountTypeAdapter.ChildViewHolder from an item
 * view and clears them in unbind. Each lookup fails with an exception naming the field when its id
 * is missing or has the wrong type. A second unbind throws because holder is already null.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class CashAccountTypeAdapter$ChildViewHolder_ViewBinding implements Unbinder {
    private CashAccountTypeAdapter.ChildViewHolder holder;

    public CashAccountTypeAdapter$ChildViewHolder_ViewBinding(CashAccountTypeAdapter.ChildViewHolder holder, View view) {
        this.holder = holder;
        holder.mTvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mTvName'", TextView.class);
        holder.mIvSelected = Utils.findRequiredViewAsType(view, R.id.iv_selected, "field 'mIvSelected'", ImageView.class);
    }

    @Override
    public void unbind() {
        CashAccountTypeAdapter.ChildViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        target.mTvName = null;
        target.mIvSelected = null;
    }
}
