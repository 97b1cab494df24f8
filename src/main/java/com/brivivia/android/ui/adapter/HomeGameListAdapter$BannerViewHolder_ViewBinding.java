/*
 * Fills the banner holder's title text and rounded image fields from the inflated ad layout and
 * nulls them on unbind. The image field has to be filled here first, because the holder's
 * constructor attaches its click listener to it right after ButterKnife.bind returns.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeGameListAdapter$BannerViewHolder_ViewBinding implements Unbinder {
    private HomeGameListAdapter.BannerViewHolder target;

    public HomeGameListAdapter$BannerViewHolder_ViewBinding(HomeGameListAdapter.BannerViewHolder target, View source) {
        this.target = target;
        target.mTvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'mTvAdTitle'", TextView.class);
        target.mIvAdIcon = Utils.findRequiredViewAsType(source, R.id.iv_ad_icon, "field 'mIvAdIcon'", RoundedImageView.class);
    }

    @Override
    public void unbind() {
        HomeGameListAdapter.BannerViewHolder target = this.target;
        // Calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvAdTitle = null;
        target.mIvAdIcon = null;
    }
}
