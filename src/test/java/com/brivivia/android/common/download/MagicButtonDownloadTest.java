/*
 * Follows game 106 from its detail screen through download, the installer hand-off, a simulated
 * install and the launch state, against the StubServer started in setUp with the download service
 * bound by Downloads. At each stage the test polls the magic button's label, and it answers the
 * two dialogs the first tap brings up, in the order they appear. tearDown closes the screens
 * before it unbinds the service and stops the server.
 */
package com.brivivia.android.common.download;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.ui.activity.GameDetailActivity;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.framework.download.core.DownloadFile;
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
public class MagicButtonDownloadTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        Downloads.bind();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        Downloads.unbind();
        server.stop();
    }

    @Test
    public void theChosenSpeedUpBuildDownloadsToDoneOpensTheInstallerAndOnceInstalledTheButtonLaunches() {
        GameDetailActivity detail = Screens.open(GameDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), GameDetailActivity.class)
                .putExtra("key_app_id", "106"));
        TextView button = detail.findViewById(R.id.big_magic_btn);
        // The detail data comes from the server, so the label is polled until it reads 立即下载.
        waitFor(() -> button.getText().toString().equals("立即下载"));
        button.performClick();
        // The version prompt comes first and is confirmed; the mobile network prompt follows and
        // gets its cancel button.
        answer("请选择要下载的版本", ResourceIds.IdIds.ppx_btn_confirm);
        answer("移动网络", ResourceIds.IdIds.ppx_btn_cancel);

        // The screen the detail activity starts next must be the package installer, known by the
        // APK MIME type.
        Intent installer = Screens.started(detail);
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The task under key apk106js must already be done when the installer opens.
        assertEquals(DownloadFile.STATE_DONE, DownloadClient.getTask("apk106js").getState());
        waitFor(() -> button.getText().toString().equals("安装"));

        // the system installs the package and tells the package receiver
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.brivivia.game.g106";
        // Adding the package to the shadow package manager makes later installed checks find it;
        // the broadcast then tells the receivers.
        shadowOf(detail.getPackageManager()).installPackage(installed);
        detail.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.brivivia.game.g106")));
        waitFor(() -> button.getText().toString().equals("启动"));
        // Once the game is installed, the downloaded APK file must be gone from storage.
        assertFalse(new File(DownloadClient.getTask("apk106js").getFilePath()).exists());
    }

    /** Answers the dialog on top, which asks the question, with its button. */
    private static void answer(String question, int button) {
        // Only the latest dialog is checked, so the answers must follow the order the dialogs
        // appear in.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A different dialog on top fails here on the missing question, before any click.
        assertNotNull(find(dialog.getWindow().getDecorView(), question));
        dialog.findViewById(button).performClick();
    }
}
