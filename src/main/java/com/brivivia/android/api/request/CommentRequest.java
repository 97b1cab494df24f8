/*
 * Loads a comment and its replies. On the first page it queues command 10907 for the comment
 * itself next to the 10908 reply list. onDataParsed takes any reply that is not the list as the
 * main comment.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.android.common.model.CommentInfo;

import java.util.Hashtable;

public class CommentRequest extends ListRequest<CommentInfo> {

    private CommentInfo comment;

    @Override
    protected void onDataParsed(int cmdId, String data, String msg) {
        if (!TextUtils.isEmpty(data)) {
            setComment(CommentInfo.fromJson(data));
        }
    }

    public CommentRequest requestComment(String commentId, int page, String lastId, int pageSize) {
        //评论主内容
        if (page == 1) {
            Hashtable<String, Object> params = new Hashtable<>();
            params.put("cmd", 10907);
            addRequest(params);
        }
        //评论回复列表
        putParam("commentid", commentId);
        super.requestList(10908, page, lastId, pageSize, CommentInfo.class);
        return this;
    }

    public CommentInfo getComment() {
        return comment;
    }

    public void setComment(CommentInfo comment) {
        this.comment = comment;
    }
}
