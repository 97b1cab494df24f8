/*
 * Shows offers and guides as two fragment tabs in a ViewPager, plus a gift icon in the title with
 * a red dot. The dot follows RedDotManager's state for key 9. The activity registers itself as a
 * listener in onCreate and removes itself in onDestroy. Each onRedDotChanged call reruns
 * onCountdownStarted, which reads hasRedDot(9) and shows or hides the dot. Tapping the icon hides
 * the dot, opens the gift list and clears that key. The starting tab comes from the
 * INTENT_KEY_TABINDEX extra.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.navigation.RedDotManager;
import com.brivivia.android.ui.fragment.PreferentialActivitiesFragment;
import com.brivivia.android.ui.fragment.StrategyListFragment;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.ui.adapter.TabPagerAdapter;
import com.brivivia.sdk.ui.widget.indicator.TabPageIndicator;
import com.brivivia.sdk.ui.widget.indicator.UnderlinePageIndicatorEx;

import java.util.ArrayList;

/*
    功    能： 活动攻略
 */
public class ActivityAndStrategyActivity extends BaseTitleActivity implements RedDotManager.RedDotListener {

    @BindView(R.id.layout_title_gift)
    View mLayoutGift;

    @BindView(R.id.iv_title_gift)
    ImageView mIvTitleGift;

    @BindView(R.id.view_title_gift_red_dot)
    View mViewTitleGiftRedDot;

    @BindView(R.id.tabindicator)
    TabPageIndicator mTabindicator;

    @BindView(R.id.underlineindicator)
    UnderlinePageIndicatorEx mUnderlineindicator;

    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    // 页面下标
    private int tabIndex = 0;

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

        // 必要数据
        tabIndex = getIntent().getIntExtra("INTENT_KEY_TABINDEX", 0);
        setTitleText("活动攻略");
        // The shared title's gift area is made visible for this screen.
        mLayoutGift.setVisibility(View.VISIBLE);
        // 初始化页面
        initViewPager();

        // 添加新消息提醒通知
        RedDotManager.getInstance().addListener(this);
        // Sets the dot to the current state now, without waiting for a change callback.
        onCountdownStarted();
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so the singleton manager stops holding and calling this
        // activity.
        RedDotManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onRedDotChanged() {
        onCountdownStarted();
    }

    @OnClick({R.id.iv_title_gift})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_gift:
                // The dot is hidden locally at once, then the manager's state is cleared so other
                // listeners update too.
                mViewTitleGiftRedDot.setVisibility(View.GONE);
                ActivityNavigator.openAllGiftList();
                RedDotManager.getInstance().clearRedDot(9);
                break;
        }
    }

    private void initViewPager() {
        // 加载fragment
        String[] tabTitle = new String[]{"优惠活动", "游戏攻略"};
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(PreferentialActivitiesFragment.newInstance());
        list.add(StrategyListFragment.newInstance());
        TabPagerAdapter tabAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabAdapter.setData(list, tabTitle);
        mViewpager.setAdapter(tabAdapter);
        // With two pages this is 1, so the other tab's fragment stays alive and switching tabs
        // does not rebuild it.
        mViewpager.setOffscreenPageLimit(list.size() - 1);
        mTabindicator.setViewPager(mViewpager);
        // The tab indicator passes page changes on to the underline indicator, so both follow the
        // pager.
        mTabindicator.setOnPageChangeListener(mUnderlineindicator);
        mUnderlineindicator.setWidth(1.4f);
        mUnderlineindicator.setFades(false);
        mUnderlineindicator.setViewPager(mViewpager);
        // Set last, after both indicators are attached, so they start on the same tab as the
        // pager.
        mViewpager.setCurrentItem(tabIndex);
    }

    private void onCountdownStarted() {
        // 红点
        if (mViewTitleGiftRedDot != null) {
            mViewTitleGiftRedDot.setVisibility(RedDotManager.getInstance().hasRedDot(9) ? View.VISIBLE : View.GONE);
        }
    }

}
