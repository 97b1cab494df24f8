/*
 * Supplies pages of CouponInfo for one category to ListCallback: fetchData sends the current user
 * name and token with the category, page index, page id and page size through TransferRequest, and
 * returns null when the request is missing or fails.
 */
package com.brivivia.sdk.account;

import com.brivivia.sdk.api.request.TransferRequest;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.CouponInfo;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.common.account.UserManager;

public class ItemDetailLoader extends ListCallback<ItemDetailLoader.ItemDetailView, CouponInfo> {

    private int categoryId;

    public ItemDetailLoader(ItemDetailView view, int categoryId) {
        super(view);
        this.categoryId = categoryId;
    }

    @Override
    protected PageResult<CouponInfo> fetchData(int pageIndex, String pageId) {
        PageResult<CouponInfo> pageResult = null;
        TransferRequest request = new TransferRequest();
        request = request.requestTransfer(UserManager.getUserName(), UserManager.getToken(), categoryId, pageIndex, pageId, getPageSize());
        if (request != null && request.isSuccess()) {
            pageResult = request.getListener();
        }
        return pageResult;
    }

    @Override
    protected Class getResponseClass() {
        return CouponInfo.class;
    }

    public interface ItemDetailView extends ListCallback.DataListener<CouponInfo> {

    }

}
