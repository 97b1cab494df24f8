/*
 * Assigns HomeFragment's pager and indicator from an inflated view, looking each one up by id and
 * type; the lookup fails with a message naming the field when a view is missing. unbind nulls both
 * fields and releases the fragment.
 */
package com.brivivia.android.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.HomeViewIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'mIndicator'", HomeViewIndicator.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Unbinding happens once, because target is cleared just below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewpager = null;
    target.mIndicator = null;
  }
}
