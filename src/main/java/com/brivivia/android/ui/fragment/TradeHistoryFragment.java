/*
 * Lists the user's trade records, paged by a PagedLoadPresenter built with the sort type from the
 * arguments, and reloads the list on each resume. The adapter is given the same presenter, so row
 * actions run through it and report back via showItems, which either drops a deleted record
 * locally or refreshes after a revoke. A tap opens the goods detail only when the record has both
 * a goods id and an app id.
 */
package com.brivivia.android.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.brivivia.android.api.request.SelectTypeRequest;
import com.brivivia.android.common.model.GoodsInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.navigation.LoadingDialogManager;
import com.brivivia.android.presenter.PagedLoadPresenter;
import com.brivivia.android.ui.adapter.TradeHistoryListAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseListFragment;

/**
 * 描述：交易记录列表页
 */
public class TradeHistoryFragment extends BaseListFragment<BasePresenter, GoodsInfo> implements PagedLoadPresenter.PagedLoadView {

    private int sortType;

    public static TradeHistoryFragment newInstance(int sortType) {
        TradeHistoryFragment fragment = new TradeHistoryFragment();
        Bundle args = new Bundle();
        args.putInt("sortType", sortType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showLoading() {
        LoadingDialogManager.getInstance().show("正在操作中...");
    }

    @Override
    public void hideLoading() {
        LoadingDialogManager.getInstance().dismiss();
    }

    @Override
    protected void preInit() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Falls back to TYPE_FIRST when the key is absent; without any arguments sortType
            // stays 0. It has to be set here, before createPresenter passes it on.
            sortType = arguments.getInt("sortType", SelectTypeRequest.TYPE_FIRST);
        }
    }

    @Override
    public void onItemClick(int position, GoodsInfo obj) {
        openTradeDetail(position, (GoodsInfo) obj);
    }

    public void openTradeDetail(int position, GoodsInfo info) {
        // Records missing a goods id or an app id are ignored, even though only the goods id is
        // used to open the page.
        if (info == null || TextUtils.isEmpty(info.getGoodsId()) || TextUtils.isEmpty(info.getAppId())) {
            return;
        }
        // 打开交易详情
        ActivityNavigator.openGoodsDetail(info.getGoodsId());
    }

    @Override
    public void showItems(String id, int type) {
        LoadingDialogManager.getInstance().dismiss();
        // -2 marks a delete, which removes the row by its key without reloading; any other type is
        // treated as a revoke and reloads the list.
        if (type == -2) {
            pageHelper.removeItemByKey(id);
            // 删除，不刷新列表，手动刷新
            showToast("该交易记录已删除");
        } else {
            // 撤销后，刷新当前列表
            ((PagedLoadPresenter) presenter).refresh();
            showToast("撤销成功");
        }
    }

    @Override
    protected BaseAdapter createAdapter() {
        // Relies on the presenter already existing when the adapter is made, so row actions share
        // the list's presenter.
        return new TradeHistoryListAdapter(((PagedLoadPresenter) presenter));
    }

    @Override
    public PagedLoadPresenter createPresenter() {
        return new PagedLoadPresenter(this, sortType);
    }

    @Override
    public String getEmptyText() {
        return "你没有相关的交易记录";
    }

    @Override
    public void onResume() {
        // Refreshing on each resume picks up changes made on the detail page or elsewhere while
        // this page was hidden.
        super.onResume();
        // 刷新下列表
        ((PagedLoadPresenter) presenter).refresh();
    }
}
