/*
 * Shows a paged list of completed deals in TrendDealAdapter, loaded through GameListPresenter,
 * with an empty-state message. Tapping a deal opens its goods detail.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brivivia.android.common.model.GoodsInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.presenter.GameListPresenter;
import com.brivivia.android.ui.adapter.TrendDealAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseListActivity;
import com.brivivia.sdk.common.helper.StatusView;

/**
 * 成交动态
 */
public class TrendDealActivity extends BaseListActivity<GameListPresenter, GoodsInfo> implements GameListPresenter.GameListView {
    @Override
    protected BaseAdapter createPageHelper() {
        return new TrendDealAdapter();
    }

    public BasePresenter providePresenter() {
        return createPresenter();
    }

    public GameListPresenter createPresenter() {
        return new GameListPresenter(this);
    }

    /**
     * The empty-list view is placed inside recyclerView with fixed text and no click action.
     */
    @Override
    public View getErrorView() {
        return StatusView.StatusViewBuilder.create(1)
                .setParent(recyclerView)
                .setText("暂无成交的交易")
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("成交动态");
    }

    /**
     * Runs the base click handling first, then opens the detail only when the item has both a
     * goods id and an app id. Only the goods id is passed on.
     */
    public void onGoodsItemClick(int position, GoodsInfo goodsInfo) {
        super.onItemClick(position, goodsInfo);
        if (goodsInfo == null || TextUtils.isEmpty(goodsInfo.getGoodsId()) || TextUtils.isEmpty(goodsInfo.getAppId())) {
            return;
        }
        ActivityNavigator.openGoodsDetail(goodsInfo.getGoodsId());
    }

    /**
     * Routes every item click through onGoodsItemClick, so the base handling and the id checks
     * always apply.
     */
    @Override
    public void onItemClick(int position, GoodsInfo item) {
        onGoodsItemClick(position, (GoodsInfo) item);
    }
}
