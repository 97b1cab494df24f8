/*
 * Supplies list pages to ListCallback by running a ListRequest with the request type, page number,
 * last id, page size and response class. fetchData returns the request's page result on success
 * and null otherwise.
 */
package com.brivivia.android.common.request;

import com.brivivia.android.api.request.ListRequest;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;

/**
 * 
 * 通过 ListRequest 加载列表数据
 */
public class RequestLoader<V extends ListCallback.DataListener, M>
		extends ListCallback<V, M> {

	public RequestLoader(V listener) {
		super(listener);
	}

	@Override
	protected PageResult<M> fetchData(int page, String lastId) {
		ListRequest req = new ListRequest<M>().requestList(getRequestType(), page, lastId,
				getPageSize(), getResponseClass());
		// A failed request yields null rather than an empty PageResult, so whatever consumes
		// fetchData must handle null.
		return req.isSuccess() ? req.getResult() : null;
	}

}
