/*
 * Attaches the icon, name and divider views of a select-game row to AppViewHolder fields and
 * clears them in unbind, which throws if they are already cleared.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class SelectGameListAdapter$AppViewHolder_ViewBinding implements Unbinder {
    private SelectGameListAdapter.AppViewHolder target;

    public SelectGameListAdapter$AppViewHolder_ViewBinding(SelectGameListAdapter.AppViewHolder target, View source) {
        this.target = target;
        target.mIvAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'mIvAppIcon'", ImageView.class);
        target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
        // The divider is fetched as a plain View with no type check. The other two must be an
        // ImageView and a TextView, or the lookup throws.
        target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    }

    @Override
    public void unbind() {
        SelectGameListAdapter.AppViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mIvAppIcon = null;
            target.mTvAppName = null;
            target.mViewDivider = null;
        }
    }
}
