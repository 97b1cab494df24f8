/*
 * Shows a paged list of home items whose presenter is a MessageListLoader, created in
 * createPresenter and driven by loadData. The header is a status view, and tapping it retries the
 * current page through listHelper. After the first page arrives, and each time the fragment is
 * unhidden, the list is scrolled back to the top. Tapping an item opens that game's detail screen
 * and reports a click event.
 */
package com.brivivia.android.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.model.HomeItemInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.presenter.MessageListLoader;
import com.brivivia.android.ui.adapter.HomeGameListAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseListFragment;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * “热门推荐” Fragment
 */
public class HotRecommendFragment extends BaseListFragment<BasePresenter, HomeItemInfo>
        implements MessageListLoader.MessageListCallback {

    public static HotRecommendFragment newInstance() {
        return new HotRecommendFragment();
    }

    /**
     * The cast only works because createPresenter returns a MessageListLoader. A different
     * presenter type would throw ClassCastException here.
     */
    public void loadData() {
        ((MessageListLoader) presenter).refresh();
    }

    @Override
    public View getHeaderView() {
        // The status view is attached to recyclerView with a 20 dp top offset. Its click handler
        // reloads whichever page listHelper is currently on, so a failed load can be retried in
        // place.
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
        return new HomeGameListAdapter();
    }

    @Override
    public void onItemClick(int position, HomeItemInfo item) {
        onGameItemClicked(position, (HomeItemInfo) item);
    }

    public void onGameItemClicked(int position, HomeItemInfo item) {

        // Items without an AppInfo are ignored. With no app, there is neither an id nor a name to
        // navigate with or report.
        if (item != null && item.getApp() != null) {
            AppInfo appInfo = item.getApp();

            if (appInfo != null) {
                // 打开游戏详情
                ActivityNavigator.openGameDetailByName(appInfo.getAppId(), appInfo.getAppName());
                // The click event is reported after navigation starts, with the same id and name
                // passed to the detail screen.
                EventReporter.reportDataEvent("ACTION_CLICK_GAME_ITEM", appInfo.getAppId(), appInfo.getAppName());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutIds.ppx_fragment_list_gray_bg;
    }

    @Override
    public void onDataLoaded(PageResult data, boolean success) {
        super.onDataLoaded(data, success);

        // The scroll happens only when page 1 has loaded. Later pages appended by load-more leave
        // the scroll position alone. The runnable runs on the UI thread 300 ms later, after this
        // callback and the base class's handling have returned.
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
    public BasePresenter createPresenter() {
        return createMessageListLoader();
    }

    public MessageListLoader createMessageListLoader() {
        return new MessageListLoader(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The page event and the scroll to top happen only when the fragment becomes visible, not
        // when it is hidden.
        if (!hidden) {
            // 页面显示，上报事件
            EventReporter.reportPageEvent("OPEN_HOT_REC");

            if (recyclerView != null) {
                // 列表滚动到顶部
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(0);
                    }
                });
            }
        }
    }

    /**
     * Returns the field as is. It is null until the base class has created the list view.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView != null ? recyclerView : null;
    }
}
