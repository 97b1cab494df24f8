/*
 * Builds a LoadMoreAdapter around an inner adapter and offers chained setters that forward to it;
 * attachTo sets it on the RecyclerView, which runs the adapter's attach steps, and returns it for
 * later calls.
 */
package com.brivivia.sdk.ui.widget.loadmore;

import android.support.v7.widget.RecyclerView;

import com.brivivia.framework.base.BaseAdapter;

/**
 * 加载更多构建器
 */
public class LoadMoreBuilder {

    private final LoadMoreAdapter adapter;

    public LoadMoreBuilder(LoadMoreAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 创建LoadMoreBuilder
     *
     * @param adapter RecyclerView 适配器
     */
    public static LoadMoreBuilder create(BaseAdapter adapter) {

        LoadMoreAdapter loadMoreAdapter = new LoadMoreAdapter(adapter);
        return new LoadMoreBuilder(loadMoreAdapter);
    }

    /**
     * 设置到RecyclerView
     */
    public LoadMoreAdapter attachTo(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * 设置加载更多监听，在上拉过程中回调该接口
     */
    public LoadMoreBuilder setLoadMoreListener(LoadMoreAdapter.OnLoadMoreListener loadMoreListener) {
        adapter.setLoadMoreListener(loadMoreListener);
        return this;
    }

    /**
     * 设置是否允许加载更多
     */
    public LoadMoreBuilder setLoadMoreEnabled(boolean enabled) {
        adapter.setLoadMoreEnabled(enabled);
        // Disabling also clears loadFinished, since the false value is passed on, so with
        // noMoreData clear the trailing row is dropped: 10 inner items and no header give 10 rows.
        if (!enabled) {
            adapter.setLoadFinished(enabled);
        }
        return this;
    }

    /**
     * 设置是否显示没有更多数据
     */
    public LoadMoreBuilder setNoMoreData(boolean noMoreData) {
        adapter.setNoMoreData(noMoreData);
        return this;
    }
}
