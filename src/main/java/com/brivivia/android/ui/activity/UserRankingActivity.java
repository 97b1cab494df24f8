/*
 * Shows four ranking lists as swipeable pages under a tab strip with an underline indicator. Each
 * page is a UserRankingListFragment for one ranking type, and all four share the same user id. The
 * user id and the starting page come from the launching Intent; onCreate reads them, builds the
 * pager and then selects the requested page. A question icon in the title bar is shown only when
 * GameConfig.rankDesc has text, and tapping it opens that text as an HTML dialog.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.common.core.GameConfig;
import com.brivivia.android.ui.fragment.UserRankingListFragment;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.ui.adapter.TabPagerAdapter;
import com.brivivia.sdk.ui.dialog.MessageDialog;
import com.brivivia.sdk.ui.widget.indicator.TabPageIndicator;
import com.brivivia.sdk.ui.widget.indicator.UnderlinePageIndicatorEx;

import java.util.ArrayList;

public class UserRankingActivity extends BaseTitleActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tabindicator)
    TabPageIndicator mTabindicator;
    @BindView(R.id.underlineindicator)
    UnderlinePageIndicatorEx mUnderlineindicator;
    @BindView(R.id.iv_title_right)
    ImageView mIvTitleRight;

    /**
     * Read from the KEY_TYPE extra with a default of 0; the four pages use indices 0 to 3. For
     * example, KEY_TYPE 2 opens the third tab, 积分榜, whose fragment has type 3.
     */
    private int type; // 初始显示的榜单位置
    /**
     * Passed unchanged to every ranking fragment; it is null when the Intent has no
     * INTENT_KEY_USER_ID extra.
     */
    private String userId;

    /**
     * Fragment types 1 to 4 match the four titles in order, so each page index equals its type
     * minus one.
     */
    private void setupViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();

        fragments.add(UserRankingListFragment.newInstance(1, userId));
        fragments.add(UserRankingListFragment.newInstance(2, userId));
        fragments.add(UserRankingListFragment.newInstance(3, userId));
        fragments.add(UserRankingListFragment.newInstance(4, userId));

        // 构造适配器
        TabPagerAdapter mAdapter = new TabPagerAdapter(getSupportFragmentManager());
        mAdapter.setData(fragments, new String[]{"土豪榜(周)", "土豪榜", "积分榜", "签到榜"});
        // 设置适配器
        mViewpager.setAdapter(mAdapter);
        // Keeps one page on each side of the current page alive while swiping.
        mViewpager.setOffscreenPageLimit(1);
        // 初始化滑动标题栏
        mTabindicator.setViewPager(mViewpager);
        // Page changes reported to the tab indicator are forwarded to the underline indicator,
        // which is also attached to the same pager so that both stay in step.
        mTabindicator.setOnPageChangeListener(mUnderlineindicator);
        mUnderlineindicator.setWidth(3.0F);
        mUnderlineindicator.setFades(false);
        mUnderlineindicator.setViewPager(mViewpager);

        // 滑动到当前所点击的位置
        mViewpager.setCurrentItem(type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_tab_and_fragment;
    }


    /**
     * Returns null, so this screen has no presenter of its own; the list fragments are created in
     * setupViewPager.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // userId is read before super.onCreate and type after it; both must be set before
        // setupViewPager builds the fragments and selects the page.
        userId = getIntent().getStringExtra("INTENT_KEY_USER_ID");
        super.onCreate(savedInstanceState);
        setTitleText("风云榜");
        // 是否显示标题栏右侧问号
        mIvTitleRight.setVisibility(
                TextUtils.isEmpty(GameConfig.rankDesc) ? View.GONE
                        : View.VISIBLE);
        mIvTitleRight.setImageResource(
                R.drawable.app_ic_question);
        mIvTitleRight.setColorFilter(
                getResources().getColor(R.color.common_w5)
        );
        type = getIntent().getIntExtra("KEY_TYPE", 0);
        setupViewPager();
    }

    @OnClick(R.id.iv_title_right)
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_right:
                // rankDesc is rendered as HTML and aligned left, with its right button used to
                // confirm and close.
                MessageDialog dlg = new MessageDialog(this, GameConfig.rankDesc);
                dlg.setGravity(Gravity.LEFT);
                dlg.setTitle("排行榜介绍");
                dlg.setUseHtml(true);
                dlg.setRightButtonTextColor(
                        getResources().getColor(R.color.common_c1)
                );
                dlg.setRightButtonText("确定");
                dlg.show();
                break;
            default:
                break;
        }
    }
}
