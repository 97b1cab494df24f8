/*
 * Wires each view field of HomeGameH5ListAdapter.AppViewHolder to its child in an inflated item
 * view, and clears those fields again on unbind. The constructor looks up all 22 ids in the given
 * view, checks each view's class, and stores it directly in the holder's package-visible field.
 * The adapter declares these fields with @BindView, and the holder's constructor calls
 * ButterKnife.bind, which leads here. unbind may succeed only once per instance: it nulls the
 * target and every field, and any later call throws IllegalStateException.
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
import com.brivivia.android.ui.widget.TagInfosLayout;
import com.brivivia.android.ui.widget.TagsLayout;

public class HomeGameH5ListAdapter$AppViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the holder's fields; a null value here is what marks the bindings
     * as already cleared.
     */
    private HomeGameH5ListAdapter.AppViewHolder target;

    /**
     * Each findRequiredViewAsType call throws if its id is absent from view or the view is not of
     * the given class. The quoted string names the field in that error message, so the layout
     * inflated by the adapter must contain every id below.
     */
    public HomeGameH5ListAdapter$AppViewHolder_ViewBinding(HomeGameH5ListAdapter.AppViewHolder appViewHolder, View view) {
        this.target = appViewHolder;
        appViewHolder.mIvAppIcon = Utils.findRequiredViewAsType(view, R.id.iv_app_icon, "field 'mIvAppIcon'", ImageView.class);
        appViewHolder.mTvStartToPlay = Utils.findRequiredViewAsType(view, R.id.tv_start_to_play, "field 'mTvStartToPlay'", TextView.class);
        appViewHolder.mTvAppName = Utils.findRequiredViewAsType(view, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
        appViewHolder.mTagInfosLayout = Utils.findRequiredViewAsType(view, R.id.taginfos_layout, "field 'mTagInfosLayout'", TagInfosLayout.class);
        appViewHolder.mTvClass1 = Utils.findRequiredViewAsType(view, R.id.tv_class1, "field 'mTvClass1'", TextView.class);
        appViewHolder.mTvClass2 = Utils.findRequiredViewAsType(view, R.id.tv_class2, "field 'mTvClass2'", TextView.class);
        appViewHolder.mLayoutAppName = Utils.findRequiredViewAsType(view, R.id.layout_app_name, "field 'mLayoutAppName'", LinearLayout.class);
        appViewHolder.mTagsLayout = Utils.findRequiredViewAsType(view, R.id.tags_layout, "field 'mTagsLayout'", TagsLayout.class);
        appViewHolder.mTvAppIntro = Utils.findRequiredViewAsType(view, R.id.tv_app_intro, "field 'mTvAppIntro'", TextView.class);
        // Looked up without a class check because the field is a plain View; only the id has to
        // exist.
        appViewHolder.mViewDivider = Utils.findRequiredView(view, R.id.view_divider, "field 'mViewDivider'");
        appViewHolder.mRecyclerViewPhoto = Utils.findRequiredViewAsType(view, R.id.recycler_view_photo, "field 'mRecyclerViewPhoto'", AvoidVerticalScrollRecycleView.class);
        appViewHolder.mLayoutHasImgs = Utils.findRequiredViewAsType(view, R.id.layout_has_imgs, "field 'mLayoutHasImgs'", LinearLayout.class);
        appViewHolder.mIvAppIcon1 = Utils.findRequiredViewAsType(view, R.id.iv_app_icon1, "field 'mIvAppIcon1'", ImageView.class);
        appViewHolder.mTvStartToPlay1 = Utils.findRequiredViewAsType(view, R.id.tv_start_to_play1, "field 'mTvStartToPlay1'", TextView.class);
        appViewHolder.mTaginfosLayout1 = Utils.findRequiredViewAsType(view, R.id.taginfos_layout1, "field 'mTaginfosLayout1'", TagInfosLayout.class);
        appViewHolder.mTvAppName1 = Utils.findRequiredViewAsType(view, R.id.tv_app_name1, "field 'mTvAppName1'", TextView.class);
        appViewHolder.mLayoutAppName1 = Utils.findRequiredViewAsType(view, R.id.layout_app_name1, "field 'mLayoutAppName1'", LinearLayout.class);
        appViewHolder.mTvClass1Other = Utils.findRequiredViewAsType(view, R.id.tv_class1_other, "field 'mTvClass1Other'", TextView.class);
        appViewHolder.mTvClass2Other = Utils.findRequiredViewAsType(view, R.id.tv_class2_other, "field 'mTvClass2Other'", TextView.class);
        appViewHolder.mTagsLayout1 = Utils.findRequiredViewAsType(view, R.id.tags_layout1, "field 'mTagsLayout1'", TagsLayout.class);
        appViewHolder.mViewDividerBottom = Utils.findRequiredView(view, R.id.view_divider_bottom, "field 'mViewDividerBottom'");
        appViewHolder.mLayoutNoImgs = Utils.findRequiredViewAsType(view, R.id.layout_no_imgs, "field 'mLayoutNoImgs'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Read into a local first so the fields can still be nulled through it after target itself
        // is cleared.
        HomeGameH5ListAdapter.AppViewHolder appViewHolder = this.target;
        if (appViewHolder != null) {
            // Clearing target before the fields makes any second unbind skip this branch and reach
            // the throw below.
            this.target = null;
            appViewHolder.mIvAppIcon = null;
            appViewHolder.mTvStartToPlay = null;
            appViewHolder.mTvAppName = null;
            appViewHolder.mTagInfosLayout = null;
            appViewHolder.mTvClass1 = null;
            appViewHolder.mTvClass2 = null;
            appViewHolder.mLayoutAppName = null;
            appViewHolder.mTagsLayout = null;
            appViewHolder.mTvAppIntro = null;
            appViewHolder.mViewDivider = null;
            appViewHolder.mRecyclerViewPhoto = null;
            appViewHolder.mLayoutHasImgs = null;
            appViewHolder.mIvAppIcon1 = null;
            appViewHolder.mTvStartToPlay1 = null;
            appViewHolder.mTaginfosLayout1 = null;
            appViewHolder.mTvAppName1 = null;
            appViewHolder.mLayoutAppName1 = null;
            appViewHolder.mTvClass1Other = null;
            appViewHolder.mTvClass2Other = null;
            appViewHolder.mTagsLayout1 = null;
            appViewHolder.mViewDividerBottom = null;
            appViewHolder.mLayoutNoImgs = null;
            return;
        }
        // Reached only when target is already null, which means unbind has already run on this
        // instance.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
