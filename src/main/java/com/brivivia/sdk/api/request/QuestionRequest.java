/*
 * Requests one page of GameTagInfo items under command 601, storing the type argument as a "qtype"
 * parameter before handing paging to requestPage.
 */
package com.brivivia.sdk.api.request;

import com.brivivia.sdk.common.model.GameTagInfo;

public class QuestionRequest extends PagedListRequest<GameTagInfo> {
	
	public static int TYPE_FIRST = 0;
	public static int TYPE_SECOND = 1;
	
	public QuestionRequest queryQuestions(int page, String lastId, int pageSize, int type) {
		putParam("qtype", type);
		return (QuestionRequest) super.requestPage(601, page, lastId, pageSize, GameTagInfo.class);
	}

}
