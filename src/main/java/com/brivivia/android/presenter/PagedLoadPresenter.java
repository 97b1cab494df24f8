/*
 * Serves two jobs over one view: paged loading of GoodsInfo filtered by the type given at
 * construction, and a one-off status change for a single goods item. Pages come from
 * SelectTypeRequest in fetchData. The status change is supplied through RxHelper and reports back
 * either through showItems with the same id and status or through a toast plus hideLoading.
 */
package com.brivivia.android.presenter;

import com.brivivia.android.api.request.GoodsStatusRequest;
import com.brivivia.android.api.request.SelectTypeRequest;
import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.android.common.model.GoodsInfo;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.helper.RxHelper;
import com.brivivia.sdk.common.model.PageResult;

public class PagedLoadPresenter extends RequestLoader<PagedLoadPresenter.PagedLoadView, GoodsInfo> {
    public interface PagedLoadView extends ListCallback.DataListener<GoodsInfo> {
        void showLoading();

        void hideLoading();

        void showItems(String goodsId, int status);
    }

    /**
     * Filter sent with every page request and fixed for the presenter's lifetime.
     */
    private int type;

    public PagedLoadPresenter(PagedLoadView view, int type) {
        super(view);
        this.type = type;
    }

    @Override
    protected PageResult<GoodsInfo> fetchData(int pageIndex, String keyword) {
        // The result is passed on without an isSuccess check.
        return new SelectTypeRequest().requestSelect(type, pageIndex, keyword, getPageSize()).getResult();
    }

    /**
     * On success the view receives the goodsId and status it asked for, not values read back from
     * the response.
     */
    public void loadItems(final String goodsId, final int status) {
        view.showLoading();


        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {

            protected GoodsStatusRequest createRequest() {
                return new GoodsStatusRequest().setGoodsStatus(goodsId, status);
            }

            @Override
            protected Object supply() {
                return createRequest();
            }
        }).subscribe(new RxHelper.ValueConsumer<GoodsStatusRequest>() {
            @Override
            protected void onValue(GoodsStatusRequest request) {
                if (request.isSuccess()) {
                    ((PagedLoadView) view).showItems(goodsId, status);
                } else {
                    showToast(request.getMessage());
                    ((PagedLoadView) view).hideLoading();
                }
            }
        });
    }
}
