/*
 * A standard-size download button that maps the bound app info to a numeric state through
 * resolveState, shows a label, background and text colour for that state, and performs the
 * matching action when clicked. refreshState stores the state in mode. onDraw uses that field to
 * paint a progress bar with a centred percentage during state 4, and onAction uses it to pick the
 * action. Download tasks are found by the app's file hash, with the Jiasu file hash as a fallback.
 * Clicks can move to relatedAppInfo when the main task is missing or its finished file is gone.
 */
package com.brivivia.android.ui.widget.button;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.brivivia.android.R;
import com.brivivia.android.common.download.DownloadUtils;
import com.brivivia.android.common.download.DownloadClient;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.navigation.InstallHelper;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.ui.dialog.DownloadChooseDialog;
import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.framework.util.FileUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.android.common.app.InstalledAppCache;

/**
 * 通用魔术按钮
 */
public class MagicButton extends BaseMagicButton {

    public MagicButton(Context context) {
        this(context, null);
    }

    public MagicButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Recomputes the state and restyles, always replacing the label; a null appInfo leaves the
     * button untouched.
     */
    @Override
    public void refreshState() {
        updateState(true);
    }

    /**
     * Reports the mode from the most recent updateState, which can be stale if the download has
     * moved on since then.
     */
    public int getState() {
        return mode;
    }

    /**
     * 画下载进度条（仅状态4：下载中）
     */
    private void drawDownloadProgress(Canvas canvas) {
        // No bar is drawn outside state 4 or without app info.
        if (appInfo != null && mode == 4) {
            DownloadFile task = DownloadClient.getTask(appInfo.getFileHash());
            //找不到任务时改用加速版的任务
            if (!TextUtils.isEmpty(appInfo.getJiasuFileHash()) && task == null) {
                task = DownloadClient.getTask(appInfo.getJiasuFileHash());
            }
            // A task whose size is zero is skipped, because that size is the divisor of the fill
            // width.
            if (task != null && task.getFileSize() != 0) {
                String progressText = DownloadUtils.formatProgress(task) + "%";
                long currentLength = task.getHaveRead();
                long totalLength = task.getFileSize();
                int width = 0, height = 0;
                Rect rect = new Rect();
                Paint textPaint = new Paint();
                textPaint.setTextSize(getTextSize());
                // One paint serves both jobs: first the bar colour common_c1, then white for the
                // text, so the bar must be painted before the text.
                textPaint.setColor(getResources().getColor(R.color.common_c1));
                textPaint.getTextBounds(progressText, 0, progressText.length(), rect);
                width = rect.width();
                height = rect.height();

                float radius = AppUtils.dipToPx(4);
                // Filled width in pixels, computed in long arithmetic; for example 45 of 90 units
                // read on a 200 px button gives 100.
                float lineLength = currentLength * getWidth() / totalLength;
                RectF rectF = new RectF();
                rectF.left = 0;
                rectF.right = lineLength;
                // While the fill is narrower than the corner radius, the rectangle is inset top
                // and bottom by the difference, so a thin start is drawn shorter than full height;
                // with an 8 px radius and a 3 px fill, top is 5 and bottom is height minus 5.
                rectF.top = lineLength < radius ? radius - lineLength : 0;
                rectF.bottom = lineLength < radius ? getHeight() - radius + lineLength : getHeight();
                // Once the fill reaches the radius, the bar spans the full height with the same
                // rounded corners at both ends.
                canvas.drawRoundRect(rectF, radius, radius, textPaint);
                textPaint.setColor(getResources().getColor(R.color.common_white));
                // The text is centred horizontally by its measured width, and its baseline is the
                // centred top of the bounds plus their height, using integer division.
                canvas.drawText(progressText, (getWidth() - width) / 2, (getHeight() - height) / 2 + height, textPaint);
            }
        }
    }

