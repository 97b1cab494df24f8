/*
 * Requests one page of command 303 with an extra optype parameter, and PagedListRequest parses
 * each page into CouponInfo items.
 */
package com.brivivia.sdk.api.request;

import com.brivivia.sdk.common.model.CouponInfo;

public class OrderListRequest extends PagedListRequest<CouponInfo> {

    public OrderListRequest requestOrderList(int page, String lastId, int pageSize, int optype) {
        // putParam has to run before requestPage, because requestPage adds the shared map to the
        // request list and sends it.
        putParam("optype", optype);
        return (OrderListRequest) super.requestPage(303, page, lastId, pageSize, CouponInfo.class);
    }
}
