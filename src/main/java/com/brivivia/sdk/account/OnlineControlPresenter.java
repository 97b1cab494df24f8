/*
 * Runs a repeating online-time check for the logged-in user and shows an identity guide image, as
 * one singleton bound to the application context. scheduleFirstCheck queues the first worker
 * query; the worker fetches FcmConfig through UserInfoRequest and passes it to handleMessage,
 * which may open OnlineControlActivity and then either queues the next query after the server's
 * interval or ends the chain. A failed query is retried on the worker after five minutes.
 * checkScheduled, set and cleared on both paths, keeps scheduleFirstCheck from starting a second
 * chain while one is pending. scheduleIdentityCheck separately downloads the configured image and
 * opens IdentityGuideDialogActivity with its local path.
 */
package com.brivivia.sdk.account;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import com.brivivia.framework.base.BackgroundPresenter;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.model.FcmConfig;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.ImageLoader;
import com.brivivia.sdk.common.util.StoragePaths;
import com.brivivia.sdk.api.request.UserInfoRequest;
import com.brivivia.sdk.ui.activity.IdentityCollectActivity;
import com.brivivia.sdk.ui.activity.IdentityGuideDialogActivity;
import com.brivivia.sdk.ui.activity.OfflineForceActivity;
import com.brivivia.sdk.ui.activity.OnlineControlActivity;

/**
 * 在线时长管理类
 */
public class OnlineControlPresenter extends BackgroundPresenter {
    // 单例对象
    private static OnlineControlPresenter instance;

    /*
     * Worker线程的消息常量
     */
    // 获取在线时长信息
    private static final int MSG_WORKER_GET_TIME_LIMIT = 512;
    // 获取防沉迷引导图信息
    private static final int MSG_WORKER_GET_ONLINE_CONTROL_IMAGE = 513;

    /*
     * 主线程的消息常量
     */
    // 更新在线时长信息
    private static final int MSG_UPDATE_TIME_LIMIT = 256;
    // 更新防沉迷引导图
    private static final int MSG_UPDATE_ONLINE_CONTROL_IMAGE = 257;

    // 防止重复执行检查任务
    private boolean checkScheduled;

    /**
     * Private so that getInstance is the only way to create the shared presenter.
     */
    private OnlineControlPresenter(Context context) {
        super(context);
    }

