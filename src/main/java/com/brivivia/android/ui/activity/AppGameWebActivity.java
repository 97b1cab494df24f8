/*
 * Hosts a web page in a WebView and connects the page's JavaScript to native features such as
 * login, sharing, downloads, installs and device details. onCreate reads the "web_url" and "title"
 * extras. initPage then sets up the WebView and loads the URL, adding common query parameters for
 * some hosts. Page scripts call the JavaWebExternal object, registered as "BTGO", and each of its
 * methods hands off to a protected method of the activity. Native events such as download
 * progress, install, login and resume become "javascript:" URLs and go to messageHandler as what=3
 * messages, which loads them on the main thread. The same handler shows and hides the progress bar
 * and content, and the destroyed flag makes it ignore messages after onDestroy.
 */
package com.brivivia.android.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.brivivia.android.R;
import com.brivivia.android.common.download.DownloadClient;
import com.brivivia.android.common.download.DownloadUtils;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.navigation.InstallHelper;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.android.presenter.DownloadStatePresenter;
import com.brivivia.android.ui.dialog.ShareOptionDialog;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.framework.log.Logger;
import com.brivivia.framework.util.FileUtils;
import com.brivivia.framework.util.NetworkUtils;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.base.CommonParams;
import com.brivivia.sdk.common.model.ActionObject;
import com.brivivia.sdk.common.model.ShareInfo;
import com.brivivia.sdk.common.util.DeviceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * app内webview
 * @Description: 与js交互
 */
public class AppGameWebActivity extends BaseTitleActivity implements DownloadStatePresenter.DownloadStateView {

    /**
     * Load progress bar. Message 1 or showProgress makes it visible, messages 0 and 2 hide it, and
     * it stays hidden while hideProgress is set.
     */
    @BindView(R.id.progress)
    ProgressBar mProgress;

    /**
     * Set to null in onDestroy, so loadPageUrl, onPageReady and onCountdownStarted check it before
     * use.
     */
    @BindView(R.id.view_webview)
    WebView mWebView;

    /**
     * Starts empty so a page title can fill it. onReceivedTitle only replaces it while it is
     * empty, so a title from the intent or from setPageTitle stays in place.
     */
    private String title = "";
    /**
     * Last URL passed to loadPageUrl, stored before common parameters are added. The share button
     * uses it when the page has set no share data.
     */
    private String url = "";
    /**
     * Set to true by onReceivedError. onPageFinished then hides the progress bar at once instead
     * of after the delayed ready step.
     */
    private boolean loadFailed;
    /**
     * Set in onDestroy. messageHandler checks it first, so messages still queued do not touch the
     * destroyed WebView or views.
     */
    private boolean destroyed;
    /**
     * Filled from page JSON by applyShareData. If it is null when the share icon is tapped, one is
     * built from the current title and url.
     */
    private ShareInfo shareInfo;
    /**
     * True after the page calls showTitle(0). showProgress then keeps the bar hidden during later
     * loads.
     */
    private boolean hideProgress;

    @Override
    protected int getLayoutId() {
        // Layout that holds the progress bar and the WebView bound above.
        return R.layout.app_activity_game_web;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate. initPage runs after it and uses mWebView and
        // mProgress, so they must be in place by then.
        Bundle args = getIntent().getExtras();
        if (args != null) {
            // A missing "web_url" extra leaves url null, and loadPageUrl then returns without
            // loading anything.
            url = args.getString("web_url");
            // The title is only overwritten when the key exists, so without it the field stays ""
            // and the page's own title can be used.
            if (args.containsKey("title")) {
                title = args.getString("title");
            }
            Logger.logDebugWithTag("AppGameWebActivity", "mUrl is " + url);
        }
        super.onCreate(savedInstanceState);
        initPage();
    }

    //检查下载任务状态 0没任务或待下载  1下载完成 2已安装 3下载中 4暂停 5出错 6安装中
    private int getTaskState(AppInfo info) {
        int taskState = 0;
        if (info != null && !TextUtils.isEmpty(info.getFileHash())) {
            String fileKey = info.getFileHash();
            String pkgName = info.getPackageName();
            boolean isInstalled = AppUtils.isAppInstalled(pkgName);
            boolean hasPackage = DownloadUtils.isPackageInstalled(fileKey);
            boolean isDownloadTask = DownloadClient.isDownloading(fileKey);
            boolean isErrTask = DownloadUtils.isTaskUnfinished(fileKey);
            boolean isCompletedTask = false;
            // The finished-download lookup is skipped while a download is running, since state 3
            // would win anyway.
            if (!isDownloadTask) {
                isCompletedTask = DownloadClient.isDownloaded(fileKey);
            }
            if (isDownloadTask) {//下载中 包括等待下载
                taskState = 3;
            } else if (isCompletedTask) {//下载完成
                taskState = 4;
            } else if (isErrTask) {//下载中断 包括下载失败
                taskState = 5;
            } else if (InstallHelper.getInstance().isInstalling(pkgName)) {//安装中
                taskState = 6;
            } else if (isInstalled) {//已安装
                taskState = 2;
            } else if (hasPackage) {//已下载
                taskState = 1;
            } else {//待下载
                taskState = 0;
            }
        }
        return taskState;
    }


