/*
 * Connects the push PushManager to the user session. It initializes push whenever MainActivity
 * resumes and reports the push client id when a user is logged in and an id is known. On logout it
 * sends a bind request with the saved user details, then clears them. When the network comes up
 * with no user profile, it reissues the ad list and server config requests. Network calls run in
 * handleWorkerMessage, and their outcomes return as messages to handleMessage, which clears the
 * busy flag and schedules retries.
 */
package com.brivivia.android.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.brivivia.android.ThisApplication;
import com.brivivia.android.common.third.getui.GeTuiIntentService;
import com.brivivia.android.common.third.getui.NotificationHelper;
import com.brivivia.android.api.request.AdListRequest;
import com.brivivia.android.api.request.BindClientRequest;
import com.brivivia.android.api.request.ClientIdRequest;
import com.brivivia.android.ui.activity.MainActivity;
import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.api.request.ServerConfigRequest;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;

/**
 * 描述：推送
 */
public class PushController extends BackgroundPresenter<Object> {

    // 主线程消息
    private static final int MSG_REPORT_SUCCESS = 1;
    private static final int MSG_REPORT_FAILED = 2;
    private static final int MSG_BIND_SUCCESS = 3;
    private static final int MSG_BIND_FAILED = 4;
    private static final int WHAT_REFRESH = 5;

    // 后台线程消息
    private static final int MSG_DO_BIND = 17;
    private static final int MSG_DO_UNBIND = 18;
    private static final int MSG_NETWORK_CONNECTED = 19;

    /**
     * 10 * 1000, used as the delay before a failed client id report is retried.
     */
    private final int requestTimeout = 10 * 1000;
    /**
     * Makes initPush do the service registration and turnOnPush only once per controller.
     */
    private boolean pushRegistered;
    /**
     * Set on the worker when a report starts and cleared only by the result message in
     * handleMessage. A MSG_DO_BIND that arrives while it is set is dropped, not queued.
     */
    private boolean busy;

    /**
     * Last client id taken from a registration broadcast; it is only used to ignore a repeat of
     * the same id.
     */
    private String clientId;

    // 绑定用户用的变量
    private String sessionKey;
    /**
     * These three are reloaded on login and set to "" once an unbind request has been made. A
     * second logout without a new login therefore skips the request. userToken holds the user name
     * from UserManager.
     */
    private String userId;
    private String userToken;

    public PushController(ThisApplication app) {
        // 记录当前登录用户信息
        sessionKey = UserManager.getToken();
        userId = UserManager.getUserId();
        userToken = UserManager.getUserName();

        // Push is not started here; it waits for MainActivity to resume.
        registerLifecycleCallbacks(app);
    }