    /**
     * Progress is painted after the base class so it overlays the background and the label.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDownloadProgress(canvas);
    }

    /**
     * updateBtnText false keeps the current text while still updating colour, background and
     * visibility; refreshState always passes true.
     */
    private void updateState(boolean updateBtnText) {
        if (appInfo != null) {
            String pkgName = appInfo.getPackageName();
            // The stored mode is the value that onDraw, getState and onAction all rely on.
            mode = resolveState(appInfo, rebateMode);
            int btnBgResId = 0;
            int btnColorResId = 0;
            String btnText = "";
            if (mode == 14) {
                btnBgResId = R.drawable.ppx_selector_bg_common_btn;
                btnText = "开始玩";
                btnColorResId = R.color.app_selector_text_color_yellow;
            } else if (mode == 13) {
                btnBgResId = R.drawable.ppx_selector_bg_common_btn;
                btnText = "申请返利";
                btnColorResId = R.color.ppx_selector_common_btn_text;
            } else if (mode == 10) {
                btnBgResId = R.drawable.ppx_selector_bg_common_btn;
                btnText = "预约";
                btnColorResId = R.color.app_selector_text_color_yellow;
            } else if (mode == 11) {
                btnBgResId = R.drawable.app_selector_btn_gray;
                btnText = "已预约";
                btnColorResId = R.color.common_w3;
            } else if (mode == 12) {
                btnBgResId = R.drawable.app_bg_btn_gray_empty_pressed;
                btnText = "已下架";
                btnColorResId = R.color.common_white;
            } else if (mode == 4 || mode == 5) {
                btnBgResId = R.drawable.app_bg_downloading_btn;
                btnText = "";
                btnColorResId = R.color.app_selector_text_color_yellow;
                // A waiting task has its own label, and when enableDownload is false the label
                // reads as paused instead of showing progress.
                if (mode == 5) {
                    btnText = "等待中..";
                } else if (!enableDownload) {
                    btnText = "暂停";
                } else {
                    DownloadFile task = DownloadClient.getTask(appInfo.getFileHash());
                    //找不到任务时改用加速版的任务
                    if (!TextUtils.isEmpty(appInfo.getJiasuFileHash()) && task == null) {
                        task = DownloadClient.getTask(appInfo.getJiasuFileHash());
                    }
                    // Without a task, onDraw has nothing to paint, so 0% is shown; with a task the
                    // label is cleared, leaving room for the percentage onDraw paints once the
                    // size is known.
                    if (task == null) {
                        btnText = "0%";
                    } else {
                        btnText = "";
                    }
                }
            } else if (mode == 6) {
                btnBgResId = R.drawable.ppx_selector_bg_common_btn;
                btnText = "继续";
                btnColorResId = R.color.app_selector_text_color_yellow;
            } else if (mode == 7) {
                btnText = "启动";
                btnBgResId = R.drawable.app_selector_btn_green_enpty;
                btnColorResId = R.color.app_selector_text_color_green;
            } else if (mode == 8) {
                boolean isInstalling = InstallHelper.getInstance().isInstalling(pkgName);
                if (isInstalling) {
                    btnBgResId = R.drawable.app_selector_btn_gray;
                    btnText = "安装中..";
                    btnColorResId = R.color.app_selector_text_color_gray;
                } else {
                    btnBgResId = R.drawable.ppx_selector_bg_common_btn;
                    btnText = "安装";
                    btnColorResId = R.color.app_selector_text_color_yellow;
                }
            } else if (mode == 9) {
                btnBgResId = R.drawable.ppx_selector_bg_common_btn;
                btnText = "更新";
                btnColorResId = R.color.app_selector_text_color_yellow;
            } else {
                btnBgResId = R.drawable.ppx_selector_bg_common_btn;
                btnText = "下载";
                btnColorResId = R.color.app_selector_text_color_yellow;
            }
            // The button becomes visible in every state, including state 12.
            setVisibility(VISIBLE);
            if (updateBtnText) {
                setText(btnText);
            }
            if (btnColorResId != 0) {
                setTextColor(getResources().getColorStateList(btnColorResId));
            }
            if (btnBgResId != 0) {
                setBackgroundResource(btnBgResId);
            }
        }


    }

