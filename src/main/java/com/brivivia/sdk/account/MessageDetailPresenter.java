/*
 * Pages GameTagInfo items through QuestionRequest in TYPE_FIRST mode and also fetches one detail
 * record on demand. requestDetail queues message 17 with an id. handleWorkerMessage runs
 * GiftRequest for that id and, on success, sends message 1 carrying the gift, which handleMessage
 * passes to view.onDataLoaded after the base class's own handling.
 */
package com.brivivia.sdk.account;

import android.os.Message;

import com.brivivia.sdk.api.request.GiftRequest;
import com.brivivia.sdk.api.request.QuestionRequest;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.GameTagInfo;
import com.brivivia.sdk.common.model.PageResult;

public class MessageDetailPresenter extends ListCallback<MessageDetailPresenter.MessageDetailView, GameTagInfo> {

    public MessageDetailPresenter(MessageDetailView view) {
        super(view);
    }

    public interface MessageDetailView extends ListCallback.DataListener<GameTagInfo> {
        void onDataLoaded(GameTagInfo messageItem);
    }

    @Override
    protected PageResult<GameTagInfo> fetchData(int page, String keyword) {
        // A failed query returns null in place of a page.
        QuestionRequest request = new QuestionRequest().queryQuestions(page, keyword, getPageSize(), QuestionRequest.TYPE_FIRST);
        if (request.isSuccess()) {
            return request.getListener();
        } else {
            return null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                view.onDataLoaded((GameTagInfo) msg.obj);
                break;
        }
    }

    /**
     * The argument becomes the record id for GiftRequest. Earlier queued messages are not removed,
     * so each call produces its own request.
     */
    public void requestDetail(String type) {
        Message msg = obtainWorkerMessage();
        msg.what = 17;
        msg.obj = type;
        sendWorkerMessage(msg);
    }

    @Override
    public void handleWorkerMessage(Message msg) {
        super.handleWorkerMessage(msg);
        switch (msg.what) {
            case 17:
                String recordId = (String) msg.obj;
                GiftRequest r = new GiftRequest().requestGift(recordId);
                // A failed detail request only shows a toast, and the view gets no callback.
                if (r.isSuccess()) {
                    Message message = obtainMessage();
                    message.what = 1;
                    message.obj = r.getGift();
                    sendMessage(message);
                } else {
                    showToast(r.getMessage());
                }
                break;
        }
    }

}