    private void registerLifecycleCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Every resume of MainActivity calls initPush again. initialize runs each time,
                // but registration runs only once.
                if (activity != null && activity instanceof MainActivity) {
                    initPush();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }

        });
    }

    @Override
    public void onBroadcastReceived(Context context, Intent intent) {
        super.onBroadcastReceived(context, intent);

        if (TextUtils.equals("com.brivivia.sdk.LOGIN_SUCCESS", intent.getAction())) {
            // The new user's details are stored before refreshPush so that a later unbind uses
            // them.
            sessionKey = UserManager.getToken();
            userId = UserManager.getUserId();
            userToken = UserManager.getUserName();

            // 绑定用户
            refreshPush();
        } else if (TextUtils.equals("com.brivivia.sdk.LOGOUT_SUCCESS", intent.getAction())) {
            // 解绑通知
            unbindPush();
            NotificationHelper.cancelAll(context.getApplicationContext());
        } else if (TextUtils.equals("com.brivivia.android.GETUI_REGISTER_SUCCESS", intent.getAction())) {
            // 注册推送成功
            String clientId = intent.getStringExtra(GeTuiIntentService.CLIENT_ID_KEY);
            // Empty ids and a repeat of the last id are ignored. refreshPush then reports
            // GeTuiIntentService.clientId, not this local value.
            if (!TextUtils.isEmpty(clientId) && !TextUtils.equals(clientId, this.clientId)) {
                this.clientId = clientId;
                refreshPush();
            }
        } else if (TextUtils.equals(ConnectivityManager.CONNECTIVITY_ACTION, intent.getAction())) {
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

            // 只要有一种类型的网络可用, 我们就请求
            if (networkInfo != null && NetworkInfo.State.CONNECTED == networkInfo.getState()
                    && networkInfo.isAvailable()
                    && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI || networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)) {
                sendWorkerEmpty(MSG_NETWORK_CONNECTED);
            }
        }

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REPORT_SUCCESS:
                busy = false;
                break;
            case MSG_REPORT_FAILED:
                busy = false;
                // 获取上次未成功的,再次请求
                if (!TextUtils.isEmpty(GeTuiIntentService.clientId) && UserManager.isLoggedIn()) {
                    sendWorkerEmptyDelayed(MSG_DO_BIND, requestTimeout);
                }
                break;
            // initPush schedules this message again while no client id is known, so it repeats
            // every 10 * 1000 until one arrives.
            case WHAT_REFRESH:
                initPush();
                break;
            default:
                break;
        }

    }

    @Override
    protected void registerActions(ArrayList<String> actions) {
        super.registerActions(actions);
        actions.add("com.brivivia.sdk.LOGIN_SUCCESS");
        actions.add("com.brivivia.sdk.LOGOUT_SUCCESS");
        actions.add("com.brivivia.android.GETUI_REGISTER_SUCCESS");
        actions.add(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @Override
    public void handleWorkerMessage(Message msg) {
        switch (msg.what) {
            case MSG_DO_BIND:// 客户端上报
                if (!busy) {
                    busy = true;

                    // 上报ClientId
                    ClientIdRequest request = new ClientIdRequest();
                    // reportClientId blocks this worker; its success decides which result message
                    // goes to handleMessage.
                    boolean success = request.reportClientId(GeTuiIntentService.clientId).isSuccess();
                    if (success) {
                        sendEmpty(MSG_REPORT_SUCCESS);
                    } else {
                        sendEmpty(MSG_REPORT_FAILED);
                    }
                }
                break;
            case MSG_DO_UNBIND:
                // Nothing is sent when no details are saved, for example after an earlier unbind
                // has cleared them.
                if (TextUtils.isEmpty(userToken) || TextUtils.isEmpty(sessionKey)) {
                    break;
                }

                BindClientRequest request = new BindClientRequest()
                        .bindClient(GeTuiIntentService.clientId,
                                userToken, userId, sessionKey);
                // The details are cleared as soon as the request has been made, whether it
                // succeeded or not.
                userToken = "";
                userId = "";
                sessionKey = "";

                boolean success = request.isSuccess();
                if (success) {
                    sendEmpty(MSG_BIND_SUCCESS);
                } else {
                    sendEmpty(MSG_BIND_FAILED);
                }
                break;
            case MSG_NETWORK_CONNECTED:
                // Runs only while SdkContext has no user profile. Both requests run one after the
                // other on the worker, and their results are not read here.
                if (SdkContext.getInstance().getUserProfile() == null) {
                    AdListRequest mainAdListRequest = new AdListRequest();
                    mainAdListRequest.load();
                    ServerConfigRequest serverConfigRequest = new ServerConfigRequest();
                    serverConfigRequest.requestUserInfo();
                }
                break;
            default:
                break;
        }
    }

    public void initPush() {
        PushManager.getInstance().initialize(appContext, null);
        // While no client id is known, WHAT_REFRESH brings initPush back after 10 * 1000.
        if (TextUtils.isEmpty(GeTuiIntentService.clientId)) {
            sendEmptyDelayed(WHAT_REFRESH, 10 * 1000);
        }
        if (!pushRegistered) {
            pushRegistered = true;
            PushManager.getInstance().registerPushIntentService(appContext, GeTuiIntentService.class);
            PushManager.getInstance().turnOnPush(appContext);
        }
    }

    public void refreshPush() {
        // 判断登录状态
        if (!TextUtils.isEmpty(GeTuiIntentService.clientId) && UserManager.isLoggedIn()) {
            sendWorkerEmpty(MSG_DO_BIND);
        }
    }

    public void unbindPush() {
        // Without a client id the unbind is skipped, and the saved details stay set.
        if (!TextUtils.isEmpty(GeTuiIntentService.clientId)) {
            sendWorkerEmpty(MSG_DO_UNBIND);
        }
    }

}
