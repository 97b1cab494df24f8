/*
 * Tests the in-app web screen against pages served by the stub server, with player01 logged in.
 * Each test opens ServiceCenterActivity, asks Navigator to open a page and then opens
 * GameWebActivity from the intent that host started. Robolectric runs no script, so runPage reads
 * the page itself and calls the screen's BTGO bridge object as the page would. This lets a test
 * check the title, clipboard, toast and started screen that the bridge produces. The other tests
 * check which URL is loaded, how links are routed and that the bridge works from a thread other
 * than the main one.
 */
package com.brivivia.sdk.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.started;
import static com.brivivia.sdk.common.helper.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class GameWebActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        Screens.logIn("player01");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    /** Robolectric's WebView runs no script: fetch the page as it would and make the page's BTGO calls in order. */
    private static void runPage(WebView view) throws Exception {
        // For example, a page holding BTGO.setTitle('x') leads to bridge.setTitle("x"). The regex
        // matches only calls with one single-quoted argument that contains no quote, and the calls
        // run in the order they appear in the HTML.
        ShadowWebView web = shadowOf(view);
        String html;
        try (InputStream in = new URL(web.getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The client's onPageFinished runs before any bridge call, as it would for a page that has
        // loaded.
        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
        Object bridge = web.getJavascriptInterface("BTGO");
        Matcher call = Pattern.compile("BTGO\\.(\\w+)\\('([^']*)'\\)").matcher(html);
        while (call.find()) {
            // Reflection needs a public method that takes one String; if there is none,
            // NoSuchMethodException fails the test.
            bridge.getClass().getMethod(call.group(1), String.class).invoke(bridge, call.group(2));
        }
    }

    @Test
    public void aServedPageDrivesTheScreenThroughItsBridge() throws Exception {
        Activity host = Screens.open(ServiceCenterActivity.class, null);
        Navigator.openGameWeb(server.fileUrl("help.html"), "");
        GameWebActivity web = Screens.open(GameWebActivity.class, started(host));
        WebView page = web.findViewById(IdIds.view_webview);
        // The stub server's URL is loaded exactly as given, with nothing added to it.
        assertEquals(server.fileUrl("help.html"), shadowOf(page).getLastLoadedUrl());
        // The progress bar is showing while the page loads.
        assertTrue(web.findViewById(IdIds.ppx_progressbar).isShown());

        runPage(page);
        // 400 ms of main-looper time lets the work posted after the page finished run, after which
        // the progress bar is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(web.findViewById(IdIds.ppx_progressbar).isShown());
        // The checks below are what help.html's bridge calls produce: a title, a copied number
        // with its toast, and ChargeActivity started.
        assertNotNull(find(web.getWindow().getDecorView(), "充值帮助"));
        ClipboardManager clipboard = (ClipboardManager) web.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制客服QQ", toast());
        assertEquals(ChargeActivity.class.getName(), started(web).getComponent().getClassName());
    }

    @Test
    public void anotherHostNamingTheSdkHostInItsQueryGetsNoAccountParams() {
        Activity host = Screens.open(ServiceCenterActivity.class, null);
        Navigator.openGameWeb(server.fileUrl("help.html?from=gamesdk.example"), "");
        GameWebActivity web = Screens.open(GameWebActivity.class, started(host));
        WebView page = web.findViewById(IdIds.view_webview);
        // The loaded URL must equal the requested one, so a host name that appears only in the
        // query adds nothing to it.
        assertEquals(server.fileUrl("help.html?from=gamesdk.example"), shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowserWhileSameHostLinksLoadInPlace() {
        Activity host = Screens.open(ServiceCenterActivity.class, null);
        Navigator.openGameWeb(server.fileUrl("help.html"), "");
        GameWebActivity web = Screens.open(GameWebActivity.class, started(host));
        WebView page = web.findViewById(IdIds.view_webview);
        ShadowWebView shadow = shadowOf(page);

        // A link to another host is handled (the method returns true) without being loaded in the
        // view, which stays on help.html. Instead it goes out as an ACTION_VIEW intent carrying
        // the link.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, "http://outside.example/page.html"));
        assertEquals(server.fileUrl("help.html"), shadow.getLastLoadedUrl());
        Intent browser = started(web);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://outside.example/page.html", browser.getDataString());

        // A link on the server's own host is handled too, but it is loaded in the same view.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(page, server.fileUrl("faq.html")));
        assertEquals(server.fileUrl("faq.html"), shadow.getLastLoadedUrl());
    }

    @Test
    public void thePageSetsTheTitleFromTheBridgeThread() throws Exception {
        Activity host = Screens.open(ServiceCenterActivity.class, null);
        Navigator.openGameWeb(server.fileUrl("help.html"), "");
        GameWebActivity web = Screens.open(GameWebActivity.class, started(host));
        GameWebActivity.JsBridge bridge = (GameWebActivity.JsBridge) shadowOf((WebView) web.findViewById(IdIds.view_webview))
                .getJavascriptInterface("BTGO");
        // a WebView calls its bridge on a thread of its own
        Throwable[] failure = new Throwable[1];
        // The one-element array lets the lambda record an exception thrown on the other thread,
        // and join makes that record visible before the check.
        Thread script = new Thread(() -> bridge.setTitle("充值帮助"));
        script.setUncaughtExceptionHandler((thread, e) -> failure[0] = e);
        script.start();
        script.join();
        assertNull(failure[0]);
        // setTitle must not throw when called off the main thread. Idling the main looper then
        // runs whatever it posted, after which the title is shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(web.getWindow().getDecorView(), "充值帮助"));
    }
}
