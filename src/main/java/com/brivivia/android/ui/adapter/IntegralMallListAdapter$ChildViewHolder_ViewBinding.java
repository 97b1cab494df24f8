/*
 * Binds the root view, icon, title, points price and exchange button of a points-mall row to the
 * ChildViewHolder fields by id, and clears them on unbind. A second unbind throws because the
 * target is already null.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class IntegralMallListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
    private IntegralMallListAdapter.ChildViewHolder target;

    public IntegralMallListAdapter$ChildViewHolder_ViewBinding(IntegralMallListAdapter.ChildViewHolder target,
                                                               View source) {
        this.target = target;
        // The root is looked up without a type check because its field is a plain View. The other
        // four are checked as ImageView or TextView.
        target.mLayoutRootView = Utils.findRequiredView(source, R.id.layout_root_view, "field \'mLayoutRootView\'");
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field \'mIvIcon\'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'mTvTitle\'", TextView.class);
        target.mTvIntegralNums = Utils.findRequiredViewAsType(source, R.id.tv_integral_nums, "field \'mTvIntegralNums\'", TextView.class);
        target.mTvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field \'mTvExchange\'", TextView.class);
    }

    @Override
    public void unbind() {
        IntegralMallListAdapter.ChildViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the target first marks the binding as spent before the view fields are
        // released.
        this.target = null;
        target.mLayoutRootView = null;
        target.mIvIcon = null;
        target.mTvTitle = null;
        target.mTvIntegralNums = null;
        target.mTvExchange = null;
    }
}
