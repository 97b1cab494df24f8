/*
 * Lists the goods for one game, named by the appId argument, in a list layout without
 * pull-to-refresh. Tapping an item with non-empty goods and app ids opens the goods detail and
 * reports the click. Scroll offsets go to a GameDetailActivity host at indicator index 2. The
 * empty-state view reloads through the presenter, and the error view shows a fixed message with no
 * action.
 */
package com.brivivia.android.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brivivia.android.common.model.GoodsInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.presenter.CommentSummaryPresenter;
import com.brivivia.android.ui.activity.GameDetailActivity;
import com.brivivia.android.ui.adapter.MarketListAdapter;
import com.brivivia.sdk.common.base.BaseListFragment;
import com.brivivia.sdk.common.helper.StatusView.StatusViewBuilder;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;

public class GameTradeFragment extends BaseListFragment<BasePresenter, GoodsInfo> implements CommentSummaryPresenter.CommentSummaryView {
    /**
     * Filled only by newPresenter, so setUserVisibleHint reads the argument directly instead.
     */
    private String appId;

    public static GameTradeFragment newInstance(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("appId", str);
        GameTradeFragment fragment = new GameTradeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showTotal(int scrollY) {
        // Only GameDetailActivity hosts receive the offset; index 2 differs from the index 1 used
        // by the comment tab.
        if (getActivity() instanceof GameDetailActivity) {
            ((GameDetailActivity) getActivity()).setIndicatorScroll(2, scrollY);
        }
    }

    public void onTradeItemClick(int i, GoodsInfo goodsInfo) {
        // A null item, or an empty goods id or app id, does nothing: no navigation and no event.
        if (goodsInfo == null || TextUtils.isEmpty(goodsInfo.getGoodsId()) || TextUtils.isEmpty(goodsInfo.getAppId())) {
            return;
        }
        ActivityNavigator.openGoodsDetail(goodsInfo.getGoodsId());
        // Concatenating with "" turns each value into a String; a null altId would be reported as
        // "null".
        EventReporter.reportDataEvent("ACTION_CLICK_GAME_DETAIL_TRADE_ITEM", goodsInfo.getAltId() + "", goodsInfo.getAppId() + "");
    }

    @Override
    public void onItemClick(int i, GoodsInfo obj) {
        onTradeItemClick(i, (GoodsInfo) obj);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new MarketListAdapter();
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutIds.ppx_fragment_common_list_no_refresh;
    }

    public CommentSummaryPresenter newPresenter() {
        // Read here because createPresenter goes through this method, so appId is set by the time
        // the presenter exists.
        this.appId = getArguments().getString("appId");
        return new CommentSummaryPresenter(this, this.appId);
    }

    @Override
    public View getHeaderView() {
        // The cast holds because createPresenter returns a CommentSummaryPresenter; a tap reloads
        // the list.
        return StatusViewBuilder.create(2).setParent(recyclerView).setTopOffset(AppUtils.dipToPx(30.0f)).setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CommentSummaryPresenter) GameTradeFragment.this.presenter).refresh();
            }
        }).build();
    }

    @Override
    public View getErrorView() {
        return StatusViewBuilder.create(1).setParent(recyclerView).setTopOffset(AppUtils.dipToPx(30.0f)).setText("该游戏暂无角色出售").build();
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (z) {
            EventReporter.reportPageEvent("OPEN_GAME_DETAIL_WELFARE", getArguments().getString("appId"));
        }
    }
}
