/*
 * Looks up the classify-name TextView in an inflated row and stores it in the holder's field.
 * unbind clears that field and drops the holder reference.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class ClassifyAdapter$ChildViewHolder_ViewBinding implements Unbinder {
    private ClassifyAdapter.ChildViewHolder target;

    public ClassifyAdapter$ChildViewHolder_ViewBinding(ClassifyAdapter.ChildViewHolder childViewHolder, View view) {
        this.target = childViewHolder;
        childViewHolder.mTvClassifyName = Utils.findRequiredViewAsType(view, R.id.tv_classify_name, "field 'mTvClassifyName'", TextView.class);
    }

    @Override
    public void unbind() {
        ClassifyAdapter.ChildViewHolder childViewHolder = this.target;
        // target is nulled by the first unbind, so a second call lands here and throws. Each
        // binding can therefore be released only once.
        if (childViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        childViewHolder.mTvClassifyName = null;
    }
}
