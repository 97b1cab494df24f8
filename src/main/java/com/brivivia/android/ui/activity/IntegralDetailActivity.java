/*
 * A tabbed points-detail screen with three pages: IntegralRecordFragment built with 0,
 * IntegralRecordFragment built with 1, and WithdrawCashesFragment. The pages go through
 * TabPagerAdapter into the ViewPager, and both the tab indicator and the underline indicator are
 * tied to that same pager. The starting tab comes from the "key_tab_index" extra, default 0, and
 * onCreate reads it before initViewPager uses it.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.brivivia.android.R;
import com.brivivia.android.ui.fragment.IntegralRecordFragment;
import com.brivivia.android.ui.fragment.WithdrawCashesFragment;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.ui.adapter.TabPagerAdapter;
import com.brivivia.sdk.ui.widget.indicator.TabPageIndicator;
import com.brivivia.sdk.ui.widget.indicator.UnderlinePageIndicatorEx;

import java.util.ArrayList;

/**
 * Description : 积分明细
 */
public class IntegralDetailActivity extends BaseTitleActivity {

    @BindView(R.id.tabindicator)
    TabPageIndicator mTabindicator;
    @BindView(R.id.underlineindicator)
    UnderlinePageIndicatorEx mUnderlineindicator;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * The tab selected when the pager is built; 0 is the first page.
     */
    private int tabIndex = 0;

    private void initViewPager() {
        ArrayList<Fragment> proxyList = new ArrayList<>();
        //积分收入
        proxyList.add(IntegralRecordFragment.newInstance(0));
        //积分支出
        proxyList.add(IntegralRecordFragment.newInstance(1));
        //提现记录
        proxyList.add(WithdrawCashesFragment.newInstance());

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Titles match proxyList by index, so reordering one list means reordering the other.
        String[] titles = new String[]{"收入", "支出", "提现"};
        tabPagerAdapter.setData(proxyList, titles);
        mViewpager.setAdapter(tabPagerAdapter);
        // Keeps one page on each side of the current page alive, so while the middle tab is shown
        // all three pages exist.
        mViewpager.setOffscreenPageLimit(1);
        mTabindicator.setViewPager(mViewpager);
        // The tab indicator passes page changes on to the underline, so the underline follows tab
        // switches.
        mTabindicator.setOnPageChangeListener(mUnderlineindicator);
        mUnderlineindicator.setWidth(2f);
        mUnderlineindicator.setFades(false);
        mUnderlineindicator.setViewPager(mViewpager);
        // ViewPager clamps an out-of-range index, so an extra of 7 opens the last tab.
        mViewpager.setCurrentItem(tabIndex);
    }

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
        tabIndex = getIntent().getIntExtra("key_tab_index", 0);

        setTitleText("积分明细");

        initViewPager();
    }
}
