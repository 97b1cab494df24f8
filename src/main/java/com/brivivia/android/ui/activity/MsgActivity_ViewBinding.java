/*
 * Binds MsgActivity's tab indicator, underline indicator and pager fields to views under a layout
 * root, and the constructor fails if any id is missing. unbind nulls those fields and the stored
 * target, so a second call throws IllegalStateException.
 */
package com.brivivia.android.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.indicator.TabPageIndicator;
import com.brivivia.sdk.ui.widget.indicator.UnderlinePageIndicatorEx;

public class MsgActivity_ViewBinding implements Unbinder {
  private MsgActivity target;

  public MsgActivity_ViewBinding(MsgActivity target, View source) {
    this.target = target;

    target.mTabPageIndicator = Utils.findRequiredViewAsType(source, R.id.tabindicator, "field 'mTabPageIndicator'", TabPageIndicator.class);
    target.mUnderlineIndicator = Utils.findRequiredViewAsType(source, R.id.underlineindicator, "field 'mUnderlineIndicator'", UnderlinePageIndicatorEx.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before the fields is what makes a repeated unbind fail instead of
    // running twice.
    MsgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabPageIndicator = null;
    target.mUnderlineIndicator = null;
    target.mViewPager = null;
  }
}
