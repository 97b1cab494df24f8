/*
 * Binds the ranking row holder's fields to views found by id under the inflated row: the dividers,
 * the options area, the two ranking buttons, the more layout and the nested ranking list. unbind
 * clears them again. Here layout_options is taken as a plain View, while the H5 row binds the same
 * id as a LinearLayout; each binding matches the field type its own holder declares.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.AvoidVerticalScrollRecycleView;

public class HomeGameListAdapter$RankingViewHolder_ViewBinding implements Unbinder {
    private HomeGameListAdapter.RankingViewHolder target;

    public HomeGameListAdapter$RankingViewHolder_ViewBinding(HomeGameListAdapter.RankingViewHolder target, View source) {
        this.target = target;
        target.mLayoutOptions = Utils.findRequiredView(source, R.id.layout_options, "field 'mLayoutOptions'");
        target.mBtnRankingSellWell = Utils.findRequiredViewAsType(source, R.id.btn_ranking_sell_well, "field 'mBtnRankingSellWell'", Button.class);
        target.mBtnRankingDownload = Utils.findRequiredViewAsType(source, R.id.btn_ranking_download, "field 'mBtnRankingDownload'", Button.class);
        target.mLayoutMore = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'mLayoutMore'", LinearLayout.class);
        target.mRecyclerViewRanking = Utils.findRequiredViewAsType(source, R.id.recycler_view_ranking, "field 'mRecyclerViewRanking'", AvoidVerticalScrollRecycleView.class);
        target.mViewBoldDividerBottom = Utils.findRequiredView(source, R.id.view_bold_divider_bottom, "field 'mViewBoldDividerBottom'");
        target.mViewBoldDividerTop = Utils.findRequiredView(source, R.id.view_bold_divider_top, "field 'mViewBoldDividerTop'");
    }

    @Override
    public void unbind() {
        HomeGameListAdapter.RankingViewHolder target = this.target;
        // The target is read, checked and nulled before any field is cleared, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutOptions = null;
        target.mBtnRankingSellWell = null;
        target.mBtnRankingDownload = null;
        target.mLayoutMore = null;
        target.mRecyclerViewRanking = null;
        target.mViewBoldDividerBottom = null;
        target.mViewBoldDividerTop = null;
    }
}
