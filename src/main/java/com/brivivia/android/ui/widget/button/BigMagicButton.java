/*
 * A large download button that turns the bound app info into a numeric state, restyles itself with
 * a matching label, background and text colour, and runs the action for that state when clicked.
 * refreshState works out the state through resolveState and stores it in mode. onDraw paints a
 * rounded progress bar with a centred percentage while the state is 4, and onAction reads the same
 * field, so a click acts on the state from the last refresh. Download tasks are looked up by the
 * app's file hash, with the Jiasu file hash as a fallback. Click handling can switch to
 * relatedAppInfo when the main task is absent or its finished file is gone.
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
 * 大的魔术按钮
 */
public class BigMagicButton extends BaseMagicButton {

    public BigMagicButton(Context context) {
        this(context, null);
    }

    public BigMagicButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigMagicButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Always replaces the label as well as the colours and background; nothing changes while
     * appInfo is null.
     */
    @Override
    public void refreshState() {
        updateState(true);
    }

    /**
     * Returns the mode cached by the last updateState call, not a freshly resolved one, so it can
     * lag behind the download's real progress.
     */
    public int getState() {
        return mode;
    }

    /**
     * 画下载进度条（仅状态4：下载中）
     */
    private void drawDownloadProgress(Canvas canvas) {
        // Only state 4 gets a bar; any other mode, or a null appInfo, leaves the button as the
        // base class drew it.
        if (appInfo != null && mode == 4) {
            DownloadFile task = DownloadClient.getTask(appInfo.getFileHash());
            //找不到任务时改用加速版的任务
            if (!TextUtils.isEmpty(appInfo.getJiasuFileHash()) && task == null) {
                task = DownloadClient.getTask(appInfo.getJiasuFileHash());
            }

            // The file size is the divisor of the fill width below, so neither bar nor text is
            // drawn until a non-zero size is known.
            if (task != null && task.getFileSize() != 0) {
                String progressText = DownloadUtils.formatProgress(task) + "%";
                long currentLength = task.getHaveRead();
                long totalLength = task.getFileSize();

                Paint textPaint = null;
                int width = 0, height = 0;
                Rect rect = new Rect();

                textPaint = new Paint();
                textPaint.setTextSize(getTextSize());
                // One paint fills the bar in common_c1 and is later recoloured white for the text,
                // so the bar has to be painted before the text.
                textPaint.setColor(getResources().getColor(R.color.common_c1));
                textPaint.getTextBounds(progressText, 0, progressText.length(), rect);
                width = rect.width();
                height = rect.height();

                // The bar is built from a left cap, a straight middle and a right cap of this
                // radius; each cap is a circle clipped to the filled width, so the fill follows
                // the button's rounded ends.
                float radius = AppUtils.dipToPx(20);
                // Filled width in pixels, computed in long arithmetic before the float conversion;
                // for example 30 MB read of 100 MB on a 300 px button gives 90.
                float lineLength = currentLength * getWidth() / totalLength;

                RectF rectF = new RectF();
                rectF.left = 0;
                // The left cap covers at most the first radius pixels; with a 40 px radius and 90
                // px filled, it spans 0 to 40.
                rectF.right = lineLength > radius ? radius : lineLength;
                rectF.top = 0;
                rectF.bottom = getHeight();
                // save and restore keep the clip from limiting later drawing, including the
                // percentage text.
                canvas.save();
                canvas.clipRect(rectF);
                canvas.drawCircle(radius, radius, radius, textPaint);
                canvas.restore();

                // The middle rectangle appears only once the fill passes the left cap; in the
                // example it runs from 40 to 90.
                if (lineLength > radius) {
                    rectF = new RectF();
                    rectF.left = radius;
                    // The middle stops where the right cap begins, at width minus radius, which is
                    // 260 on a 300 px button.
                    rectF.right = lineLength > getWidth() - radius ? getWidth() - radius : lineLength;
                    rectF.top = 0;
                    rectF.bottom = getHeight();
                    canvas.drawRect(rectF, textPaint);

                    // The right cap is drawn only when the fill enters the last radius pixels, and
                    // its clip grows with the fill so the cap is revealed from its left edge.
                    if (lineLength > getWidth() - radius) {
                        rectF = new RectF();
                        rectF.left = getWidth() - radius;
                        rectF.right = lineLength;
                        rectF.top = 0;
                        rectF.bottom = getHeight();
                        canvas.save();
                        canvas.clipRect(rectF);
                        canvas.drawCircle(getWidth() - radius, radius, radius, textPaint);
                        canvas.restore();
                    }
                }


                textPaint.setColor(getResources().getColor(R.color.common_white));
                // The text is centred horizontally by its measured width, and its baseline is the
                // top of the vertically centred bounds plus their height, all in integer division.
                canvas.drawText(progressText, (getWidth() - width) / 2, (getHeight() - height) / 2 + height, textPaint);
            }
        }
    }

