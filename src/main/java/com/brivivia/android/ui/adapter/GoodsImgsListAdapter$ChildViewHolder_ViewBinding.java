/*
 * Binds the single ImageView of a goods-image item to its ChildViewHolder, failing at construction
 * if the id is missing or the wrong type. unbind() nulls that field and throws on a second call.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class GoodsImgsListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
    private GoodsImgsListAdapter.ChildViewHolder target;

    public GoodsImgsListAdapter$ChildViewHolder_ViewBinding(GoodsImgsListAdapter.ChildViewHolder target, View source) {
        this.target = target;
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        GoodsImgsListAdapter.ChildViewHolder holder = this.target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        holder.mIvImg = null;
    }
}
