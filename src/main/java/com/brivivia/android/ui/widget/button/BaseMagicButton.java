/*
 * Base class for a button that shows an app's download, install and reservation state and acts on
 * clicks. The AppInfo arrives through setTag. resolveState maps it, plus download-client and
 * install lookups, to an int state code. Subclasses implement refreshState to display that state
 * and onAction to handle clicks. While attached, the button listens for download-task events and
 * for local broadcasts about installs, downloads and reservations, and refreshes on each.
 * Downloads run through showNoticeAndDownload and startDownload; reservations run through order
 * and requestOrder, which call the server and broadcast the new state.
 */
package com.brivivia.android.ui.widget.button;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.brivivia.android.R;
import com.brivivia.android.api.request.ReportRequest;
import com.brivivia.android.common.app.InstalledAppCache;
import com.brivivia.android.common.download.DownloadClient;
import com.brivivia.android.common.download.DownloadUtils;
import com.brivivia.android.common.download.MainThreadListener;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.navigation.AppPreference;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.ui.activity.LoginByAccountActivity;
import com.brivivia.android.ui.dialog.DownloadChooseDialog;
import com.brivivia.framework.base.BaseBroadcastReceiver;
import com.brivivia.framework.manager.ActivityStack;
import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.FileUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.account.UserCache;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.helper.RxHelper;
import com.brivivia.sdk.common.model.CouponGiftInfo;
import com.brivivia.sdk.ui.dialog.MessageDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @boundsType 用于显示app的状态
 */
