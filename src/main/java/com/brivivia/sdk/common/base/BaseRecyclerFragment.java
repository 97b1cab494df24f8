/*
 * Fragment base for a paged RecyclerView list. Once the view exists, initViews finds the recycler
 * and refresh layout and builds the subclass's adapter. It hands these, itself and the presenter
 * to a RecyclerPresenter that drives loading. The presenter must be a ListCallback or null, since
 * initViews casts it. Page results and failures reach the fragment through the DataListener
 * methods, which forward them to that helper. Status views, layout manager and paging switches
 * come from the ListHost methods, whose defaults subclasses may override.
 */
package com.brivivia.sdk.common.base;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BaseFragmentPresenter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.helper.RecyclerPresenter;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.common.util.ResourceIds;

public abstract class BaseRecyclerFragment<P extends BasePresenter, M> extends BaseFragmentPresenter<P> implements ListCallback.DataListener<M>, RecyclerPresenter.ListHost {
    protected RecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerPresenter<M> listHelper;
    protected BaseAdapter pageHelper;
    /**
     * Receives the results of requestData for any page, page 1 included; last is true when the
     * page reports no next page.
     */
    @Override
    public void onRefreshData(PageResult<M> result, boolean last) {
        // listHelper exists only after initViews, so callbacks that arrive before the view is
        // created are dropped.
        if (listHelper != null)
            listHelper.onDataAppended(result, last);
    }

    /**
     * Receives the result of refresh()'s full reload from page 1, not a next page.
     */
    @Override
    public void onLoadMoreData(PageResult<M> result, boolean last) {
        if (listHelper != null)
            listHelper.onDataLoaded(result, last);
    }

    /**
     * error is the number of the page whose request failed, because ListCallback puts the page in
     * arg1.
     */
    @Override
    public void onLoadFailed(int error) {
        if (listHelper != null)
            listHelper.onLoadStateChanged(error);
    }

    /**
     * The three text getters return null by default; subclasses override them to put words on the
     * status views.
     */
    public String getErrorText() {
        return null;
    }

    public String getEmptyText() {
        return null;
    }

    public String getLoadingText() {
        return null;
    }

    @Override
    public View getRetryView() {
        // Builds status view kind 0 and gives it the loading text.
        return StatusView.StatusViewBuilder.create(0).setText(getLoadingText()).build();
    }

    @Override
    public View getErrorView() {
        // Only this status view is given the recycler as its parent; it carries the empty text.
        return StatusView.StatusViewBuilder.create(1).setParent(recyclerView).setText(getEmptyText()).build();
    }

    @Override
    public View getHeaderView() {
        // The listener reads listHelper at click time, so a click before initViews has run would
        // find it still null.
        return StatusView.StatusViewBuilder.create(2).setText(getErrorText()).setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listHelper.loadCurrentPage();
            }
        }).build();
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return RecyclerPresenter.createLinearLayoutManager(true);
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

    @Override
    public boolean shouldAutoLoad() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return RecyclerPresenter.getDefaultLayoutId();
    }

    /**
     * ListCallback posts this when page 1 is requested, before that page's data arrives.
     */
    @Override
    public void onRefreshStart() {
        if (listHelper != null)
            listHelper.showEmptyView();
    }

    /**
     * Reached when the full reload started by refresh() fails.
     */
    @Override
    public void onLoadMoreFailed() {
        if (listHelper != null)
            listHelper.onRefreshFailed();
    }

    @Override
    public void onItemUpdated(int index, M item) {

    }

    @Override
    public void onItemClick(int position, M item) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a recreated view gets a fresh adapter and list helper.
        initViews(view);
    }

    protected void initViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(ResourceIds.IdIds.recycler_view);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(ResourceIds.IdIds.layout_refresh);
        pageHelper = createPageHelper();
        // The fragment is passed twice, once as host and once as data listener.
        listHelper = new RecyclerPresenter<M>(getActivity(), this, this, (ListCallback) presenter, recyclerView, pageHelper, refreshLayout).loadIfNeeded();
    }

    protected abstract BaseAdapter createPageHelper();
}