    //初始化Webview
    private void initPage() {
        // Placeholder title shown until onReceivedTitle or the page's setTitle call replaces it.
        setTitleText("加载中");
        setBackButton(true, R.drawable.app_ic_title_close);
        // The bridge and clients are attached before the first load, so the first page can already
        // call BTGO and report progress.
        setupWebView();
        loadPageUrl(url);
    }

    //隐藏进度条
    private void hideProgressBar() {
        // Called for message 2, after a failed or empty load.
        mProgress.setVisibility(View.GONE);
    }

    //页面加载完成后的操作
    private void onPageReady() {
        // Hides the bar and turns image loading on. Before KitKat, setupWebView turned it off, so
        // images load only once the page has finished; on newer devices it is already on and the
        // check skips the call.
        mProgress.setVisibility(View.GONE);
        if (mWebView != null && !mWebView.getSettings().getLoadsImagesAutomatically())
            mWebView.getSettings().setLoadsImagesAutomatically(true);
    }

    /**
     * Passes load progress to the progress bar and page titles to the title bar.
     */
    class ChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Logger.logDebugWithTag("AppGameWebActivity","newProgress:"+newProgress);
            // newProgress runs 0 to 100 and is used directly as the bar value.
            mProgress.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Logger.logDebugWithTag("AppGameWebActivity","Title:"+title);
            // A page title is only taken when no title is set yet. setTitleText runs every time,
            // so an empty page title still shows the stored one.
            if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(AppGameWebActivity.this.title)){
                AppGameWebActivity.this.title = title;
            }
            setTitleText(AppGameWebActivity.this.title);
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
                                             WebStorage.QuotaUpdater quotaUpdater)
        {
            // Each time the cache limit is reached, the quota is set to twice what is needed; for
            // example, 5 MB needed gives a 10 MB quota.
            quotaUpdater.updateQuota(requiredStorage * 2);
        }

    }


    //设置WebView的相关属性
    private void setupWebView() {
        // Page scripts reach the bridge as the global BTGO object, for example BTGO.getUserInfo().
        // Only methods marked @JavascriptInterface can be called.
        mWebView.addJavascriptInterface(new JavaWebExternal(), "BTGO");
        mWebView.setWebChromeClient(new ChromeClient());
        mWebView.setWebViewClient(new PageClient());
        mWebView.setHorizontalScrollBarEnabled(false);

        // From KitKat on, WebView content can be inspected through remote debugging.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // The vertical scroll bar is hidden only on API 10 and lower.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            mWebView.setVerticalScrollBarEnabled(false);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
        }

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);////设置WebView支持JavaScript
        webSettings.setDefaultTextEncodingName("utf-8");//设置WebView的字体编码
        webSettings.setUseWideViewPort(true);//webview 是否支持viewport属性
        webSettings.setLoadWithOverviewMode(true);//是否使用 WebView 概览模式加载页面
        String userAgent = webSettings.getUserAgentString();//获取userAgent信息
        // Adds a marker to the user agent, for example "...|BTGO/1/120/xyz" for version code 120
        // and channel "xyz", so pages can tell they run inside this app.
        userAgent += "|BTGO/1/" + DeviceUtils.getVersionCode() + "/" + DeviceUtils.getChannelId();
        webSettings.setUserAgentString(userAgent);
        // The app cache path is first set to the cache dir. The next block replaces it with the
        // "cache" app dir, so this first path stays only if that block throws before the second
        // call.
        webSettings.setAppCachePath(getCacheDir().getAbsolutePath());
        try {
            // 设置应用缓存允许,并设置缓存目录
            webSettings.setAppCacheEnabled(true);
            webSettings.setAppCachePath(getDir("cache", 0).getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // 设置数据库允许,并设置数据库缓存目录
            webSettings.setDatabaseEnabled(true);
            webSettings.setDatabasePath(getDir("database", 0).getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 4.4以上自动加载图片，以下等页面加载完成后再加载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        //启动DOM Storage（本地共享对象）。注：默认关闭
        webSettings.setDomStorageEnabled(true);

        // 设置 webview 缓存模式
        if (NetworkUtils.isNetworkAvailable()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // Safe browsing is set only on API 26 and up, and any exception from it is caught.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                webSettings.setSafeBrowsingEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Logger.logDebugWithTag("AppGameWebActivity","mode:"+mWebView.getSettings().getCacheMode());
    }

    //加载指定的地址
    private void loadPageUrl(String targetUrl) {
        // Does nothing for an empty URL or after onDestroy has set mWebView to null.
        if (TextUtils.isEmpty(targetUrl) || mWebView == null) {
            return;
        }

        // Also called from shouldOverrideUrlLoading, so url always holds the latest page the
        // activity loaded itself.
        this.url = targetUrl;
        //自家域名的地址拼接公共参数
        String joinedUrl = url;


        // Common parameters are added only when the lower-cased URL contains one of these host
        // strings or the dev host from ApiConfig. Other hosts load unchanged. The first argument
        // is true when the URL has no "?" yet.
        if (url.toLowerCase().contains("gamebox.example") || url.toLowerCase().contains("samplehub") || url.toLowerCase().contains("api2.app.samplehub.example".toLowerCase())
                 || url.toLowerCase().contains("api.union.gamebox.example".toLowerCase())
                 || url.toLowerCase().contains(ApiConfig.devHost.toLowerCase())) {

            String query = CommonParams.buildQueryString(!url.contains("?"), CommonParams.buildCommonParams());
            joinedUrl = url + query;
        }

        // The progress bar is shown through the handler before the load starts.
        messageHandler.sendEmptyMessage(1);
        mWebView.loadUrl(joinedUrl);


    }

    //webview的javascript交互功能类
    public class JavaWebExternal {

        //关闭按钮 关闭当前界面的webview
        @JavascriptInterface
        public void finish() {
            Logger.logDebugWithTag("AppGameWebActivity", "finish");
            finishActivity();
        }


        //显示/隐藏导航条
        /*
            1、非必填（显示）
            0、隐藏
        */
        @JavascriptInterface
        public void showTitle(int isNav) {
            // 0 hides the title area and content; any other value shows the content again.
            Logger.logDebugWithTag("AppGameWebActivity", "setIsNav");
            setNavVisible(isNav);
        }

        //设置标题
        @JavascriptInterface
        public void setTitle(final String str) {
            Logger.logDebugWithTag("AppGameWebActivity", "setTitle");
            setPageTitle(str);
        }

        //webview返回上一页
        @JavascriptInterface
        public void goBack() {
            Logger.logDebugWithTag("AppGameWebActivity", "goBack");
            // Goes back one page in the WebView's history, or does nothing when there is no
            // history.
            onCountdownStarted();
        }

        //复制文本
        @JavascriptInterface
        public void copyText(String text) {
            Logger.logDebugWithTag("AppGameWebActivity", "copyText");
            copyToClipboard(text);

        }

        //获取用户信息
        @JavascriptInterface
        public String getUserInfo() {
            Logger.logDebugWithTag("AppGameWebActivity", "getUserInfo");
            // Returns the current user as JSON, or "" when logged out or on failure.
            return buildUserInfo();
        }

        //调起客户端登录窗口，异步
        @JavascriptInterface
        public void invokeLogin() {
            Logger.logDebugWithTag("AppGameWebActivity", "invokeLogin");
            // Opens the login screen only for logged-out users. The result reaches the page later
            // through invokeLoginCallBack.
            openLoginIfNeeded();
        }

        // 获取公共参数，格式为Json串
        @JavascriptInterface
        public String getCommonParam() {
            Logger.logDebugWithTag("AppGameWebActivity", "getCommonParam");
            // Returns the common request parameters as a JSON string, or "" on error.
            return getCommonParams();
        }

        // 显示 Toast
        @JavascriptInterface
        public void showToast(String text) {
            Logger.logDebugWithTag("AppGameWebActivity", "showToast");
            showToastMessage(text);
        }


        //调起当前环境的分享层
        @JavascriptInterface
        public void share(final String jsonObject) {
            Logger.logDebugWithTag("AppGameWebActivity", "share");
            // Parses the JSON into share data and shows the share dialog on the main thread.
            showShareDialog(jsonObject);
        }

        //设置当前界面的分享数据
        @JavascriptInterface
        public void setShareData(String jsonObject) {
            Logger.logDebugWithTag("AppGameWebActivity", "setShareData");
            // Stores the share data and links the title bar's share icon to it.
            applyShareData(jsonObject);

        }

        //竖屏、横屏切换
        /*
            1、横屏（随传感器）
            2、随传感器旋转
            其他、竖屏
         */
        @JavascriptInterface
        public void setScreenMode(int mode) {
            Logger.logDebugWithTag("AppGameWebActivity", "setScreenMode");
            // 1 is landscape that follows the sensor, 2 is full sensor rotation, and any other
            // value is portrait.
            applyScreenMode(mode);
        }


        //获取网络模式
        /*
            *返回值：
            0:未识别
            1、WIFI
            2、2G
            3、3G
            4、4G
         */
        @JavascriptInterface
        public int getNetType() {
            Logger.logDebugWithTag("AppGameWebActivity", "getNetType");
            // Mapped from NetworkUtils' type string; anything else gives 0.
            return getNetworkType();
        }

        // 拨打电话
        @JavascriptInterface
        public void callPhone(String phone) {
            Logger.logDebugWithTag("AppGameWebActivity", "callPhone");
            dialPhone(phone);
        }


        // 开始下载
        /*
        *返回值：
        *  0、失败
        *  1、成功
         */
        @JavascriptInterface
        public int startDownload(String gameInfo) {
            Logger.logDebugWithTag("AppGameWebActivity", "startDownload");
            // 1 once the JSON has been parsed, even if no network led to an error callback instead
            // of a download; 0 if parsing failed.
            return startGameDownload(gameInfo);
        }

        // 删除下载任务
        @JavascriptInterface
        public void deleteDownload(String fileHash) {
            Logger.logDebugWithTag("AppGameWebActivity", "deleteDownload");
            // The argument is the download task's key.
            deleteGameDownload(fileHash);
        }

        // 暂停下载
        @JavascriptInterface
        public void stopDownload(String fileHash) {
            Logger.logDebugWithTag("AppGameWebActivity", "stopDownload");
            // The argument is passed on as the task key.
            stopGameDownload(fileHash);
        }

        // 查询游戏状态
        /*
        *@appList = [
                        {
                            "appId": "appId",
                            "fileHash": "fileHash",
                            "packageName": "packageName",
                        },
                        {
                            "appId": "appId",
                            "fileHash": "fileHash",
                            "packageName": "packageName",
                        },
                    ]
         */
        @JavascriptInterface
        public void getAppState(String jsonAppList) {
            Logger.logDebugWithTag("AppGameWebActivity", "initAppState");
            // Nothing is returned here. The states arrive later through getAppStateCallBack.
            queryAppStates(jsonAppList);
        }


        // 安装App
        /*
        *返回值：
        *  0、成功
        *  1、文件不存在或已删除
        *  2、安装包损坏
         */
        @JavascriptInterface
        public int installApp(String fileHash) {
            Logger.logDebugWithTag("AppGameWebActivity", "installApp");
            // Installing is asynchronous: 0 only means the installer was started, and the outcome
            // comes through installAppCallBack.
            return installDownloadedApp(fileHash);
        }

        // 打开App
        @JavascriptInterface
        public void openApp(String packageName) {
            Logger.logDebugWithTag("AppGameWebActivity", "openApp");
            launchApp(packageName);
        }


        // 获取设备信息
        /*
        *返回值：JSON格式
        List:
        1.platform:平台号
        2.mid:米大师key
        3.imei:设备唯一标识
        4.mac:   mac地址
        5.model:  设备型号
        6.osvc:   安卓系统版本号
        7.osvn:   安卓系统
        8.dm:      屏幕分辨率
        9.vc:    客户端版本号
        10.vn:   客户端版本名称
        11.chl：渠道号
         */
        @JavascriptInterface
        public String getDeviceInfo() {
            Logger.logDebugWithTag("AppGameWebActivity", "getDeviceInfo");
            // Returns the device details JSON, or "" if building it fails.
            return buildDeviceInfo();
        }

        // 打开url
        @JavascriptInterface
        public void openUrl(String url) {
            Logger.logDebugWithTag("AppGameWebActivity", "openUrl");
            // Opens the URL in a new page of this kind through ActivityNavigator, not in the
            // current WebView.
            openInnerUrl(url);
        }


        //通过系统浏览器打开
        @JavascriptInterface
        public void openBrowser(String url) {
            Logger.logDebugWithTag("AppGameWebActivity", "openBrowser");
            // Hands the URL to AppUtils to open in the system browser.
            openInBrowser(url);
        }


        // 页面跳转
        @JavascriptInterface
        public void jumpToNativePage(String jsonStr) {
            Logger.logDebugWithTag("AppGameWebActivity", "jumpToNativePage");
            // The JSON is turned into an ActionObject and sent to ActivityNavigator's jump
            // handling.
            handleNativeJump(jsonStr);
        }


        //打开QQ聊天
        @JavascriptInterface
        public void openQQChat(String qq) {
            Logger.logDebugWithTag("AppGameWebActivity", "openQQChat");
            openQqChat(qq);
        }

        //加入QQ群
        @JavascriptInterface
        public void joinQQGroup(String groupId, String groupKey) {
            Logger.logDebugWithTag("AppGameWebActivity", "joinQQGroup");
            // Both values go straight to AppUtils.joinQqGroup.
            joinQqGroup(groupId, groupKey);
        }
    }

    //页面交互客户端
    class PageClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean reLoad = false;
            Logger.logDebugWithTag("AppGameWebActivity", "shouldOverrideUrlLoading url is " + url);
            if (!TextUtils.isEmpty(url) && (url.toLowerCase().startsWith("http") || url.toLowerCase().startsWith("https"))) {
                loadPageUrl(url);
                reLoad = true;
            }
            return reLoad;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Logger.logDebugWithTag("AppGameWebActivity", "Loaded Url is " + view.getUrl());
            // After a failed load or with no URL, message 2 hides the bar at once. Otherwise
            // message 0 runs after 400 ms and hides the bar and turns on images.
            if (loadFailed || TextUtils.isEmpty(url)) {
                // 加载失败时立马隐藏进度条
                messageHandler.sendEmptyMessage(2);
            } else {
                // 延迟400ms后隐藏进度条并加载图片
                messageHandler.sendEmptyMessageDelayed(0, 400);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Any resource error, including one for a sub-resource, marks the load as failed.
            loadFailed = true;
        }
    }

    //可后退时后退，否则关闭当前页
    @Override
    public void onBackPressed() {
        // Walks back through the WebView's history first, and closes the activity only at the
        // first page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }


    /**
     * Created on the thread that builds the activity, the main thread, so messages sent from the
     * JS bridge thread or download callbacks run on the main thread. what values: 0 page ready, 1
     * show progress, 2 hide progress, 3 load the "javascript:" URL in obj, 4 set visibility from
     * arg1.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // After onDestroy mWebView is null, and message 3 would dereference it, so all
            // messages are dropped from then on.
            if (destroyed)
                return;

            if (msg.what == 4) {
                if (msg.arg1 == 0) {
                    mProgress.setVisibility(View.GONE);
                    // contentLayout is inherited; arg1 0 hides it together with the progress bar.
                    contentLayout.setVisibility(View.GONE);
                } else {
                    contentLayout.setVisibility(View.VISIBLE);
                }
            } else if (msg.what == 0) {
                onPageReady();
            } else if (msg.what == 1) {
                showProgress();
            } else if (msg.what == 2) {
                hideProgressBar();
            } else if (msg.what == 3) {
                mWebView.loadUrl((String) msg.obj);
            }
        }
    };

    //进度条设置为可见
    protected void showProgress() {
        // Stays hidden once the page has hidden the title area with showTitle(0).
        if (!hideProgress) { // 不强制隐藏时，在显示加载进度条的时候显示
            mProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // The presenter reports download and package events back through the DownloadStateView
        // callbacks below.
        return new DownloadStatePresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before the WebView is torn down, so handler messages that arrive later are ignored.
        destroyed = true;
        if (mWebView != null) {
            // The WebView is stopped and destroyed here, then set to null so later calls see it is
            // gone.
            mWebView.removeAllViews();
            mWebView.stopLoading();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first, and tells the page through backReload().
        super.onResume();
        // 通知js页面重新加载
        reloadOnResume();
    }

    // 转义后可安全放入js单引号字符串中
    private static String escapeJs(String value) {
        if (value == null) {
            return "null";
        }
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }


    // 获取下载进度需要的方法----------------------------------------------------
    @Override
    public void updateTask(DownloadFile task) {
        if (task != null) {
            //下载任务生成对象
            AppInfo appInfo = new AppInfo();
            // The task's ext1 is used as the app id and ext3 as the package name, so getTaskState
            // can check install status.
            appInfo.setFileHash(task.getKey());
            appInfo.setAppId(task.getExt1());
            appInfo.setPackageName(task.getExt3());

            String fileHash = task.getKey();//文件标识
            int state = getTaskState(appInfo);//状态
            long fileSize = task.getFileSize();//文件大小
            long readSize = task.getHaveRead();  //已读(接收)大小,下载进度
            int speed = task.getSpeedInfo().getSpeed();
            int progressInfo = DownloadUtils.getProgressPercent(task);//进度
            // Remaining time is the bytes left divided by speed×1024; -1 when speed is 0. For
            // example, 10485760 total, 5242880 read and speed 512 give 5242880/524288 = 10.
            long leftTime = speed == 0 ? -1 : (long) ((double) (fileSize - readSize) / (speed * 1024));

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("fileId", task.getExt1());
                jsonObject.put("fileHash", fileHash);
                jsonObject.put("state", state);
                jsonObject.put("fileSize", fileSize);
                jsonObject.put("readSize", readSize);
                // progress, speed and leftTime are sent as strings, while the sizes and state are
                // numbers.
                jsonObject.put("progress", String.valueOf(progressInfo));
                jsonObject.put("speed", String.valueOf(speed));
                jsonObject.put("leftTime", String.valueOf(leftTime));
                String jsonStr = jsonObject.toString();
                Logger.logDebugWithTag("AppGameWebActivity", "progressChangeCallBack. jsonStr=" + jsonStr);
                Message completeMsg = new Message();
                completeMsg.what = 3;
                // The JSON is escaped and put in single quotes, so the page receives it as a
                // string it must parse itself.
                completeMsg.obj = "javascript:progressChangeCallBack('" + escapeJs(jsonStr) + "')";
                messageHandler.sendMessage(completeMsg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends message 3 to run the page's backReload() function.
     */
    public void reloadOnResume() {
        Logger.logDebugWithTag("AppGameWebActivity", "onResumeCallBack");
        Message completeMsg = new Message();
        completeMsg.what = 3;
        completeMsg.obj = "javascript:backReload()";
        messageHandler.sendMessage(completeMsg);
    }

    @Override
    public void refreshTask(String fileHash) {
        Logger.logDebugWithTag("AppGameWebActivity", "deleteDownloadCallBack. hash=" + fileHash);
        String deleteDownloadUrl = "javascript:deleteDownloadCallBack('" + escapeJs(fileHash) + "')";
        Message completeMsg = new Message();
        completeMsg.what = 3;
        completeMsg.obj = deleteDownloadUrl;
        messageHandler.sendMessage(completeMsg);
    }

    @Override
    public void onPackageInstalled(String fileHash) {
        Logger.logDebugWithTag("AppGameWebActivity", "installAppCallBack");

        String installAppUrl = "javascript:installAppCallBack('" + escapeJs(fileHash) + "')";
        Message completeMsg = new Message();
        completeMsg.what = 3;
        completeMsg.obj = installAppUrl;
        messageHandler.sendMessage(completeMsg);
    }

    @Override
    public void onPackageRemoved(String fileHash) {
        Logger.logDebugWithTag("AppGameWebActivity", "uninstallAppCallBack");

        String uninstallAppUrl = "javascript:uninstallAppCallBack('" + escapeJs(fileHash) + "')";
        Message completeMsg = new Message();
        completeMsg.what = 3;
        completeMsg.obj = uninstallAppUrl;
        messageHandler.sendMessage(completeMsg);
    }

    @Override
    public void onUserLogin(String info) {
        Logger.logDebugWithTag("AppGameWebActivity", "invokeLoginCallBack");
        String uninstallAppUrl = "javascript:invokeLoginCallBack('" + escapeJs(info) + "')";
        Message completeMsg = new Message();
        completeMsg.what = 3;
        completeMsg.obj = uninstallAppUrl;
        messageHandler.sendMessage(completeMsg);
    }

    @Override
    public void finishTask(final String fileHash) {
        Logger.logDebugWithTag("AppGameWebActivity", "downloadErrorCallBack");

        String downloadErrUrl = "javascript:downloadErrorCallBack('" + escapeJs(fileHash) + "')";
        Message completeMsg = new Message();
        completeMsg.what = 3;
        completeMsg.obj = downloadErrUrl;
        messageHandler.sendMessage(completeMsg);
    }

    // java调用JS通用的方法------------------------------------------------------------

    //通知js app状态列表
    public void sendAppStates(String jsonAppList) {
        Logger.logDebugWithTag("AppGameWebActivity", "getAppStateCallBack. jsonAppList=" + jsonAppList);

        String deleteDownloadUrl = "javascript:getAppStateCallBack('" + escapeJs(jsonAppList) + "')";
        Message completeMsg = new Message();
        completeMsg.what = 3;
        completeMsg.obj = deleteDownloadUrl;
        messageHandler.sendMessage(completeMsg);
    }



    // js调用java的方法------------------------------------------------------------
    protected void finishActivity()
    {
        finish();
    }

    protected void onCountdownStarted()
    {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }
        });
    }

    protected String buildUserInfo()
    {
        if (UserManager.isLoggedIn()) {
            try {
                String userInfoJson = "";
                UserInfo userInfo = UserManager.getCurrentUser();
                if (userInfo != null) {
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    userInfoJson = gson.toJson(userInfo);
                }
                return userInfoJson;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    protected String getCommonParams()
    {
        try {
            // Builds a JSON object from the common parameter map; on any exception it returns "".
            JSONObject obj = new JSONObject(CommonParams.buildCommonParams());
            if (obj != null) {
                return obj.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    protected void applyShareData(final String jsonString)
    {
        if (! TextUtils.isEmpty(jsonString)) {
            try {
                shareInfo = ShareInfo.fromJson(jsonString);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setViewClick(R.id.iv_title_share, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(shareInfo == null){
                                    shareInfo = new ShareInfo();
                                    shareInfo.setTitle(title);
                                    shareInfo.setUrl(url);

                                }
                                ShareOptionDialog dialog = new ShareOptionDialog(AppGameWebActivity.this, shareInfo);
                                dialog.show();
                            }
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    protected void showShareDialog(final String jsonString)
    {
        if (! TextUtils.isEmpty(jsonString)) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShareOptionDialog dialog = new ShareOptionDialog(AppGameWebActivity.this, ShareInfo.fromJson(jsonString));
                        dialog.show();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    protected void applyScreenMode(int mode)
    {
        int requestOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (mode == 1) {
            requestOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        } else if (mode == 2) {
            requestOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR;
        }
        setRequestedOrientation(requestOrientation);
    }

    protected int getNetworkType()
    {
        String type = NetworkUtils.getNetworkType();
        if (! TextUtils.isEmpty(type)) {
            if ("wifi".equals(type)) {
                return 1;
            } else if ("2G".equals(type)) {
                return 2;
            } else if ("3G".equals(type)) {
                return 3;
            } else if ("4G".equals(type)) {
                return 4;
            }
        }

        return 0;
    }

    protected void dialPhone(String phone)
    {
        try {
            if (! TextUtils.isEmpty(phone)) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    protected void openInBrowser(String url)
    {
        AppUtils.openUrlInBrowser(url);
    }


    protected int startGameDownload(String jsonString)
    {
        int result = 0;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            AppInfo appInfo = new AppInfo();

            appInfo.setAppId(jsonObject.optString("appId"));
            appInfo.setAppName(jsonObject.optString("appName"));
            appInfo.setPackageName(jsonObject.optString("packageName"));
            appInfo.setFileHash(jsonObject.optString("fileHash"));
            appInfo.setPackageAddress(jsonObject.optString("downloadUrl"));
            appInfo.setPackageBytes(jsonObject.getLong("fileSize"));
            appInfo.setVersionName(jsonObject.optString("versionName"));
            appInfo.setVersionCode(jsonObject.getInt("versionCode"));
            appInfo.setIcon(jsonObject.optString("iconUrl"));

            if (NetworkUtils.isNetworkAvailable()) {
                DownloadUtils.startDownload(appInfo);
            } else {
                finishTask(appInfo.getFileHash());
            }
            result = 1;

        } catch (Exception e) {
            e.printStackTrace();
            result = 0;
        }

        return result;
    }

    protected void deleteGameDownload(String fileKey)
    {
        //删除下载
        DownloadFile downloadFile = DownloadClient.getTask(fileKey);
        if (downloadFile != null) {
            DownloadUtils.deleteTask(downloadFile, true);
        }
    }


    protected void stopGameDownload(String jsonString)
    {
        //暂停下载
        DownloadUtils.removeTaskByKey(jsonString);

    }

    protected void queryAppStates(String jsonAppList)
    {
        try {
            JSONArray jsonArray = new JSONArray(jsonAppList);
            if (jsonArray.length() > 0) {
                JSONArray resultAppList = new JSONArray();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject appObj = jsonArray.getJSONObject(i);
                    String appId = appObj.optString("appId");
                    String fileHash = appObj.optString("fileHash");
                    String packageName = appObj.optString("packageName");

                    AppInfo appInfo = new AppInfo();
                    appInfo.setAppId(appId);
                    appInfo.setFileHash(fileHash);
                    appInfo.setPackageName(packageName);

                    int state = getTaskState(appInfo);
                    String progress = "";
                    String speed = "";
                    long downTime = 0;
                    long installedTime = 0;
                    long fileSize = 0;
                    long readSize = 0;
                    int versionCode = -1;

                    // 下载中/出错
                    DownloadFile task = null;
                    if (state == 3 || state == 5) {
                        task = DownloadClient.getTask(fileHash);
                        progress = String.valueOf(DownloadUtils.getProgressPercent(task));
                        // 下载中
                        if (state == 3) {
                            speed = String.valueOf(DownloadUtils.formatSpeed(task)).replace("KB/s", "");
                        }

                    }

                    if (state != 0) {
                        task = DownloadClient.getTask(fileHash);

                        if (task != null) {
                            if (task.getExt4() != null) {
                                // The task's ext4 is read as the version code. An installed
                                // package overrides it below.
                                versionCode = Integer.parseInt(task.getExt4());
                            }
                            if (state == 1 || state == 2) {
                                // Download time is only sent for states 1 and 2.
                                downTime = task.getSpeedInfo().getDownloadTime();
                            }
                            fileSize = task.getFileSize();
                            readSize = task.getHaveRead();
                        }
                    }

                    // For installed apps, the version and first install time come from the package
                    // manager rather than the task.
                    if (state == 2) {
                        PackageInfo packageInfo = AppUtils.getInstalledPackageInfo(this, packageName);
                        if (packageInfo != null) {
                            installedTime = packageInfo.firstInstallTime;
                            versionCode = packageInfo.versionCode;
                        }
                    }

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("appId", appId);
                    jsonObject.put("fileHash", fileHash);
                    jsonObject.put("packageName", packageName);
                    jsonObject.put("state", state);
                    jsonObject.put("versionCode", versionCode);
                    jsonObject.put("progress", progress);
                    jsonObject.put("speed", speed);
                    jsonObject.put("firstInstallTime", installedTime);
                    jsonObject.put("downloadTime", downTime);
                    jsonObject.put("fileSize", fileSize);
                    jsonObject.put("readSize", readSize);
                    resultAppList.put(jsonObject);
                }
                sendAppStates(resultAppList.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected int installDownloadedApp(String fileKey)
    {
        Logger.logDebugWithTag("AppGameWebActivity", "_installApp" + fileKey);
        int resultCode = 0;
        DownloadFile task = DownloadClient.getTask(fileKey);
        String filePath = DownloadUtils.buildApkFilePath(DownloadUtils.toTaskInfo(task));
        if (!FileUtils.isFile(filePath)) {
            DownloadUtils.deleteTaskRecord(fileKey);
            resultCode = 1;
        } else {
            PackageInfo packageInfo = AppUtils.getArchivePackageInfo(this, filePath);
            if (packageInfo == null) {
                // 文件损坏
                FileUtils.deleteRecursively(filePath);
                DownloadUtils.deleteTaskRecord(fileKey);
                resultCode = 2;
            } else {
                InstallHelper.getInstance().installFile(filePath);
                resultCode = 0;
            }
        }
        return resultCode;
    }

    protected void launchApp(String packageName)
    {
        Logger.logDebugWithTag("AppGameWebActivity", "_openApp" + packageName);
        AppUtils.launchInstalledApp(this, packageName);
    }

    protected String buildDeviceInfo()
    {
        String dataStr = "";
        try {
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("platform", 1);
            jsonObject.put("mid", AppUtils.getAndroidId());
            jsonObject.put("imei", DeviceUtils.getDeviceKey());
            jsonObject.put("mac", AppUtils.getMacAddress());
            jsonObject.put("model", DeviceUtils.getDeviceModel());
            jsonObject.put("osvc", AppUtils.getSdkVersion());
            jsonObject.put("osvn", AppUtils.getOsVersion());
            jsonObject.put("dm", AppUtils.getScreenSizeString());
            jsonObject.put("vc", AppUtils.getVersionCode());
            jsonObject.put("vn", AppUtils.getVersionName());
            jsonObject.put("chl", DeviceUtils.getChannelId());
            dataStr = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataStr;
    }

    protected void openInnerUrl(String url) {
        // The URL opens in a new web page through ActivityNavigator, leaving this WebView's
        // history as it is.
        ActivityNavigator.openGameWeb(url);
    }

    protected void setNavVisible(int isNav) {
        // hideProgress is updated at once on the calling thread. The visibility change goes
        // through message 4, so it runs on the main thread.
        hideProgress = (isNav == 0);
        Message navVisibleMsg = new Message();
        navVisibleMsg.what = 4;
        navVisibleMsg.arg1 = isNav;
        messageHandler.sendMessage(navVisibleMsg);
    }

    protected void setPageTitle(final String str) {
        // Sets the title directly. A later onReceivedTitle keeps it, because the field is no
        // longer empty.
        title = str;
        setTitleText(title);
    }

    protected void openQqChat(String qq) {
        if (!TextUtils.isEmpty(qq) && qq.startsWith("http://")) {
            AppUtils.openQqChat("", qq);
        } else {
            AppUtils.openQqChat(qq, "");
        }
    }

    protected void handleNativeJump(String jsonStr) {
        // If parsing or the jump throws, the error is logged and the page gets no answer.
        try {
            ActionObject actionObject = ActionObject.fromJson(jsonStr);
            ActivityNavigator.handleAppJump(actionObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void joinQqGroup(String groupId, String groupKey) {
        AppUtils.joinQqGroup(groupId, groupKey);
    }

    protected void openLoginIfNeeded() {
        // Does nothing for a logged-in user.
        if (!UserManager.isLoggedIn()) {
            ActivityNavigator.openLoginDefault();
        }

    }

    protected void copyToClipboard(String text) {
        AppUtils.copyToClipboard(text);
    }

    protected void showToastMessage(String text) {
        // Uses the base activity's showToast with the page's text.
        showToast(text);
    }
}
