/*
 * Drives account binding and real-name status for a view: bindAccount stores its four inputs in
 * fields and queues MSG_SUBMIT, and loadStatus queues MSG_LOAD_STATUS after LOAD_DELAY. Both
 * requests run in handleWorkerMessage, which reads the shared fields, calls the request classes
 * synchronously and posts each view update as a Runnable so the view is not touched from the
 * worker. A successful submit also updates the current user held by UserManager before the view is
 * told.
 */
package com.brivivia.sdk.account;

import android.os.Message;

import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.sdk.api.request.RealNameAuth;
import com.brivivia.sdk.api.request.RealNameSubmit;
import com.brivivia.sdk.common.account.UserManager;

public class AccountBindPresenter extends BackgroundPresenter<AccountBindPresenter.AccountBindView> {

    /**
     * The two worker codes must stay distinct because handleWorkerMessage picks the request by
     * msg.what.
     */
    private static final int MSG_SUBMIT = 16;
    private static final int MSG_LOAD_STATUS = 17;
    /**
     * Delay passed to sendWorkerEmptyDelayed before the status query runs.
     */
    private static final long LOAD_DELAY = 300L;

    /**
     * Inputs of the latest bindAccount call, read later by the worker; a second call before the
     * worker runs replaces them, so both queued submits then send the newer values.
     */
    private String account;
    private String password;
    private String mobile;
    private String captcha;

    public AccountBindPresenter(AccountBindView view) {
        super(view);
    }

    public void bindAccount(String account, String password, String mobile, String captcha) {
        this.account = account;
        this.password = password;
        this.mobile = mobile;
        this.captcha = captcha;
        // The fields are assigned before queuing so they are in place when MSG_SUBMIT is handled.
        sendWorkerEmpty(MSG_SUBMIT);
    }

    public void loadStatus() {
        sendWorkerEmptyDelayed(MSG_LOAD_STATUS, LOAD_DELAY);
    }

    @Override
    public void handleWorkerMessage(Message msg) {
        super.handleWorkerMessage(msg);
        switch (msg.what) {
            case MSG_SUBMIT:
                post(new Runnable() {
                    @Override
                    public void run() {
                        view.showLoading();
                    }
                });
                // Blocking request on the worker; the result is final so the posted Runnables can
                // read its state, tip and message after this method returns.
                final RealNameSubmit realNameSubmit = new RealNameSubmit().requestRealNameSubmit(account, password, mobile, captcha);
                if (realNameSubmit.isSuccess()) {
                    // 提交成功后同步更新本地用户信息
                    UserManager.getCurrentUser().setIsReg(1);
                    UserManager.getCurrentUser().setRealName(mobile);
                    UserManager.getCurrentUser().setIdCard(captcha);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            view.showLogin(realNameSubmit.getState(), realNameSubmit.getTip(), realNameSubmit.getMessage());
                        }
                    });
                } else {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            view.showError(realNameSubmit.getMessage());
                        }
                    });
                }
                break;
            case MSG_LOAD_STATUS:
                String username = UserManager.getUserName();
                String token = UserManager.getToken();
                final RealNameAuth auth = new RealNameAuth().requestRealName(username, token);
                // The view is updated only when the request succeeds and the state is 1; any other
                // result leaves the view unchanged.
                if (auth.isSuccess() && auth.getState() == 1) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            view.showInfo(auth.getName(), auth.getIdcard());
                        }
                    });

                }
                break;
        }
    }

    public interface AccountBindView {

        void showLoading();

        void showLogin(int state, String tip, String msg);

        void showError(String msg);

        void showInfo(String name, String idcard);
    }
}
