/*
 * Pages through one user's articles, handling the signed-in user as a special case. fetchData
 * returns the page result only when the request succeeds, and null otherwise.
 */
package com.brivivia.android.presenter;

import android.text.TextUtils;

import com.brivivia.android.api.request.UserInfoByIdRequest;
import com.brivivia.android.common.model.NewsArticle;
import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;

public class ReplyPresenter extends RequestLoader<ReplyPresenter.ReplyView, NewsArticle> {

    private String userName;

    public ReplyPresenter(ReplyView view, String userName) {
        super(view);
        this.userName = userName;
    }

    @Override
    protected PageResult<NewsArticle> fetchData(int page, String lastId) {
        // Example: if the current user id equals userName, the request gets an empty string in its
        // place. For any other userName it gets that value unchanged.
        UserInfoByIdRequest request = new UserInfoByIdRequest().requestUserInfoByUserId(page, lastId, getPageSize(),
                TextUtils.equals(UserManager.getUserId(), userName) ? "" : userName);
        return request != null && request.isSuccess() ? request.getResult() : null;
    }

    public interface ReplyView extends ListCallback.DataListener<NewsArticle> {
    }
}
