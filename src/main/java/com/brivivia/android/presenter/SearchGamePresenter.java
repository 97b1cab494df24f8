/*
 * Pages through AppInfo items for the user given by keyword, loading each page through a request
 * that takes the page number, the extra token, the page size and the keyword.
 */
package com.brivivia.android.presenter;

import android.text.TextUtils;

import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.api.request.OtherUserInfoRequest;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.common.account.UserManager;

public class SearchGamePresenter extends RequestLoader<SearchGamePresenter.SearchGameView, AppInfo> {

    private String keyword;

    public interface SearchGameView extends ListCallback.DataListener<AppInfo> {

    }

    public SearchGamePresenter(SearchGameView view, String keyword) {
        super(view);
        this.keyword = keyword;
    }

    @Override
    protected PageResult<AppInfo> fetchData(int page, String extra) {
        OtherUserInfoRequest request = new OtherUserInfoRequest()
                .requestByUserId(page, extra, getPageSize(), TextUtils.equals(UserManager.getUserId(), keyword) ? "" : keyword);
        if (request != null && request.isSuccess()) {
            return request.getResult();
        }
        // A failed request yields null rather than an empty page.
        return null;
    }
}
