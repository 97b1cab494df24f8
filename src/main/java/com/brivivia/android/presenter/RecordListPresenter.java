/*
 * Drives a task record screen for one category. fetchData loads the rule and its task list in one
 * request, while loadRecords and loadByKeyword run one-off requests off the main thread and report
 * back through view callbacks. When a response's score differs from the signed-in user's cached
 * score, the score is written back and a user-info-changed broadcast is sent. This presenter
 * registers for that broadcast, and onBroadcastReceived passes the new score to the view. View
 * callbacks are skipped when the view is an Activity that is no longer valid.
 */
package com.brivivia.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.android.common.model.TaskItem;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.api.request.RuleRequest;
import com.brivivia.android.api.request.TaskRequest;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.common.helper.RxHelper;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.api.request.Feedback;

import java.util.ArrayList;

public class RecordListPresenter extends ListCallback<RecordListPresenter.RecordListView, TaskItem> {

    /**
     * Category id passed to the rule request on every fetch; set once in the constructor.
     */
    private int category;


    public interface RecordListView extends ListCallback.DataListener<TaskItem> {

        void showLoading();

        void clearList();

        void onRecordLoaded(long total, String message, TaskItem record, int next);

        void onUserIdChanged(long total);

        void onRecordsLoaded(String ruleDesc, long total, String ruleTime, long startTime, long endTime);

        void onEmpty();

        void onNoMore();

        void onLoadError();
    }

    public RecordListPresenter(RecordListView view, int category) {
        super(view);
        this.category = category;
    }


    @Override
    protected PageResult<TaskItem> fetchData(int page, String extra) {
        final RuleRequest request = new RuleRequest().loadRule(category);
        PageResult<TaskItem> result = new PageResult<>();
        // The page and extra arguments are not used: every call loads the whole rule and task
        // list, with hasNext set to 0.
        result.setHasNext(0);
        result.setList(request.getTaskList());
        if (request.isSuccess()) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Callbacks go ahead when the view is not an Activity. An Activity view gets
                    // callbacks only while it is still valid.
                    if (view != null && (!(view instanceof Activity) || AppUtils.isActivityValid((Activity) view))) {
                        ((RecordListView) view).onRecordsLoaded(request.getRuleDesc(), request.getScore(), request.getRuleTime(), request.getStartTime(), request.getEndTime());
                        // The request's long score is compared with the cached score. On a
                        // mismatch it is narrowed to int before storing, and the broadcast lets
                        // other listeners, this presenter included, see the new value.
                        if (UserManager.isLoggedIn() && request.getScore() != UserManager.getCurrentUser().getScore()) {
                            UserManager.getCurrentUser().setScore((int) request.getScore());
                            BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.USER_INFO_CHANGED"));
                        }
                    }
                }
            });
            return result;
        } else {
            // Returning null on failure drops the task list already set on result.
            return null;
        }
    }


    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        if (TextUtils.equals(intent.getAction(), "com.brivivia.sdk.USER_INFO_CHANGED")) {
            if (UserManager.isLoggedIn()) {
                // Only the score is passed, read fresh from the cached user; a logged-out user
                // gets no callback.
                view.onUserIdChanged(UserManager.getCurrentUser().getScore());
            }
        }
    }

    public void loadByKeyword(final String keyword) {
        // The list is cleared at once, before the request has finished.
        view.clearList();

        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
            protected Feedback createRequest() {
                Feedback feedback = new Feedback().submitFeedback(keyword);
                return feedback;
            }

            @Override
            protected Object supply() {
                return createRequest();
            }
        }).subscribe(new RxHelper.ValueConsumer<Feedback>() {
            @Override
            protected void onValue(Feedback value) {
                if (view != null && (!(view instanceof Activity) ||
                        AppUtils.isActivityValid((Activity) view))) {
                    // A successful feedback submission is reported through onEmpty and a failed
                    // one through onNoMore.
                    if (value.isSuccess()) {
                        ((RecordListView) view).onEmpty();
                    } else {
                        ((RecordListView) view).onNoMore();
                    }
                }
            }
        });
    }

    /**
     * next is not sent in the request; it is only handed back to the view with the loaded record.
     */
    public void loadRecords(final String taskId, final int next) {
        // showLoading runs right away on the calling thread; the result arrives later in onValue.
        view.showLoading();

        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {
            protected TaskRequest createRequest() {
                TaskRequest taskRequest = new TaskRequest().requestTask(taskId);
                return taskRequest;
            }

            @Override
            protected Object supply() {
                return createRequest();
            }
        }).subscribe(new RxHelper.ValueConsumer<TaskRequest>() {
            @Override
            protected void onValue(TaskRequest value) {
                if (view != null && (!(view instanceof Activity) ||
                        AppUtils.isActivityValid((Activity) view))) {
                    // Only a successful request whose state equals 1 counts as loaded; any other
                    // state, even with success, goes to onLoadError.
                    if (value.isSuccess() && value.getState() == 1) {
                        ((RecordListView) view).onRecordLoaded(value.getScore(), value.getTaskMessage(), value.getTaskInfo(), next);
                        if (UserManager.isLoggedIn() && value.getScore() != UserManager.getCurrentUser().getScore()) {
                            UserManager.getCurrentUser().setScore((int) value.getScore());
                            BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.USER_INFO_CHANGED"));
                        }
                    } else {
                        ((RecordListView) view).onLoadError();
                        // The toast uses the task message and falls back to the general request
                        // message when the task message is null or empty.
                        showToast(TextUtils.isEmpty(value.getTaskMessage()) ? value.getMessage() : value.getTaskMessage());
                    }
                }
            }
        });
    }


    @Override
    public void registerActions(ArrayList<String> actions) {
        super.registerActions(actions);
        actions.add("com.brivivia.sdk.USER_INFO_CHANGED");
    }
}
