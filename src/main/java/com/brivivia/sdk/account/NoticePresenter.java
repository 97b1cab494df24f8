/*
 * Declares a ListCallback list of OrderInfo by overriding only the request type and response
 * class, leaving the loading to the base class.
 */
package com.brivivia.sdk.account;

import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.OrderInfo;

public class NoticePresenter extends ListCallback<NoticePresenter.NoticeView, OrderInfo> {

    public NoticePresenter(NoticeView view) {
        super(view);
    }

    @Override
    protected int getRequestType() {
        return 207;
    }

    @Override
    protected Class getResponseClass() {
        return OrderInfo.class;
    }

    public interface NoticeView extends ListCallback.DataListener<OrderInfo> {

    }

}
