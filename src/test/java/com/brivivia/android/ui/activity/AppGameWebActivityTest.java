/*
 * Exercises the game web screen end to end. It is opened from a download manager host through
 * ActivityNavigator and loads a stub-served page with a platform parameter. Its BTGO bridge is
 * driven directly with the calls found in the page. Those calls open an event screen and a share
 * dialog; the bridge also reports the logged-in user, starts a download tracked by DownloadClient,
 * and installs the finished APK. setUp binds Downloads and tearDown unbinds them, and tearDown
 * also ends the controller's lifecycle.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.started;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.brivivia.android.common.download.DownloadClient;
import com.brivivia.android.common.download.Downloads;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.framework.download.core.DownloadFile;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class AppGameWebActivityTest {
    private StubServer server;
    /**
     * Built in the test so the activity's lifecycle can be stepped manually and then ended in
     * tearDown.
     */
    private ActivityController<AppGameWebActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        Downloads.bind();
        Screens.logIn("player01");
    }

    @After
    public void tearDown() {
        // This activity was built by its controller rather than opened through Screens, so its
        // lifecycle is ended here before Screens.closeAll.
        controller.pause().stop().destroy();
        Screens.closeAll();
        Downloads.unbind();
        server.stop();
    }

    @Test
    public void theServedPageDrivesTheScreenAndItsBridgeKnowsTheUserDownloadsAndInstalls() throws Exception {
        DownloadManagerActivity host = Screens.open(DownloadManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadManagerActivity.class));
        // The navigator's start is read back as an intent from the host, and that intent is used
        // to build the activity under a controller.
        ActivityNavigator.openGameWeb(server.fileUrl("event-101.html"));
        // Only create() runs at first, so the loaded URL can be checked before the rest of the
        // lifecycle.
        controller = Robolectric.buildActivity(AppGameWebActivity.class, started(host)).create();
        ShadowWebView page = shadowOf(controller.get().mWebView);
        String loaded = page.getLastLoadedUrl();
        // The screen appends query parameters to the page URL, starting with platform=1;
        // startsWith allows any that follow.
        assertTrue(loaded.startsWith(server.fileUrl("event-101.html") + "?platform=1"));
        // Runs the rest of the lifecycle so the screen is visible before bridge calls start other
        // screens or dialogs.
        AppGameWebActivity web = controller.start().postCreate(null).resume().visible().get();

        // Robolectric's WebView runs no script: the page's BTGO calls are made in order, as its links would
        AppGameWebActivity.JavaWebExternal bridge = (AppGameWebActivity.JavaWebExternal) page.getJavascriptInterface("BTGO");
        String html;
        try (InputStream in = new URL(loaded).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Matches calls of the form BTGO.name('arg') with one single-quoted argument.
        Matcher call = Pattern.compile("BTGO\\.(\\w+)\\('([^']*)'\\)").matcher(html);
        while (call.find()) {
            // Each match is invoked on the bridge in page order. getMethod needs a public method
            // of that name taking one String, or the test fails.
            bridge.getClass().getMethod(call.group(1), String.class).invoke(bridge, call.group(2));
        }
        waitFor(() -> find(web.getWindow().getDecorView(), "开服冲级赛") != null);
        // The page's calls must have started a screen for app 101 and shown a dialog listing QQ空间.
        assertEquals("101", started(web).getStringExtra("key_app_id"));
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "QQ空间"));

        assertTrue(bridge.getUserInfo().contains("player01"));
        // The JSON describes the game to download. Its fileHash apk101 is the task key used below,
        // and the call is expected to return 1.
        assertEquals(1, bridge.startDownload("{\"appId\":\"101\",\"appName\":\"龙城霸业\",\"packageName\":\"com.brivivia.game.g101\","
                + "\"fileHash\":\"apk101\",\"downloadUrl\":\"" + server.fileUrl("game-101.apk") + "\",\"fileSize\":523,\"versionCode\":2}"));
        // Waits until DownloadClient holds a task under that hash and the task has reached
        // STATE_DONE.
        waitFor(() -> DownloadClient.getTask("apk101") != null && DownloadClient.getTask("apk101").getState() == DownloadFile.STATE_DONE);
        // After the download finishes, the screen has started an intent with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", started(web).getType());
        // installApp on the finished hash is expected to return 0.
        assertEquals(0, bridge.installApp("apk101"));
    }
}
