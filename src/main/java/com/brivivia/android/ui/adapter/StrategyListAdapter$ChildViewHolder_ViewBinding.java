/*
 * Connects a StrategyListAdapter.ChildViewHolder to the views of one strategy row: the constructor
 * finds five views in the inflated row by id and stores them in the holder's fields, and unbind
 * later clears them. Each lookup is required and type-checked, so a row layout that lacks one of
 * the ids, or holds a different widget type there, fails at construction with the quoted field
 * name in the message.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class StrategyListAdapter$ChildViewHolder_ViewBinding implements Unbinder
{
    private StrategyListAdapter.ChildViewHolder target;
    
    public StrategyListAdapter$ChildViewHolder_ViewBinding(final StrategyListAdapter.ChildViewHolder target, final View view) {
        this.target = target;
        target.mIvBanner = Utils.findRequiredViewAsType(view, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvIntro = Utils.findRequiredViewAsType(view, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvPraiseNum = Utils.findRequiredViewAsType(view, R.id.tv_praise_num, "field 'mTvPraiseNum'", TextView.class);
    }
    
    @Override
    public void unbind() {
        // Reading target into a local and nulling it before the fields means a second unbind call
        // hits the null check and throws instead of silently passing.
        final StrategyListAdapter.ChildViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mIvBanner = null;
        target.mTvTitle = null;
        target.mTvIntro = null;
        target.mTvTime = null;
        target.mTvPraiseNum = null;
    }
}
