/*
 * Checks that the jump with ActionObject type 46 opens MyGamesActivity. The list must show the
 * game for an installed package, with a launch button, and leave out 龙城霸业.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.model.ActionObject;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyGamesActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    @Test
    public void theMyGamesJumpListsTheInstalledGamesTheServerKnows() {
        // Registers a single package, version 2, with Robolectric's package manager shadow. It is
        // the only package this test installs.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.brivivia.game.g103";
        installed.versionCode = 2;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        // DownloadManagerActivity is opened first as the screen the jump starts from. The intent
        // it then starts is used to open MyGamesActivity.
        DownloadManagerActivity from = Screens.open(DownloadManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DownloadManagerActivity.class));
        ActionObject jump = new ActionObject();
        jump.setType(46);
        ActivityNavigator.handleAppJump(jump);

        View root = Screens.open(MyGamesActivity.class, Screens.started(from)).getWindow().getDecorView();
        waitFor(() -> find(root, "三国霸主") != null && find(root, "启动") != null);
        // 龙城霸业 must be absent, since only the package above was installed.
        assertNull(find(root, "龙城霸业"));
    }
}