    /**
     * Progress is drawn after the base class so it sits on top of the background and the label.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDownloadProgress(canvas);
    }

    /**
     * updateBtnText false restyles without replacing the text; refreshState always passes true.
     */
    private void updateState(boolean updateBtnText) {
        if (appInfo != null) {
            String pkgName = appInfo.getPackageName();
            // Storing the resolved value in the field is what lets onDraw, getState and onAction
            // all see this state.
            mode = resolveState(appInfo, rebateMode);
            int btnBgResId = 0;
            int btnColorResId = 0;
            String btnText = "";
            if (mode == 14) {
                btnBgResId = R.drawable.app_selector_bg_big_magic_btn_launcher;
                btnText = "开始玩";
                btnColorResId = R.color.common_white;
            } else if (mode == 13) {
                btnBgResId = R.drawable.ppx_selector_bg_common_btn;
                btnText = "申请返利";
                btnColorResId = R.color.ppx_selector_common_btn_text;
            } else if (mode == 10) {
                btnBgResId = R.drawable.app_selector_bg_big_magic_btn_common;
                btnText = "预约";
                btnColorResId = R.color.common_white;
            } else if (mode == 11) {
                btnBgResId = R.drawable.app_selector_bg_big_magic_btn_has_ordered;
                btnText = "已预约";
                btnColorResId = R.color.common_white;
            } else if (mode == 12) {
                btnBgResId = R.drawable.app_bg_big_magic_btn_off_shelf;
                btnText = "已下架";
                btnColorResId = R.color.common_white;
            } else if (mode == 4 || mode == 5) {
                btnBgResId = R.drawable.app_bg_big_magic_downloading;
                btnText = "";
                btnColorResId = R.color.common_white;
                // A waiting task gets its own label, and when enableDownload is false the label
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

                    // With no task there is nothing for onDraw to paint, so a 0% label is shown;
                    // with a task the label is cleared so it does not overlap the percentage
                    // onDraw paints once the size is known.
                    if (task == null) {
                        btnText = "0%";
                    } else {
                        btnText = "";
                    }
                }
            } else if (mode == 6) {
                btnBgResId = R.drawable.app_selector_bg_big_magic_btn_common;
                btnText = "继续";
                btnColorResId = R.color.common_white;
            } else if (mode == 7) {
                btnText = "启动";
                btnBgResId = R.drawable.app_selector_bg_big_magic_btn_launcher;
                btnColorResId = R.color.common_white;
            } else if (mode == 8) {
                boolean isInstalling = InstallHelper.getInstance().isInstalling(pkgName);
                if (isInstalling) {
                    btnBgResId = R.drawable.app_selector_bg_big_magic_btn_common;
                    btnText = "安装中..";
                    btnColorResId = R.color.common_white;
                } else {
                    btnBgResId = R.drawable.app_selector_bg_big_magic_btn_common;
                    btnText = "安装";
                    btnColorResId = R.color.common_white;
                }
            } else if (mode == 9) {
                btnBgResId = R.drawable.app_selector_bg_big_magic_btn_common;
                btnText = "更新";
                btnColorResId = R.color.common_white;
            } else {
                btnBgResId = R.drawable.app_selector_bg_big_magic_btn_common;
                btnText = "立即下载";
                btnColorResId = R.color.common_white;
            }
            // The button is made visible in every state, including state 12.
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
            if (mode == 14) {
                ActivityNavigator.openGameWeb(appInfo.getH5Url());
            } else if (mode == 13) {
                ActivityNavigator.openGameDetailByName(appInfo.getAppId(), appInfo.getAppName());
            } else if (mode == 10 || mode == 11) {
                // States 10 and 11 need a logged-in user; otherwise the login screen opens, a
                // toast asks the user to sign in, and order is not called.
                if (!UserManager.isLoggedIn()) {
                    ActivityNavigator.openLoginDefault();
                    ToastUtils.show("请先登录");
                } else {
                    order();
                }
            } else {
                // tempAppInfo and hash start from appInfo and may be swapped to relatedAppInfo
                // below, while pkgName always stays that of appInfo.
                AppInfo tempAppInfo = appInfo;
                String hash = appInfo.getFileHash();
                String pkgName = appInfo.getPackageName();
                DownloadFile downloadFile = DownloadClient.getTask(hash);
                //任务状态5且文件已不存在时，改用关联的应用
                if (downloadFile == null || (downloadFile.getState() == 5 &&
                        !FileUtils.isFile(downloadFile.getFilePath()))) {
                    // Without relatedAppInfo the main task is kept as found, even if it is null or
                    // its file is missing.
                    if (relatedAppInfo != null) {
                        tempAppInfo = relatedAppInfo;
                        hash = relatedAppInfo.getFileHash();
                        downloadFile = DownloadClient.getTask(hash);
                        // A related task in state 5 whose file is missing counts as no task at
                        // all.
                        if (downloadFile != null && downloadFile.getState() == 5 &&
                                !FileUtils.isFile(downloadFile.getFilePath())) {
                            downloadFile = null;
                        }
                    }
                }
                // In states 4 and 5 a click removes the existing task by the chosen hash; if no
                // task was found, these states fall through to the final download branch.
                if (downloadFile != null &&
                        (mode == 4 ||
                                mode == 5)) {
                    DownloadUtils.removeTaskByKey(hash);
                } else if (mode == 9) {
                    // With a related app, a dialog lets the user pick which app to update;
                    // getContext() is cast to Activity, so the button must be hosted in an
                    // Activity here.
                    if (relatedAppInfo != null) {
                        DownloadChooseDialog dialog = new DownloadChooseDialog(((Activity) (getContext())), new DownloadChooseDialog.ChooseListener() {
                            @Override
                            public void onChoose(int position) {
                                AppInfo info;
                                // Position 1 selects the related app and any other position the
                                // main app; the installed-app lookup uses the app id, and nothing
                                // starts when it finds no entry.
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
                        // Without a related app, the main app's cached entry is updated directly.
                        AppInfo info = InstalledAppCache.findByAppName(appInfo.getAppId());
                        if (info != null) {
                            DownloadUtils.startDownloadAfterCheck(info, null, null);
                        }
                    }
                } else if (mode == 7) {
                    // Launches by appInfo's package name, even when the task lookup moved to the
                    // related app.
                    AppUtils.launchInstalledApp(getContext(), pkgName);
                } else if (mode == 8) {
                    // While an install of this package is running, a click only shows a toast.
                    boolean isInstalling = InstallHelper.getInstance().isInstalling(pkgName);
                    if (isInstalling) {
                        ToastUtils.show("正在安装中..");
                    } else {
                        // The task is looked up again by the possibly swapped hash; the APK may
                        // sit at the task's file path or at the name AppUtils.getApkName derives
                        // from it, and the first one that exists is installed.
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
                        // Resumes the related app when the paused task's key equals its Jiasu file
                        // hash; otherwise resumes whichever app the hash lookup settled on.
                        DownloadUtils.startDownloadAfterCheck(relatedAppInfo, null, null);
                    } else {
                        DownloadUtils.startDownloadAfterCheck(tempAppInfo, null, null);
                    }
                } else {
                    // Reached in any state not handled above, and in states 4, 5 and 6 when no
                    // usable task was found.
                    showNoticeAndDownload();
                }
            }
        }
    }
}
