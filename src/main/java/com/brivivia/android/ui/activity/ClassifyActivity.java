/*
 * Shows game categories in two tab rows, one for type categories and one for trait categories,
 * above a single ViewPager whose pages are all the type pages followed by all the trait pages. The
 * presenter's lists fill both tab adapters and the pager, and traitStartIndex (the number of
 * types) converts between a trait tab position and its page index. Tapping a tab moves the pager.
 * Each page change moves the highlight to the matching row, clears the other row, and scrolls that
 * row's HorizontalScrollView so the selected tab sits near the centre. Intent extras can choose a
 * starting page once the lists arrive.
 */
package com.brivivia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.brivivia.android.R;
import com.brivivia.android.common.model.ClassifyInfo;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.presenter.ClassifyListPresenter;
import com.brivivia.android.ui.adapter.ClassifyAdapter;
import com.brivivia.android.ui.adapter.ClassifyGamePagerAdapter;
import com.brivivia.android.ui.widget.AvoidVerticalScrollRecycleView;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.helper.StatusView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：游戏类型的游戏列表
 */
public class ClassifyActivity extends BaseTitleActivity<ClassifyListPresenter>
        implements ViewPager.OnPageChangeListener, ClassifyListPresenter.AppListView {

    private StatusView loadingView;

    @BindView(R.id.horizontal_scrollview_type_class)
    HorizontalScrollView mHorizontalScrollViewTypeClass;
    @BindView(R.id.recycler_view_type_class)
    AvoidVerticalScrollRecycleView mRecyclerViewTypeClass;
    @BindView(R.id.horizontal_scrollview_trait_class)
    HorizontalScrollView mHorizontalScrollViewTraitClass;
    @BindView(R.id.recycler_view_trait_class)
    AvoidVerticalScrollRecycleView mRecyclerViewTraitClass;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    private ClassifyAdapter typeAdapter;
    private ClassifyAdapter traitAdapter;

    private ClassifyGamePagerAdapter pagerAdapter;
    /**
     * Index of the first trait page, equal to the size of the type list; page p is type tab p when
     * p < traitStartIndex, and trait tab p - traitStartIndex otherwise.
     */
    private int traitStartIndex;

    /**
     * Set once by onPageScrolled to the first type tab's width, once that width is nonzero.
     */
    private int typeItemWidth;

    /**
     * 分类游戏类型id
     */
    public int typeClassId = -1;
    /**
     * 分类游戏特征id
     */
    public int traitId = -1;


    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_classify;
    }

    @Override
    public ClassifyListPresenter createPresenter() {
        return new ClassifyListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventReporter.reportPageEvent("OPEN_GAME_CLASSIFY");

        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras give -1, and populateTabs acts only on ids above 0.
            typeClassId = intent.getIntExtra("TYPE_CLASS_ID", -1);
            traitId = intent.getIntExtra("TYPE_TRAIT_ID", -1);
        }

        setTitleText("分类");

        // The adapters and the page listener must exist before loadAppList, because its results
        // are written straight into them.
        setupAdapters();

        presenter.loadAppList();
    }

    private void populateTabs(final List<ClassifyInfo> typeList, final List<ClassifyInfo> traitList) {
        // Both lists must be non-empty; otherwise the error overlay with a retry appears and the
        // pager is left unchanged.
        if (typeList == null || typeList.size() == 0 || traitList == null || traitList.size() == 0) {
            showLoadError();
            return;
        }
        // With 5 types and 3 traits, traitStartIndex is 5 and the pager has pages 0 to 7.
        traitStartIndex = typeList.size();
        typeAdapter.clear();
        typeAdapter.addAllItems(typeList);
        // 选中第一个
        typeAdapter.setSelectedPosition(0);
        typeAdapter.notifyDataSetChanged();

        traitAdapter.clear();
        traitAdapter.addAllItems(traitList);
        traitAdapter.notifyDataSetChanged();

        final List<ClassifyInfo> list = new ArrayList<>();
        list.addAll(typeList);
        list.addAll(traitList);
        // A limit of one less than the page count keeps every page alive; 8 pages give a limit of
        // 7.
        mViewPager.setOffscreenPageLimit(list.size() - 1);
        pagerAdapter = new ClassifyGamePagerAdapter(getSupportFragmentManager(), typeList, traitList);
        mViewPager.setAdapter(pagerAdapter);
        // The jump to the requested page runs 100 ms later, after the adapter is set. A type id
        // takes precedence over a trait id, and the loops do not stop at a match, so if ids
        // repeat, the last match wins.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (typeClassId > 0) {
                    for (int i = 0; i < typeList.size(); i++) {
                        ClassifyInfo info = typeList.get(i);
                        if (info.getClassId() == typeClassId) {
                            mViewPager.setCurrentItem(i);
                        }
                    }
                } else if (traitId > 0) {
                    for (int i = 0; i < traitList.size(); i++) {
                        ClassifyInfo info = traitList.get(i);
                        if (info.getClassId() == traitId) {
                            // Trait entries are offset by traitStartIndex, so trait 2 with 5 types
                            // selects page 7.
                            mViewPager.setCurrentItem(traitStartIndex + i);
                        }
                    }
                }
            }
        }, 100);
    }

    private void setupAdapters() {
        mViewPager.addOnPageChangeListener(this);

        loadingView = new StatusView(mLlContent);

        typeAdapter = new ClassifyAdapter();
        typeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<ClassifyInfo>() {
            @Override
            public void onItemClick(int position, ClassifyInfo data) {
                // Type tab positions are the same as page indexes.
                mViewPager.setCurrentItem(position);
            }
        });
        mRecyclerViewTypeClass.setAdapter(typeAdapter);
        mRecyclerViewTypeClass.setHasFixedSize(false);
        mRecyclerViewTypeClass.setNestedScrollingEnabled(false);

        traitAdapter = new ClassifyAdapter();
        traitAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<ClassifyInfo>() {
            @Override
            public void onItemClick(int position, ClassifyInfo data) {
                // Trait tabs are shifted past all the type pages.
                mViewPager.setCurrentItem(traitStartIndex + position);
            }
        });
        mRecyclerViewTraitClass.setAdapter(traitAdapter);
        mRecyclerViewTraitClass.setHasFixedSize(false);
        mRecyclerViewTraitClass.setNestedScrollingEnabled(false);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only one row shows a selection: the other row is set to -1 before the selected row is
        // updated.
        if (position < traitStartIndex) {
            traitAdapter.setSelectedPosition(-1);
            traitAdapter.notifyDataSetChanged();
            typeAdapter.setSelectedPosition(position);
            typeAdapter.notifyDataSetChanged();

            View recyclerFirstView = mRecyclerViewTypeClass.getChildAt(0);
            // Nothing can be measured until a type tab has been laid out.
            if (recyclerFirstView == null) {
                return;
            }
            // The width of the first laid-out child is used as the width of every tab.
            int recyclerWidth = recyclerFirstView.getWidth();
            int scrollViewRecyclerWidth = mHorizontalScrollViewTypeClass.getWidth();
            // The left offset at which a tab appears centred; a 1080 px scroll view with 200 px
            // tabs gives 440.
            int startLocation = (scrollViewRecyclerWidth - recyclerWidth) / 2;

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerViewTypeClass.getLayoutManager();
            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            // Child indexes count from the first visible item, so the adapter position is shifted
            // by findFirstVisibleItemPosition.
            View selectView = mRecyclerViewTypeClass.getChildAt(position - firstPosition);
            int selectLeft;
            int[] loc = new int[2];
            selectView.getLocationInWindow(loc);
            selectLeft = loc[0];

            // Scrolls by the tab's left edge in window coordinates minus startLocation; a tab at
            // 900 with startLocation 440 scrolls the row 460 px.
            mHorizontalScrollViewTypeClass.smoothScrollBy(selectLeft - startLocation, 0);
        } else {
            // Converted to the trait row's own position, so page 6 with 5 types is trait tab 1.
            position = position - traitStartIndex;
            typeAdapter.setSelectedPosition(-1);
            typeAdapter.notifyDataSetChanged();
            traitAdapter.setSelectedPosition(position);
            traitAdapter.notifyDataSetChanged();

            View recyclerFirstView = mRecyclerViewTraitClass.getChildAt(0);
            if (recyclerFirstView == null) {
                return;
            }

            int recyclerWidth = recyclerFirstView.getWidth();
            int scrollViewRecyclerWidth = mHorizontalScrollViewTraitClass.getWidth();
            int startLocation = (scrollViewRecyclerWidth - recyclerWidth) / 2;

            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecyclerViewTraitClass.getLayoutManager();
            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            View selectView = mRecyclerViewTraitClass.getChildAt(position - firstPosition);
            int selectLeft;
            int[] loc = new int[2];
            selectView.getLocationInWindow(loc);
            selectLeft = loc[0];

            mHorizontalScrollViewTraitClass.smoothScrollBy(selectLeft - startLocation, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float v, int i1) {
        if (typeItemWidth == 0 && mRecyclerViewTypeClass.getChildAt(0) != null) {
            typeItemWidth = mRecyclerViewTypeClass.getChildAt(0).getWidth();
        }
    }

    @Override
    public void showLoading() {
        loadingView.showLoading("正在加载中...");
    }

    @Override
    public void showAppLists(final List<ClassifyInfo> typeList, final List<ClassifyInfo> traitList) {
        // A result that arrives after the screen has started finishing is dropped, so nothing is
        // drawn into a closing activity.
        if (isFinishing()) {
            return;
        }

        loadingView.hide();
        populateTabs(typeList, traitList);
    }

    @Override
    public void showLoadError() {
        if (isFinishing()) {
            return;
        }
        loadingView.showError("加载失败，请点击屏幕重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry runs the same load that onCreate started.
                presenter.loadAppList();
            }
        });
    }
}
