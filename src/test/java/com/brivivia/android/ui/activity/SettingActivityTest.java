/*
 * Drives the settings screen under Robolectric, with external storage mounted, the stub server
 * running and player01 logged in. One test flips the three download switches and checks the stored
 * preferences, then measures and clears an image cache seeded with a 2048-byte file. Two tests
 * edit the server's stored appupdate entry so that the update check either reports no update,
 * offers a newer version or offers only an exit. The last test reaches settings from the My page
 * and logs out.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;

import com.brivivia.android.R;
import com.brivivia.android.common.navigation.SettingPreference;
import com.brivivia.android.common.utils.StorageUtils;
import com.brivivia.android.ui.fragment.HomeMineFragment;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = SdkTestServer.start();
        Screens.logIn("player01");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    @Test
    public void theSwitchesAreKeptAndTheCacheIsMeasuredAndCleared() throws Exception {
        // A 2048-byte file gives the cache a known size, so the clear dialog's text is expected to
        // give that size starting with 2.
        File cached = new File(StorageUtils.IMAGE_DIR, "shot.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SettingActivity setting = Screens.open(SettingActivity.class, new Intent());
        // Each row is clicked once, and the main looper is idled after each click so the click's
        // posted work finishes before the next one. All three preferences are expected to read
        // false afterwards.
        for (int row : new int[] {R.id.rl_save_flow, R.id.rl_auto_install_apk, R.id.rl_auto_delete_apk}) {
            setting.findViewById(row).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(SettingPreference.getPrefs().isOnlyWifiDownload());
        assertFalse(SettingPreference.getPrefs().isAutoInstall());
        assertFalse(SettingPreference.getPrefs().isAutoDeleteAfterInstall());

        // The size label is shown only once the cache has been measured, and the clear dialog's
        // text includes that size, so the click waits for it.
        waitFor(() -> setting.findViewById(R.id.tv_cache_size).isShown());
        shadowOf(Looper.getMainLooper()).idle();
        setting.findViewById(R.id.ll_clear_cache).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(find(ask.getWindow().getDecorView(), "是否清除缓存（2") != null);
        // In this dialog the button with id ppx_btn_cancel carries out the clear, as the wait for
        // the file's deletion below shows.
        ask.findViewById(IdIds.ppx_btn_cancel).performClick();
        waitFor(() -> !cached.exists());
        // Once the cache is cleared, the size label is hidden again.
        assertFalse(setting.findViewById(R.id.tv_cache_size).isShown());
    }

    @Test
    public void theUpdateCheckSaysWhenThereIsNoneAndOffersANewerVersion() {
        SettingActivity setting = Screens.open(SettingActivity.class, new Intent());
        setting.findViewById(R.id.ll_check_update).performClick();
        // With the appupdate entry as the stub server serves it, the check ends in the no-update
        // toast.
        waitFor(() -> ShadowToast.showedToast("当前已是最新版本"));
        // Raising versioncode to 999 in the stub store makes the next check see a newer version.
        // The idle lets the first check's work finish before the second click.
        server.store.list("appupdate").get(0).getAsJsonObject().addProperty("versioncode", 999);
        shadowOf(Looper.getMainLooper()).idle();
        setting.findViewById(R.id.ll_check_update).performClick();
        // The newer version shows a dialog whose text includes the string checked here.
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "修复已知问题") != null);
    }

    @Test
    public void exitOnAForcedUpdateLeavesTheApp() {
        SettingActivity setting = Screens.open(SettingActivity.class, new Intent());
        server.store.list("appupdate").get(0).getAsJsonObject().addProperty("versioncode", 999);
        // Setting isforce to 1 together with the higher version makes the dialog offer an exit
        // from the app.
        server.store.list("appupdate").get(0).getAsJsonObject().addProperty("isforce", 1);
        setting.findViewById(R.id.ll_check_update).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出应用") != null);
        // Choosing exit must both finish the screen and kill the process, which is checked through
        // ShadowProcess.
        Screens.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出应用");
        assertTrue(setting.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void logOutFromMyPagesSettingsSignsTheUserOut() {
        HomeMineFragment mine = Screens.host(new HomeMineFragment());
        mine.getView().findViewById(R.id.btn_setting).performClick();
        // The settings screen is opened from the intent the My page started, so that page's
        // fragment stays hosted behind it.
        SettingActivity setting = Screens.open(SettingActivity.class, Screens.started(mine.getActivity()));
        setting.findViewById(R.id.btn_logout).performClick();
        // Logging out clears the signed-in state, records the logout in SettingPreference and
        // closes settings. The My page then shows its not-logged-in text.
        assertFalse(UserManager.isLoggedIn());
        assertTrue(SettingPreference.getPrefs().isUserLogout());
        assertTrue(setting.isFinishing());
        waitFor(() -> find(mine.getView(), "未登录") != null);
    }
}
