/*
 * Builds the home screen as a three-page pager with a matching title indicator, and keeps the
 * pager page, the highlighted title and the badges on tabs 1 and 2 in step. A page change, whether
 * from a swipe or a tap on a title, clears the red dot tied to that tab. Red-dot changes arrive
 * through the RedDotManager listener and refresh the badges. The tabs are built and the listener
 * is added in onActivityCreated, and the listener is removed in onDestroyView.
 */
package com.brivivia.android.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.brivivia.android.R;
import com.brivivia.android.common.navigation.RedDotManager;
import com.brivivia.android.presenter.HomeTabReceiver;
import com.brivivia.android.ui.widget.HomeViewIndicator;
import com.brivivia.framework.base.BaseFragmentPresenter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.ui.adapter.TabPagerAdapter;

import java.util.ArrayList;

/**
 * 主页面
 */
public class HomeFragment extends BaseFragmentPresenter implements HomeTabReceiver.TabCallback, RedDotManager.RedDotListener {

    /**
     * Filled in by HomeFragment_ViewBinding and set back to null when it unbinds.
     */
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.id_stickynavlayout_indicator)
    HomeViewIndicator mIndicator;

    /**
     * Page opened when setupTabs runs; in the code shown it is written only by switchTab.
     */
    private int currentPage = 0;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }


    private void setupTabs() {
        String[] titles = new String[]{"BT版", "H5", "精品大作"};

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeGameFragment.newInstance());
        fragments.add(HomeGameH5Fragment.newInstance());
        fragments.add(HomeGameGoodFragment.newInstance());

        // The child fragment manager ties the three pages to this fragment's lifecycle, not to the
        // activity's.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        adapter.setData(fragments, titles);

        mViewpager.setAdapter(adapter);
        // A limit of 1 keeps one page kept alive on each side, so with the middle page showing all
        // three pages stay alive.
        mViewpager.setOffscreenPageLimit(1);

        mIndicator.setTextSelectDpSize(21);
        mIndicator.setTextDpSize(16);

        mIndicator.setTitles(titles);
        // Highlights the starting title before any page-change event has fired.
        mIndicator.updateSelection(currentPage, 0);

        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndicator.updateSelection(position, 0);
                // Swiping to page 1 clears dot 25 and page 2 clears dot 24, while page 0 has no
                // dot to clear.
                if (position == 1) {
                    // 去掉h5红点
                    RedDotManager.getInstance().clearRedDot(25);
                } else if (position == 2) {
                    // 去掉红点
                    RedDotManager.getInstance().clearRedDot(24);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mIndicator.setOnIndicatorItemClickListener(new HomeViewIndicator.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                switchTab(position);

                // ViewPager fires no onPageSelected when the tapped tab is already current, so
                // clearing here still covers that case.
                if (position == 1) {
                    RedDotManager.getInstance().clearRedDot(25);
                } else if (position == 2) {
                    RedDotManager.getInstance().clearRedDot(24);
                }
            }
        });
        switchTab(currentPage);

        // Sets the first badge state once; later changes come through onRedDotChanged.
        mIndicator.setNewBadgeVisible(1, RedDotManager.getInstance().hasRedDot(25));
        mIndicator.setNewBadgeVisible(2, RedDotManager.getInstance().hasRedDot(24));
    }


    @Override
    public void onRedDotChanged() {
        // Skips the update when the views are not bound.
        if (mIndicator != null) {
            mIndicator.setNewBadgeVisible(1, RedDotManager.getInstance().hasRedDot(25));
            mIndicator.setNewBadgeVisible(2, RedDotManager.getInstance().hasRedDot(24));

        }
    }

    @Override
    public void switchTab(int page) {
        // When the page actually changes, this also triggers onPageSelected above.
        mViewpager.setCurrentItem(page);
        currentPage = page;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_home;
    }

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    public HomeTabReceiver buildPresenter() {
        // The presenter holds this fragment as its TabCallback, which lets it call switchTab.
        HomeTabReceiver presenter = new HomeTabReceiver(this);
        return presenter;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupTabs();
        // 注册红点数变更监听器
        RedDotManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // 注销红点数变更监听器
        RedDotManager.getInstance().removeListener(this);
    }
}
