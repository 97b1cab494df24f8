/*
 * Hosts two pages in a ViewPager, the rebate apply list and the rebate guide, with a tab strip and
 * an underline indicator following the same pager. It keeps the apply fragment so getRebateCount
 * can report its item count. When it becomes visible to the user it writes any pay time that
 * RebateApplyFragment left in pendingRebateId to CacheManager and clears the field, so a pending
 * value is written only once.
 */
package com.brivivia.sdk.ui.account;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brivivia.framework.base.BaseFragment;
import com.brivivia.sdk.common.util.CacheManager;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.sdk.common.util.ResourceIds.LayoutIds;
import com.brivivia.sdk.ui.adapter.TabPagerAdapter;
import com.brivivia.sdk.ui.widget.indicator.TabPageIndicator;
import com.brivivia.sdk.ui.widget.indicator.UnderlinePageIndicatorEx;

import java.util.ArrayList;

public class RebateTabFragment extends BaseFragment {
    private TabPageIndicator tabIndicator;
    private UnderlinePageIndicatorEx underlineIndicator;
    private ViewPager viewPager;
    private RebateApplyFragment applyFragment;

    public RebateTabFragment() {
    }

    private void initTabs(View root) {
        this.tabIndicator = (TabPageIndicator) root.findViewById(IdIds.ppx_tabindicator);
        this.underlineIndicator = (UnderlinePageIndicatorEx) root.findViewById(IdIds.ppx_underlineindicator);
        this.viewPager = (ViewPager) root.findViewById(IdIds.ppx_viewpager);
        // Fragment order matches the tab titles: index 0 is the apply list, index 1 the guide.
        ArrayList<Fragment> fragments = new ArrayList();
        this.applyFragment = RebateApplyFragment.newInstance();
        fragments.add(this.applyFragment);
        fragments.add(RebateGuideFragment.newInstance());
        // The child fragment manager ties the pages' lifecycle to this fragment.
        TabPagerAdapter adapter = new TabPagerAdapter(this.getChildFragmentManager());
        String[] tabTexts = new String[]{"返利申请", "返利指南"};
        adapter.setData(fragments, tabTexts);
        this.viewPager.setAdapter(adapter);
        // With two pages, an offscreen limit of 1 keeps both loaded, so the apply list stays alive
        // while the guide is shown.
        this.viewPager.setOffscreenPageLimit(1);
        this.tabIndicator.setViewPager(this.viewPager);
        // The tab indicator passes page changes on to the underline indicator, which is also bound
        // to the same ViewPager below.
        this.tabIndicator.setOnPageChangeListener(this.underlineIndicator);
        this.underlineIndicator.setWidth(1.4F);
        this.underlineIndicator.setFades(false);
        this.underlineIndicator.setViewPager(this.viewPager);
    }

    public static RebateTabFragment newInstance() {
        return new RebateTabFragment();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.ppx_fragment_tab_and_fragment;
    }

    public int getRebateCount() {
        // Returns 0 before initTabs has created the apply fragment.
        return this.applyFragment != null ? this.applyFragment.getRebateCount() : 0;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initTabs(view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Nothing is written while hidden or when no pay time is pending; clearing the field
        // afterwards stops the same value being written again.
        if (isVisibleToUser && RebateApplyFragment.pendingRebateId != null) {
            CacheManager.getInstance().setRebateLastPayTime(String.valueOf(RebateApplyFragment.pendingRebateId));
            RebateApplyFragment.pendingRebateId = null;
        }

    }
}
