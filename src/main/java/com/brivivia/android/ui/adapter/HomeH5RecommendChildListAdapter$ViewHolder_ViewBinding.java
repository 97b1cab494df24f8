/*
 * Assigns the four views of HomeH5RecommendChildListAdapter.ViewHolder from an inflated item view,
 * and nulls them on unbind. Each lookup fails with an exception if its id is absent or the view
 * has a different class, so the item layout must contain all four ids.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class HomeH5RecommendChildListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeH5RecommendChildListAdapter.ViewHolder target;

    public HomeH5RecommendChildListAdapter$ViewHolder_ViewBinding(HomeH5RecommendChildListAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.mIvIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        viewHolder.mTvGameName = Utils.findRequiredViewAsType(view, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
        viewHolder.mTvStartToPlay = Utils.findRequiredViewAsType(view, R.id.tv_start_to_play, "field 'mTvStartToPlay'", TextView.class);
        viewHolder.mLlRootview = Utils.findRequiredViewAsType(view, R.id.ll_rootview, "field 'mLlRootview'", RelativeLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        HomeH5RecommendChildListAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            // Clearing target first makes a repeated unbind fall through to the
            // IllegalStateException below.
            this.target = null;
            viewHolder.mIvIcon = null;
            viewHolder.mTvGameName = null;
            viewHolder.mTvStartToPlay = null;
            viewHolder.mLlRootview = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
