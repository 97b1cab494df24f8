/*
 * Shows three server-list pages in a ViewPager, built from ServerTypeListFragment with type
 * arguments 0, 1 and 2, under a tab strip and an underline indicator that follow page movement.
 * The pager is set up in onActivityCreated, and a page event is reported whenever this fragment is
 * made visible to the user.
 */
package com.brivivia.android.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.brivivia.android.R;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.framework.base.BaseFragment;
import com.brivivia.sdk.ui.adapter.TabPagerAdapter;
import com.brivivia.sdk.ui.widget.indicator.TabPageIndicator;
import com.brivivia.sdk.ui.widget.indicator.UnderlinePageIndicatorEx;

import java.util.ArrayList;

/**
 * 开服表 Fragment
 */

public class OpenServerFragment extends BaseFragment {

    @BindView(R.id.tabindicator)
    TabPageIndicator mTabindicator;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.underlineindicator)
    UnderlinePageIndicatorEx mUnderlineindicator;

    public static OpenServerFragment newInstance() {
        return new OpenServerFragment();
    }

    private void setupViewPager() {
        // List position, type argument and tab title match by order: index 0 gets type 0 and the
        // first title, and so on. Reordering one list requires reordering the other.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(ServerTypeListFragment.newInstance(0));
        fragments.add(ServerTypeListFragment.newInstance(1));
        fragments.add(ServerTypeListFragment.newInstance(2));

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        tabPagerAdapter.setData(fragments, new String[]{"今日开服", "明日开服", "昨日开服"});
        mViewpager.setAdapter(tabPagerAdapter);
        // A limit of 1 keeps one page on each side of the current one alive; with three pages,
        // showing the middle one keeps all three.
        mViewpager.setOffscreenPageLimit(1);
        mTabindicator.setViewPager(mViewpager);
        mTabindicator.setOnPageChangeListener(mUnderlineindicator);
        mUnderlineindicator.setWidth(2);
        mUnderlineindicator.setFades(false);
        mUnderlineindicator.setViewPager(mViewpager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_common_tabpageindicator;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViewPager();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reported only when becoming visible, not when hidden.
        if (isVisibleToUser) {
            EventReporter.reportPageEvent("OPEN_TAB_OPEN_SERVER");
        }
    }
}
