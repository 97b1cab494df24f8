/*
 * Loads the user's score summary and performs sign-in on a worker, using codes 16 and 18, and
 * posts the results to UserCenterView. When either result carries a score different from the
 * cached current user's, the new score is written into UserManager and USER_INFO_CHANGED is sent.
 * This presenter receives that broadcast too and forwards the score to onPointsChanged.
 * tasksPending lets only one sign-in request be queued at a time.
 */
package com.brivivia.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.brivivia.android.common.model.LotteryPrize;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.api.request.ScoreInfoRequest;
import com.brivivia.android.api.request.SignResultRequest;
import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.common.account.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户中心 Presenter
 */
public class UserCenterPresenter extends BackgroundPresenter<UserCenterPresenter.UserCenterView> {
    public UserCenterPresenter(UserCenterView view) {
        super(view);
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        if (TextUtils.equals("com.brivivia.sdk.USER_INFO_CHANGED",
                intent.getAction())) {
            // A logged-out user is reported as having 0 points.
            long score = 0;
            if (UserManager.isLoggedIn()) {
                score = UserManager.getCurrentUser().getScore();
            }
            view.onPointsChanged(score);
        }
    }

    @Override
    public void registerActions(ArrayList<String> actions) {
        super.registerActions(actions);
        actions.add("com.brivivia.sdk.USER_INFO_CHANGED");
    }

    @Override
    public void handleWorkerMessage(Message msg) {
        switch (msg.what) {
            case 16:
                final ScoreInfoRequest scoreInfo = new ScoreInfoRequest().load();
                // The request has already run by this point, so a view that is gone or not valid
                // gets no callback, but the load has still taken place.
                if (view == null || (view instanceof Activity && !AppUtils.isActivityValid(((Activity) view)))) {
                    break;
                }
                if (scoreInfo.isSuccess()) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            view.onUserInfoLoaded(scoreInfo.getScore(), scoreInfo.getTip(), scoreInfo.getBonusScore(), scoreInfo.getScoreItems());
                            // Only a changed score updates the cached user and broadcasts. An
                            // equal score sends nothing, so the view is not told twice.
                            if (UserManager.isLoggedIn() && UserManager.getCurrentUser().getScore() != scoreInfo.getScore()) {
                                UserManager.getCurrentUser().setScore(scoreInfo.getScore());
                                BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.USER_INFO_CHANGED"));
                            }
                        }
                    });
                } else {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            view.onUserInfoEmpty();
                        }
                    });
                }
                break;
            case 18:
                final SignResultRequest signResult = new SignResultRequest().requestSignIn();
                if (signResult.isSuccess()) {
                    // 界面已不可用时直接返回，不重置请求状态
                    if (view == null || (view instanceof Activity && !AppUtils.isActivityValid(((Activity) view)))) {
                        break;
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            view.onTasksLoaded(signResult.getIndex(), signResult.getScore(), signResult.getTip());
                            if (UserManager.isLoggedIn() && UserManager.getCurrentUser().getScore() != signResult.getScore()) {
                                UserManager.getCurrentUser().setScore(signResult.getScore());
                                BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.USER_INFO_CHANGED"));
                            }
                        }
                    });
                } else {
                    // On failure the server message is shown as a toast, and tasksPending is still
                    // cleared below, so loadTasks can send again.
                    showToast(signResult.getMessage());
                }
                tasksPending = false;
                break;
            default:
                break;
        }
    }

    /**
     * 请求积分信息
     */
    public void loadUserInfo() {
        sendWorkerEmpty(16);
    }

    /**
     * 请求签到，未返回前不重复请求
     */
    public void loadTasks() {
        // The guard and the flag are both set on the calling side, so repeated taps queue just one
        // code-18 message.
        if (!tasksPending) {
            sendWorkerEmpty(18);
            tasksPending = true;
        }
    }

    /**
     * True from loadTasks until case 18 finishes handling the sign-in result.
     */
    private boolean tasksPending;

    public interface UserCenterView {
        void onUserInfoEmpty();

        /**
         * The score arrives here as an int, while onPointsChanged carries the cached score as a
         * long.
         */
        void onUserInfoLoaded(int score, String tip, int bonusScore, List<LotteryPrize> items);

        void onTasksLoaded(int index, int score, String tip);

        void onPointsChanged(long score);
    }
}
