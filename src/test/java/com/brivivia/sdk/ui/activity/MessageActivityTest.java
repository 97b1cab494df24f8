package com.brivivia.sdk.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.model.PushInfo;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.stub.StubServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Intent push(String json) {
        return new Intent().putExtra("pushinfo", new Gson().fromJson(json, PushInfo.class));
    }

    @Test
    public void aTextPushIsShownUntilAcknowledged() {
        Intent text = push("{type:1,pushid:5,message:'今晚维护'}");
        MessageActivity message = Robolectric.buildActivity(MessageActivity.class, text).setup().get();
        assertNotNull(find(message.getWindow().getDecorView(), "今晚维护"));
        message.findViewById(IdIds.ppx_btn_confirm).performClick();
        assertTrue(Robolectric.buildActivity(MessageActivity.class, text).setup().get().isFinishing());
    }

    @Test
    public void anUpdatePushOpensThePromptWhichDownloadsOrIsPutOff() {
        Intent update = push("{type:3,id:7,title:'发现新版本',content:'修复已知问题',apkname:'brivivia',versioncode:2,"
                + "versionname:'2.0',apksize:2048,downloadurl:'" + server.fileUrl("brivivia-2.apk") + "'}");
        MessageActivity message = Robolectric.buildActivity(MessageActivity.class, update).setup().get();
        Intent next = started(message);
        assertTrue(message.isFinishing());

        UpdateActivity prompt = Robolectric.buildActivity(UpdateActivity.class, next).setup().get();
        View root = prompt.getWindow().getDecorView();
        assertNotNull(find(root, "发现新版本"));
        assertNotNull(find(root, "修复已知问题"));
        find(root, "立即更新").performClick();
        DownloadManager downloads = (DownloadManager) prompt.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(server.fileUrl("brivivia-2.apk"), shadowOf(shadowOf(downloads).getRequest(1)).getUri().toString());

        find(root, "下次再说").performClick();
        assertTrue(prompt.isFinishing());
        assertTrue(Robolectric.buildActivity(UpdateActivity.class, next).setup().get().isFinishing());
    }
}
