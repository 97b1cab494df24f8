/*
 * Pages through search results for one goodsId and reports the total count to the view with each
 * successful page. A failed request returns null. A successful request that has a result also
 * posts the total, but only while the view is still present and, for a Fragment, still alive.
 */
package com.brivivia.android.presenter;

import android.support.v4.app.Fragment;

import com.brivivia.android.api.request.GameSearchRequest;
import com.brivivia.android.common.model.GoodsInfo;
import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;

public class CommentSummaryPresenter extends RequestLoader<CommentSummaryPresenter.CommentSummaryView, GoodsInfo> {

    private String goodsId;

    public CommentSummaryPresenter(CommentSummaryView view, String goodsId) {
        super(view);
        this.goodsId = goodsId;
    }

    @Override
    protected PageResult<GoodsInfo> fetchData(int page, String lastId) {
        // goodsId is passed where the search expects an app id, and it stays fixed for the
        // presenter's life.
        final GameSearchRequest request = new GameSearchRequest().searchByAppId(goodsId, page, lastId, getPageSize());
        if (request.isSuccess()) {
            if (request.getResult() != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null && (!(view instanceof Fragment)
                                || AppUtils.isFragmentAlive((Fragment) view))) {
                            view.showTotal(request.getResult().getTotal());
                        }
                    }
                });
            }
            return request.getResult();
        }
        return null;
    }

    public interface CommentSummaryView extends ListCallback.DataListener<GoodsInfo> {
        void showTotal(int count);
    }
}
