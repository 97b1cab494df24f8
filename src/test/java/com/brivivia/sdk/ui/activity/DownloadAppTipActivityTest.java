/*
 * Shows the download tip through Navigator.showDownloadTip and checks both ways out of it. The
 * download button opens the file URL with ACTION_VIEW and closes the tip, while the no-more-tip
 * text turns the stored show flag off. No user logs in, and tearDown destroys the screens opened
 * through Screens before the server stops.
 */
package com.brivivia.sdk.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.model.DownloadInfo;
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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadAppTipActivityTest {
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
    public void theTipOpensTheDownloadLinkOrIsTurnedOffForGood() {
        Application app = RuntimeEnvironment.getApplication();
        Screens.open(ServiceCenterActivity.class, null);
        // The file URL served by the StubServer is later expected as the data of the view intent.
        String url = server.fileUrl("brivivia-box.apk");
        Navigator.showDownloadTip(new Gson().fromJson("{android_btgo_pkgname:'com.brivivia.box',download_url:{url:'" + url
                + "'},tips:'下载游戏盒领取更多福利',button_label:'立即下载'}", DownloadInfo.class));
        // The tip is started through the application, so its intent is read from the application's
        // shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        DownloadAppTipActivity tip = Screens.open(DownloadAppTipActivity.class, intent);
        assertNotNull(find(tip.getWindow().getDecorView(), "下载游戏盒领取更多福利"));
        tip.findViewById(IdIds.ppx_btn_normal_download).performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
        // A download click also closes the tip.
        assertTrue(tip.isFinishing());

        // The flag is still on before the second tip is opened.
        assertTrue(AccountStore.getPrefs().isShowDownloadAppTip());
        // The same intent opens the tip a second time, for the no-more-tip path.
        DownloadAppTipActivity again = Screens.open(DownloadAppTipActivity.class, intent);
        again.findViewById(IdIds.ppx_tv_normal_no_more_tip).performClick();
        assertFalse(AccountStore.getPrefs().isShowDownloadAppTip());
    }
}
