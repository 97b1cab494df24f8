/*
 * Shows a user's trade history as four swipeable tabs, each a TradeHistoryFragment built for one
 * SelectTypeRequest type, with a title-bar button that opens the service centre. onCreate sets the
 * title and then wires the bound ViewPager to a tab indicator and an underline indicator.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.brivivia.android.R;
import com.brivivia.android.api.request.SelectTypeRequest;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.android.ui.fragment.TradeHistoryFragment;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.ui.adapter.TabPagerAdapter;
import com.brivivia.sdk.ui.widget.indicator.TabPageIndicator;
import com.brivivia.sdk.ui.widget.indicator.UnderlinePageIndicatorEx;

import java.util.ArrayList;

/**
 * 交易记录
 *
 */
public class TradeHistoryActivity extends BaseTitleActivity {

    @BindView(R.id.tabindicator)
    TabPageIndicator mTabindicator;
    @BindView(R.id.underlineindicator)
    UnderlinePageIndicatorEx mUnderlineindicator;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("交易记录");
        initViews();
    }

    private void initViews() {
        setViewClick(R.id.iv_title_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openServiceCenterCurrent();
            }
        });

        // The fragment order must match the title array below: FIRST is "全部", SECOND "已购买", FOURTH
        // "出售中" and THIRD "已出售", so FOURTH comes before THIRD.
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(TradeHistoryFragment.newInstance(SelectTypeRequest.TYPE_FIRST));
        fragments.add(TradeHistoryFragment.newInstance(SelectTypeRequest.TYPE_SECOND));
        fragments.add(TradeHistoryFragment.newInstance(SelectTypeRequest.TYPE_FOURTH));
        fragments.add(TradeHistoryFragment.newInstance(SelectTypeRequest.TYPE_THIRD));
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        tabPagerAdapter.setData(fragments, new String[]{"全部", "已购买", "出售中", "已出售"});

        mViewpager.setAdapter(tabPagerAdapter);
        // Keeps one page on each side of the current tab alive.
        mViewpager.setOffscreenPageLimit(1);
        mTabindicator.setViewPager(mViewpager);
        // The tab indicator passes page changes on to the underline indicator, so both stay on the
        // same tab.
        mTabindicator.setOnPageChangeListener(mUnderlineindicator);

        mUnderlineindicator.setWidth(3.0F);
        mUnderlineindicator.setFades(false);
        mUnderlineindicator.setViewPager(mViewpager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_tab_and_fragment;
    }

    /**
     * This screen has no presenter; the data loading happens inside the fragments.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
