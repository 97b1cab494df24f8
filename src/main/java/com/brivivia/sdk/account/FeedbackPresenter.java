/*
 * Validates and submits user feedback: submitFeedback checks both fields on the calling thread,
 * then queues MSG_SUBMIT_FEEDBACK, whose worker handler sends the request and signals the result
 * back through handleMessage with MSG_UI_SUCCESS or MSG_UI_ERROR.
 */
package com.brivivia.sdk.account;

import android.os.Message;
import android.text.TextUtils;

import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.sdk.api.request.FeedbackRequest;

/**
 * 提交反馈 业务类
 */
public class FeedbackPresenter extends BackgroundPresenter<FeedbackPresenter.FeedbackView> {

    /**
     * Worker code; the UI codes 1 and 2 are handled in handleMessage instead, so the two sets use
     * different values.
     */
    private static final int MSG_SUBMIT_FEEDBACK = 17;
    private static final int MSG_UI_SUCCESS = 1;
    private static final int MSG_UI_ERROR = 2;
    private String contact;
    private String content;

    public FeedbackPresenter(FeedbackView view) {
        super(view);
    }

    public void submitFeedback(String contact, String content) {
        this.contact = contact;
        this.content = content;
        // Contact is checked before content, so with both empty only the contact prompt shows;
        // showLoading and the request happen only when both are non-empty.
        if (TextUtils.isEmpty(this.contact)) {
            showToast("请输入联系方式");
        } else if (TextUtils.isEmpty(this.content)) {
            showToast("请输入反馈内容");
        } else {
            view.showLoading();
            sendWorkerEmpty(MSG_SUBMIT_FEEDBACK);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_UI_SUCCESS:
                view.showSuccess();
                break;
            case MSG_UI_ERROR:
                view.showError();
                break;
        }
    }

    @Override
    public void handleWorkerMessage(Message msg) {
        super.handleWorkerMessage(msg);
        switch (msg.what) {
            case MSG_SUBMIT_FEEDBACK:
                FeedbackRequest request = new FeedbackRequest();
                request = request.submitFeedback(contact, content);
                if (request.isSuccess()) {
                    sendEmpty(MSG_UI_SUCCESS);
                } else {
                    sendEmpty(MSG_UI_ERROR);
                    // On failure the view gets showError and a toast carrying the server message.
                    showToast(request.getMessage());
                }
                break;
        }
    }

    public interface FeedbackView {

        void showLoading();

        void showSuccess();

        void showError();
    }

}
