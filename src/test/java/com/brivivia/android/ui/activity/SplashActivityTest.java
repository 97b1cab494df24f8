/*
 * Follows the app's start from a deep link through SplashActivity, PermissionActivity and
 * MainActivity under Robolectric, with storage mounted, the app directories created and the stub
 * server running. The splash downloads its ad image but starts nothing more until permissions are
 * granted. Once they are granted, it starts the main screen with the link's jump data. The main
 * screen's ad countdown then ends in opening the game detail that the jump names. The second test
 * denies the permissions and exits from the dialog that follows.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.brivivia.android.common.utils.StorageUtils;
import com.brivivia.framework.util.Md5Util;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.net.URLEncoder;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StorageUtils.createAppDirs();
        server = SdkTestServer.start();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    /**
     * Advances the main looper's clock by the given number of seconds and runs any delayed
     * messages that fall due, so timers fire without real waiting.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void theStartGoesFromTheSplashThroughThePermissionsAndTheSplashAdToTheHomeFeed() throws Exception {
        // The jump data is JSON carried URL-encoded in the link's jumpdata query parameter; the
        // test expects it back unchanged as the "jump" extra.
        String jump = "{\"type\":11,\"param\":\"12\",\"title\":\"幻海奇航\"}";
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("brivivia://open?jumpdata=" + URLEncoder.encode(jump, "UTF-8")));
        SplashActivity splash = Screens.open(SplashActivity.class, launch);
        Intent permissions = shadowOf(splash).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), permissions.getComponent().getClassName());
        // The ad image is stored under IMAGE_DIR with the MD5 of its URL as the file name.
        File ad = new File(StorageUtils.IMAGE_DIR + Md5Util.md5(server.fileUrl("splash-1.png")));
        waitFor(ad::exists);
        // Three seconds pass with the permissions still missing, and in that time the splash must
        // start nothing further.
        idleFor(3);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Granting the permissions before PermissionActivity opens makes it finish at once and
        // lets the splash go on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionActivity.requiredPermissions);
        assertTrue(Screens.open(PermissionActivity.class, permissions).isFinishing());
        Intent next = Screens.started(splash);
        assertTrue(splash.isFinishing());
        assertEquals(jump, next.getStringExtra("jump"));

        MainActivity main = Screens.open(MainActivity.class, next);
        View root = main.getWindow().getDecorView();
        // The main screen first shows the ad with a five-second skip countdown; six seconds is
        // enough for it to run out.
        assertNotNull(find(root, "跳过（5s）"));
        idleFor(6);
        Intent detail = shadowOf(main).getNextStartedActivity();
        // Other activities may start in the meantime, so started intents are read in order until
        // the game detail one is found.
        while (!GameDetailActivity.class.getName().equals(detail.getComponent().getClassName())) {
            detail = shadowOf(main).getNextStartedActivity();
        }
        // The detail screen gets the jump's param value, 12, as its app id.
        assertEquals("12", detail.getStringExtra("key_app_id"));
        // Behind the detail screen, the home feed loads and shows the name of game 11 from the
        // stub store.
        waitFor(() -> find(root, server.store.find("games", "id", 11).get("appname").getAsString()) != null);
    }

    @Test
    public void exitOnTheMissingPermissionsDialogLeavesTheApp() {
        PermissionActivity permission = Screens.open(PermissionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PermissionActivity.class));
        // Three denied results are passed for the required permissions, with request code 1.
        permission.onRequestPermissionsResult(1, PermissionActivity.requiredPermissions, new int[] {
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The dialog for missing permissions offers an exit, which must finish the screen and kill
        // the process.
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出");
        assertTrue(permission.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
