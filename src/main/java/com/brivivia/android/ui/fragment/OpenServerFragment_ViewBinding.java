/*
 * Binds the tab indicator, underline indicator and ViewPager of OpenServerFragment by id from
 * source, and fails with an exception if any is absent or of another class. unbind nulls them
 * after nulling target first, so a second unbind throws IllegalStateException.
 */
package com.brivivia.android.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.indicator.TabPageIndicator;
import com.brivivia.sdk.ui.widget.indicator.UnderlinePageIndicatorEx;

public class OpenServerFragment_ViewBinding implements Unbinder {
  private OpenServerFragment target;

  public OpenServerFragment_ViewBinding(OpenServerFragment target, View source) {
    this.target = target;

    target.mTabindicator = Utils.findRequiredViewAsType(source, R.id.tabindicator, "field 'mTabindicator'", TabPageIndicator.class);
    target.mUnderlineindicator = Utils.findRequiredViewAsType(source, R.id.underlineindicator, "field 'mUnderlineindicator'", UnderlinePageIndicatorEx.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OpenServerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabindicator = null;
    target.mUnderlineindicator = null;
    target.mViewpager = null;
  }
}
