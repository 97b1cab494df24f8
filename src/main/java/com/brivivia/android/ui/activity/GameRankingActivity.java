/*
 * Shows a titled screen with two ranking tabs, each a GameRankingFragment, in a ViewPager. A tab
 * indicator and an underline indicator drive the pager. onCreate reports a page-open event, sets
 * the title, then builds the pager. The pager opens on the tab index given in the launching
 * intent.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.brivivia.android.R;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.ui.fragment.GameRankingFragment;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.ui.adapter.TabPagerAdapter;
import com.brivivia.sdk.ui.widget.indicator.TabPageIndicator;
import com.brivivia.sdk.ui.widget.indicator.UnderlinePageIndicatorEx;

import java.util.ArrayList;
import java.util.List;

public class GameRankingActivity extends BaseTitleActivity {

  @BindView(R.id.tabindicator)
  TabPageIndicator mTabindicator;
  @BindView(R.id.underlineindicator)
  UnderlinePageIndicatorEx mUnderlineindicator;
  @BindView(R.id.viewpager)
  ViewPager mViewpager;

  /**
   * Tab to show first, read from the intent in setupViewPager; 0 is the first tab.
   */
  private int tabIndex = 0;

  @Override
  protected int getLayoutId() {
    return R.layout.app_activity_tab_and_fragment;
  }

  @Override
  public BasePresenter createPresenter() {
    // No presenter is used; the screen only hosts fragments.
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventReporter.reportPageEvent("OPEN_GAME_RANKING");

    setTitleText("排行榜");
    setupViewPager();
  }

  /**
   * 设置ViewPager
   */
  private void setupViewPager() {
    // A missing extra falls back to 0. ViewPager clamps out-of-range items to the last valid page,
    // so 5 opens the second tab.
    tabIndex = getIntent().getIntExtra("INTENT_KEY_TABINDEX", 0);

    ArrayList<Fragment> fragmentList = new ArrayList<>();
    fragmentList.add(GameRankingFragment.newInstance(1));
    fragmentList.add(GameRankingFragment.newInstance(2));
    // Titles pair with fragments by position: type 1 gets the first title and type 2 the second.
    String[] titleArray = new String[]{"畅销榜", "下载榜"};

    TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
    tabPagerAdapter.setData(fragmentList, titleArray);
    mViewpager.setAdapter(tabPagerAdapter);

    // With only two pages, a limit of 1 keeps both fragments alive while switching.
    mViewpager.setOffscreenPageLimit(1);
    mTabindicator.setViewPager(mViewpager);
    // The underline indicator gets page changes through the tab indicator rather than from the
    // pager directly.
    mTabindicator.setOnPageChangeListener(mUnderlineindicator);
    mUnderlineindicator.setWidth(1.4f);
    mUnderlineindicator.setFades(false);
    mUnderlineindicator.setViewPager(mViewpager);
    // Set last, after both indicators are attached, so both start on the requested tab.
    mViewpager.setCurrentItem(tabIndex);
  }
}
