/*
 * Shows two message tabs, system messages and comment interactions, in a pager with a tab strip
 * and an underline indicator. The badge on the second tab mirrors red-dot count 21 from
 * RedDotManager. The activity registers as a listener when the pager is built and refreshes the
 * badge on each change. It clears that count when the second tab is selected and unregisters in
 * onDestroy.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.brivivia.android.R;
import com.brivivia.android.common.navigation.RedDotManager;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.ui.fragment.CommentMsgFragment;
import com.brivivia.android.ui.fragment.SystemMessageFragment;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.ui.adapter.TabPagerAdapter;
import com.brivivia.sdk.ui.widget.indicator.TabPageIndicator;
import com.brivivia.sdk.ui.widget.indicator.UnderlinePageIndicatorEx;

import java.util.ArrayList;

/**
 * 我的消息
 */

public class MsgActivity extends BaseTitleActivity implements RedDotManager.RedDotListener {

  @BindView(R.id.tabindicator)
  TabPageIndicator mTabPageIndicator;

  @BindView(R.id.underlineindicator)
  UnderlinePageIndicatorEx mUnderlineIndicator;
  @BindView(R.id.viewpager)
  ViewPager mViewPager;

  @Override
  protected int getLayoutId() {
    return R.layout.app_activity_tab_and_fragment;
  }

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EventReporter.reportPageEvent("OPEN_TAB_MSG");
    setTitleText("我的消息");
    onCountdownStarted();
  }

  private void onCountdownStarted() {
    ArrayList<Fragment> mFragmentList = new ArrayList<>();
    mFragmentList.add(SystemMessageFragment.newInstance());
    mFragmentList.add(CommentMsgFragment.newInstance());
    TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
    adapter.setData(mFragmentList, new String[]{"系统消息", "评价互动"});
    mViewPager.setAdapter(adapter);
    // With only two pages, a limit of one keeps both fragments alive.
    mViewPager.setOffscreenPageLimit(1);
    mTabPageIndicator.setViewPager(mViewPager);
    // Page events flow from the tab indicator to the underline indicator and then on to the
    // listener below, so one pager drives both indicators.
    mTabPageIndicator.setOnPageChangeListener(mUnderlineIndicator);
    mUnderlineIndicator.setWidth(1.4f);
    mUnderlineIndicator.setFades(false);
    mUnderlineIndicator.setViewPager(mViewPager);
    mUnderlineIndicator.setOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {
          @Override
          public void onPageScrollStateChanged(int state) {

          }

          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

          }

          @Override
          public void onPageSelected(int position) {
            // Position 1 is the comment tab, the same one whose badge shows count 21.
            if (position == 1) {
              RedDotManager.getInstance().clearRedDot(21);
            }
          }
        });

    RedDotManager.getInstance().addListener(this);
    updateUnreadBadge();
  }

  @Override
  public void onRedDotChanged() {
    updateUnreadBadge();
  }

  /**
   * Badge index 1 matches that same tab. A count of zero or below, e.g. -1, clears the badge by
   * setting 0. The update is skipped while the indicator field is null.
   */
  public void updateUnreadBadge() {
    int messageInboxNum = RedDotManager.getInstance().getRedDotCount(21);
    if (mTabPageIndicator != null) {
      if (messageInboxNum > 0) {
        mTabPageIndicator.setRedDotCount(1, messageInboxNum);
      } else {
        mTabPageIndicator.setRedDotCount(1, 0);
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    RedDotManager.getInstance().removeListener(this);
  }
}