    @Override
    protected void onAction() {
        // In state 12, or with no app info, a click does nothing.
        if (appInfo != null && mode != 12) {
            //打开H5
            if (mode == 14) {
                ActivityNavigator.openGameWeb(appInfo.getH5Url());
            } else if (mode == 13) {
                ActivityNavigator.openGameDetailByName(appInfo.getAppId(), appInfo.getAppName());
                // Only when comeFrom is 1 is the click also reported to EventReporter, with the
                // app id and name, after navigation has started.
                if (comeFrom == 1) {
                    EventReporter.reportDataEvent("ACTION_CLICK_GAME_ITEM_BTN", appInfo.getAppId(), appInfo.getAppName());
                }
            } else if (mode == 10 || mode == 11) {
                // States 10 and 11 need a logged-in user; otherwise the login screen opens with a
                // toast, and order is skipped.
                if (!UserManager.isLoggedIn()) {
                    ActivityNavigator.openLoginDefault();
                    ToastUtils.show("请先登录");
                } else {
                    order();
                }
            } else {
                // tempAppInfo and hash start from appInfo and may switch to relatedAppInfo below;
                // pkgName always stays appInfo's.
                AppInfo tempAppInfo = appInfo;
                String hash = appInfo.getFileHash();
                String pkgName = appInfo.getPackageName();
                DownloadFile downloadFile = DownloadClient.getTask(hash);
                //任务状态5且文件已不存在时，改用关联的应用
                if (downloadFile == null || (downloadFile.getState() == 5 &&
                        !FileUtils.isFile(downloadFile.getFilePath()))) {
                    // With no related app, the main task is kept even if it is null or its file is
                    // gone.
                    if (relatedAppInfo != null) {
                        tempAppInfo = relatedAppInfo;
                        hash = relatedAppInfo.getFileHash();
                        downloadFile = DownloadClient.getTask(hash);
                        // A related task in state 5 whose file is missing is treated as absent.
                        if (downloadFile != null && downloadFile.getState() == 5 &&
                                !FileUtils.isFile(downloadFile.getFilePath())) {
                            downloadFile = null;
                        }
                    }
                }
                // States 4 and 5 remove the found task by the chosen hash; with no task found,
                // they fall through to the final download branch.
                if (downloadFile != null &&
                        (mode == 4 ||
                                mode == 5)) {
                    DownloadUtils.removeTaskByKey(hash);
                } else if (mode == 9) {
                    // A related app makes the user choose which one to update; the view's context
                    // is cast to Activity, so the button must be hosted in an Activity here.
                    if (relatedAppInfo != null) {
                        DownloadChooseDialog dialog = new DownloadChooseDialog(((Activity) (getContext())),
                                new DownloadChooseDialog.ChooseListener() {
                                    @Override
                                    public void onChoose(int position) {
                                        AppInfo info;
                                        // Position 1 picks the related app and any other position
                                        // the main app; lookup is by app id, and no download
                                        // starts when the cache has no entry.
                                        if (position == 1) {
                                            info = InstalledAppCache.findByAppName(relatedAppInfo.getAppId());
                                        } else {
                                            info = InstalledAppCache.findByAppName(appInfo.getAppId());
                                        }
                                        if (info != null) {
                                            DownloadUtils.startDownloadAfterCheck(info, null, null);
                                        }
                                    }
                                });
                        dialog.show();
                    } else {
                        // Without a related app, the main app's cached entry is updated straight
                        // away.
                        AppInfo info = InstalledAppCache.findByAppName(appInfo.getAppId());
                        if (info != null) {
                            DownloadUtils.startDownloadAfterCheck(info, null, null);
                        }
                    }
                } else if (mode == 7) {
                    // Launches by appInfo's package name, even if the lookup moved to the related
                    // app.
                    AppUtils.launchInstalledApp(getContext(), pkgName);
                } else if (mode == 8) {
                    // While this package is being installed, a click only shows a toast.
                    boolean isInstalling = InstallHelper.getInstance().isInstalling(pkgName);
                    if (isInstalling) {
                        ToastUtils.show("正在安装中..");
                    } else {
                        // Uses the possibly swapped hash; the APK is taken from the task's file
                        // path if it exists, otherwise from the name AppUtils.getApkName derives
                        // from that path.
                        DownloadFile installTask = DownloadClient.getTask(hash);
                        if (installTask != null && (installTask.getState() == 5) && (FileUtils.isFile(installTask.getFilePath()) || FileUtils.isFile(AppUtils.getApkName(installTask.getFilePath())))) {
                            String apkFile = FileUtils.isFile(installTask.getFilePath()) ? installTask.getFilePath() : AppUtils.getApkName(installTask.getFilePath());
                            InstallHelper.getInstance().installFile(apkFile);
                        } else {
                            ToastUtils.show("安装文件已删除，请重新下载");
                        }
                    }
                } else if (mode == 6 && downloadFile != null) {
                    //任务属于加速版时继续下载加速版
                    if (relatedAppInfo != null && TextUtils.equals(downloadFile.getKey(), relatedAppInfo.getJiasuFileHash())) {
                        // Resumes the related app when the paused task's key matches its Jiasu
                        // file hash, otherwise whichever app the hash lookup settled on.
                        DownloadUtils.startDownloadAfterCheck(relatedAppInfo, null, null);
                    } else {
                        DownloadUtils.startDownloadAfterCheck(tempAppInfo, null, null);
                    }
                } else {
                    // Covers every state not handled above, plus states 4, 5 and 6 when no usable
                    // task was found.
                    showNoticeAndDownload();
                }
            }
        }
    }
}
