/*
 * Binds the four views of a related-game list item to the fields of its ViewHolder and releases
 * them again. The constructor looks up each view by id in the inflated row and checks its type, so
 * a row layout without one of these ids fails when the holder is built. unbind() clears the same
 * four fields.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class GameDetailRelativeListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private GameDetailRelativeListAdapter.ViewHolder target;

    public GameDetailRelativeListAdapter$ViewHolder_ViewBinding(GameDetailRelativeListAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        target.mTvWelfareTips = Utils.findRequiredViewAsType(source, R.id.tv_welfare_tips, "field 'mTvWelfareTips'", TextView.class);
        target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
        target.mLlRootview = Utils.findRequiredViewAsType(source, R.id.ll_rootview, "field 'mLlRootview'", RelativeLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        GameDetailRelativeListAdapter.ViewHolder holder = this.target;
        // The target is nulled below, so a second unbind() on the same binding ends up here and
        // throws.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        holder.mIvIcon = null;
        holder.mTvWelfareTips = null;
        holder.mTvGameName = null;
        holder.mLlRootview = null;
    }
}
