/*
 * Connects a MarketListAdapter.AppViewHolder to the views of its goods row. The constructor finds
 * each id inside source and stores that view in the matching holder field. unbind releases the
 * holder and nulls every field the constructor set.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class MarketListAdapter$AppViewHolder_ViewBinding implements Unbinder {
  private MarketListAdapter.AppViewHolder target;

  public MarketListAdapter$AppViewHolder_ViewBinding(MarketListAdapter.AppViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws during construction if the id is absent from source or the view
    // is not the requested class. The field is named in the exception message.
    target.mIvAppIcon = Utils.findRequiredViewAsType(source,R.id.iv_app_icon, "field 'mIvAppIcon'", ImageView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source,R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    target.mTvPriceOld = Utils.findRequiredViewAsType(source,R.id.tv_price_old, "field 'mTvPriceOld'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source,R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mIvBanner = Utils.findRequiredViewAsType(source,R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source,R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The platform row is typed only as View, so no class check is made for it.
    target.mLayoutPlatforms = Utils.findRequiredView(source,R.id.layout_platforms, "field 'mLayoutPlatforms'");
    target.mIvAndroid = Utils.findRequiredViewAsType(source,R.id.iv_android, "field 'mIvAndroid'", ImageView.class);
    target.mIvIos = Utils.findRequiredViewAsType(source,R.id.iv_ios, "field 'mIvIos'", ImageView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source,R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    MarketListAdapter.AppViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAppIcon = null;
    target.mTvAppName = null;
    target.mTvPriceOld = null;
    target.mTvMoney = null;
    target.mIvBanner = null;
    target.mTvTitle = null;
    target.mLayoutPlatforms = null;
    target.mIvAndroid = null;
    target.mIvIos = null;
    target.mTvTime = null;
  }
}
