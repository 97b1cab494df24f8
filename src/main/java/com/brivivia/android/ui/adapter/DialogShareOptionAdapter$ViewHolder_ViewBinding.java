/*
 * Finds the share row's icon, name and root LinearLayout by id, checks their types and stores them
 * in the holder. unbind nulls the three fields and the target.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class DialogShareOptionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DialogShareOptionAdapter.ViewHolder target;

    public DialogShareOptionAdapter$ViewHolder_ViewBinding(DialogShareOptionAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.mIvIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        viewHolder.mTvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'mTvName'", TextView.class);
        // ll_rootview must be a LinearLayout, because bindShareOption reads and replaces its
        // layout params on every bind.
        viewHolder.mLlRootview = Utils.findRequiredViewAsType(view, R.id.ll_rootview, "field 'mLlRootview'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DialogShareOptionAdapter.ViewHolder viewHolder = this.target;
        // Calling unbind a second time throws, as target is already null.
        if (viewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.mIvIcon = null;
        viewHolder.mTvName = null;
        viewHolder.mLlRootview = null;
    }
}
