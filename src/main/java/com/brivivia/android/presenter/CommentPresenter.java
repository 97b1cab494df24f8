/*
 * Pages through the comments of one article for a list view and handles the actions around it:
 * sort order, favorite and sending a comment. RequestLoader calls fetchData for each page.
 * fetchData also posts the article's short info to the view and records which sort order last
 * loaded successfully. A sort change, a sent comment, login and logout all call refresh, which
 * fetches again with the current sortType.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.android.common.model.CommentInfo;
import com.brivivia.android.common.model.NewsArticle;
import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.android.api.request.ContentReportRequest;
import com.brivivia.android.api.request.ShortDetailRequest;
import com.brivivia.android.api.request.ToggleStateRequest;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.common.helper.RxHelper;

import java.util.ArrayList;

/**
 * 描述：评论Presenter
 */
public class CommentPresenter extends RequestLoader<CommentPresenter.CommentCallback, CommentInfo> {

    /**
     * Fixed for the presenter's lifetime; every page request is for this article.
     */
    private String articleId;
    /**
     * Sort order sent with the next request; it starts as ShortDetailRequest.TYPE_FIRST.
     */
    private int sortType;
    /**
     * Sort order of the last successful page load. It stays 0 until one succeeds, and it lags
     * behind sortType after a change until the new fetch succeeds.
     */
    private int savedSort;

    public CommentPresenter(CommentCallback callback, String articleId) {
        super(callback);
        this.articleId = articleId;
        sortType = ShortDetailRequest.TYPE_FIRST;
    }

    @Override
    protected PageResult<CommentInfo> fetchData(int pageIndex, String key) {
        final ShortDetailRequest request = new ShortDetailRequest().requestShortDetail(articleId, sortType, pageIndex, key, getPageSize());
        // The short info is posted whenever the response carries it, even if isSuccess() is false.
        // The request is final so the Runnable can read it later.
        if (request.getShortInfo() != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    view.onCommentsLoaded(request.getShortInfo());
                }
            });
        }

        if (request.isSuccess()) {
            // 成功获取评论列表后,记录对应的排序标识
            savedSort = sortType;
        }

        // The page result is returned whether or not the request succeeded; RequestLoader decides
        // what a failed result means.
        return request.getResult();
    }

    /**
     * The new value takes effect through refresh; getSavedSort only reflects it once that fetch
     * succeeds.
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
        refresh();
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);

        String action = intent.getAction();
        if (TextUtils.equals(action, "com.brivivia.android.SEND_COMMENT_SUCCESS")
                || TextUtils.equals(action, "com.brivivia.sdk.LOGIN_SUCCESS")
                || TextUtils.equals(action, "com.brivivia.sdk.LOGOUT_SUCCESS")) {
            refresh();
        }
    }

    public void setFavorite(final String id, final boolean favorite) {
        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
            protected ToggleStateRequest request() {
                return new ToggleStateRequest().updateState(id, favorite);
            }

            @Override
            protected Object supply() {
                return request();
            }
        }).subscribe(new RxHelper.ValueConsumer<ToggleStateRequest>() {
            @Override
            protected void onValue(ToggleStateRequest value) {
                // On success the view gets the favorite value that was requested, not one read
                // back from the response. On failure the server message is shown as a toast and
                // the view is not called.
                if (value.isSuccess()) {
                    view.onFavoriteChanged(favorite);
                } else {
                    ToastUtils.show(value.getMessage());
                }
            }
        });
    }

    @Override
    protected void registerActions(ArrayList<String> actions) {
        // onBroadcastReceived only sees these three actions because they are listed here.
        actions.add("com.brivivia.android.SEND_COMMENT_SUCCESS");
        actions.add("com.brivivia.sdk.LOGIN_SUCCESS");
        actions.add("com.brivivia.sdk.LOGOUT_SUCCESS");
    }

    public void sendComment(final String text) {
        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
            protected ContentReportRequest request() {
                // The text is reported with ContentReportRequest.TYPE_FIRST. Success calls
                // onCommentSent, and failure shows the server message as a toast.
                return new ContentReportRequest().reportContent(ContentReportRequest.TYPE_FIRST, text);
            }

            @Override
            protected Object supply() {
                return request();
            }
        }).subscribe(new RxHelper.ValueConsumer<ContentReportRequest>() {
            @Override
            protected void onValue(ContentReportRequest value) {
                if (value.isSuccess()) {
                    view.onCommentSent();
                } else {
                    ToastUtils.show(value.getMessage());
                }
            }
        });
    }

    public int getSavedSort() {
        return savedSort;
    }

    public interface CommentCallback extends ListCallback.DataListener<CommentInfo> {
        void onCommentSent();

        void onCommentsLoaded(NewsArticle shortInfo);

        void onFavoriteChanged(boolean favorite);
    }

}
