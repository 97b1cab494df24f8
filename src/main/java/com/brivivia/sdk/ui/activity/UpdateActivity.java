/*
 * Shows an update prompt from a PushInfo intent extra as a centered dialog-style window, downloads
 * the APK through the system DownloadManager, and hands the finished file to the installer.
 * onCreate checks the SDK state and the push, sizes the window and binds the views. It then calls
 * restoreDownloadState to reattach to a download id saved in AccountStore, and setupButtons wires
 * confirm and cancel. Confirm runs installOrDownload, then checkNetworkAndDownload, then
 * startDownload, which enqueues the request and saves its id; updateProgress then polls every
 * second and calls finishDownload at 100%. The download fields are set only by
 * restoreDownloadState, so it must run before any download path.
 */
package com.brivivia.sdk.ui.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivivia.framework.base.BaseMvpActivity;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.manager.ActivityStack;
import com.brivivia.framework.util.ApkUtils;
import com.brivivia.framework.util.FileUtils;
import com.brivivia.framework.util.NetworkUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.model.PushInfo;
import com.brivivia.sdk.common.util.AccountStore;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.DeviceUtils;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.dialog.MessageDialog;

import java.io.File;
import java.net.URLDecoder;
import java.util.Timer;
import java.util.TimerTask;

public class UpdateActivity extends BaseMvpActivity {
    private final String tag = UpdateActivity.class.getSimpleName();
    private Button cancelButton;
    private TextView contentView;
    private Button confirmButton;
    private View divider;
    /**
     * Id of the DownloadManager request being tracked; set when reattaching or enqueuing, reset to
     * 0 by finishDownload.
     */
    private long downloadId;
    private DownloadManager downloadManager;
    private DownloadManager.Query downloadQuery;
    private View downloadingView;
    protected Context hostContext;
    /**
     * Target APK name and its full path in the public Downloads directory, both built in
     * restoreDownloadState and shared by the install and download paths.
     */
    private String fileName;
    private String filePath;
    private WindowManager.LayoutParams layoutParams;
    private PushInfo pushInfo;
    private ProgressBar progressBar;
    private LinearLayout progressLayout;
    private TextView sizeLabel;
    private Timer timer;
    private TimerTask timerTask;
    private TextView titleView;
    /**
     * Total byte size that DownloadManager reports, 0 when unknown; installOrDownload compares the
     * file on disk against it to skip a fresh download.
     */
    private long totalSize;

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutIds.ppx_activity_update;
    }

    /**
     * Returns false here, so the orientation branch in onCreate runs only if a subclass overrides
     * this.
     */
    protected boolean shouldLockOrientation() {
        return false;
    }

    @Override
    protected boolean useStatusBarTint() {
        return false;
    }

    public UpdateActivity() {
        long l = 0;
        this.totalSize = l;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Picks the largest unit the size exceeds and truncates to two decimals, without rounding. For
     * example, 1500000 gives 1.4305115 MB, shown as "1.43MB"; 1572864 gives "1.5", which has one
     * decimal and is kept as "1.5MB"; exactly 1024 stays "1024B". Negative input returns null.
     */
    private String formatSize(long size) {
        String result = null;
        if (size < 0) {
            result = null;
        } else if (size > 1073741824L) {
            String resultBuffer = String.valueOf(((float) size) / 1.07374182E9f);
            // The length minus the dot index exceeds 2 only when there are at least two digits
            // after the dot, so the substring keeps the dot plus two digits.
            if (resultBuffer.length() - resultBuffer.indexOf(".") > 2) {
                result = resultBuffer.substring(0, resultBuffer.indexOf(".") + 3) + "GB";
            } else {
                result = resultBuffer + "GB";
            }
        } else if (size > 1048576) {
            String resultBuffer2 = String.valueOf(((float) size) / 1048576.0f);
            if (resultBuffer2.length() - resultBuffer2.indexOf(".") > 2) {
                result = resultBuffer2.substring(0, resultBuffer2.indexOf(".") + 3) + "MB";
            } else {
                result = resultBuffer2 + "MB";
            }
        } else if (size > 1024) {
            String resultBuffer3 = String.valueOf(((float) size) / 1024.0f);
            if (resultBuffer3.length() - resultBuffer3.indexOf(".") > 2) {
                result = resultBuffer3.substring(0, resultBuffer3.indexOf(".") + 3) + "KB";
            } else {
                result = resultBuffer3 + "KB";
            }
        } else {
            result = String.valueOf(size) + "B";
        }
        return result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate is still called before finishing, because Android throws if an Activity's
        // onCreate returns without calling it.
        if (!SdkState.isInitialized()) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        if (shouldLockOrientation()) {
            if (SdkState.getSessionVersion() == 1) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        // FEATURE_NO_TITLE is requested before super.onCreate, since window features must be
        // requested before content is added to the window.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        this.hostContext = this;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        if (DeviceUtils.getSdkInt() >= 11) {
            setFinishOnTouchOutside(false);
        }
        Window window = getWindow();
        this.layoutParams = window.getAttributes();
        DisplayMetrics dm = this.hostContext.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // Portrait screens get 80% of the width and landscape screens 50%; for example, 1080 px
        // wide in portrait gives 864 px.
        if (screenWidth < dm.heightPixels) {
            this.layoutParams.width = (int) (screenWidth * 0.8d);
        } else {
            this.layoutParams.width = (int) (screenWidth * 0.5d);
        }
        // WRAP_CONTENT height with CENTER gravity, so the window sits in the middle of the screen
        // like a dialog.
        this.layoutParams.height = -2;
        this.layoutParams.gravity = 17;
        window.setAttributes(this.layoutParams);
        if (getIntent() != null) {
            this.pushInfo = (PushInfo) getIntent().getParcelableExtra("pushinfo");
        }
        PushInfo pushInfo = this.pushInfo;
        // Only pushes of type 3 are handled; any other push or a missing extra closes the activity
        // straight away.
        if (pushInfo == null || pushInfo.getType() != 3) {
            finish();
            return;
        }
        final int notifyId = this.pushInfo.getId();
        // A push whose id equals the one saved by recordUpdateChoice is skipped, unless its remind
        // type is 2, which shows it every time.
        if (!(this.pushInfo.getRemindType() == 2) && AccountStore.getPrefs().getUpdatePushMsgId() == notifyId) {
            finish();
            return;
        }
        this.titleView = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_title);
        this.confirmButton = (Button) findViewById(ResourceIds.IdIds.ppx_btn_confirm);
        this.cancelButton = (Button) findViewById(ResourceIds.IdIds.ppx_btn_cancel);
        this.progressLayout = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_bottom_btn);
        this.divider = findViewById(ResourceIds.IdIds.ppx_middle_divider);
        this.contentView = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_dialog_message);
        this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
        this.contentView.setTextSize(1, 16.0f);
        this.downloadingView = findViewById(ResourceIds.IdIds.ppx_layout_progress);
        this.progressBar = (ProgressBar) findViewById(ResourceIds.IdIds.ppx_progressbar);
        this.sizeLabel = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_progress);
        this.progressBar.setMax(100);
        this.titleView.setText(this.pushInfo.getTitle());
        this.contentView.setText(Html.fromHtml(this.pushInfo.getContent()));
        this.progressLayout.setVisibility(View.VISIBLE);
        this.downloadingView.setVisibility(View.GONE);
        // This reads any earlier download before the buttons are set up; setupButtons calls it
        // again, which resets totalSize and queries once more.
        restoreDownloadState(this.pushInfo);
        setupButtons(this.pushInfo);
    }

    private void setupButtons(final PushInfo pushInfo) {
        final int updateType = pushInfo.getType();
        final int notifyId = pushInfo.getId();
        final int isForce = pushInfo.getForceUpdate();
        restoreDownloadState(this.pushInfo);
        // Without a download URL only the cancel button is left, so it takes the single-button
        // background and the divider is hidden.
        if (TextUtils.isEmpty(this.pushInfo.getDownloadUrl())) {
            this.confirmButton.setVisibility(View.GONE);
            this.divider.setVisibility(View.GONE);
            this.cancelButton.setBackgroundResource(ResourceIds.DrawableIds.ppx_selector_dialog_bottom_one_btn);
        } else {
            this.confirmButton.setText("立即更新");
            this.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UpdateActivity.this.installOrDownload(UpdateActivity.this.pushInfo);
                }
            });
        }
        // For a forced update the cancel button exits the game instead of dismissing, and the
        // method returns before the normal cancel handler is set.
        if (isForce == 1) {
            setFinishOnTouchOutside(false);
            this.cancelButton.setText("退出游戏");
            this.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UpdateActivity.this.recordUpdateChoice(updateType, notifyId);
                    UpdateActivity.this.finish();
                    // Stopped activities are finished first, then the process kills itself, so
                    // nothing of the app stays running.
                    AppUtils.finishStoppedActivities();
                    Process.killProcess(Process.myPid());
                }
            });
            return;
        }
        this.cancelButton.setText("下次再说");
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateActivity.this.recordUpdateChoice(updateType, notifyId);
                UpdateActivity.this.finish();
            }
        });
    }

    /**
     * Saves the push id so onCreate skips this prompt next time, unless the remind type overrides
     * that.
     */
    private void recordUpdateChoice(int updateType, int notifyId) {
        AccountStore.getPrefs().setUpdatePushMsgId(notifyId);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops the one-second polling, which would otherwise keep querying
        // and posting to a destroyed activity.
        super.onDestroy();
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
    }

    private void restoreDownloadState(PushInfo pushInfo) {
        long l = 0;
        this.totalSize = l;
        // When the push data is incomplete this returns with totalSize at 0 and the
        // DownloadManager fields and paths left unset.
        if (pushInfo == null || TextUtils.isEmpty(pushInfo.getDownloadUrl()) || pushInfo.getApkSize() == 0 || pushInfo.getVersionCode() == 0 || TextUtils.isEmpty(pushInfo.getApkName())) {
            return;
        }
        this.downloadManager = (DownloadManager) getSystemService("download");
        this.downloadQuery = new DownloadManager.Query();
        // For example, apkName "game", versionCode 12 and versionName "1.2" give
        // "game_V12_1.2.apk", so each version downloads to its own file.
        this.fileName = pushInfo.getApkName() + "_V" + pushInfo.getVersionCode() + "_" + pushInfo.getVersionName() + ".apk";
        this.filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + this.fileName;
        long downloadId = AccountStore.getPrefs().getUpdateDownloadManagerRequestId();
        // An id above 0 means a request was enqueued in an earlier session; its row is looked up
        // to decide whether to resume or reuse it.
        if (downloadId > 0) {
            Cursor cursor = this.downloadManager.query(this.downloadQuery.setFilterById(downloadId));
            if (cursor != null && cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex("status"));
                String localUri = cursor.getString(cursor.getColumnIndex("local_uri"));
                String localFilename = URLDecoder.decode(localUri == null ? "" : localUri);
                // The saved id is used only if its local URI, once decoded, points at this
                // version's file path; an id left over from another version is ignored.
                if (!TextUtils.isEmpty(localFilename) && localFilename.contains(this.filePath)) {
                    // Status 1 (pending) or 2 (running) means the download is still active, so the
                    // progress view is shown and polling resumes.
                    if (1 == status || 2 == status) {
                        this.downloadId = downloadId;
                        this.progressLayout.setVisibility(View.GONE);
                        this.downloadingView.setVisibility(View.VISIBLE);
                        if (cursor != null) {
                            cursor.close();
                        }
                        updateProgress();
                        return;
                    } else if (8 == status) {
                        this.totalSize = cursor.getLong(cursor.getColumnIndex("total_size"));
                    }
                }
            }
            // The isClosed check avoids a second close after the resume branch above has already
            // closed the cursor.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    private void installOrDownload(PushInfo pushInfo) {
        if (pushInfo == null || TextUtils.isEmpty(pushInfo.getDownloadUrl()) || pushInfo.getApkSize() == 0 || pushInfo.getVersionCode() == 0 || TextUtils.isEmpty(pushInfo.getApkName())) {
            if (pushInfo.getForceUpdate() == 1) {
                ToastUtils.show("数据有误，请退出游戏，稍候再启动");
                return;
            }
            return;
        }
        File file = new File(this.filePath);
        // The existing file is installed only when a completed size is known and the file on disk
        // is at least that long; otherwise a fresh download starts.
        if (this.totalSize > 0 && file.exists() && file.length() >= this.totalSize) {
            finishDownload();
        } else {
            checkNetworkAndDownload(pushInfo);
        }
    }

    private void checkNetworkAndDownload(PushInfo pushInfo) {
        String netWorkType = NetworkUtils.getNetworkType();
        // A network type of "unknown" is treated as offline and only shows a toast.
        if (!"unknown".equalsIgnoreCase(netWorkType)) {
            if (!"wifi".equalsIgnoreCase(netWorkType)) {
                // On a non-wifi connection the user confirms first, with the APK size in the
                // message; continuing passes false, which allows the download over mobile data.
                MessageDialog dlg = new MessageDialog(ActivityStack.getInstance().getTopActivity(), String.format("检测到你当前网络是移动网络，是否继续下载（当前安装包大小%s）？", formatSize(pushInfo.getApkSize())));
                dlg.setTitle("提示");
                dlg.setLeftButtonText("取消");
                dlg.setRightButton("继续下载", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UpdateActivity.this.startDownload(pushInfo, false);
                    }
                });
                dlg.show();
                return;
            }
            startDownload(pushInfo, true);
            return;
        }
        ToastUtils.show("无法连接网络，请检查您的网络设置");
    }

    private void startDownload(PushInfo pushInfo, boolean isWifi) {
        // Deleting any old or partial file first gives DownloadManager a clean destination for the
        // same file name.
        FileUtils.deleteRecursively(this.filePath);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pushInfo.getDownloadUrl()));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, this.fileName);
        // 2 is NETWORK_WIFI only; 3 combines NETWORK_MOBILE and NETWORK_WIFI.
        request.setAllowedNetworkTypes(isWifi ? 2 : 3);
        request.allowScanningByMediaScanner();
        request.setTitle(this.fileName);
        // VISIBILITY_VISIBLE_NOTIFY_COMPLETED keeps the system notification visible during the
        // download and after it completes.
        request.setNotificationVisibility(1);
        request.setMimeType("application/vnd.android.package-archive");
        this.downloadId = this.downloadManager.enqueue(request);
        // The request id is saved so restoreDownloadState can reattach to this download after the
        // activity is recreated.
        AccountStore.getPrefs().setUpdateDownloadManagerRequestId(this.downloadId);
        updateProgress();
    }

    /**
     * Updates the progress display from DownloadManager and calls finishDownload once the download
     * is complete.
     */
    private void updateProgress() {
        // The first call creates a Timer that calls this method every second after a one-second
        // delay. Later calls run on the timer thread, and the non-null check stops further timers
        // being created.
        if (this.timer == null) {
            this.timer = new Timer();
            this.timerTask = new TimerTask() {
                @Override
                public void run() {
                    UpdateActivity.this.updateProgress();
                }
            };
            this.timer.schedule(this.timerTask, 1000L, 1000L);
        }
        Cursor cursor = this.downloadManager.query(this.downloadQuery.setFilterById(this.downloadId));
        if (cursor != null && cursor.moveToFirst()) {
            int bytesDownloadedIndex = cursor.getColumnIndex("bytes_so_far");
            final long bytesDownloaded = cursor.getLong(bytesDownloadedIndex);
            long bytesDownloadTotalTmp = cursor.getLong(cursor.getColumnIndex("total_size"));
            int statusIndex = cursor.getColumnIndex("status");
            final int status = cursor.getInt(statusIndex);
            final long bytesDownloadTotal = bytesDownloadTotalTmp;
            // The percentage uses integer math; for example, 5242880 of 10485760 bytes gives 50. A
            // total of 0 gives 0 instead of dividing by zero.
            int progressInt = (int) (bytesDownloadTotal != 0 ? ((bytesDownloaded * 100) / bytesDownloadTotal) : 0L);
            this.totalSize = bytesDownloadTotal > 0 ? bytesDownloadTotal : 0L;
            final int d = progressInt;
            if (this.progressLayout != null && !isFinishing()) {
                // View changes are posted to the UI thread because this method usually runs on the
                // timer thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (1 == status || 2 == status) {
                            UpdateActivity.this.downloadingView.setVisibility(View.VISIBLE);
                            UpdateActivity.this.progressLayout.setVisibility(View.GONE);
                            UpdateActivity.this.sizeLabel.setText(UpdateActivity.this.formatSize(bytesDownloaded) + "/" + UpdateActivity.this.formatSize(bytesDownloadTotal));
                            // formatSize returns null for a negative size, and concatenation turns
                            // that into the text "null", so the label is cleared in that case.
                            if (UpdateActivity.this.sizeLabel.getText().toString().contains("null")) {
                                UpdateActivity.this.sizeLabel.setText("");
                            }
                            UpdateActivity.this.progressBar.setProgress(d);
                            return;
                        }
                        UpdateActivity.this.downloadingView.setVisibility(View.GONE);
                        UpdateActivity.this.progressLayout.setVisibility(View.VISIBLE);
                    }
                });
            }
            // Reaching 100 installs the file and stops polling; if the status leaves pending or
            // running before then, the runnable above swaps back to the buttons.
            if (progressInt >= 100) {
                finishDownload();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Starts installation of filePath, then stops the timer and clears the download id so polling
     * ends, and finally restores the button row on the UI thread.
     */
    private void finishDownload() {
        ApkUtils.install(getApplicationContext(), this.filePath);
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
        long j = 0;
        this.downloadId = j;
        this.timerTask = null;
        if (this.progressLayout != null && !isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UpdateActivity.this.downloadingView.setVisibility(View.GONE);
                    UpdateActivity.this.progressLayout.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is BACK; it is consumed for a forced update so the prompt cannot be dismissed
        // without using its buttons.
        if (keyCode == 4 && this.pushInfo.getForceUpdate() == 1) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