public abstract class BaseMagicButton extends AppCompatButton implements
        View.OnClickListener, MainThreadListener.EventCallback {

    protected int mode = 3;

    protected boolean enableDownload = true;

    protected boolean rebateMode = false;

    protected Context context;
    /**
     * Created once in the constructor and reused by every requestOrder call.
     */
    protected ProgressDialog progressDialog;
    protected AppInfo appInfo;
    /**
     * setTag derives this from appInfo.toJiasuCopy(). When it is non-null, startDownload asks the
     * user which of the two apps to download.
     */
    protected AppInfo relatedAppInfo;
    // 跳转来源
    protected int comeFrom = 0;
    // -------------------- 监听相关 --------------------
    private boolean clickListenerSet;

    /**
     * Both listeners are null while detached. The null checks in onAttachedToWindow stop a
     * repeated attach from registering them twice.
     */
    private MainThreadListener downloadWatcher;
    private BaseBroadcastReceiver orderReceiver;

    public BaseMagicButton(Context context) {
        this(context, null);
    }

    public BaseMagicButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseMagicButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        // Registering this here sets clickListenerSet, so any later setOnClickListener call throws
        // and every click goes through onAction.
        setOnClickListener(this);
        progressDialog = new ProgressDialog(context);
    }

    // ------------------------------ 其它逻辑代码 ------------------------------

    public static final int resolveState(AppInfo appInfo, boolean waitForActive) {
        // 需要延迟
        if (waitForActive) {
            // Checked before any appInfo field is read, so 13 takes precedence over every other
            // result.
            return 13;
        }
        // 未上线（事先注册）
        if (appInfo.getState() == 4) {
            // Example: state 4 with warmupState 1 and a logged-in user gives 11. State 4 with
            // warmupState 0, or with any warmupState while logged out, gives 10.
            if (appInfo.getWarmupState() == 1 && UserManager.isLoggedIn()) {
                return 11;
            } else {
                return 10;
            }
        }

        // 游戏下架
        if (appInfo.getState() == 3) {
            return 12;
        }

        // 测试渠道
        if (appInfo.getTypeId() == 2 && appInfo.getIsWdApp() != 1) {
            return 14;
        }

        // May be null. It is only used as a fallback when no download task exists under the main
        // file hash.
        AppInfo jiasuCopy = appInfo.toJiasuCopy();

        // 查看下载信息
        DownloadFile task = null;
        String fileHash = appInfo.getFileHash();
        String pkgName = appInfo.getPackageName();
        boolean isDownloading = false;
        boolean isDownloaded = false;
        task = DownloadClient.getTask(fileHash);
        // isDownloaded is queried only when the file is not downloading, so at most one of the two
        // flags ends up true.
        isDownloading = DownloadClient.isDownloading(fileHash);
        if (!isDownloading) {
            isDownloaded = DownloadClient.isDownloaded(fileHash);
        }

        // The copy's hash is tried only when the main hash has no task, and the copy's results
        // then overwrite both flags. pkgName still comes from appInfo.
        if (task == null && jiasuCopy != null) {
            fileHash = jiasuCopy.getFileHash();
            task = DownloadClient.getTask(fileHash);
            isDownloading = DownloadClient.isDownloading(fileHash);
            if (!isDownloading) {
                isDownloaded = DownloadClient.isDownloaded(fileHash);
            }

        }

        // Downloading gives 4; otherwise downloaded gives 5.
        if (isDownloading || isDownloaded) {
            return isDownloading ? 4 : 5;
        }

        // A task that exists, is neither downloading nor downloaded and whose state is not 5 gives
        // 6, before any install check runs.
        if (task != null) {
            if (task.getState() != 5) {
                return 6;
            }
        }

        // 已安装
        // 优先使用缓存
        if (InstalledAppCache.findByPackageName(pkgName) != null) {
            return 9;
        }

        // Only consulted when the installed-app cache has no entry, so a package found in both
        // places gives 9, not 7.
        if (AppUtils.isAppInstalled(pkgName)) {
            return 7;
        }

        // 是否已下载完毕并且未安装
        if (task != null && task.getState() == 5) {
            // A task in state 5 gives 8 only if a file exists at its recorded path or at the path
            // AppUtils.getApkName derives from it. Otherwise the method falls through to 3.
            if (FileUtils.isFile(task.getFilePath())
                    || FileUtils.isFile(AppUtils.getApkName(task.getFilePath()))) {
                return 8;
            }
        }

        // 下载
        return 3;
    }

    private void startDownload() {
        // With a related copy, the user picks in DownloadChooseDialog: choice 1 downloads
        // relatedAppInfo and any other choice downloads appInfo. If no valid activity is found,
        // nothing is downloaded.
        if (relatedAppInfo != null) {
            if (getCurrActivity() != null) {
                new DownloadChooseDialog(getCurrActivity(), new DownloadChooseDialog.ChooseListener() {
                    @Override
                    public void onChoose(int which) {
                        DownloadUtils.startDownloadAfterCheck(which == 1 ? relatedAppInfo : appInfo, null, null);
                    }
                }).show();
            }
        } else {
            DownloadUtils.startDownloadAfterCheck(appInfo, null, null);
        }
    }

    /**
     * Prefers the button's own context when it is a valid Activity, then a valid top activity from
     * ActivityStack, and otherwise returns null. Callers skip their dialogs on null.
     */
    private Activity getCurrActivity() {
        Activity activity = null;
        if (getContext() instanceof Activity && AppUtils.isActivityValid((Activity) getContext())) {
            activity = (Activity) getContext();
        } else if (AppUtils.isActivityValid(ActivityStack.getInstance().getTopActivity())) {
            activity = ActivityStack.getInstance().getTopActivity();
        }
        return activity;
    }

    protected void showNoticeAndDownload() {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        CouponGiftInfo couponGiftInfo = SdkContext.getInstance().getGiftInfo();
        // The welfare dialog appears only when every condition holds: a top activity exists, the
        // coupon gift has givingCoupon 1 with a non-empty tip and title, the welfare-dialog timer
        // has expired, and there is no logged-in or cached user. Otherwise the download starts at
        // once.
        if (activity != null && couponGiftInfo != null && couponGiftInfo.getGivingCoupon() == 1
                && !TextUtils.isEmpty(couponGiftInfo.getGivingCouponTip())
                && !TextUtils.isEmpty(couponGiftInfo.getCouponTitle())
                && AppPreference.getPrefs().isWelfareDialogExpired()
                && !UserManager.isLoggedIn() && UserCache.loadBestUser() == null) {
            MessageDialog messageDialog = new MessageDialog(activity,
                    couponGiftInfo.getGivingCouponTip());
            messageDialog.setUseHtml(true);
            messageDialog.setTitle("福利提示");
            messageDialog.setGravity(Gravity.LEFT);
            messageDialog.setLeftButton("账号注册", new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Activity activity = ActivityStack.getInstance().getTopActivity();
                    // Opens the login screen unless AppUtils.hasAppSettingsActivity returns true
                    // for the top activity. This button never starts a download.
                    if (!AppUtils.hasAppSettingsActivity(activity)) {
                        activity.startActivity(new Intent(activity, LoginByAccountActivity.class));
                    }
                }
            });
            messageDialog.setRightButton("继续下载", new OnClickListener() {
                @Override
                public void onClick(View view) {
                    startDownload();
                }
            });
            messageDialog.setDismissOnRight(true);
            messageDialog.show();
            AppPreference.getPrefs().setWelfareDialogTime(System.currentTimeMillis());
        } else {
            startDownload();
        }
    }

    @Override
    public void onTaskAdded(DownloadFile task, int taskCount) {
        // Fills in download details only for an item whose package address is still empty and
        // whose appId equals the task's ext1. appInfo is checked first, so a task that matches
        // both updates only appInfo.
        if (appInfo != null && TextUtils.isEmpty(appInfo.getPackageAddress())
                && TextUtils.equals(task.getExt1(), appInfo.getAppId())) {
            appInfo.setPackageBytes(task.getFileSize());// 总长
            appInfo.setFileHash(task.getKey());// 文件唯一码的赋值
            appInfo.setPackageAddress(task.getResUrl());// 下载地址的绑定
        } else if (relatedAppInfo != null && TextUtils.isEmpty(relatedAppInfo.getPackageAddress())
                && TextUtils.equals(task.getExt1(), relatedAppInfo.getAppId())) {
            relatedAppInfo.setPackageBytes(task.getFileSize());
            relatedAppInfo.setFileHash(task.getKey());
            relatedAppInfo.setPackageAddress(task.getResUrl());

            // Copies the related item's new size, hash and address into appInfo's jiasu fields, so
            // the jiasu-hash comparison below can match this task.
            appInfo.setJiasuPackageBytes(relatedAppInfo.getPackageBytes());
            appInfo.setJiasuFileHash(relatedAppInfo.getFileHash());
            appInfo.setJiasuPackageAddress(relatedAppInfo.getPackageAddress());
        }
        // When taskCount is 3, only a task whose key equals appInfo's file hash or jiasu hash
        // triggers a refresh. Any other count refreshes unconditionally.
        if (taskCount == 3) {
            // 其他状态，只有当前文件是关注的才刷新
            String fileHash = task.getKey();
            if (appInfo != null
                    && (TextUtils.equals(fileHash, appInfo.getFileHash()) || TextUtils.equals(fileHash,
                            appInfo.getJiasuFileHash()))) {
                refreshState();
            }
        } else {
            refreshState();
        }
    }

    /**
     * 预约事件
     */
    public void order() {
        // 手机未绑定
        if (appInfo.getWarmupState() != 1 && TextUtils.isEmpty(UserManager.getPhone())) {
            // The phone check applies only when warmupState is not 1, so a cancellation goes
            // straight to requestOrder. Without a valid activity the call returns silently and
            // sends no request.
            if (getCurrActivity() != null) {
                MessageDialog dialog = new MessageDialog(getCurrActivity(), "当前账号未绑定手机号，请绑定后再预约游戏");
                dialog.setGravity(Gravity.LEFT);
                dialog.setRightButtonText("取消");
                dialog.setLeftButton("绑定手机", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Navigator.openBindPhone();
                    }
                });
                dialog.show();
            }
            return;
        }
        requestOrder();
    }

    @Override
    public void onTaskChanged(DownloadFile task, int taskCount) {
        refreshState();
    }

    /**
     * 执行请求
     */
    protected void requestOrder() {
        // The dialog is dismissed in onValue once the response has arrived.
        progressDialog.setMessage("正在请求服务器...");
        progressDialog.show();
        RxHelper.subscribeAsync(new RxHelper.SingleSupplier() {

            @Override
            protected Object supply() {
                return buildRequest();
            }

            protected ReportRequest buildRequest() {
                // 预约时传1，取消预约时传2
                if (appInfo.getWarmupState() == 0) {
                    // The click event is reported only when warmupState is exactly 0.
                    EventReporter.reportDataEvent("ACTION_CLICK_ORDER_GAME", appInfo.getAppId(),
                            appInfo.getAppName());
                }
                // warmupState 1 sends 2. Every other value, including 0, sends 1.
                return new ReportRequest().submitReport(appInfo.getAppId(), appInfo.getWarmupState() == 1 ? 2 : 1);
            }
        }).subscribe(new RxHelper.ValueConsumer<ReportRequest>() {

            @Override
            protected void onValue(ReportRequest reportRequest) {
                progressDialog.dismiss();
                if (reportRequest.isSuccess()) {
                    // Flips 1 to 0 and any other value to 1, matching the code that buildRequest
                    // sent.
                    appInfo.setWarmupState(appInfo.getWarmupState() == 1 ? 0 : 1);
                    // 通知app信息变化
                    Intent orderIntent = new Intent("com.brivivia.android.APP_ORDER_OR_CANCEL");
                    orderIntent.putExtra("appId", appInfo.getAppId());
                    orderIntent.putExtra("warmUpState", appInfo.getWarmupState());// 是否预约游戏的状态
                    // Each attached button with the same appId receives this through the receiver
                    // registered in onAttachedToWindow, then updates its warmupState and
                    // refreshes.
                    BroadcastUtils.sendLocalBroadcast(orderIntent);
                    BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.GET_MINE_INFO"));
                    if (appInfo.getWarmupState() == 1) {
                        String dateText = "";
                        if (getCurrActivity() != null) {
                            // openTime is in seconds, and the 1000L factor converts it to
                            // milliseconds using long arithmetic. Example: openTime 86400 becomes
                            // 86400000 ms, one day after the epoch, formatted in local time.
                            dateText = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(appInfo
                                    .getOpenTime() *
                                    1000L));
                            // A non-empty server message replaces the default success text. Either
                            // text is shown as HTML.
                            MessageDialog messageDialog = new MessageDialog(getCurrActivity(), TextUtils.isEmpty(reportRequest.getMessage()) ?
                                    "预约成功，游戏预计在" + dateText + "上线，上线后将以手机短信形式通知你，请留意手机信息。" :
                                    reportRequest.getMessage());
                            messageDialog.setRightButtonTextColor(getContext().getResources().getColor(R.color.common_c1));
                            messageDialog.setRightButtonText("确定");
                            messageDialog.setUseHtml(true);
                            messageDialog.setGravity(Gravity.LEFT);
                            messageDialog.show();
                        }
                        EventReporter.reportDataEvent("ACTION_CLICK_ORDER_GAME_SUCCESS", appInfo.getAppId(),
                                appInfo.getAppName());
                    } else {
                        ToastUtils.show("已取消预约");
                    }

                } else {
                    ToastUtils.show(TextUtils.isEmpty(reportRequest.getMessage()) ? reportRequest.getMessage() :
                            reportRequest.getMessage());
                }
            }
        });
    }

    /**
     * Called from onClick for every click on the button.
     */
    protected abstract void onAction();

    /**
     * Runs after task events, registered broadcasts, reservation updates and each time the window
     * becomes visible. This can happen before setTag, while appInfo is still null.
     */
    public abstract void refreshState();

    public int getComeFrom() {
        return comeFrom;
    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();

        if (downloadWatcher == null) {
            downloadWatcher = new MainThreadListener(this);
            downloadWatcher.register();
        }

        if (orderReceiver == null) {
            orderReceiver = new BaseBroadcastReceiver() {

                @Override
                public void onReceive(Context context, Intent intent) {

                    super.onReceive(context, intent);
                    // A reservation broadcast updates warmupState only for the matching appId.
                    // Every other registered action, or any action while appInfo is null, just
                    // triggers a refresh.
                    if (appInfo != null && TextUtils.equals("com.brivivia.android.APP_ORDER_OR_CANCEL", intent.getAction
                            ())) {
                        // 游戏预约或者取消预约
                        String appId = intent.getStringExtra("appId");
                        int state = intent.getIntExtra("warmUpState", 0);
                        if (TextUtils.equals(appInfo.getAppId(), appId)) {
                            appInfo.setWarmupState(state);
                            refreshState();
                        }
                    } else {
                        refreshState();
                    }
                }
            };
            // The receiver is registered through BroadcastUtils.registerAll with this filter, and
            // onDetachedFromWindow must release it with unregisterAll.
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.brivivia.android.APP_INSTALL");
            filter.addAction("com.brivivia.android.APP_REMOVE");
            filter.addAction("com.brivivia.android.APP_REPLACE");
            filter.addAction("com.brivivia.android.INSTALL_STATE_CHANGED");
            filter.addAction("com.brivivia.android.ACTION_DOWNLOAD_STATE_CHANGED");
            filter.addAction("com.brivivia.android.DOWNLOAD_SERVICE_BIND");
            filter.addAction("com.brivivia.android.APP_ORDER_OR_CANCEL");
            BroadcastUtils.registerAll(orderReceiver, filter);
        }
    }

    @Override
    public void onClick(View v) {
        onAction();
    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        // The listeners are released and set to null so that a later attach registers fresh ones
        // instead of being skipped by the null checks.
        if (downloadWatcher != null) {
            downloadWatcher.unregister();
            downloadWatcher = null;
        }
        if (orderReceiver != null) {
            BroadcastUtils.unregisterAll(orderReceiver);
            orderReceiver = null;
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {

        super.onWindowVisibilityChanged(visibility);
        // Resolves the state again each time the window becomes visible.
        if (visibility == VISIBLE) {
            refreshState();
        }
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Allows only the constructor's call. Any later call throws RuntimeException, so clicks
        // cannot be routed away from onAction.
        if (clickListenerSet) {
            throw new RuntimeException("已经设置了click事件.");
        }
        clickListenerSet = true;
        super.setOnClickListener(l);
    }

    public void setRebateMode(boolean rebateMode) {
        this.rebateMode = rebateMode;
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        // A null tag leaves appInfo and relatedAppInfo unchanged. A DownloadFile is converted with
        // DownloadUtils.toTaskInfo, and any other type throws.
        if (tag != null) {
            if (tag instanceof AppInfo) {
                appInfo = (AppInfo) tag;
            } else if (tag instanceof DownloadFile) {
                appInfo = DownloadUtils.toTaskInfo((DownloadFile) tag);
            } else {
                throw new RuntimeException("tag must be AppInfo or DownloadFile.");
            }
            // Recomputed on every non-null tag, so the related copy always follows the current
            // appInfo.
            relatedAppInfo = appInfo.toJiasuCopy();
        }
    }
}
