/*
 * Edits player02's profile on UserInfoActivity and checks each change both on screen and in the
 * stub server's stored user. Setup reaches the screen as a user would: it hosts the My page,
 * clicks its edit button and opens the intent that click started. Helpers open a row's dialog,
 * read a shown label and fetch the stored user record. The avatar tests feed the album-pick and
 * crop results by hand and control the cropped file at StorageUtils.TEMP_IMAGE_FILE, which
 * teardown deletes.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.common.utils.StorageUtils;
import com.brivivia.android.ui.fragment.HomeMineFragment;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.stub.StubServer;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    private StubServer server;
    private UserInfoActivity info;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = SdkTestServer.start();
        Screens.logIn("player02");
        Activity mine = Screens.host(new HomeMineFragment()).getActivity();
        mine.findViewById(R.id.btn_edit).performClick();
        info = Screens.open(UserInfoActivity.class, Screens.started(mine));
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        // Deleting the file after the screens close leaves no cropped file for the next test. It
        // also removes the empty folder the failure test puts in its place.
        new File(StorageUtils.TEMP_IMAGE_FILE).delete();
        server.stop();
    }

    /**
     * Looks up the stub store's user whose username is player02, the account setUp logs in.
     */
    private JsonObject stored() {
        return server.store.find("users", "username", "player02");
    }

    private Dialog open(int row) {
        // The idle lets the click's dialog appear before the latest dialog is read; the method
        // returns whichever dialog was shown last.
        info.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private String shown(int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    @Test
    public void aBlankNicknameIsRefusedAndANewOneIsSavedWithoutItsSpaces() {
        Dialog dialog = open(R.id.app_layout_nickname);
        ((EditText) dialog.findViewById(R.id.app_et_nickname)).setText("   ");
        // In this dialog ppx_btn_cancel is the button that submits the nickname. Three spaces
        // count as empty and give the empty-nickname toast.
        dialog.findViewById(IdIds.ppx_btn_cancel).performClick();
        waitFor(() -> ShadowToast.showedToast("昵称不能为空哦"));
        ((EditText) dialog.findViewById(R.id.app_et_nickname)).setText("新 玩家");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(IdIds.ppx_btn_cancel).performClick();
        // All spaces are removed, not just the outer ones: "新 玩家" becomes "新玩家" on screen, in the
        // stored user and in UserManager.
        waitFor(() -> "新玩家".equals(shown(R.id.app_tv_nickname)));
        assertEquals("新玩家", stored().get("nickname").getAsString());
        assertEquals("新玩家", UserManager.getNickName());
    }

    @Test
    public void sexBirthdayAreaAndAvatarAreEachSavedThroughTheirDialogs() throws Exception {
        // Choosing woman shows 女 and stores sex as 1.
        open(R.id.app_layout_sex).findViewById(R.id.app_tv_choose_woman).performClick();
        waitFor(() -> "女".equals(shown(R.id.app_tv_sex)));
        // Confirming the date picker without changing it gives 2000-01-01 as its starting date.
        open(R.id.app_layout_birthdate).findViewById(R.id.app_tv_confirm).performClick();
        waitFor(() -> "2000-01-01".equals(shown(R.id.app_tv_birthdate)));
        info.findViewById(R.id.app_layout_area).performClick();
        // The area dialog fills its province picker later, so the confirm waits for it. Confirming
        // the default choice shows 广东省广州市 and stores the city as 广州市.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.app_pv_province) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.app_tv_confirm).performClick();
        waitFor(() -> "广东省广州市".equals(shown(R.id.app_tv_area)));
        assertEquals(1, stored().get("sex").getAsInt());
        assertEquals("2000-01-01", stored().get("birth").getAsString());
        assertEquals("广州市", stored().get("city").getAsString());

        // Choosing the album starts a picker for a result. Its returned content URI then leads to
        // a crop request with the camera CROP action.
        open(R.id.app_layout_userhead).findViewById(R.id.app_tv_album).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The test writes the crop's output itself, three bytes at TEMP_IMAGE_FILE, before the
        // crop result arrives, since no crop activity runs.
        new File(StorageUtils.IMAGE_DIR).mkdirs();
        try (FileOutputStream out = new FileOutputStream(StorageUtils.TEMP_IMAGE_FILE)) {
            out.write(new byte[] {1, 2, 3});
        }
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        waitFor(() -> ShadowToast.showedToast("头像更新成功"));
        // The uploaded head picture is fetched back from the URL that UserManager now holds, and
        // the stored headurl must match that URL.
        try (InputStream head = new URL(UserManager.getHeadUrl()).openStream()) {
            // the picture sent: the crop as the app compressed it
            assertArrayEquals(Files.readAllBytes(Paths.get(StorageUtils.TEMP_IMAGE_FILE)), head.readAllBytes());
        }
        assertEquals(UserManager.getHeadUrl(), stored().get("headurl").getAsString());
    }

    @Test
    public void aCropThatLeftNoReadablePictureIsNotUploaded() {
        // String.valueOf lets a missing headurl compare as "null" instead of throwing.
        String head = String.valueOf(stored().get("headurl"));
        open(R.id.app_layout_userhead).findViewById(R.id.app_tv_album).performClick();
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        // a folder where the picture should be: the app can neither decode nor read it
        File picture = new File(StorageUtils.TEMP_IMAGE_FILE);
        // The file is deleted first so that mkdirs can create a folder in its place.
        picture.delete();
        picture.mkdirs();
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        // The read-failure toast shows and the stored headurl stays as it was, so nothing was
        // uploaded.
        waitFor(() -> ShadowToast.showedToast("头像读取失败，请重新选择"));
        assertEquals(head, String.valueOf(stored().get("headurl")));
    }
}
