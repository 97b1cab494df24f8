/*
 * Connects the two widgets of a classification tile to the ViewHolder fields by looking them up by
 * id in the inflated tile. It fails with an exception if either id is missing or has another
 * widget class, and sets both fields to null on the single permitted unbind() call.
 */
package com.brivivia.android.ui.widget.container;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class SpecialClassCollectionView$ViewHolder_ViewBinding implements Unbinder {
    private SpecialClassCollectionView.ViewHolder target;

    public SpecialClassCollectionView$ViewHolder_ViewBinding(SpecialClassCollectionView.ViewHolder target,
            View source) {
        this.target = target;

        target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mTvClassName'", TextView.class);
        target.mLayoutClass = Utils.findRequiredViewAsType(source, R.id.layout_class, "field 'mLayoutClass'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SpecialClassCollectionView.ViewHolder target = this.target;
        // Clearing target before the fields makes any repeat call throw at the check above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvClassName = null;
        target.mLayoutClass = null;
    }
}