    /**
     * 获取单例对象
     */
    public static synchronized OnlineControlPresenter getInstance() {
        // Created lazily under the class lock from SdkState's stored application context, so
        // SdkState.init must have run before the first call.
        if (instance == null) {
            instance = new OnlineControlPresenter(SdkState.getAppContext());
        }
        return instance;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            // 更新在线时长信息
            case MSG_UPDATE_TIME_LIMIT:
                // A missing or wrong payload ends the chain and clears the flag, so a later
                // scheduleFirstCheck can start a new one.
                if (msg.obj == null || !(msg.obj instanceof FcmConfig)) {
                    checkScheduled = false;
                    return;
                }
                FcmConfig timeLimitInfo = (FcmConfig) msg.obj;

                // 弹窗提示未成年在线时长
                if (timeLimitInfo.getType() > 0 && !OnlineControlActivity.isShowing && !OfflineForceActivity.isShowing && !IdentityCollectActivity.isOpen) {
                    // The popup starts from the application context, not an Activity, which is why
                    // FLAG_ACTIVITY_NEW_TASK is set below.
                    Context context = SdkState.getAppContext();
                    Intent intent = new Intent(context, OnlineControlActivity.class);
                    intent.putExtra("key_fcminfo", timeLimitInfo);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                // 继续调度检查任务
                if (timeLimitInfo.getState() == 1) {
                    // The interval is in seconds: for example 300 queues the next query after
                    // 300000 ms. A state other than 1, or an interval of 0 or less, ends the
                    // chain.
                    if (timeLimitInfo.getInterval() > 0) {
                        checkScheduled = true;
                        sendWorkerEmptyDelayed(MSG_WORKER_GET_TIME_LIMIT, timeLimitInfo.getInterval() * 1000);
                    } else {
                        checkScheduled = false;
                    }
                } else {
                    checkScheduled = false;
                }
                break;
            // 更新防沉迷引导图
            case MSG_UPDATE_ONLINE_CONTROL_IMAGE:
                // Only a non-empty local image path opens the guide dialog.
                if (msg.obj != null && !TextUtils.isEmpty((String) msg.obj)) {
                    String imagePath = (String) msg.obj;
                    // 弹出防沉迷引导图
                    Context context = SdkState.getAppContext();
                    Intent intent = new Intent(context, IdentityGuideDialogActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("INTENT_KEY_IMAGE_IMAGE_PATH", imagePath);
                    context.startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void handleWorkerMessage(Message msg) {
        super.handleWorkerMessage(msg);

        switch (msg.what) {
            case MSG_WORKER_GET_TIME_LIMIT: {
                // The query is always made for the currently stored user name.
                String userName = UserManager.getUserName();
                UserInfoRequest request = new UserInfoRequest().queryUserInfo(userName);
                if (request != null && request.isSuccess()) {
                    FcmConfig timeLimitInfo = request.getUserInfo();
                    Message mainMsg = obtainMessage();
                    mainMsg.what = MSG_UPDATE_TIME_LIMIT;
                    mainMsg.obj = timeLimitInfo;
                    mainMsg.sendToTarget();
                } else {
                    // Retries after 5 * 60 * 1000 = 300000 ms; checkScheduled stays true
                    // meanwhile, so scheduleFirstCheck does not add a second chain.
                    sendWorkerEmptyDelayed(MSG_WORKER_GET_TIME_LIMIT, 5 * 60 * 1000);
                }
                break;
            }
            case MSG_WORKER_GET_ONLINE_CONTROL_IMAGE: {
                // An empty configured URL skips the download and no dialog appears.
                if (!TextUtils.isEmpty(SdkContext.getInstance().getConfigText4())) {
                    ImageLoader imageLoader = new ImageLoader();
                    String url = SdkContext.getInstance().getConfigText4();
                    // The file is saved in the image directory under the name AppUtils derives
                    // from the URL; on success the path goes to handleMessage as
                    // MSG_UPDATE_ONLINE_CONTROL_IMAGE.
                    imageLoader.download(url, StoragePaths.imageDir + AppUtils.getFileName(url), new ImageLoader.DownloadCallback() {
                        @Override
                        public void onSuccess(String imagePath) {
                            Message msg = new Message();
                            msg.what = MSG_UPDATE_ONLINE_CONTROL_IMAGE;
                            msg.obj = imagePath;
                            sendMessage(msg);
                        }

                        @Override
                        public void onFailure(String msg) {
                        }
                    });
                }
                break;
            }
        }
    }

    /**
     * 调度在线时长信息检查任务。
     */
    public synchronized void scheduleFirstCheck() {
        // The flag and the method lock together make repeated calls, such as one per login, start
        // at most one chain, whose first query runs after 1 s.
        if (!checkScheduled) {
            checkScheduled = true;
            sendWorkerEmptyDelayed(OnlineControlPresenter.MSG_WORKER_GET_TIME_LIMIT, 1000L);
        }
    }

    /**
     * 调度防沉迷图片检查任务。
     */
    public synchronized void scheduleIdentityCheck() {
        // Requires a logged-in user whose getIsReg is not 1 and a non-zero config int 2; there is
        // no guard flag, so each call that passes queues one more download after 1 s.
        if (UserManager.isLoggedIn() && UserManager.getCurrentUser().getIsReg() != 1 && SdkContext.getInstance().getConfigInt2() != 0) {
            sendWorkerEmptyDelayed(OnlineControlPresenter.MSG_WORKER_GET_ONLINE_CONTROL_IMAGE, 1000L);
        }
    }

}
