/*
 * Robolectric tests of how pushed messages are shown, with a stub server started per test and
 * every opened screen closed before it stops. Each push is a PushInfo parsed by Gson from a JSON
 * string and passed in as the pushinfo extra. A text push is shown until it is confirmed, and is
 * not shown again afterwards. An update push hands on to the update prompt. The prompt queues its
 * download through DownloadManager, and once put off it finishes at once when opened again.
 */
package com.brivivia.sdk.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.model.PushInfo;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.util.AccountStore;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.stub.StubServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
    }

    @After
    public void tearDown() {
        // closeAll runs before the server stops so screens opened through Screens.open do not
        // outlive the test.
        Screens.closeAll();
        server.stop();
    }

    private static Intent push(String json) {
        // Gson's fromJson parses leniently, which accepts the unquoted keys and single-quoted
        // strings the tests use.
        return new Intent().putExtra("pushinfo", new Gson().fromJson(json, PushInfo.class));
    }

    @Test
    public void aTextPushIsShownUntilAcknowledged() {
        Intent text = push("{type:1,pushid:5,message:'今晚维护'}");
        MessageActivity message = Screens.open(MessageActivity.class, text);
        assertNotNull(find(message.getWindow().getDecorView(), "今晚维护"));
        message.findViewById(IdIds.ppx_btn_confirm).performClick();
        // Reopening with the same intent after confirming finishes at once, so an acknowledged
        // push is not shown twice.
        assertTrue(Screens.open(MessageActivity.class, text).isFinishing());
    }

    @Test
    public void anUpdatePushOpensThePromptWhichDownloadsOrIsPutOff() {
        Intent update = push("{type:3,id:7,title:'发现新版本',content:'修复已知问题',apkname:'brivivia',versioncode:2,"
                + "versionname:'2.0',apksize:2048,downloadurl:'" + server.fileUrl("brivivia-2.apk") + "'}");
        MessageActivity message = Screens.open(MessageActivity.class, update);
        // An update push does not show itself: it starts the next screen and finishes.
        Intent next = started(message);
        assertTrue(message.isFinishing());

        UpdateActivity prompt = Screens.open(UpdateActivity.class, next);
        View root = prompt.getWindow().getDecorView();
        assertNotNull(find(root, "发现新版本"));
        assertNotNull(find(root, "修复已知问题"));
        find(root, "立即更新").performClick();
        // Tapping the update button first raises a dialog mentioning the mobile network;
        // confirming it queues the download.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(dialog, "移动网络"));
        dialog.findViewById(IdIds.ppx_btn_confirm).performClick();
        DownloadManager downloads = (DownloadManager) prompt.getSystemService(Context.DOWNLOAD_SERVICE);
        // The request id saved in prefs identifies the queued download, whose URI must be the
        // push's downloadurl.
        assertEquals(server.fileUrl("brivivia-2.apk"), shadowOf(shadowOf(downloads).getRequest(AccountStore.getPrefs().getUpdateDownloadManagerRequestId())).getUri().toString());

        find(root, "下次再说").performClick();
        assertTrue(prompt.isFinishing());
        // After putting it off, opening the same update again finishes immediately.
        assertTrue(Screens.open(UpdateActivity.class, next).isFinishing());
    }
}
