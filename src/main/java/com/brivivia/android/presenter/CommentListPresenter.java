/*
 * Pages through one app's comments and keeps the list in step with comment and login events.
 * RequestLoader calls fetchData with a page number and last id. Each call requests one page for
 * the stored appId. When the response also carries a single comment, that comment is posted to the
 * view separately before the page result is returned. Sent-comment and login broadcasts reload the
 * whole list through refresh, while a deleted-comment broadcast removes only the comment carried
 * in its extras. submitReport sends a content report asynchronously and tells the view on success,
 * or toasts the server message.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.android.api.request.CommentRequest;
import com.brivivia.android.api.request.ContentReportRequest;
import com.brivivia.android.common.model.CommentInfo;
import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.helper.RxHelper;
import com.brivivia.sdk.common.model.PageResult;

import java.util.ArrayList;

/**
 * 评论列表
 */
public class CommentListPresenter extends RequestLoader<CommentListPresenter.CommentListView, CommentInfo> {

    /**
     * The app whose comments are loaded. It is set once in the constructor and sent with every
     * page request.
     */
    private String appId;

    public CommentListPresenter(CommentListView view, String appId) {
        super(view);
        this.appId = appId;
    }

    @Override
    protected PageResult<CommentInfo> fetchData(int page, String lastId) {
        // getPageSize comes from RequestLoader, so the page length is decided there rather than
        // per call.
        final CommentRequest request = new CommentRequest().requestComment(appId, page, lastId, getPageSize());
        // Only the presence of the extra comment is checked. It is posted whatever the page result
        // turns out to be.
        if (request.getComment() != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    view.showComment(request.getComment());
                }
            });
        }
        return request.getResult();
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        String actionStr = intent.getAction();
        if (TextUtils.equals(actionStr, "com.brivivia.android.SEND_COMMENT_SUCCESS")
                || TextUtils.equals(actionStr, "com.brivivia.sdk.LOGIN_SUCCESS")) {
            // 发表评论成功、登录成功
            refresh();
        } else if (TextUtils.equals(actionStr, "com.brivivia.android.DELETE_COMMENT_SUCCESS")) {
            // 删除评论成功
            CommentInfo commentInfo = intent.getParcelableExtra("commentInfo");
            // The deleted comment comes from the "commentInfo" extra and is removed locally,
            // without reloading the list.
            view.removeComment(commentInfo);
        }
    }

    public void submitReport(final String content) {
        RxHelper.subscribeAsync(new RxHelper.SingleSupplier<ContentReportRequest>() {
            @Override
            protected ContentReportRequest supply() {
                // TYPE_SECOND picks the report kind, and the content text is the only input from
                // the caller.
                return new ContentReportRequest().reportContent(ContentReportRequest.TYPE_SECOND, content);
            }
        }).subscribe(new RxHelper.ValueConsumer<ContentReportRequest>() {
            @Override
            protected void onValue(ContentReportRequest request) {
                if (request.isSuccess()) {
                    view.onSendSuccess();
                } else {
                    ToastUtils.show(request.getMessage());
                }
            }
        });
    }

    /**
     * Each action listened for here must also be handled in onBroadcastReceived, or the broadcast is
     * ignored.
     */
    @Override
    protected void registerActions(ArrayList<String> actions) {
        actions.add("com.brivivia.android.SEND_COMMENT_SUCCESS");
        actions.add("com.brivivia.sdk.LOGIN_SUCCESS");
        actions.add("com.brivivia.android.DELETE_COMMENT_SUCCESS");
    }

    public interface CommentListView extends ListCallback.DataListener<CommentInfo> {
        void showComment(CommentInfo comment);

        void removeComment(CommentInfo comment);

        void onSendSuccess();
    }
}
