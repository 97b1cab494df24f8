/*
 * Shows a web page in a WebView inside a titled screen and connects that page to native code.
 * onCreate reads the URL and optional title from the intent, sets up the WebView and loads the
 * page; URLs on the SDK's own hosts get the common parameters appended first. The page and chrome
 * callbacks and the JavaScript bridge update the progress bar and content layout through
 * messageHandler. Links stay in the WebView only for own hosts or the starting page's host and
 * port; all others open in the browser. The destroyed flag, set in onDestroy, turns any message
 * still queued into a no-op.
 */
package com.brivivia.sdk.ui.activity;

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

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.log.Logger;
import com.brivivia.framework.util.NetworkUtils;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.base.CommonParams;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.model.ActionObject;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.DeviceUtils;
import com.brivivia.sdk.common.util.ResourceIds;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class GameWebActivity extends BaseTitleActivity {
    WebView webView;
    /**
     * Holds the intent title if one was given, else the first non-empty page title received;
     * setPageTitle from the bridge replaces it at any time.
     */
    private String pageTitle = "";
    /**
     * The URL last passed to loadUrl, kept without the appended common parameters.
     */
    private String pageUrl = "";
    /**
     * The URL the screen was opened with, fixed after readIntentExtras; shouldOverrideUrlLoading
     * compares link hosts and ports against it.
     */
    private String startUrl = "";
    /**
     * Set by onReceivedError and not cleared anywhere in this class, so while it is set,
     * onPageFinished only hides the progress bar.
     */
    private boolean loadFailed;
    ProgressBar progressBar;
	/**
	 * Checked by messageHandler so that a message handled after onDestroy, such as the 400 ms
	 * delayed page-loaded message, does not touch released views.
	 */
	private boolean destroyed;
    // what: 0 page loaded, 1 show progress, 2 hide progress, 3 load url, 4 toggle title bar
    Handler messageHandler = new Handler() {
        @Override // android.os.Handler
        public void handleMessage(Message message) {
            // The no-argument Handler is tied to the looper of the thread that builds the
            // activity, so bridge calls from the JavaScript thread reach the views here on that
            // thread.
            super.handleMessage(message);
            if (!GameWebActivity.this.destroyed) {
                // For code 4, arg1 0 hides both the progress bar and contentLayout, and any other
                // value shows contentLayout again without changing the progress bar.
                if (message.what == 4) {
                    if (message.arg1 == 0) {
                        GameWebActivity.this.progressBar.setVisibility(View.GONE);
                        GameWebActivity.this.contentLayout.setVisibility(View.GONE);
                        return;
                    }
                    GameWebActivity.this.contentLayout.setVisibility(View.VISIBLE);
                } else if (message.what == 0) {
                    GameWebActivity.this.finishLoading();
                } else if (message.what == 1) {
                    GameWebActivity.this.showProgress();
                } else if (message.what == 2) {
                    GameWebActivity.this.hideProgress();
                } else if (message.what == 3) {
                    GameWebActivity.this.webView.loadUrl((String) message.obj);
                }
            }
        }
    };
    /**
     * Set when the bridge asks to hide the bar (showTitle(0)); while true, showProgress leaves the
     * bar hidden even when a new load starts.
     */
    private boolean progressHidden;

    class PageClient extends WebViewClient {
        PageClient() {
        }

        @Override
        // android.webkit.WebViewClient
        public boolean shouldOverrideUrlLoading(WebView webView, String str) {
            Logger.logDebugWithTag("GameWebActivity", "shouldOverrideUrlLoading url is " + str);
            // Non-web schemes and empty URLs return false, which lets the WebView handle them
            // itself. A value such as "tel:123" therefore never reaches loadUrl or the browser.
            if (TextUtils.isEmpty(str) || (!str.toLowerCase().startsWith("http") && !str.toLowerCase().startsWith("https"))) {
                return false;
            }
            // only the SDK's own hosts and the host of the page the screen was opened on load here, with the
            // bridge; a link to another site opens in the browser
            Uri uri = Uri.parse(str);
            // An empty startUrl parses to a Uri with no host, and equalsIgnoreCase(null) is false,
            // so in that case only own hosts stay inside the WebView.
            Uri startUri = Uri.parse(TextUtils.isEmpty(GameWebActivity.this.startUrl) ? "" : GameWebActivity.this.startUrl);
            if (isOwnHost(uri) || (uri.getHost() != null && uri.getHost().equalsIgnoreCase(startUri.getHost())
                    && uri.getPort() == startUri.getPort())) {
                GameWebActivity.this.loadUrl(str);
            } else {
                GameWebActivity.this.openInBrowser(str);
            }
            // Returning true in both branches means the WebView does not load the link itself;
            // loadUrl or the browser handles it.
            return true;
        }

        @Override
        // android.webkit.WebViewClient
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest,
                WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            GameWebActivity.this.loadFailed = true;
        }

        @Override
        // android.webkit.WebViewClient
        public void onPageFinished(WebView webView, String str) {
            super.onPageFinished(webView, str);
            Logger.logDebugWithTag("GameWebActivity", "Loaded Url is " + webView.getUrl());
            if (!GameWebActivity.this.loadFailed && !TextUtils.isEmpty(str)) {
                // The page-loaded code 0 is sent 400 ms later, and its handler hides the bar and
                // turns automatic image loading back on. A failed or empty load sends code 2,
                // which only hides the bar.
                GameWebActivity.this.messageHandler.sendEmptyMessageDelayed(0, 400);
            } else {
                GameWebActivity.this.messageHandler.sendEmptyMessage(2);
            }
        }
    }

    class ChromeClient extends WebChromeClient {
        ChromeClient() {
        }

        @Override
        // android.webkit.WebChromeClient
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
            Logger.logDebugWithTag("GameWebActivity", "newProgress:" + i);
            GameWebActivity.this.progressBar.setProgress(i);
        }

        @Override
        // android.webkit.WebChromeClient
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            // The new quota is twice the requested size. For example, a request for 5 MB sets the
            // quota to 10 MB, which leaves room before the next request.
            quotaUpdater.updateQuota(requiredStorage * 2);
        }

        @Override
        // android.webkit.WebChromeClient
        public void onReceivedTitle(WebView webView, String str) {
            super.onReceivedTitle(webView, str);
            Logger.logDebugWithTag("GameWebActivity", "Title:" + str);
            // A received title is used only while pageTitle is still empty. If the intent gave the
            // title "Shop", a page title of "Home" is ignored and "Shop" stays on the bar.
            if (!TextUtils.isEmpty(str) && TextUtils.isEmpty(GameWebActivity.this.pageTitle)) {
                GameWebActivity.this.pageTitle = str;
            }
            GameWebActivity.this.setTitleText(GameWebActivity.this.pageTitle);
        }
    }

    private void loadUrl(String str) {
        String requestUrl;
        // Empty or null URLs are ignored, as is any call after onDestroy has set webView to null.
        if (!TextUtils.isEmpty(str) && this.webView != null) {
            this.pageUrl = str;
            String originalUrl = this.pageUrl;
            if (isOwnHost(Uri.parse(this.pageUrl))) {
                StringBuilder sb = new StringBuilder();
                sb.append(this.pageUrl);
                // Own-host URLs get the common account and device parameters added. The first
                // argument is true when the URL has no '?' yet, so the query string starts
                // correctly whether or not the URL already has a query.
                sb.append(CommonParams.buildQueryString(!this.pageUrl.contains("?"), CommonParams.buildCommonParams()));
                requestUrl = sb.toString();
            } else {
                requestUrl = originalUrl;
            }
            // Code 1 shows the bar before the load starts, unless the page has hidden it through
            // progressHidden.
            this.messageHandler.sendEmptyMessage(1);
            this.webView.loadUrl(requestUrl);
        }
    }

    // the SDK's own hosts, whose pages get the common account and device parameters
    private static boolean isOwnHost(Uri uri) {
        // A URL without a host maps to "", which matches no own host.
        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase();
        return host.equals("gamesdk.example") || host.endsWith(".gamesdk.example")
                || (host.equals("192.168.0.253") && uri.getPort() == 7701);
    }

    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The value is null when "web_url" is missing, and loadUrl then loads nothing.
            this.pageUrl = extras.getString("web_url");
            // startUrl is copied once here; later navigations change pageUrl but never startUrl.
            this.startUrl = this.pageUrl;
            if (extras.containsKey("title")) {
                this.pageTitle = extras.getString("title");
            }
            Logger.logDebugWithTag("GameWebActivity", "mUrl is " + this.pageUrl);
        }
    }

    private void initViews() {
        this.progressBar = (ProgressBar) findViewById(ResourceIds.IdIds.ppx_progressbar);
        this.webView = (WebView) findViewById(ResourceIds.IdIds.view_webview);
        setupWebView();
        // setupWebView must run first so the bridge, clients and settings are in place before the
        // first request.
        loadUrl(this.pageUrl);
    }

    private void hideProgress() {
        this.progressBar.setVisibility(View.GONE);
    }

    private void finishLoading() {
        this.progressBar.setVisibility(View.GONE);
        WebView webView = this.webView;
        // Images are only off when setupWebView ran below API 19, so this turns them on once the
        // page has finished loading.
        if (webView != null && !webView.getSettings().getLoadsImagesAutomatically()) {
            this.webView.getSettings().setLoadsImagesAutomatically(true);
        }
    }

    private void setupWebView() {
        // Pages reach the JsBridge methods through the global JavaScript object named "BTGO".
        this.webView.addJavascriptInterface(new JsBridge(), "BTGO");
        this.webView.setWebChromeClient(new ChromeClient());
        this.webView.setWebViewClient(new PageClient());
        this.webView.setHorizontalScrollBarEnabled(false);
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        if (Build.VERSION.SDK_INT <= 10) {
            this.webView.setVerticalScrollBarEnabled(false);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            CookieManager instance = CookieManager.getInstance();
            instance.setAcceptThirdPartyCookies(this.webView, true);
        }
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The user agent gets the suffix "|BTGO/1/" plus the app version code and channel id, with
        // a '/' between them.
        settings.setUserAgentString(settings.getUserAgentString() + "|BTGO/1/" + DeviceUtils.getVersionCode() + "/"
                + DeviceUtils.getChannelId());
        settings.setAppCachePath(getCacheDir().getAbsolutePath());
        try {
            settings.setAppCacheEnabled(true);
            // This second path, set inside the try block, replaces the cache-directory path set
            // just above whenever both calls succeed.
            settings.setAppCachePath(getDir("cache", 0).getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            settings.setDatabaseEnabled(true);
            settings.setDatabasePath(getDir("database", 0).getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Build.VERSION.SDK_INT >= 19) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        settings.setDomStorageEnabled(true);
        if (NetworkUtils.isNetworkAvailable()) {
            // The cache mode is chosen once, at setup: online it is LOAD_DEFAULT (-1), and offline
            // it is LOAD_CACHE_ELSE_NETWORK (1), which serves cached pages first.
            settings.setCacheMode(-1);
        } else {
            settings.setCacheMode(1);
        }
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                settings.setSafeBrowsingEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.logDebugWithTag("GameWebActivity", "mode:" + this.webView.getSettings().getCacheMode());
    }

    /**
     * The WebView calls these methods on its own background thread, not the UI thread. Work on
     * views therefore goes through runOnUiThread or messageHandler in the methods they call.
     */
    public class JsBridge {
        @JavascriptInterface
        public void callPhone(String str) {
            Logger.logDebugWithTag("GameWebActivity", "callPhone");
            GameWebActivity.this.dialPhone(str);
        }

        @JavascriptInterface
        public void copyText(String str) {
            Logger.logDebugWithTag("GameWebActivity", "copyText");
            GameWebActivity.this.copyToClipboard(str);
        }

        @JavascriptInterface
        public void finish() {
            Logger.logDebugWithTag("GameWebActivity", "finish");
            GameWebActivity.this.closePage();
        }

        @JavascriptInterface
        public String getCommonParam() {
            Logger.logDebugWithTag("GameWebActivity", "getCommonParam");
            return GameWebActivity.this.buildCommonParams();
        }

        @JavascriptInterface
        public String getDeviceInfo() {
            Logger.logDebugWithTag("GameWebActivity", "getDeviceInfo");
            return GameWebActivity.this.buildDeviceInfo();
        }

        @JavascriptInterface
        public int getNetType() {
            Logger.logDebugWithTag("GameWebActivity", "getNetType");
            return GameWebActivity.this.getNetworkType();
        }

        @JavascriptInterface
        public String getUserInfo() {
            Logger.logDebugWithTag("GameWebActivity", "getUserInfo");
            return GameWebActivity.this.buildUserInfo();
        }

        @JavascriptInterface
        public void goBack() {
            Logger.logDebugWithTag("GameWebActivity", "goBack");
            GameWebActivity.this.goBackInWeb();
        }

        @JavascriptInterface
        public void jumpToNativePage(String str) {
            Logger.logDebugWithTag("GameWebActivity", "jumpToNativePage：" + str);
            GameWebActivity.this.handleNativeJump(str);
        }

        @JavascriptInterface
        public void openApp(String str) {
            Logger.logDebugWithTag("GameWebActivity", "openApp");
            GameWebActivity.this.launchApp(str);
        }

        @JavascriptInterface
        public void openBrowser(String str) {
            Logger.logDebugWithTag("GameWebActivity", "openBrowser");
            GameWebActivity.this.openInBrowser(str);
        }

        @JavascriptInterface
        public void openUrl(String str) {
            Logger.logDebugWithTag("GameWebActivity", "openUrl");
            GameWebActivity.this.openInnerUrl(str);
        }

        @JavascriptInterface
        public void setScreenMode(int i) {
            Logger.logDebugWithTag("GameWebActivity", "setScreenMode");
            GameWebActivity.this.applyScreenMode(i);
        }

        @JavascriptInterface
        public void setTitle(String str) {
            Logger.logDebugWithTag("GameWebActivity", "setTitle");
            GameWebActivity.this.setPageTitle(str);
        }

        /**
         * Setting 0 hides the progress bar and content layout and keeps the bar hidden for later
         * loads; any other value shows the content layout again.
         */
        @JavascriptInterface
        public void showTitle(int i) {
            Logger.logDebugWithTag("GameWebActivity", "setIsNav");
            GameWebActivity.this.setNavVisible(i);
        }

        @JavascriptInterface
        public void showToast(String str) {
            Logger.logDebugWithTag("GameWebActivity", "showToast");
            GameWebActivity.this.showToastMessage(str);
        }
    }

    protected void dialPhone(String str) {
        AppUtils.dialPhone(str);
    }

    protected void copyToClipboard(String str) {
        AppUtils.copyToClipboard(str);
    }

    protected void launchApp(String str) {
        AppUtils.launchApp(this, str);
    }

    protected void openInBrowser(String str) {
        AppUtils.openUrl(str);
    }

    protected void openInnerUrl(String str) {
        Navigator.openGameWebNoTitle(str);
    }

    /**
     * Mode 1 maps to SCREEN_ORIENTATION_SENSOR_LANDSCAPE (6), mode 2 to SCREEN_ORIENTATION_SENSOR
     * (4), and any other value to SCREEN_ORIENTATION_PORTRAIT (1).
     */
    protected void applyScreenMode(int mode) {
        int orientation;
        if (mode == 1) {
            orientation = 6;
        } else if (mode == 2) {
            orientation = 4;
        } else {
            orientation = 1;
        }
        setRequestedOrientation(orientation);
    }

    protected void showToastMessage(String str) {
        showToast(str);
    }

    protected void setNavVisible(int i) {
        // The flag is set before the message is sent, so a showProgress call queued after this one
        // already sees it.
        this.progressHidden = i == 0;
        Message message = new Message();
        message.what = 4;
        message.arg1 = i;
        this.messageHandler.sendMessage(message);
    }

    protected void setPageTitle(final String str) {
        // The bridge calls this off the UI thread, so both the field write and the title update
        // run on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pageTitle = str;
                setTitleText(pageTitle);
            }
        });
    }

    protected void handleNativeJump(String str) {
        try {
            // Input that ActionObject.parse or handleJump cannot handle is logged and dropped, so
            // the page gets no error back.
            Navigator.handleJump(ActionObject.parse(str));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a JSON object string with the platform fixed at 1 and the device and app values
     * under short keys. It returns "" if building the JSON throws.
     */
    protected String buildDeviceInfo() {
        String str = "";
        try {
            JSONObject json = new JSONObject();
            json.put("platform", 1);
            json.put("mid", AppUtils.getDeviceId());
            json.put("imei", DeviceUtils.getDeviceKey());
            json.put("mac", AppUtils.getMacAddress());
            json.put("model", DeviceUtils.getDeviceModel());
            json.put("osvc", DeviceUtils.getSdkInt());
            json.put("osvn", DeviceUtils.getOsRelease());
            json.put("dm", DeviceUtils.getScreenSize());
            json.put("vc", DeviceUtils.getVersionCode());
            json.put("vn", DeviceUtils.getVersionName());
            json.put("chl", DeviceUtils.getChannelId());
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return str;
        }
    }

    protected String buildUserInfo() {
        // Returns "" when no user is logged in, when there is no current user, or when
        // serialization throws. The page gets JSON only for a logged-in user.
        if (UserManager.isLoggedIn()) {
            try {
                String str = "";
                UserInfo currentUser = UserManager.getCurrentUser();
                if (currentUser != null) {
                    str = new Gson().toJson(currentUser);
                }
                return str;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Maps the network type to a number: empty is 0, "wifi" is 1, "2G" is 2, "3G" is 3 and "4G" is
     * 4. Any other value, such as "5G", is also 0.
     */
    protected int getNetworkType() {
        String netType = NetworkUtils.getNetworkType();
        if (TextUtils.isEmpty(netType)) {
            return 0;
        }
        if ("wifi".equals(netType)) {
            return 1;
        }
        if ("2G".equals(netType)) {
            return 2;
        }
        if ("3G".equals(netType)) {
            return 3;
        }
        return "4G".equals(netType) ? 4 : 0;
    }

    protected void goBackInWeb() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null check covers a bridge call that arrives after onDestroy has released
                // the WebView.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });
    }

    protected void closePage() {
        finish();
    }

    /**
     * Rebuilds the common parameters as a JSON string for the page and returns "" if the
     * conversion throws.
     */
    protected String buildCommonParams() {
        try {
            JSONObject json = new JSONObject(CommonParams.buildCommonParams());
            if (json != null) {
                return json.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutIds.ppx_activity_game_web;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Steps back through the WebView history first, so the screen closes only when there is no
        // earlier page.
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        readIntentExtras();
        // This loading placeholder stays on the title bar until a title is received or set from
        // the page.
        setTitleText("加载中");
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
		// Set after super.onDestroy so that messageHandler skips any message still queued,
		// including the delayed page-loaded one.
		destroyed = true;
        WebView webView = this.webView;
        if (webView != null) {
            // Child views are removed and loading is stopped before destroy. Clearing the field
            // afterwards makes loadUrl and goBackInWeb skip any later calls.
            webView.removeAllViews();
            this.webView.stopLoading();
            this.webView.destroy();
            this.webView = null;
        }
    }

    protected void showProgress() {
        // A new load leaves the bar hidden if the page asked for it to be hidden through
        // showTitle(0).
        if (!this.progressHidden) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
