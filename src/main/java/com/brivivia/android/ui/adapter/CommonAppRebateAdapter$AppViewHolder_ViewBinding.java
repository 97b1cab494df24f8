/*
 * Binds eight views of a rebate-app row to the holder's fields, type-checking seven of them.
 * unbind nulls all eight and the target. Unlike the download-row binding, it has no tv_sort
 * lookup.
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

public class CommonAppRebateAdapter$AppViewHolder_ViewBinding implements Unbinder {
    private CommonAppRebateAdapter.AppViewHolder target;

    public CommonAppRebateAdapter$AppViewHolder_ViewBinding(CommonAppRebateAdapter.AppViewHolder appViewHolder, View view) {
        this.target = appViewHolder;
        appViewHolder.mIvAppIcon = Utils.findRequiredViewAsType(view, R.id.iv_app_icon, "field 'mIvAppIcon'", ImageView.class);
        // btn_magic must be a MagicButton, since bindAppViewHolder tags it with the AppInfo and
        // calls refreshState on it.
        appViewHolder.mBtnMagic = Utils.findRequiredViewAsType(view, R.id.btn_magic, "field 'mBtnMagic'", MagicButton.class);
        appViewHolder.mTvAppName = Utils.findRequiredViewAsType(view, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
        // The tag containers are typed lookups, so taginfos_layout and tags_layout must be
        // TagInfosLayout and TagsLayout in the layout.
        appViewHolder.mTagInfosLayout = Utils.findRequiredViewAsType(view, R.id.taginfos_layout, "field 'mTagInfosLayout'", TagInfosLayout.class);
        appViewHolder.mTvGameClassName = Utils.findRequiredViewAsType(view, R.id.tv_game_class_name, "field 'mTvGameClassName'", TextView.class);
        appViewHolder.mTagsLayout = Utils.findRequiredViewAsType(view, R.id.tags_layout, "field 'mTagsLayout'", TagsLayout.class);
        // tv_app_intro must exist in app_item_home_app_info, the layout this holder is inflated
        // from.
        appViewHolder.mTvAppIntro = Utils.findRequiredViewAsType(view, R.id.tv_app_intro, "field 'mTvAppIntro'", TextView.class);
        // This lookup is untyped, because the field is a plain View; only the view's presence is
        // required.
        appViewHolder.mViewDivider = Utils.findRequiredView(view, R.id.view_divider, "field 'mViewDivider'");
    }

    @Override
    public void unbind() {
        CommonAppRebateAdapter.AppViewHolder appViewHolder = this.target;
        // A second unbind throws here, because target was nulled by the first.
        if (appViewHolder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        appViewHolder.mIvAppIcon = null;
        appViewHolder.mBtnMagic = null;
        appViewHolder.mTvAppName = null;
        appViewHolder.mTagInfosLayout = null;
        appViewHolder.mTvGameClassName = null;
        appViewHolder.mTagsLayout = null;
        appViewHolder.mTvAppIntro = null;
        appViewHolder.mViewDivider = null;
    }
}
