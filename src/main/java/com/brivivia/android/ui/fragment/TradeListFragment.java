/*
 * Shows market goods for HomeMarketFragment through a SearchSalePresenter that starts with search
 * key "0". It reaches its parent only when the parent is a HomeMarketFragment and AppUtils.isAlive
 * holds. It then passes category items up, stops the spinner on a failed load-more and calls
 * refreshSortState after a failed load. The empty and error text is chosen from the presenter's
 * search key and keyword.
 */
package com.brivivia.android.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.brivivia.android.common.model.ClassifyInfo;
import com.brivivia.android.common.model.GoodsInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.presenter.SearchSalePresenter;
import com.brivivia.android.ui.adapter.MarketListAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseListFragment;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.DeviceUtils;
import com.brivivia.sdk.common.util.ResourceIds;

import java.util.List;

public class TradeListFragment extends BaseListFragment<BasePresenter, GoodsInfo> implements SearchSalePresenter.SearchSaleView {

    public static TradeListFragment newInstance() {
        return new TradeListFragment();
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new MarketListAdapter();
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutIds.ppx_fragment_common_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return createSearchSalePresenter();
    }

    public SearchSalePresenter createSearchSalePresenter() {
        // The search key starts as "0", which getEmptyText and the parent's clear button treat as
        // no game selected.
        return new SearchSalePresenter(this, "0", 0, 0, 1);
    }

    public void onItemClick(int position, GoodsInfo appInfo) {
        // Items without a goods id or an app id are ignored.
        if (appInfo == null || TextUtils.isEmpty(appInfo.getGoodsId()) || TextUtils.isEmpty(appInfo.getAppId())) {
            return;
        }
        //跳转至对应的商品详情
        ActivityNavigator.openGoodsDetail(appInfo.getGoodsId());
        // The event carries the item's alt id and its app id.
        EventReporter.reportDataEvent("ACTION_CLICK_MARKET_TRADE_ITEM", appInfo.getAltId(), "" + appInfo.getAppId());
    }

    @Override
    public String getEmptyText() {
        String searchKey = ((SearchSalePresenter) presenter).getSearchKey();
        String keyword = ((SearchSalePresenter) presenter).getKeyword();
        // Example: key "0" with no keyword gives the general text; key "0" with a keyword asks for
        // another type. A real key with no keyword asks for another game, and with a keyword again
        // asks for another type.
        if (TextUtils.isEmpty(searchKey) || "0".equals(searchKey)) {
            if (!TextUtils.isEmpty(keyword)) {
                return "该类型游戏暂无角色出售，请选择其他类型";
            }
            return "暂无角色出售";
        } else {
            if (TextUtils.isEmpty(keyword)) {
                return "该游戏暂无角色出售，请浏览其他游戏";
            }
            return "该类型游戏暂无角色出售，请选择其他类型";
        }
    }

    @Override
    public void onResultsLoaded(List<ClassifyInfo> items) {
        //筛选列表
        if (AppUtils.isAlive(this)) {
            // The instanceof check skips the callback when this list is hosted by any other
            // parent.
            if (getParentFragment() instanceof HomeMarketFragment) {
                HomeMarketFragment homeMarketFragment = (HomeMarketFragment) getParentFragment();
                homeMarketFragment.setFilterItems(items);
            }
        }
    }

    @Override
    public void onLoadMoreFailed() {
        super.onLoadMoreFailed();
        // After a failed load-more only the parent's spinner is stopped.
        if (AppUtils.isAlive(this)) {
            if (getParentFragment() instanceof HomeMarketFragment) {
                HomeMarketFragment homeMarketFragment = (HomeMarketFragment) getParentFragment();
                homeMarketFragment.stopRefresh();
            }
        }

    }

    @Override
    public void onDataFailed(PageResult pageResult, boolean isLoadMore) {
        super.onDataFailed(pageResult, isLoadMore);
        // After a failed load the parent ends the spinner and redraws the sort arrows, selected
        // category and filter label.
        if (AppUtils.isAlive(this)) {
            if (getParentFragment() instanceof HomeMarketFragment) {
                HomeMarketFragment homeMarketFragment = (HomeMarketFragment) getParentFragment();
                homeMarketFragment.refreshSortState();
            }
        }
    }

    public SearchSalePresenter getPresenter() {
        // The cast holds because createPresenter returns the SearchSalePresenter from
        // createSearchSalePresenter.
        return (SearchSalePresenter) presenter;
    }

    public RecyclerView getRecyclerView() {
        if (recyclerView != null) {
            return recyclerView;
        }
        return null;
    }

    @Override
    public View getErrorView() {
        // The error view is 400 dp tall and shows the same text that getEmptyText chooses.
        return StatusView.StatusViewBuilder.create(1).setParent(recyclerView).setHeight(DeviceUtils.dipToPx(400.0F)).setText(getEmptyText()).build();
    }
}
