/*
 * Binds the H5 recommendation row holder: the top and bottom dividers, two toggle buttons, the
 * more and options layouts, the nested list and the tips text, each found by id under the inflated
 * row. unbind drops the target first and then nulls every field, so a repeated call throws instead
 * of acting twice. The ranking row uses the same divider, options and more ids; each lookup only
 * searches the view passed in, so the two rows do not collide.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.AvoidVerticalScrollRecycleView;

public class HomeGameListAdapter$H5RecommendViewHolder_ViewBinding implements Unbinder {
    private HomeGameListAdapter.H5RecommendViewHolder target;

    public HomeGameListAdapter$H5RecommendViewHolder_ViewBinding(HomeGameListAdapter.H5RecommendViewHolder target, View source) {
        this.target = target;
        // Dividers stay plain Views; only the typed fields pass a class for the cast check.
        target.mViewBoldDividerTop = Utils.findRequiredView(source, R.id.view_bold_divider_top, "field 'mViewBoldDividerTop'");
        target.mBtnFirst = Utils.findRequiredViewAsType(source, R.id.btn_first, "field 'mBtnFirst'", Button.class);
        target.mBtnSecond = Utils.findRequiredViewAsType(source, R.id.btn_second, "field 'mBtnSecond'", Button.class);
        target.mLayoutMore = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'mLayoutMore'", LinearLayout.class);
        target.mLayoutOptions = Utils.findRequiredViewAsType(source, R.id.layout_options, "field 'mLayoutOptions'", LinearLayout.class);
        // The layout must declare this id as an AvoidVerticalScrollRecycleView, not a plain
        // RecyclerView, or the typed lookup throws when the holder is created.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", AvoidVerticalScrollRecycleView.class);
        target.mTvH5RecommendTips = Utils.findRequiredViewAsType(source, R.id.tv_h5_recommend_tips, "field 'mTvH5RecommendTips'", TextView.class);
        target.mViewBoldDividerBottom = Utils.findRequiredView(source, R.id.view_bold_divider_bottom, "field 'mViewBoldDividerBottom'");
    }

    @Override
    public void unbind() {
        HomeGameListAdapter.H5RecommendViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewBoldDividerTop = null;
        target.mBtnFirst = null;
        target.mBtnSecond = null;
        target.mLayoutMore = null;
        target.mLayoutOptions = null;
        target.mRecyclerView = null;
        target.mTvH5RecommendTips = null;
        target.mViewBoldDividerBottom = null;
    }
}
