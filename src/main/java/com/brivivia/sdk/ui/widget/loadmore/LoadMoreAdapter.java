/*
 * Wraps an inner BaseAdapter and adds an optional header at position 0 and one trailing row. The
 * trailing row is an empty view when the inner adapter has no items; otherwise it is a load-more
 * or no-more row, chosen from the enabler and the noMoreData and loadFinished flags. A load is
 * requested through OnLoadMoreListener in two cases: when scrolling stops with the last row
 * visible, or when the load-more row is bound while the list cannot scroll up. The loading flag
 * blocks repeat requests until dataObserver sees the inner adapter report a change or insertion,
 * which it also forwards here. getItemCount, getItemViewType and the grid span lookup must agree
 * on where the wrapper rows sit.
 */
package com.brivivia.sdk.ui.widget.loadmore;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.common.util.ResourceIds;

import java.util.Random;

/**
 * 加载更多RecyclerView Adapter
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = LoadMoreAdapter.class.getSimpleName();

    /**
     * Negative view types mark the wrapper rows; getItemViewType returns them before asking the
     * inner adapter, and onCreateViewHolder checks them first.
     */
    private static final int TYPE_HEADER = -1;

    private static final int TYPE_LOAD_MORE = -2;

    private static final int TYPE_NO_MORE = -3;

    /**
     * View type of the empty-data row; being static, one value holds for every LoadMoreAdapter,
     * starting at 1 until setFooterView replaces it with a random value from 0 to 999,999,999.
     */
    public static int footerViewType = 1;

    private BaseAdapter innerAdapter;

    private OnLoadMoreListener loadMoreListener;

    private LoadMoreEnabler loadMoreEnabler;

    private RecyclerView recyclerView;

    private View headerView;

    private View loadMoreView;

    private View noMoreView;

    private View footerView;

    /**
     * Set when onLoadMore is called and cleared only by a full change, range change or insertion
     * from the inner adapter; removals and moves leave it set, so a load callback must end with
     * one of those notifications or no further load is requested.
     */
    private boolean loading;

    /**
     * Set when the enabler goes from enabled to disabled or through setLoadFinished; while set,
     * getItemCount keeps a trailing slot and getItemViewType makes it the load-more row even with
     * loading disabled.
     */
    private boolean loadFinished;

    private boolean noMoreData;

    /**
     * Prevents registering dataObserver twice: setInnerAdapter registers it, detaching unregisters
     * it, and a later attach registers it again.
     */
    private boolean observerRegistered;

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 0: 滚动已停止
            if (canLoadMore() && !loading && newState == 0
                    && loadMoreListener != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int lastVisible = 0;
                // GridLayoutManager is a subclass of LinearLayoutManager, so grids also take this
                // branch.
                if (layoutManager instanceof LinearLayoutManager) {
                    lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    // A staggered grid reports one last visible position per span; the largest is
                    // the furthest item shown.
                    int[] lastVisiblePositions = new int[((StaggeredGridLayoutManager) layoutManager).getSpanCount()];
                    ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastVisiblePositions);
                    lastVisible = findMax(lastVisiblePositions);
                } else {
                    lastVisible = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                }

                // itemCount includes the wrapper rows, so this fires when the trailing row is in
                // view; with 10 inner items, a header and loading enabled, the count is 12 and
                // lastVisible 11 triggers a load.
                if (lastVisible >= layoutManager.getItemCount() - 1) {
                    loading = true;
                    loadMoreListener.onLoadMore(loadMoreEnabler);
                }
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * 当LoadMoreEnabler由true设置为false时执行
     */
    private OnLoadMoreDisabledListener disabledListener = new OnLoadMoreDisabledListener() {

        @Override
        public void onDisabled() {
            // setEnabled calls this only on a change from enabled to disabled.
            loadFinished = true; //加载完毕
        }
    };

    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            // A full refresh clears loadFinished unconditionally, unlike the range callbacks
            // below.
            if (loadFinished) {
                loadFinished = false;
            }
            LoadMoreAdapter.this.notifyDataSetChanged();
            loading = false;
        }


        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // loadFinished is cleared only when the range starts at the inner adapter's current
            // item count.
            if (loadFinished && positionStart == innerAdapter.getItemCount()) {
                loadFinished = false;
            }
            LoadMoreAdapter.this.notifyItemRangeChanged(positionStart, itemCount);
            loading = false;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            if (loadFinished && positionStart == innerAdapter.getItemCount()) {
                loadFinished = false;
            }
            LoadMoreAdapter.this.notifyItemRangeChanged(positionStart, itemCount, payload);
            loading = false;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            if (loadFinished && positionStart == innerAdapter.getItemCount()) {
                loadFinished = false;
            }
            LoadMoreAdapter.this.notifyItemRangeInserted(positionStart, itemCount);
            loading = false;
        }

        // Removals and moves are forwarded without touching loading or loadFinished.
        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            LoadMoreAdapter.this.notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            LoadMoreAdapter.this.notifyItemMoved(fromPosition, toPosition);
        }
    };

    public LoadMoreAdapter(BaseAdapter adapter) {
        setInnerAdapter(adapter);
    }

    /**
     * Throws on null, registers the observer at construction before any RecyclerView attaches, and
     * creates a fresh enabler that starts enabled.
     */
    private void setInnerAdapter(BaseAdapter adapter) {
        if (adapter == null) {
            throw new NullPointerException("adapter can not be null!");
        }
        innerAdapter = adapter;
        innerAdapter.registerAdapterDataObserver(dataObserver);
        observerRegistered = true;
        loadMoreEnabler = new LoadMoreEnabler(disabledListener);
    }

    /**
     * Expects at least one element; the staggered manager's span count supplies the length.
     */
    private static int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    private boolean isEmpty() {
        return innerAdapter == null || innerAdapter.getItemCount() == 0;
    }

    // 条目总数
    @Override
    public int getItemCount() {
        // An empty inner adapter gives one empty-view row. Otherwise a trailing row is added when
        // loading is enabled, noMoreData is set or loadFinished is set, and none when all three
        // are off. A header adds one in every case, so 10 inner items with a header give 12 with
        // loading enabled and 11 with loading off and both flags clear.
        int count = 1;// 数据为空时只显示空视图
        int innerCount = innerAdapter.getItemCount();
        if (!isEmpty()) {
            if (canLoadMore()) {// can load more is the priority
                count = innerCount + 1;
            } else if (noMoreData) {
                count = innerCount + 1;
            } else {
                // With loadFinished set, count keeps its starting 1, so the trailing row stays.
                if (!loadFinished) {// the footer view is hidden mode.
                    count = 0;
                }
                count += innerCount;
            }
        }
        if (headerView != null) {
            count += 1;
        }
        return count;
    }

    // 条目视图类型
    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (headerView != null && position == 0) {
            viewType = TYPE_HEADER;
        } else if (isEmpty()) {
            viewType = footerViewType;
        } else if (position == getItemCount() - 1 && (canLoadMore() || loadFinished)) {
            viewType = TYPE_LOAD_MORE;
        } else if (position == getItemCount() - 1 && noMoreData && !canLoadMore()) {
            viewType = TYPE_NO_MORE;
        } else {
            //计算innerAdapter 真实position
            int innerPosition = (headerView != null) ? position - 1 : position;
            viewType = innerAdapter.getItemViewType(innerPosition);
        }
        return viewType;
    }

    // 创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType returns TYPE_HEADER only while headerView is set, matching this check.
        if (viewType == TYPE_HEADER) {
            if (headerView != null) {
                return new HeaderViewHolder(headerView);
            }
        } else if (viewType == TYPE_LOAD_MORE) {
            // A caller-supplied view is reused as is; otherwise the default footer layout is
            // inflated into parent.
            if (loadMoreView != null) {
                return new LoadMoreViewHolder(loadMoreView);
            }
            return new LoadMoreViewHolder(
                    FooterViewFactory.inflateView(parent, ResourceIds.LayoutIds.ppx_view_footer_base));
        } else if (viewType == TYPE_NO_MORE) {
            if (noMoreView != null) {
                return new NoMoreViewHolder(noMoreView);
            }
            return new NoMoreViewHolder(FooterViewFactory.inflateView(parent, ResourceIds.LayoutIds.ppx_view_footer_base_no_more));
        } else if (viewType == footerViewType) {//数据为空时显示
            if (footerView != null) {
                return new FooterViewHolder(footerView);
            }
            return new FooterViewHolder(
                    FooterViewFactory.inflateView(parent, ResourceIds.LayoutIds.ppx_view_load_empty));
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    // 绑定ViewHolder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LoadMoreViewHolder) {
            // Binding the load-more row while the list cannot scroll up covers lists too short to
            // scroll, where the idle-scroll check never fires; canScrollUp throws if the adapter
            // is not attached.
            if (!canScrollUp() && loadMoreListener != null && !loading) {
                loading = true;
                loadMoreListener.onLoadMore(loadMoreEnabler);
            }
        } else if (holder instanceof HeaderViewHolder) {

        } else if (holder instanceof FooterViewHolder) {

        } else if (holder instanceof NoMoreViewHolder) {

        } else {
            int innerPosition = (headerView != null) ? position - 1 : position;
            innerAdapter.onBindViewHolder(holder, innerPosition);
        }
    }

    // 绑定到RecyclerView
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
        // Registers again after a detach, since setInnerAdapter already registered once.
        if (!observerRegistered) {
            innerAdapter.registerAdapterDataObserver(dataObserver);
            observerRegistered = true;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The span lookup is installed only when a GridLayoutManager is already set at attach
        // time.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);

            // 头部、底部与空视图占满一整行
            final GridLayoutManager.SpanSizeLookup originalLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    int viewType = LoadMoreAdapter.this.getItemViewType(position);
                    // Wrapper rows take the full span count, so with 3 spans the header, trailing
                    // row and empty view each fill a whole row; other rows keep the previous
                    // lookup's size, or 1 if there was none.
                    return viewType == TYPE_HEADER || viewType == TYPE_LOAD_MORE || viewType == TYPE_NO_MORE || viewType == footerViewType ? gridManager.getSpanCount() : originalLookup != null ?
                            originalLookup.getSpanSize(position) :
                            1;
                }
            });
        }
    }

    // 与RecyclerView解除绑定
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // The span lookup installed on a grid manager is left in place.
        recyclerView.removeOnScrollListener(scrollListener);
        if (observerRegistered) {
            innerAdapter.unregisterAdapterDataObserver(dataObserver);
            observerRegistered = false;
        }
        this.recyclerView = null;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        this.footerViewType = new Random().nextInt(1000000000);
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Neither this nor setNoMoreData notifies the RecyclerView; the new row state shows on the
     * next refresh.
     */
    public void setLoadFinished(boolean loadFinished) {
        this.loadFinished = loadFinished;
    }

    /**
     * 设置是否显示没有更多数据
     */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public void setLoadMoreEnabled(boolean canLoadMore) {
        // When disabling, the enabler first sets loadFinished through disabledListener, then
        // notifyDataSetChanged reaches dataObserver.onChanged, which clears loadFinished and
        // loading again while the observer is registered and refreshes this adapter.
        loadMoreEnabler.setEnabled(canLoadMore);
        innerAdapter.notifyDataSetChanged();
    }

    public BaseAdapter getInnerAdapter() {
        return innerAdapter;
    }

    public boolean canScrollUp() {
        if (recyclerView == null) {
            throw new NullPointerException(
                    "mRecyclerView is null, you should setAdapter(recyclerAdapter);");
        }
        // Direction -1 asks whether the content can still scroll toward the top.
        return ViewCompat.canScrollVertically(recyclerView, -1);
    }

    public boolean canLoadMore() {
        // An empty inner adapter turns loading off regardless of the enabler, so an empty list
        // shows only the empty view.
        return loadMoreEnabler.isEnabled() && (innerAdapter.getItemCount() > 0);
    }

    public interface OnLoadMoreListener {

        /**
         * Receives this adapter's enabler; calling setEnabled(false) on it stops further requests.
         */
        void onLoadMore(LoadMoreEnabler loadEnabler);
    }

    private interface OnLoadMoreDisabledListener {

        /**
         * called when false
         */
        void onDisabled();
    }

    /**
     * Starts enabled; setEnabled fires the listener only on a change from enabled to disabled, so
     * consecutive false calls notify once.
     */
    public static class LoadMoreEnabler {

        private boolean enabled = true;

        private OnLoadMoreDisabledListener disabledListener;

        public LoadMoreEnabler(OnLoadMoreDisabledListener listener) {
            this.disabledListener = listener;
        }

        public void setEnabled(boolean enabled) {
            boolean needDisable = this.enabled && !enabled;
            this.enabled = enabled;
            if (needDisable) {
                disabledListener.onDisabled();
            }
        }

        public boolean isEnabled() {
            return this.enabled;
        }
    }

    /**
     * These holder classes serve as markers for onBindViewHolder's instanceof checks, which skip
     * binding for all wrapper rows but the load-more row.
     */
    static class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            FooterViewFactory.initItemView(itemView);
        }
    }

    static class NoMoreViewHolder extends RecyclerView.ViewHolder {

        public NoMoreViewHolder(View itemView) {
            super(itemView);
            FooterViewFactory.initItemView(itemView);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
            FooterViewFactory.initItemView(itemView);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            FooterViewFactory.initItemView(itemView);
        }
    }
}
