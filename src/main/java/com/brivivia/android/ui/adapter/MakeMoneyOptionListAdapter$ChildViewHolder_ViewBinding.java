/*
 * Binds nine views of an earning-option row to the ChildViewHolder fields by id, and clears them
 * all on unbind. The content layout, divider and bottom padding are looked up as plain Views. The
 * rest are checked as ImageView or TextView, and any missing view fails the binding at once.
 * unbind must run once: it nulls the target before the fields, so a second call throws.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class MakeMoneyOptionListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
    private MakeMoneyOptionListAdapter.ChildViewHolder target;

    public MakeMoneyOptionListAdapter$ChildViewHolder_ViewBinding(MakeMoneyOptionListAdapter.ChildViewHolder target,
                                                                  View source) {
        this.target = target;
        // No type check here because the field is a plain View that the adapter uses only for its
        // background.
        target.mLayoutContent = Utils.findRequiredView(source, R.id.layout_content, "field \'mLayoutContent\'");
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field \'mIvIcon\'", ImageView.class);
        target.mIvRedDot = Utils.findRequiredViewAsType(source, R.id.iv_red_dot, "field \'mIvRedDot\'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'mTvTitle\'", TextView.class);
        target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field \'mTvIntro\'", TextView.class);
        target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field \'mIvArrow\'", ImageView.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field \'mTvState\'", TextView.class);
        // Divider and bottom padding are plain Views whose visibility the adapter toggles for the
        // last row.
        target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field \'mViewDivider\'");
        target.mViewBottomPadding = Utils.findRequiredView(source, R.id.view_bottom_padding, "field \'mViewBottomPadding\'");
    }

    @Override
    public void unbind() {
        MakeMoneyOptionListAdapter.ChildViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mLayoutContent = null;
        target.mIvIcon = null;
        target.mIvRedDot = null;
        target.mTvTitle = null;
        target.mTvIntro = null;
        target.mIvArrow = null;
        target.mTvState = null;
        target.mViewDivider = null;
        target.mViewBottomPadding = null;
    }
}
