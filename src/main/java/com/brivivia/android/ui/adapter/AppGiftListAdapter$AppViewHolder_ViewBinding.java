/*
 * Fills the nine view fields of AppGiftListAdapter.AppViewHolder from one inflated item view and
 * releases them in unbind. Each lookup fails with an exception naming the field when its id is
 * missing or has the wrong type. unbind nulls holder first, so a repeat call throws. Only the
 * holder's fields are cleared and no listeners are touched, so listeners that the adapter set on
 * these views stay attached.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.container.GiftListCollectionView;

public class AppGiftListAdapter$AppViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the null check in unbind relies on this to detect a second call.
     */
    private AppGiftListAdapter.AppViewHolder holder;

    public AppGiftListAdapter$AppViewHolder_ViewBinding(AppGiftListAdapter.AppViewHolder holder, View view) {
        this.holder = holder;
        holder.mTvClassName = Utils.findRequiredViewAsType(view, R.id.tv_class_name, "field 'mTvClassName'", TextView.class);
        holder.mIvAppIcon = Utils.findRequiredViewAsType(view, R.id.iv_app_icon, "field 'mIvAppIcon'", ImageView.class);
        holder.mTvAppName = Utils.findRequiredViewAsType(view, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
        holder.mLayoutGiftNum = Utils.findRequiredViewAsType(view, R.id.layout_gift_num, "field 'mLayoutGiftNum'", LinearLayout.class);
        holder.mTvGiftNum = Utils.findRequiredViewAsType(view, R.id.tv_gift_num, "field 'mTvGiftNum'", TextView.class);
        holder.mIvExpandArrow = Utils.findRequiredViewAsType(view, R.id.iv_expand_arrow, "field 'mIvExpandArrow'", ImageView.class);
        holder.mBtnMagic = Utils.findRequiredViewAsType(view, R.id.btn_magic, "field 'mBtnMagic'", Button.class);
        holder.mCollectionGiftList = Utils.findRequiredViewAsType(view, R.id.collection_gift_list, "field 'mCollectionGiftList'", GiftListCollectionView.class);
        // Bound without a type cast, so a View of any subclass with this id is accepted.
        holder.mViewDivider = Utils.findRequiredView(view, R.id.view_divider, "field 'mViewDivider'");
    }

    @Override
    public void unbind() {
        AppGiftListAdapter.AppViewHolder target = this.holder;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        target.mTvClassName = null;
        target.mIvAppIcon = null;
        target.mTvAppName = null;
        target.mLayoutGiftNum = null;
        target.mTvGiftNum = null;
        target.mIvExpandArrow = null;
        target.mBtnMagic = null;
        target.mCollectionGiftList = null;
        target.mViewDivider = null;
    }
}
