/*
 * Loads pages of GoodsInfo for a game list by running a GameSearchRequest with fixed zero filters
 * and SearchSalePresenter.FILTER_GAME, plus the loader's page index, keyword and page size.
 */
package com.brivivia.android.presenter;

import com.brivivia.android.api.request.GameSearchRequest;
import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.android.common.model.GoodsInfo;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;

/**
 * 游戏列表
 */
public class GameListPresenter extends RequestLoader<GameListPresenter.GameListView, GoodsInfo> {
    public interface GameListView extends ListCallback.DataListener<GoodsInfo> {
    }

    public GameListPresenter(GameListView view) {
        super(view);
    }

    @Override
    protected PageResult<GoodsInfo> fetchData(int pageIndex, String keyword) {
        // getResult() is returned without an isSuccess check, so whatever the request holds
        // reaches the loader.
        return new GameSearchRequest().search("0", 0,
                0, SearchSalePresenter.FILTER_GAME, pageIndex, keyword, getPageSize()).getResult();
    }
}
