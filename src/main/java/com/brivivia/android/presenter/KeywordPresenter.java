/*
 * Loads AppSummary pages that match a keyword for a KeywordView. setKeyword stores the keyword and
 * calls refresh, and the RequestLoader base then calls fetchData for each page with that keyword.
 */
package com.brivivia.android.presenter;

import android.text.TextUtils;

import com.brivivia.android.api.request.KeywordQueryRequest;
import com.brivivia.android.common.model.AppSummary;
import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;

/**
 * 描述：关键字查询请求器
 */
public class KeywordPresenter extends
        RequestLoader<KeywordPresenter.KeywordView, AppSummary> {

    private String keyword;

    public KeywordPresenter(KeywordView view) {
        super(view);
    }

    @Override
    protected PageResult<AppSummary> fetchData(int pageIndex,
                                              String extInfo) {
        KeywordQueryRequest request = new KeywordQueryRequest()
                .requestKeywordQuery(keyword, pageIndex, extInfo, getPageSize());
        // The result is returned without checking isSuccess, so whatever getResult holds on
        // failure goes to the base class.
        return request.getResult();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // A null or empty keyword is still stored but does not call refresh, and the next refresh
        // for any other reason queries with it.
        if (!TextUtils.isEmpty(this.keyword)) {
            refresh();
        }
    }

    public interface KeywordView extends
            ListCallback.DataListener<AppSummary> {

    }
}
