/*
 * Binds the time, score and type text views of a points record row to the AppViewHolder fields by
 * id, and clears them on unbind. The required lookups fail immediately if any view is absent or
 * not a TextView. Nulling the target before the fields makes a second unbind throw instead of
 * repeating.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class IntegralIncomeOrExpendListAdapter$AppViewHolder_ViewBinding implements Unbinder {
    private IntegralIncomeOrExpendListAdapter.AppViewHolder target;

    public IntegralIncomeOrExpendListAdapter$AppViewHolder_ViewBinding(IntegralIncomeOrExpendListAdapter.AppViewHolder target,
                                                                       View source) {
        this.target = target;
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field \'mTvTime\'", TextView.class);
        target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field \'mTvScore\'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field \'mTvType\'", TextView.class);
    }

    @Override
    public void unbind() {
        IntegralIncomeOrExpendListAdapter.AppViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mTvTime = null;
        target.mTvScore = null;
        target.mTvType = null;
    }
}
