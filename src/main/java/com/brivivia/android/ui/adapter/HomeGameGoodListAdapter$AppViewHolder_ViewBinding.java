/*
 * Binds the ten views of a home "good game" row to its AppViewHolder. These cover the icon, action
 * button, name and category labels, size, intro, divider and nested screenshot list. The
 * constructor looks each one up by id, and every lookup except the divider's also checks the
 * view's type, so a layout missing any of these ids fails when the holder is built. unbind() drops
 * every reference and throws if it is called again after the bindings are cleared.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.AvoidVerticalScrollRecycleView;
import com.brivivia.android.ui.widget.button.MagicButton;

public class HomeGameGoodListAdapter$AppViewHolder_ViewBinding implements Unbinder {
    private HomeGameGoodListAdapter.AppViewHolder target;

    public HomeGameGoodListAdapter$AppViewHolder_ViewBinding(HomeGameGoodListAdapter.AppViewHolder target, View source) {
        this.target = target;
        target.mIvAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'mIvAppIcon'", ImageView.class);
        target.mBtnMagic = Utils.findRequiredViewAsType(source, R.id.btn_magic, "field 'mBtnMagic'", MagicButton.class);
        target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
        target.mTvClass1 = Utils.findRequiredViewAsType(source, R.id.tv_class1, "field 'mTvClass1'", TextView.class);
        target.mTvClass2 = Utils.findRequiredViewAsType(source, R.id.tv_class2, "field 'mTvClass2'", TextView.class);
        target.mLayoutAppName = Utils.findRequiredViewAsType(source, R.id.layout_app_name, "field 'mLayoutAppName'", LinearLayout.class);
        target.mTvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'mTvFileSize'", TextView.class);
        target.mTvAppIntro = Utils.findRequiredViewAsType(source, R.id.tv_app_intro, "field 'mTvAppIntro'", TextView.class);
        // Fetched as a plain View, so any view type with this id is accepted.
        target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
        // The screenshot strip is a nested RecyclerView subclass. Its adapter is attached later,
        // during binding, not here.
        target.mRecyclerViewPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_view_photo, "field 'mRecyclerViewPhoto'", AvoidVerticalScrollRecycleView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        HomeGameGoodListAdapter.AppViewHolder holder = this.target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        holder.mIvAppIcon = null;
        holder.mBtnMagic = null;
        holder.mTvAppName = null;
        holder.mTvClass1 = null;
        holder.mTvClass2 = null;
        holder.mLayoutAppName = null;
        holder.mTvFileSize = null;
        holder.mTvAppIntro = null;
        holder.mViewDivider = null;
        holder.mRecyclerViewPhoto = null;
    }
}
