/*
 * Assigns the three views of HomeGameH5PlayingListAdapter.AppViewHolder from an inflated item
 * view, and nulls them on unbind. Each lookup throws if its id is missing or the view has another
 * class, and a second unbind throws IllegalStateException.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class HomeGameH5PlayingListAdapter$AppViewHolder_ViewBinding implements Unbinder {
    private HomeGameH5PlayingListAdapter.AppViewHolder target;

    public HomeGameH5PlayingListAdapter$AppViewHolder_ViewBinding(HomeGameH5PlayingListAdapter.AppViewHolder appViewHolder, View view) {
        this.target = appViewHolder;
        appViewHolder.mIvAppIcon = Utils.findRequiredViewAsType(view, R.id.iv_app_icon, "field 'mIvAppIcon'", ImageView.class);
        appViewHolder.mTvGameName = Utils.findRequiredViewAsType(view, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
        appViewHolder.mTvStartToPlay = Utils.findRequiredViewAsType(view, R.id.tv_start_to_play, "field 'mTvStartToPlay'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        HomeGameH5PlayingListAdapter.AppViewHolder appViewHolder = this.target;
        if (appViewHolder != null) {
            // Nulling target first means any later unbind skips this branch and reaches the
            // exception below.
            this.target = null;
            appViewHolder.mIvAppIcon = null;
            appViewHolder.mTvGameName = null;
            appViewHolder.mTvStartToPlay = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
