/*
 * Lets a subclass show a paged RecyclerView list by supplying only an adapter and a presenter.
 * initViews runs after the title-bar setup in super.onCreate. It finds the recycler and
 * swipe-refresh views in the common list layout and passes them, the adapter and the presenter
 * cast to ListCallback to a RecyclerPresenter, whose loadIfNeeded is called right away. Presenter
 * callbacks coming in through ListCallback.DataListener are forwarded to that helper. The ListHost
 * methods give the helper its status views, layout manager and paging switches, and a subclass can
 * override each of them.
 */
package com.brivivia.sdk.common.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.helper.RecyclerPresenter;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * Function:   recyclerView  列表Activity  基类， 下拉刷新， 分页加载等在基类处理
 */
public abstract class BaseListActivity<P extends BasePresenter, M> extends BaseTitleActivity<P>
        implements ListCallback.DataListener<M>, RecyclerPresenter.ListHost {

    protected SwipeRefreshLayout swipeRefresh;
    protected RecyclerView recyclerView;
    /**
     * Drives loading, paging and status views. It is null until initViews runs, which is why the
     * forwarding callbacks below check it.
     */
    protected RecyclerPresenter<M> listHelper;
    /**
     * Adapter from createPageHelper, shared with listHelper and also used directly by
     * onItemUpdated.
     */
    protected BaseAdapter pageHelper;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * The presenter must implement ListCallback or the cast throws ClassCastException.
     * createPageHelper runs first because the adapter is a constructor argument. This activity
     * fills three of the constructor's slots.
     */
    protected void initViews() {
        recyclerView = (RecyclerView) findViewById(ResourceIds.IdIds.recycler_view);
        swipeRefresh = (SwipeRefreshLayout) findViewById(ResourceIds.IdIds.layout_refresh);
        pageHelper = createPageHelper();
        listHelper = new RecyclerPresenter<M>(this,
                this,
                this,
                (ListCallback) presenter,
                recyclerView,
                pageHelper,
                swipeRefresh).loadIfNeeded();
    }

    /**
     * Called once from initViews, before the list helper exists.
     */
    protected abstract BaseAdapter createPageHelper();

    @Override
    public View getErrorView() {
        // 设置别的样式时可以重写
        return StatusView.StatusViewBuilder.create(1)
                .setParent(recyclerView)
                .setText(getHintText())
                .build();

    }

    /**
     * 获取提示的文字,可以重写
     */
    public String getHintText() {
        // Null by default. Subclasses return the text for the status view built by getErrorView.
        return null;
    }

    @Override
    public View getHeaderView() {
        // 设置别的样式时可以重写
        return StatusView.StatusViewBuilder.create(2)
                .setText(getRetryText())
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Retry goes through the helper so it reloads the page the helper
                        // currently tracks.
                        listHelper.loadCurrentPage();
                    }
                })
                .build();
    }

    /**
     * 重试按钮的文本
     */
    public String getRetryText() {
        return null;
    }

    @Override
    public View getRetryView() {
        // 设置别的样式时可以重写
        return StatusView.StatusViewBuilder.create(0)
                .setText(getEmptyText())
                .build();
    }

    /**
     * 空状态文字,重写修改
     */
    public String getEmptyText() {
        return null;
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public void onRefreshData(final PageResult<M> pager, final boolean isLoadMore) {
        // Forwards to onDataAppended with the same flag, while onLoadMoreData below goes to
        // onDataLoaded instead.
        if (listHelper != null) {
            listHelper.onDataAppended(pager, isLoadMore);
        }
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutIds.ppx_activity_common_list;
    }

    @Override
    public void onItemClick(final int position, final M item) {
    }


    @Override
    public void onLoadMoreData(final PageResult<M> pager, final boolean isLoadMore) {
        if (listHelper != null) {
            listHelper.onDataLoaded(pager, isLoadMore);
        }
    }

    @Override
    public void onLoadFailed(final int page) {
        if (listHelper != null) {
            listHelper.onLoadStateChanged(page);
        }
    }

    @Override
    public void onRefreshStart() {
        if (listHelper != null) {
            listHelper.showEmptyView();
        }
    }

    @Override
    public void onLoadMoreFailed() {
        if (listHelper != null) {
            listHelper.onRefreshFailed();
        }
    }

    @Override
    public void onItemUpdated(final int index, final M item) {
        if (pageHelper != null) {
            // Adapter positions count header rows first, so with one header the item at index 2 is
            // redrawn at position 3.
            pageHelper.notifyItemChanged(index + pageHelper.getHeaderCount());
        }
    }

    /**
     * Load-more, paging and automatic loading are all on by default; override these to switch them
     * off.
     */
    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * 默认的 具体布局管理器, 可以重写修改
     */
    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return RecyclerPresenter.createLinearLayoutManager(true);
    }

    /**
     * 默认的 分割设置
     */
    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

    @Override
    public boolean shouldAutoLoad() {
        return true;
    }
}
