/*
 * Requests a page of CouponInfo items under command 302, first storing the username, the encoded
 * token and money as extra parameters for requestPage.
 */
package com.brivivia.sdk.api.request;

import com.brivivia.framework.util.EncodeUtils;
import com.brivivia.sdk.common.model.CouponInfo;

public class TransferRequest extends PagedListRequest<CouponInfo> {
	
	public TransferRequest requestTransfer(String username, String token, int money, int page, String lastId, int pageSize) {
		putParam("username", username);
		putParam("token", EncodeUtils.encode(token));
		putParam("money", money);
		return (TransferRequest) super.requestPage(302, page, lastId, pageSize, CouponInfo.class);
	}
	
}
