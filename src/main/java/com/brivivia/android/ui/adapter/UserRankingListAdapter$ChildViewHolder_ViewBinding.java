/*
 * Looks up the eight views of a ranking row by id and stores them in the holder's fields, then
 * sets them back to null on unbind. The binding keeps its target only until unbind, which may run
 * only once.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserRankingListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind call throws.
     */
    private UserRankingListAdapter.ChildViewHolder mTarget;

    public UserRankingListAdapter$ChildViewHolder_ViewBinding(UserRankingListAdapter.ChildViewHolder target, View source) {
        this.mTarget = target;

        // Each lookup throws if the id is missing from the row view or the view is not the
        // expected type. The message names the quoted field.
        target.mTvSort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'mTvSort'", TextView.class);
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", RoundedImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mIvMedal1 = Utils.findRequiredViewAsType(source, R.id.iv_medal1, "field 'mIvMedal1'", ImageView.class);
        target.mIvMedal2 = Utils.findRequiredViewAsType(source, R.id.iv_medal2, "field 'mIvMedal2'", ImageView.class);
        target.mIvMedal3 = Utils.findRequiredViewAsType(source, R.id.iv_medal3, "field 'mIvMedal3'", ImageView.class);
        target.mIvMedal4 = Utils.findRequiredViewAsType(source, R.id.iv_medal4, "field 'mIvMedal4'", ImageView.class);
        target.mTvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'mTvOther'", TextView.class);
    }

    @Override
    public void unbind() {
        UserRankingListAdapter.ChildViewHolder target = this.mTarget;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before its fields are cleared, so neither the binding nor the
        // holder keeps the row's views afterwards.
        this.mTarget = null;

        target.mTvSort = null;
        target.mIvIcon = null;
        target.mTvName = null;
        target.mIvMedal1 = null;
        target.mIvMedal2 = null;
        target.mIvMedal3 = null;
        target.mIvMedal4 = null;
        target.mTvOther = null;
    }
}
