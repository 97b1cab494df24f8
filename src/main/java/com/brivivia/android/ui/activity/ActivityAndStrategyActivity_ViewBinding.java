/*
 * Fills ActivityAndStrategyActivity's six view fields by id, and puts a debounced click listener
 * on the gift icon that calls onViewClick. Only the icon gets a listener; the gift layout and the
 * red dot are bound as plain views. unbind clears the fields and the icon's listener. It throws
 * IllegalStateException if called a second time.
 */
package com.brivivia.android.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.indicator.TabPageIndicator;
import com.brivivia.sdk.ui.widget.indicator.UnderlinePageIndicatorEx;

public class ActivityAndStrategyActivity_ViewBinding implements Unbinder {
  private ActivityAndStrategyActivity target;

  /**
   * Kept so unbind can remove the icon's listener after the target's fields are nulled.
   */
  private View viewTitleGift;

  public ActivityAndStrategyActivity_ViewBinding(final ActivityAndStrategyActivity target,
      View source) {
    this.target = target;

    View view;
    target.mLayoutGift = Utils.findRequiredView(source, R.id.layout_title_gift, "field 'mLayoutGift'");
    view = Utils.findRequiredView(source, R.id.iv_title_gift, "field 'mIvTitleGift' and method 'onViewClick'");
    // castView checks the found view is an ImageView, so a layout mismatch fails at bind time with
    // the field named in the message.
    target.mIvTitleGift = Utils.castView(view, R.id.iv_title_gift, "field 'mIvTitleGift'", ImageView.class);
    viewTitleGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mViewTitleGiftRedDot = Utils.findRequiredView(source, R.id.view_title_gift_red_dot, "field 'mViewTitleGiftRedDot'");
    target.mTabindicator = Utils.findRequiredViewAsType(source, R.id.tabindicator, "field 'mTabindicator'", TabPageIndicator.class);
    target.mUnderlineindicator = Utils.findRequiredViewAsType(source, R.id.underlineindicator, "field 'mUnderlineindicator'", UnderlinePageIndicatorEx.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ActivityAndStrategyActivity target = this.target;
    // target is cleared on the first call, which makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutGift = null;
    target.mIvTitleGift = null;
    target.mViewTitleGiftRedDot = null;
    target.mTabindicator = null;
    target.mUnderlineindicator = null;
    target.mViewpager = null;

    viewTitleGift.setOnClickListener(null);
    viewTitleGift = null;
  }
}
