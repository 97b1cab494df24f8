/*
 * Connects a game activity row's label, title and divider views to
 * GameActivityListAdapter.ChildViewHolder by resource id, and unbind clears them again. A missing
 * or mistyped view fails the bind with an error naming the field.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class GameActivityListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
    private GameActivityListAdapter.ChildViewHolder target;

    public GameActivityListAdapter$ChildViewHolder_ViewBinding(GameActivityListAdapter.ChildViewHolder target, View source) {
        this.target = target;

        target.mTvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabel'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // The divider is fetched as a plain View, with no cast.
        target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    }

    @Override
    public void unbind() {
        GameActivityListAdapter.ChildViewHolder target = this.target;
        // Clearing target first makes a second unbind throw here instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLabel = null;
        target.mTvTitle = null;
        target.mViewDivider = null;
    }
}
