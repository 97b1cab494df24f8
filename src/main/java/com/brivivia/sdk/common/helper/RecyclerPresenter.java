/*
 * Connects a RecyclerView to a paging BaseAdapter and an optional SwipeRefreshLayout. A ListHost
 * supplies the views, layout and flags, and a ListCallback fetches pages. The constructor does the
 * setup only when activity, listener, host, callback and recyclerView are all non-null: it sets
 * the layout manager and decoration, wraps the adapter in a LoadMoreAdapter, styles the refresh
 * view, and sets the header and footer views. Pages are requested with callback.requestData using
 * the adapter's next page, or with callback.refresh. Results come back through onDataLoaded, which
 * replaces the list, or onDataAppended, which adds to it; both hide the status view, enable
 * refresh and set load-more from noMore.
 */
package com.brivivia.sdk.common.helper;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.widget.loadmore.LoadMoreAdapter;
import com.brivivia.sdk.ui.widget.loadmore.LoadMoreBuilder;

/**
 * RecyclerView 显示辅助器
 */
public class RecyclerPresenter<M> {
    private Activity activity;
    private ListHost host;
    private ListCallback callback;
    private ListCallback.DataListener listener;
    private BaseAdapter dataSource;

    private StatusView statusView;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private LoadMoreAdapter listAdapter;

    public RecyclerPresenter(Activity activity, ListCallback.DataListener listener, ListHost host, ListCallback callback,
                             RecyclerView recyclerView, BaseAdapter baseAdapter, SwipeRefreshLayout refreshLayout) {
        // z stays true only while activity, listener and host are all non-null. If any of the five
        // required values is missing, no views are set up and statusView, dataSource and
        // listAdapter stay null; most methods check these before using them.
        boolean z = true;
        this.activity = activity;
        this.listener = listener;
        this.host = host;
        this.callback = callback;
        this.recyclerView = recyclerView;
        if (this.activity == null) {
            z = false;
        }
        if (this.listener == null) {
            z = false;
        }
        if (this.host == null) {
            z = false;
        }
        if (z && this.callback != null && this.recyclerView != null) {
            this.statusView = new StatusView(this.recyclerView);
            // The order matters: bindDataSource creates listAdapter, and showFooter and hideFooter
            // do nothing until it exists.
            applyLayout(this.host.createLayoutManager(), this.host.getItemDecoration());
            bindDataSource(baseAdapter);
            setRefreshLayout(refreshLayout);
            showFooter(this.host.getFooterView());
            hideFooter(this.host.getErrorView());
        }
    }

