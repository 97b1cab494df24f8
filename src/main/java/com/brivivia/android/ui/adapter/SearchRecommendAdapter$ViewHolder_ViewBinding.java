/*
 * Finds the game-name and tips TextViews in a search-recommend row and hands them to the
 * ViewHolder's fields, and unbind nulls them again. A missing or mistyped view makes the lookup
 * throw, and unbind throws if the target has already been cleared.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class SearchRecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchRecommendAdapter.ViewHolder target;

    public SearchRecommendAdapter$ViewHolder_ViewBinding(SearchRecommendAdapter.ViewHolder target, View source) {
        this.target = target;
        target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchRecommendAdapter.ViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTvGameName = null;
            target.mTvTips = null;
        }
    }
}
