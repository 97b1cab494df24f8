/*
 * Drives the download manager screen through one download's life against the stub server. A
 * SlowGame download is started and the screen waits until its row shows 19%. The action button
 * then pauses and resumes it, a dialog is dismissed with its cancel button, and the installer
 * intent is checked. Finally the row is deleted along with its APK. setUp binds Downloads before
 * creating the game, and tearDown undoes each step in reverse order, closing screens first.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.common.download.DownloadUtils;
import com.brivivia.android.common.download.Downloads;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerActivityTest {
    private StubServer server;
    private Downloads.SlowGame game;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        Downloads.bind();
        game = new Downloads.SlowGame("101");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        game.stop();
        Downloads.unbind();
        server.stop();
    }

    @Test
    public void aRunningDownloadPausesResumesWhereItStoppedInstallsAndIsDeleted() {
        DownloadUtils.startDownload(game.app);
        DownloadManagerActivity manager = Screens.open(DownloadManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadManagerActivity.class));
        View root = manager.getWindow().getDecorView();
        // Waits for both the game name and 19% progress, so the pause click below acts on a
        // download already under way.
        waitFor(() -> find(root, "龙城霸业") != null && find(root, "19%") != null);

        root.findViewById(R.id.app_btn_magic).performClick();
        // The label changing to 继续 shows the pause took effect; the second click must not come
        // before it.
        waitFor(() -> button(root).equals("继续"));
        // game.gate is counted down before the second click, which is the order the request checks
        // below rely on.
        game.gate.countDown();
        root.findViewById(R.id.app_btn_magic).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.IdIds.ppx_btn_cancel).performClick();
        Intent installer = Screens.started(manager);
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // Exactly two requests, the second with an HTTP Range value starting "bytes=", show the
        // resume asked for the remaining bytes instead of starting the file over.
        assertEquals(2, game.requests.size());
        assertTrue(game.requests.get(1).startsWith("bytes="));
        waitFor(() -> button(root).equals("安装"));

        // The APK path is built before deleting, so the file can be checked as gone afterwards.
        File apk = new File(DownloadUtils.buildApkFilePath(game.app));
        root.findViewById(R.id.app_ib_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds.IdIds.ppx_btn_confirm).performClick();
        waitFor(() -> find(root, "龙城霸业") == null);
        assertFalse(apk.exists());
    }

    /**
     * Reads the action button's current label, which the test treats as the download's state.
     */
    private static String button(View root) {
        return ((TextView) root.findViewById(R.id.app_btn_magic)).getText().toString();
    }
}
