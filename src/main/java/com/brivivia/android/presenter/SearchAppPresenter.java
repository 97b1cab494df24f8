/*
 * Pages through CommentInfo items for the user given by keyword, loading each page through a
 * request that takes the page number, the extra token, the page size and the keyword.
 */
package com.brivivia.android.presenter;

import android.text.TextUtils;

import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.android.common.model.CommentInfo;
import com.brivivia.android.api.request.OtherUserRequest;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.common.account.UserManager;

public class SearchAppPresenter extends RequestLoader<SearchAppPresenter.SearchAppView, CommentInfo> {

    private String keyword;

    public interface SearchAppView extends ListCallback.DataListener<CommentInfo> {

    }

    public SearchAppPresenter(SearchAppView view, String keyword) {
        super(view);
        this.keyword = keyword;
    }

    @Override
    protected PageResult<CommentInfo> fetchData(int page, String extra) {
        OtherUserRequest request = new OtherUserRequest()
                .requestOtherUser(page, extra, getPageSize(), TextUtils.equals(UserManager.getUserId(), keyword) ? "" : keyword);
        if (request != null && request.isSuccess()) {
            return request.getResult();
        }
        // A failed request yields null rather than an empty page.
        return null;
    }
}
