/*
 * Hosts two RecycleAltFragment pages in a ViewPager, with a tab indicator and an underline
 * indicator. A title-bar question icon opens the rules text from GameConfig.altIdRecycleIntro in a
 * dialog. onCreate reads the starting tab from the intent, then setupViewPager builds the pages
 * and selects that tab. Only the redeem page at index 1 is kept in a field. onActivityResult
 * forwards results to it only while it is the current page. No presenter is created.
 */
package com.brivivia.android.ui.activity;

import android.content.Intent;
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
import com.brivivia.android.ui.fragment.RecycleAltFragment;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.ui.adapter.TabPagerAdapter;
import com.brivivia.sdk.ui.dialog.MessageDialog;
import com.brivivia.sdk.ui.widget.indicator.TabPageIndicator;
import com.brivivia.sdk.ui.widget.indicator.UnderlinePageIndicatorEx;

import java.util.ArrayList;
import java.util.List;

/**
 * 小号回收（回收小号、赎回小号）
 */
public class RecycleAltAccountActivity extends BaseTitleActivity {
    /**
     * 初始选择 TAB 索引
     */
    private int initialTabIndex = 0;

    /**
     * viewpager 指示器
     */
    @BindView(R.id.tabindicator)
    TabPageIndicator mTabindicator;

    /**
     * viewpager 指示下划线
     */
    @BindView(R.id.underlineindicator)
    UnderlinePageIndicatorEx mUnderlineindicator;

    /**
     * viewpager
     */
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * 标题栏问号图标
     */
    @BindView(R.id.iv_title_question)
    ImageView mIvTitleQuestion;

    /**
     * 赎回小号 Fragment
     */
    private RecycleAltFragment redeemFragment;

    /**
     * 配置ViewPager
     */
    private void setupViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();

        // 创建 Fragment
        redeemFragment = RecycleAltFragment.newInstance(2);
        // Page order follows the add calls: newInstance(1) is index 0 and the redeem page from
        // newInstance(2) is index 1. The titles array and the index check in onActivityResult rely
        // on this order.
        RecycleAltFragment recycleFragment = RecycleAltFragment.newInstance(1);
        fragments.add(recycleFragment);
        fragments.add(redeemFragment);


        // 配置适配器
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // Titles pair with fragments by position, so both must keep the same length and order.
        String[] titles = {"回收小号", "赎回小号"};
        pagerAdapter.setData(fragments, titles);
        mViewpager.setAdapter(pagerAdapter);
        // A limit of 1 keeps the neighbouring page alive, so with only two pages both fragments
        // stay created whichever one is shown.
        mViewpager.setOffscreenPageLimit(1);

        mTabindicator.setViewPager(mViewpager);
        // Page changes the tab indicator sees are also passed on to the underline indicator.
        mTabindicator.setOnPageChangeListener(mUnderlineindicator);

        mUnderlineindicator.setWidth(1.4f);
        mUnderlineindicator.setFades(false);
        mUnderlineindicator.setViewPager(mViewpager);

        // Runs after both indicators are attached, so they show the chosen tab. ViewPager clamps
        // an intent value outside 0–1 into range.
        mViewpager.setCurrentItem(initialTabIndex);

        // 设置标题栏右侧按钮
        mIvTitleQuestion.setVisibility(TextUtils.isEmpty(GameConfig.altIdRecycleIntro) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_tab_and_fragment;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter; nothing here needs one.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // With the recycle page selected, the result goes no further than the activity itself.
        if (mViewpager.getCurrentItem() == 1 && redeemFragment != null) {
            redeemFragment.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setupViewPager, which uses it; if the extra is missing, the first tab is
        // used.
        initialTabIndex = getIntent().getIntExtra("INTENT_KEY_TABINDEX", 0);
        setTitleText("小号回收");
        setupViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.iv_title_question)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_question:
                // Checked again at click time, because the icon's visibility was set only once,
                // during setupViewPager.
                if (!TextUtils.isEmpty(GameConfig.altIdRecycleIntro)) {
                    MessageDialog dialog = new MessageDialog(this, GameConfig.altIdRecycleIntro);
                    dialog.setTitle("小号回收规则");
                    dialog.setRightButtonText("确定");
                    dialog.setGravity(Gravity.LEFT);
                    dialog.setRightButtonTextColor(getResources().getColor(R.color.common_c1));
                    // The intro text is rendered as HTML and aligned left in the dialog.
                    dialog.setUseHtml(true);
                    dialog.show();

                }
                break;

            default:
                break;
        }
    }
}
