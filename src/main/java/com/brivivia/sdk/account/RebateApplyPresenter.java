/*
 * Submits a rebate application for a phone, captcha and check state through AccountRequest and
 * reports the result to a RebateApplyView. requestApply shows loading at once and packs the three
 * values into one semicolon-joined string on message 16. handleWorkerMessage splits that string
 * back before making the request, then posts state, total, money and coin to showResult on success
 * or posts showError on failure.
 */
package com.brivivia.sdk.account;

import android.os.Message;

import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.sdk.api.request.AccountRequest;

public class RebateApplyPresenter extends BackgroundPresenter<RebateApplyPresenter.RebateApplyView> {

    public RebateApplyPresenter(RebateApplyView view) {
        super(view);
    }

    public interface RebateApplyView {
        void showLoading();

        void showResult(int state, int total, int money, float coin);

        void showError();

    }

    public void requestApply(String phone, String captcha, int checkViewState) {
        view.showLoading();
        Message msg = obtainWorkerMessage();
        msg.what = 16;
        // The int state travels as text. Example: phone 138, captcha 42 and state 1 give
        // "138;42;1". A semicolon inside phone or captcha would shift the fields the worker reads.
        msg.obj = phone + ";" + captcha + ";" + checkViewState;
        msg.sendToTarget();
    }

    @Override
    public void handleWorkerMessage(Message msg) {
        super.handleWorkerMessage(msg);
        switch (msg.what) {
            case 16:
                // A message without a String payload is skipped, and the view gets no callback
                // after the loading shown by requestApply.
                if (msg != null && msg.obj instanceof String) {
                    String[] params = ((String) msg.obj).split(";");
                    String phone = params[0];
                    String captcha = params[1];
                    String checkViewState = params[2];

                    final AccountRequest request = new AccountRequest().queryAccount(phone, captcha, checkViewState);
                    if (request.isSuccess()) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                view.showResult(request.getState(), request.getTotal(), request.getMoney(), request.getCoin());
                            }
                        });
                    } else {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                view.showError();
                            }
                        });
                    }
                }
                break;
        }
    }
}
