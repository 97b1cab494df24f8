/*
 * Finds the ranking screen's tab indicator, underline indicator and pager by id in the inflated
 * root and stores them in the activity's fields. A missing or wrongly typed view throws with the
 * quoted field name.
 */
package com.brivivia.android.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.indicator.TabPageIndicator;
import com.brivivia.sdk.ui.widget.indicator.UnderlinePageIndicatorEx;

public class GameRankingActivity_ViewBinding implements Unbinder {
  private GameRankingActivity target;

  public GameRankingActivity_ViewBinding(GameRankingActivity target, View source) {
    this.target = target;

    target.mTabindicator = Utils.findRequiredViewAsType(source, R.id.tabindicator, "field 'mTabindicator'", TabPageIndicator.class);
    target.mUnderlineindicator = Utils.findRequiredViewAsType(source, R.id.underlineindicator, "field 'mUnderlineindicator'", UnderlinePageIndicatorEx.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GameRankingActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabindicator = null;
    target.mUnderlineindicator = null;
    target.mViewpager = null;
  }
}
