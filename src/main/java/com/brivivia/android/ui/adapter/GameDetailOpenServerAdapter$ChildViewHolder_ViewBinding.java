/*
 * Connects an open-server row's top and bottom dividers, point icon, time and name to
 * GameDetailOpenServerAdapter.ChildViewHolder by resource id, and unbind clears those fields. The
 * constructor runs from ButterKnife.bind in the holder's constructor, so every field is set before
 * bindView reads it.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class GameDetailOpenServerAdapter$ChildViewHolder_ViewBinding implements Unbinder {
    private GameDetailOpenServerAdapter.ChildViewHolder target;

    public GameDetailOpenServerAdapter$ChildViewHolder_ViewBinding(GameDetailOpenServerAdapter.ChildViewHolder target, View source) {
        this.target = target;

        // Required lookups throw with the quoted field name when an id is absent. The two dividers
        // are taken as plain Views.
        target.mViewDividerTop = Utils.findRequiredView(source, R.id.view_divider_top, "field 'mViewDividerTop'");
        target.mIvPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'mIvPoint'", ImageView.class);
        target.mViewDividerBottom = Utils.findRequiredView(source, R.id.view_divider_bottom, "field 'mViewDividerBottom'");
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    }

    @Override
    public void unbind() {
        GameDetailOpenServerAdapter.ChildViewHolder target = this.target;
        // Nulling target first makes a second unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewDividerTop = null;
        target.mIvPoint = null;
        target.mViewDividerBottom = null;
        target.mTvTime = null;
        target.mTvName = null;
    }
}
