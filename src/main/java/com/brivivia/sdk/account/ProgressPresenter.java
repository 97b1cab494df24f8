/*
 * Shows a progress indicator, runs ServerConfigRequest.requestUserInfo on the worker side, then
 * dismisses the indicator on the view side. start is the entry point; the request's outcome is not
 * examined, so the indicator closes whether the request succeeded or not.
 */
package com.brivivia.sdk.account;

import android.app.Activity;
import android.os.Message;

import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.api.request.ServerConfigRequest;

/**
 * 进度处理类。
 */
public class ProgressPresenter extends BackgroundPresenter<ProgressPresenter.ProgressView> {

    // 关闭进度框
    private static final int MSG_CLOSE_PROGRESS = 1;

    // 后台请求用户信息
    private static final int MSG_GET_USER_INFO = 17;

    public interface ProgressView {
        void showProgress();
        void dismissProgress();
    }

    public ProgressPresenter(ProgressView view) {
        super(view);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 关闭progress
            case MSG_CLOSE_PROGRESS:
                // When the view is an Activity that AppUtils judges no longer valid, the dismiss
                // is skipped so a finished screen is not touched.
                if (view instanceof Activity) {
                    if (!AppUtils.isActivityValid((Activity)view)) {
                        return;
                    }
                }

                view.dismissProgress();
                break;
        }
    }

    @Override
    public void handleWorkerMessage(Message msg) {
        switch (msg.what) {
            case MSG_GET_USER_INFO:
                // The returned request object is discarded; the close message follows in every
                // case.
                new ServerConfigRequest().requestUserInfo();
                sendEmpty(MSG_CLOSE_PROGRESS);
                break;
        }
    }

    /**
     * showProgress runs on the caller's thread before the worker message is queued.
     */
    public void start() {
        view.showProgress();
        sendWorkerEmpty(MSG_GET_USER_INFO);
    }

}
