/*
 * Shows a list of AppInfo games whose presenter is a LoginRefreshPresenter, created in
 * createPresenter and driven by loadData. The header is a status view that retries the current
 * page when tapped. The list scrolls to the top after the first page loads. Each time the fragment
 * is unhidden, it reloads its current page and reports a page event. Tapping a game opens its
 * detail screen.
 */
package com.brivivia.android.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.presenter.LoginRefreshPresenter;
import com.brivivia.android.ui.adapter.NewGameListAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseListFragment;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * 新游列表
 */
public class NewGameFragment extends BaseListFragment<BasePresenter, AppInfo>
        implements LoginRefreshPresenter.LoginRefreshView {

    public static NewGameFragment newInstance() {
        NewGameFragment fragment = new NewGameFragment();
        return fragment;
    }

    public boolean isRefreshEnabled() {
        return false;
    }

    /**
     * The cast depends on createPresenter returning a LoginRefreshPresenter. Any other presenter
     * type throws ClassCastException here.
     */
    public void loadData() {
        ((LoginRefreshPresenter) presenter).refresh();
    }

    @Override
    public void onItemClick(int position, AppInfo item) {
        onGameItemClicked(position, (AppInfo) item);
    }

    @Override
    public View getHeaderView() {
        // The status view is attached to recyclerView with a 20 dp top offset. Tapping it asks
        // listHelper to load the page it is currently on again.
        return StatusView.StatusViewBuilder.create(2)
                .setParent(recyclerView)
                .setTopOffset(AppUtils.dipToPx(20.0f))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listHelper.loadCurrentPage();
                    }
                }).build();
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new NewGameListAdapter();
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutIds.ppx_fragment_list_gray_bg;
    }

    @Override
    public void onDataLoaded(PageResult data, boolean success) {
        super.onDataLoaded(data, success);

        // Only page 1 triggers the scroll, so appending later pages keeps the position. The
        // runnable runs on the UI thread 300 ms later, after this callback and the base class's
        // handling have returned.
        if (listHelper.getCurrentPage() == 1 && recyclerView != null) {
            // 滚动到列表顶部
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.scrollToPosition(0);
                }
            }, 300);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!hidden) {
            // The current page is reloaded on every show, so the list refreshes each time the
            // fragment is unhidden. Hiding it triggers neither a reload nor a report.
            listHelper.loadCurrentPage();
            EventReporter.reportPageEvent("OPEN_NEW_GAME");
        }
    }


    @Override
    public BasePresenter createPresenter() {
        return createLoginRefreshPresenter();
    }

    public LoginRefreshPresenter createLoginRefreshPresenter() {
        return new LoginRefreshPresenter(this);
    }

    public RecyclerView getRecyclerView() {
        // Returns the field as is. It is null until the base class has created the list view.
        return recyclerView != null ? recyclerView : null;
    }

    public void onGameItemClicked(int position, AppInfo item) {

        // A null item is ignored. Unlike the click handling in HotRecommendFragment, no click
        // event is reported here.
        if (item != null) {
            // 打开游戏详情
            ActivityNavigator.openGameDetailByName(item.getAppId(), item.getAppName());
        }
    }
}
