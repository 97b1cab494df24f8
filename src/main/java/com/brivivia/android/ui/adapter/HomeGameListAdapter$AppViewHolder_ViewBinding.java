/*
 * Connects each view field of an app-row holder to its view in the inflated row: the constructor
 * looks up every id under the given root and stores the result in the holder's field, and unbind
 * clears those fields again. The holder's own constructor reaches this code through
 * ButterKnife.bind, so every field is filled before any bind method of the adapter touches it.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.TagInfosLayout;
import com.brivivia.android.ui.widget.TagsLayout;
import com.brivivia.android.ui.widget.button.MagicButton;

public class HomeGameListAdapter$AppViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind; null afterwards marks the bindings as cleared.
     */
    private HomeGameListAdapter.AppViewHolder target;

    public HomeGameListAdapter$AppViewHolder_ViewBinding(HomeGameListAdapter.AppViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent under source or the view has another type; the
        // quoted text names the field in that error.
        target.mIvAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'mIvAppIcon'", ImageView.class);
        target.mBtnMagic = Utils.findRequiredViewAsType(source, R.id.btn_magic, "field 'mBtnMagic'", MagicButton.class);
        target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
        target.mTagInfosLayout = Utils.findRequiredViewAsType(source, R.id.taginfos_layout, "field 'mTagInfosLayout'", TagInfosLayout.class);
        target.mTvGameClassName = Utils.findRequiredViewAsType(source, R.id.tv_game_class_name, "field 'mTvGameClassName'", TextView.class);
        target.mTagsLayout = Utils.findRequiredViewAsType(source, R.id.tags_layout, "field 'mTagsLayout'", TagsLayout.class);
        target.mTvAppIntro = Utils.findRequiredViewAsType(source, R.id.tv_app_intro, "field 'mTvAppIntro'", TextView.class);
        // The divider is stored as a plain View, so no class is passed to check a cast against.
        target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
    }

    @Override
    public void unbind() {
        HomeGameListAdapter.AppViewHolder target = this.target;
        // A second unbind fails here instead of nulling an already cleared holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAppIcon = null;
        target.mBtnMagic = null;
        target.mTvAppName = null;
        target.mTagInfosLayout = null;
        target.mTvGameClassName = null;
        target.mTagsLayout = null;
        target.mTvAppIntro = null;
        target.mViewDivider = null;
    }
}
