/*
 * Loads a list of CommentMessage items through RequestLoader's generic path. It is set up only by
 * a request type code and the class used for responses.
 */
package com.brivivia.android.presenter;

import com.brivivia.android.common.model.CommentMessage;
import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.sdk.common.base.ListCallback;

public class SingleCommentPresenter extends RequestLoader<SingleCommentPresenter.SingleCommentView, CommentMessage> {

    public SingleCommentPresenter(SingleCommentView view) {
        super(view);
    }

    @Override
    protected int getRequestType() {
        // The type code is paired with CommentMessage in getResponseClass, so change both
        // together.
        return 10911;
    }

    @Override
    protected Class getResponseClass() {
        return CommentMessage.class;
    }

    public interface SingleCommentView extends ListCallback.DataListener<CommentMessage> {
    }
}
