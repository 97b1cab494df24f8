/*
 * Shows the user's coupons in three swipeable tabs, each a CouponShareFragment built with status
 * 0, 1 or 2, under a title bar whose intro icon opens a notice dialog. onCreate sets the title and
 * that click handler, then initViews wires one ViewPager to both the tab indicator and the
 * underline indicator. The three public setters let other code push a count onto a tab, and they
 * do nothing until initViews has assigned tabIndicator.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.account.CouponShareFragment;
import com.brivivia.sdk.ui.adapter.TabPagerAdapter;
import com.brivivia.sdk.ui.dialog.NoticeDialog;
import com.brivivia.sdk.ui.widget.indicator.TabPageIndicator;
import com.brivivia.sdk.ui.widget.indicator.UnderlinePageIndicatorEx;

import java.util.ArrayList;

public class CouponActivity extends BaseTitleActivity {

    private TabPageIndicator tabIndicator;
    private UnderlinePageIndicatorEx underlineIndicator;
    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutIds.ppx_activity_tab_and_fragment;
    }
    
    /**
     * Returns null, so this screen creates no presenter of its own.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("福利券");
        setViewClick(ResourceIds.IdIds.iv_title_coupon_intro, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on each tap, titled with the coupon intro string.
                NoticeDialog dialog = new NoticeDialog(CouponActivity.this);
                dialog.setTitle(getString(ResourceIds.StringIds.ppx_coupon_intro));
                dialog.show();
            }
        });

        initViews();
    }


    private void initViews() {
        tabIndicator = (TabPageIndicator) findViewById(ResourceIds.IdIds.ppx_tabindicator);
        underlineIndicator = (UnderlinePageIndicatorEx) findViewById(ResourceIds.IdIds.ppx_underlineindicator);
        viewPager = (ViewPager) findViewById(ResourceIds.IdIds.ppx_viewpager);

        // Pages: 0 unused, 1 used, 2 expired
        ArrayList<Fragment> itemList = new ArrayList<Fragment>();
        itemList.add(CouponShareFragment.newInstance(0));
        itemList.add(CouponShareFragment.newInstance(1));
        itemList.add(CouponShareFragment.newInstance(2));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // Labels are matched to fragments by position, so their order must follow the itemList
        // order.
        adapter.setData(itemList, new String[]{"未使用", "已使用", "已过期"});

        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one in memory. With three pages, the middle
        // tab keeps all three alive.
        viewPager.setOffscreenPageLimit(1);
        tabIndicator.setTabType(1);
        tabIndicator.setViewPager(viewPager);
        // The underline indicator receives its page events through the tab indicator, so it moves
        // in step with tab selection.
        tabIndicator.setOnPageChangeListener(underlineIndicator);
        underlineIndicator.setWidth(2.0f);
        underlineIndicator.setFades(false);
        underlineIndicator.setViewPager(viewPager);
    }

    /**
     * Tab indexes 0, 1 and 2 in these setters match the fragment order built in initViews. Calls
     * made before initViews are dropped by the null check.
     */
    public void setUnusedCount(int count) {
        if (tabIndicator != null) {
            tabIndicator.setRedDotCount(0, count);
        }
    }

    public void setUsedCount(int count) {
        if (tabIndicator != null) {
            tabIndicator.setRedDotCount(1, count);
        }
    }

    public void setExpiredCount(int count) {
        if (tabIndicator != null) {
            tabIndicator.setRedDotCount(2, count);
        }
    }
}
