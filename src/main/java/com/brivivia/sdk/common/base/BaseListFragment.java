package com.brivivia.sdk.common.base;

import android.view.View;

import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.model.PageResult;

/**
 * List fragment under the names its subclasses use: createAdapter, createView (the list header),
 * onDataLoaded (paged data, page 1 first) and onDataFailed (a full reload from page 1).
 */
public abstract class BaseListFragment<P extends BasePresenter, M> extends BaseRecyclerFragment<P, M> {

    protected abstract BaseAdapter createAdapter();

    @Override
    protected BaseAdapter createPageHelper() {
        return createAdapter();
    }

    /**
     * Header row above the items; null for none.
     */
    public View createView() {
        return null;
    }

    @Override
    public View getFooterView() {
        return createView();
    }

    @Override
    public void onRefreshData(PageResult<M> result, boolean last) {
        onDataLoaded(result, last);
    }

    @Override
    public void onLoadMoreData(PageResult<M> result, boolean last) {
        onDataFailed(result, last);
    }

    public void onDataLoaded(PageResult<M> result, boolean last) {
        super.onRefreshData(result, last);
    }

    public void onDataFailed(PageResult<M> result, boolean last) {
        super.onLoadMoreData(result, last);
    }
}
