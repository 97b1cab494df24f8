/*
 * Loads a paged comment list filtered by one id, reports the list's total to the view, and reloads
 * in response to account and comment events. fetchData returns the page result on success, posting
 * the total to the view when a result exists, and returns null on failure. Login and logout
 * broadcasts reload at once. Delete, praise and send broadcasts reload after two seconds, but only
 * when the broadcast has no comment or the comment's app id equals commentUserId.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.brivivia.android.api.request.ItemDetailRequest;
import com.brivivia.android.api.request.ListRequest;
import com.brivivia.android.common.model.CommentInfo;
import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;

import java.util.ArrayList;

public class CommentReceiverPresenter extends RequestLoader<CommentReceiverPresenter.CommentReceiverView, CommentInfo> {

    /**
     * Compared with TextUtils.equals, so a null value only matches a comment whose app id is also
     * null.
     */
    private String commentUserId;

    public CommentReceiverPresenter(CommentReceiverView view, String commentUserId) {
        super(view);
        this.commentUserId = commentUserId;
    }

    @Override
    protected PageResult<CommentInfo> fetchData(int page, String lastId) {
        // The list is filtered by commentUserId; the same value is matched against the app id of
        // broadcast comments in onBroadcastReceived.
        final ListRequest request = new ItemDetailRequest().requestItemDetail(page, lastId, getPageSize(),
                commentUserId);
        if (request.isSuccess()) {
            if (request.getResult() != null) {
                // The total is read inside the Runnable from the same request, after fetchData has
                // already returned the page.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null && (!(view instanceof Fragment)
                                || AppUtils.isFragmentAlive((Fragment) view))) {
                            view.showTotal(request.getResult().getTotal());
                        }
                    }
                });
            }
            return request.getResult();
        }
        return null;
    }

    @Override
    protected void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        String actionStr = intent.getAction();
        if (TextUtils.equals(actionStr, "com.brivivia.sdk.LOGOUT_SUCCESS")
                || TextUtils.equals(actionStr, "com.brivivia.sdk.LOGIN_SUCCESS")) {
            refresh();
        } else if (TextUtils.equals(actionStr, "com.brivivia.android.DELETE_COMMENT_SUCCESS")
                || TextUtils.equals(actionStr, "com.brivivia.android.PRAISE_COMMENT_SUCCESS")
                || TextUtils.equals(actionStr, "com.brivivia.android.SEND_COMMENT_SUCCESS")) {
            // 删除评论、点赞评论、发表评论成功
            CommentInfo commentInfo = intent.getParcelableExtra("commentInfo");
            // Example: a broadcast without the extra, or one whose comment has an app id equal to
            // commentUserId, schedules a reload. A comment with no AppInfo, or with a different
            // app id, is ignored.
            if (commentInfo == null || (commentInfo.getAppInfo() != null
                    && TextUtils.equals(commentUserId, commentInfo.getAppInfo().getAppId()))) {
                // new Handler() uses the looper of the thread delivering the broadcast. The reload
                // runs 2000 ms later, and several events inside that window each schedule their
                // own refresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                }, 2000);
            }
        }
    }

    @Override
    protected void registerActions(ArrayList<String> actions) {
        actions.add("com.brivivia.android.SEND_COMMENT_SUCCESS");
        actions.add("com.brivivia.android.DELETE_COMMENT_SUCCESS");
        actions.add("com.brivivia.android.PRAISE_COMMENT_SUCCESS");
        actions.add("com.brivivia.sdk.LOGIN_SUCCESS");
        actions.add("com.brivivia.sdk.LOGOUT_SUCCESS");
    }

    public interface CommentReceiverView extends ListCallback.DataListener<CommentInfo> {
        void showTotal(int value);
    }
}