    public static RecyclerView.LayoutManager createGridLayoutManager(final RecyclerView mRecyclerView, final int spanCount) {
        GridLayoutManager gridLayoutManager = null;
        // The method returns null when no RecyclerView is given.
        if (mRecyclerView != null) {
            gridLayoutManager = new GridLayoutManager(SdkState.getAppContext(), spanCount);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The adapter is read at layout time, so one must already be set. Item types
                    // -2 and -3 take the whole row; for example, with spanCount 3 every other item
                    // takes a third of the row.
                    int type = mRecyclerView.getAdapter().getItemViewType(position);
                    return (type == -2 || type == -3) ? spanCount : 1;
                }
            });
        }
        return gridLayoutManager;
    }

    public static RecyclerView.LayoutManager createLinearLayoutManager(boolean vertical) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(SdkState.getAppContext());
        // 1 and 0 are LinearLayoutManager's VERTICAL and HORIZONTAL constants.
        layoutManager.setOrientation(vertical ? 1 : 0);
        return layoutManager;
    }

    private void applyLayout(RecyclerView.LayoutManager layoutManager, RecyclerView.ItemDecoration itemDecoration) {
        if (this.recyclerView != null && this.activity != null) {
            if (layoutManager != null) {
                this.recyclerView.setLayoutManager(layoutManager);
            }
            if (itemDecoration != null) {
                this.recyclerView.addItemDecoration(itemDecoration);
            }
        }
    }

    private void bindDataSource(final BaseAdapter baseAdapter) {
        attachDataSource(baseAdapter, new LoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore(LoadMoreAdapter.LoadMoreEnabler loadMoreEnabler) {
                if (RecyclerPresenter.this.callback != null) {
                    // Each load-more trigger asks the callback for the page that baseAdapter
                    // reports as next.
                    RecyclerPresenter.this.callback.requestData(baseAdapter.getNextPage());
                }
            }
        });
    }

    public void onRefreshFailed() {
        if (this.refreshLayout != null) {
            // The spinner is stopped before the failure toast is shown.
            this.refreshLayout.setRefreshing(false);
        }
        ToastUtils.show("刷新失败");
    }

    public RecyclerPresenter attachDataSource(BaseAdapter baseAdapter, LoadMoreAdapter.OnLoadMoreListener onLoadMoreListener) {
        if (!(this.recyclerView == null || baseAdapter == null)) {
            this.dataSource = baseAdapter;
            LoadMoreBuilder create = LoadMoreBuilder.create(this.dataSource);
            // The load-more listener is attached only when the host enables paging, so without it
            // scrolling to the end requests nothing.
            if (this.host.isPagingEnabled()) {
                create.setLoadMoreEnabled(true);
                create.setLoadMoreListener(onLoadMoreListener);
            }
            // setNoMoreData receives the host's isLoadMoreEnabled value as it is.
            create.setNoMoreData(this.host.isLoadMoreEnabled());
            // The wrapper returned by attachTo is the adapter that finishLoading and
            // onLoadStateChanged later switch on and off.
            this.listAdapter = create.attachTo(this.recyclerView);
            // Item clicks are passed to the DataListener with the item's id and model.
            baseAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<M>() {
                @Override
                public void onItemClick(int id, M m) {
                    if (RecyclerPresenter.this.listener != null) {
                        RecyclerPresenter.this.listener.onItemClick(id, m);
                    }
                }
            });
        }
        return this;
    }

    public static int getDefaultLayoutId() {
        return ResourceIds.LayoutIds.ppx_fragment_common_list;
    }

    private void showFooter(View view) {
        if (this.listAdapter != null && view != null) {
            // The given view becomes the LoadMoreAdapter header, and the inner adapter's header
            // count is set to 1.
            this.listAdapter.setHeaderView(view);
            this.listAdapter.getInnerAdapter().setHeaderCount(1);
        }
    }

    public void onLoadStateChanged(int nextStatus) {
        if (this.statusView != null) {
            // Status 1 shows the host's header view through the status view; any other value only
            // switches load-more on again.
            if (nextStatus == 1) {
                this.statusView.attachView(this.host.getHeaderView());
            } else if (this.listAdapter != null) {
                this.listAdapter.setLoadMoreEnabled(true);
            }
        }
    }

    public void onDataLoaded(PageResult<M> result, boolean noMore) {
        // Loading is finished before the data is replaced, and refresh swaps the adapter's
        // contents for the page's list.
        finishLoading(noMore);
        hideFooter(this.host.getErrorView());
        if (this.dataSource != null) {
            this.dataSource.refresh(result.getList());
        }
        if (this.refreshLayout != null) {
            this.refreshLayout.setRefreshing(false);
        }
    }

    public RecyclerPresenter<M> loadIfNeeded() {
        // An automatic load happens only when the host asks for it, and loadCurrentPage then
        // requests data only if the list is empty.
        if (this.host.shouldAutoLoad()) {
            loadCurrentPage();
        }
        return this;
    }

    public void showEmptyView() {
        if (this.statusView != null) {
            this.statusView.showView(this.host.getRetryView());
        }
    }

    public void onDataAppended(PageResult<M> result, boolean noMore) {
        finishLoading(noMore);
        hideFooter(this.host.getErrorView());
        if (this.dataSource != null) {
            // Unlike onDataLoaded, the page's items are appended and the refresh spinner is left
            // as it is.
            this.dataSource.loadMore(result.getList());
        }
    }

    public void setRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        if (swipeRefreshLayout != null) {
            this.refreshLayout = swipeRefreshLayout;
            // Pull-to-refresh stays disabled until finishLoading runs after the first page, so the
            // user cannot refresh an empty list.
            this.refreshLayout.setEnabled(false);
            this.refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                    android.R.color.holo_red_light, android.R.color.holo_purple);
            // The spinner travels from 0 to 250 px below the top.
            this.refreshLayout.setProgressViewOffset(false, 0, 250);
            this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (RecyclerPresenter.this.callback != null) {
                        RecyclerPresenter.this.callback.refresh();
                    }
                }
            });
        }
    }

    public void hideFooter(View view) {
        if (this.listAdapter != null && view != null) {
            this.listAdapter.setFooterView(view);
        }
    }

    public RecyclerPresenter reload() {
        if (!(this.callback == null || this.dataSource == null)) {
            // The adapter is cleared before asking for its next page, so the request uses whatever
            // page the adapter reports after clearing.
            this.dataSource.clear();
            this.callback.requestData(this.dataSource.getNextPage());
        }
        return this;
    }

    public RecyclerPresenter loadCurrentPage() {
        // A request is made only when the adapter is empty, so repeated calls after data has
        // arrived do nothing.
        if (!(this.callback == null || this.dataSource == null || this.dataSource.getItemCount() != 0)) {
            this.callback.requestData(this.dataSource.getNextPage());
        }
        return this;
    }

    public int getCurrentPage() {
        // With no data source, 0 is returned for both the page and the item count.
        return this.dataSource != null ? this.dataSource.getPage() : 0;
    }

    public int getItemCount() {
        return this.dataSource != null ? this.dataSource.getItemCount() : 0;
    }

    private void finishLoading(boolean noMoreData) {
        if (this.statusView != null) {
            this.statusView.hide();
        }
        if (this.refreshLayout != null) {
            this.refreshLayout.setEnabled(true);
        }
        if (this.listAdapter != null) {
            // When noMoreData is true, load-more is switched off.
            this.listAdapter.setLoadMoreEnabled(!noMoreData);
        }
    }

    public interface ListHost {
        View getErrorView();

        View getFooterView();

        View getHeaderView();

        RecyclerView.ItemDecoration getItemDecoration();

        RecyclerView.LayoutManager createLayoutManager();

        View getRetryView();

        boolean isLoadMoreEnabled();

        boolean isPagingEnabled();

        boolean shouldAutoLoad();
    }
}
