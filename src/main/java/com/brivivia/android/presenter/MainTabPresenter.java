/*
 * Backs the main tab screen. It forwards seven local broadcast actions to matching MainTabView
 * callbacks, and runs two async requests through RxHelper that signal the view once they deliver a
 * value. It also drives a countdown through handler messages with code 32. registerActions and
 * onBroadcastReceived must list the same actions for a callback to fire. The countdown state lives
 * in countdown and ticking: startCountdown and stopCountdown set them, and handleMessage reads
 * them on each tick. onResume asks RedDotManager to fetch red dots each time the screen resumes.
 */
package com.brivivia.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.brivivia.android.common.core.GameConfig;
import com.brivivia.android.common.download.DownloadUtils;
import com.brivivia.android.common.navigation.RedDotManager;
import com.brivivia.android.api.request.AdListRequest;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.sdk.common.helper.RxHelper;
import com.brivivia.sdk.api.request.ServerConfigRequest;

import java.util.ArrayList;

/**
 * 主Tab界面逻辑
 */
public class MainTabPresenter extends BasePresenter<MainTabPresenter.MainTabView> {

    public MainTabPresenter(MainTabView view) {
        super(view);
    }

    public void refreshCount(final int msgtype) {
        // 清空缓存的分享信息
        GameConfig.shareInfo = null;

        // onValue ignores the loaded request and only passes msgtype back, so the view gets the
        // same number the caller sent.
        RxHelper.subscribeAsync(new RxHelper.SingleSupplier<AdListRequest>() {
            @Override
            protected AdListRequest supply() {
                return new AdListRequest().load();
            }
        }).subscribe(new RxHelper.ValueConsumer<AdListRequest>() {
            @Override
            protected void onValue(AdListRequest object) {
                view.onBadgeRefreshed(msgtype);
            }
        });
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);
        if (TextUtils.equals("com.brivivia.sdk.LOGIN_SUCCESS", intent.getAction())) {
            view.onLoggedIn();
        } else if (TextUtils.equals("com.brivivia.sdk.USER_INFO_CHANGED",
                intent.getAction())) {
            view.onUserInfoChanged();
        } else if (TextUtils.equals("com.brivivia.sdk.BIND_PHONE_SUCCESS",
                intent.getAction())) {
            view.onPhoneBound();
        } else if (TextUtils.equals("com.brivivia.sdk.LOGOUT_SUCCESS",
                intent.getAction())) {
            view.onLoggedOut();
        } else if (TextUtils.equals("com.brivivia.android.SHOW_CLICK_MAKE_MONEY_TAB_GUIDE", intent.getAction())) {
            view.showMakeMoneyGuide();
        } else if (TextUtils.equals("com.brivivia.android.SHOW_CLICK_MARKET_TAB_GUIDE", intent.getAction())) {
            view.showMarketGuide();
        } else if (TextUtils.equals("com.brivivia.android.ACTION_DOWNLOAD_STATE_CHANGED", intent.getAction())) {
            // Only the number of unfinished download tasks is reported. A null list sends no
            // update.
            ArrayList<DownloadFile> downloading = DownloadUtils.getUnfinishedTasks();
            if (downloading != null) {
                if (view != null) {
                    view.onDownloadCountChanged(downloading.size());
                }
            }
        }
    }

    @Override
    public void registerActions(ArrayList<String> actions) {
        super.registerActions(actions);
        actions.add("com.brivivia.sdk.LOGIN_SUCCESS");
        actions.add("com.brivivia.sdk.LOGOUT_SUCCESS");
        actions.add("com.brivivia.sdk.USER_INFO_CHANGED");
        actions.add("com.brivivia.sdk.BIND_PHONE_SUCCESS");
        actions.add("com.brivivia.android.SHOW_CLICK_MAKE_MONEY_TAB_GUIDE");
        actions.add("com.brivivia.android.SHOW_CLICK_MARKET_TAB_GUIDE");
        actions.add("com.brivivia.android.ACTION_DOWNLOAD_STATE_CHANGED");
    }

    /**
     * 刷新用户状态
     */
    public void refreshStatus(final int status) {
        // As in refreshCount, the returned request is not read; onStatusRefreshed just echoes the
        // status argument.
        RxHelper.subscribeAsync(
                new RxHelper.SingleSupplier<ServerConfigRequest>() {
                    @Override
                    protected ServerConfigRequest supply() {
                        return new ServerConfigRequest().requestUserInfo();
                    }
                }).subscribe(new RxHelper.ValueConsumer<ServerConfigRequest>() {
            @Override
            protected void onValue(ServerConfigRequest object) {
                view.onStatusRefreshed(status);
            }
        });
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 32:
                // After stopCountdown clears ticking, a tick that is already queued still runs
                // once. It skips the view, takes countdown from 0 to -1 and schedules nothing
                // more.
                if (ticking) {
                    view.onCountdown(countdown);
                }
                countdown--;
                // From a fresh start the view sees 5, 4, 3, 2, 1 and 0, one second apart. After 0
                // the decrement gives -1 and the chain ends.
                if (countdown >= 0) {
                    sendEmptyDelayed(32, 1000);
                }
                break;
        }
    }

    /**
     * 启动倒计时，每秒回调一次
     */
    public void startCountdown() {

        // Both fields are set before the first tick is sent, because handleMessage reads them as
        // soon as code 32 arrives.
        countdown = 5;
        ticking = true;

        sendEmpty(32);
    }

    public void stopCountdown() {
        // Setting countdown to 0 makes the next decrement go negative, so a queued tick schedules
        // no further tick.
        countdown = 0;
        ticking = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        RedDotManager.getInstance().fetchRedDots();
    }

    /**
     * Holds the seconds left; it ends at -1 after the last tick.
     */
    private int countdown;
    /**
     * This gates only the onCountdown call; ticks already queued still run and still decrement.
     */
    private boolean ticking;

    public interface MainTabView {
        void onBadgeRefreshed(int msgtype);

        void onStatusRefreshed(int status);

        void onLoggedIn();

        void onLoggedOut();

        void onUserInfoChanged();

        void onPhoneBound();

        void onCountdown(int countdown);

        void showMakeMoneyGuide();

        void showMarketGuide();
        void onDownloadCountChanged(int count);
    }
}
