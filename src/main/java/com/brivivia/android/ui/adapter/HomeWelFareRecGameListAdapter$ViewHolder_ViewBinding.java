/*
 * Binds the four views of a recommended-game row to the matching ViewHolder fields by resource id,
 * and clears them on unbind. The constructor looks up each view under the row's root. Through
 * ButterKnife's required lookup, it fails at once if a view is missing or has the wrong type.
 * unbind may run only once per binding: it nulls the target first, so a second call finds nothing
 * and throws.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class HomeWelFareRecGameListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeWelFareRecGameListAdapter.ViewHolder target;

    public HomeWelFareRecGameListAdapter$ViewHolder_ViewBinding(HomeWelFareRecGameListAdapter.ViewHolder target,
                                                                View source) {
        this.target = target;
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field \'mIvIcon\'", ImageView.class);
        target.mTvWelfareTips = Utils.findRequiredViewAsType(source, R.id.tv_welfare_tips, "field \'mTvWelfareTips\'", TextView.class);
        target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field \'mTvGameName\'", TextView.class);
        target.mLlRootview = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field \'mLlRootview\'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HomeWelFareRecGameListAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mIvIcon = null;
        target.mTvWelfareTips = null;
        target.mTvGameName = null;
        target.mLlRootview = null;
    }
}
