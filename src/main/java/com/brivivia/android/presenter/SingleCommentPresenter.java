package com.brivivia.android.presenter;

import com.brivivia.android.common.model.SingleCommentInfo;
import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.sdk.common.base.ListCallback;

public class SingleCommentPresenter extends RequestLoader<SingleCommentPresenter.SingleCommentView, SingleCommentInfo> {

    public SingleCommentPresenter(SingleCommentView view) {
        super(view);
    }

    @Override
    protected int getPageType() {
        // Page type that the loader uses for this list; together with the model class it chooses
        // how items are parsed.
        return 10911;
    }

    @Override
    protected Class getModelClass() {
        return SingleCommentInfo.class;
    }

    public interface SingleCommentView extends ListCallback.DataListener<SingleCommentInfo> {
    }
}
