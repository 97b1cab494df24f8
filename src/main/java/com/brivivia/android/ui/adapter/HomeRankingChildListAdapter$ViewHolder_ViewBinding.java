/*
 * Assigns the five views of HomeRankingChildListAdapter.ViewHolder from an inflated item view, and
 * nulls them on unbind. Every lookup checks both that the id exists and that the view has the
 * field's class, throwing otherwise. After the first successful unbind, any further call throws
 * IllegalStateException.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.button.MagicButton;

public class HomeRankingChildListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeRankingChildListAdapter.ViewHolder target;

    public HomeRankingChildListAdapter$ViewHolder_ViewBinding(HomeRankingChildListAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.mIvSort = Utils.findRequiredViewAsType(view, R.id.iv_sort, "field 'mIvSort'", ImageView.class);
        viewHolder.mTvSort = Utils.findRequiredViewAsType(view, R.id.tv_sort, "field 'mTvSort'", TextView.class);
        viewHolder.mIvIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
        viewHolder.mTvGameName = Utils.findRequiredViewAsType(view, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
        // The lookup checks that the view is a MagicButton, so the layout must use that widget
        // class for btn_magic.
        viewHolder.mBtnMagic = Utils.findRequiredViewAsType(view, R.id.btn_magic, "field 'mBtnMagic'", MagicButton.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        HomeRankingChildListAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            // Nulling target before the fields is what makes a second unbind reach the throw.
            this.target = null;
            viewHolder.mIvSort = null;
            viewHolder.mTvSort = null;
            viewHolder.mIvIcon = null;
            viewHolder.mTvGameName = null;
            viewHolder.mBtnMagic = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
