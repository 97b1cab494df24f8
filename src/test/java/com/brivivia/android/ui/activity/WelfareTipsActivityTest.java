/*
 * Checks the coupon welfare flow. setUp turns on the coupon gift in the stub server's config and
 * on player01's record, logs in, and installs a share target's package. The test opens the tips
 * screen that loading the splash starts, then shares to a target. It expects the server to record
 * the share tag and the screen to switch to the contact-service text.
 */
package com.brivivia.android.ui.activity;

import static com.brivivia.sdk.common.helper.Screens.click;
import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.brivivia.android.R;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.sdk.SdkTestServer;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.stub.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WelfareTipsActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        JsonObject config = server.store.list("serverconfig").get(0).getAsJsonObject();
        // coupongift holds the first screen's title, the tag reported after sharing, and the share
        // content. coupongift2 holds the title shown after sharing.
        config.add("coupongift", JsonParser.parseString("{\"isgivingcoupon\":1,\"coupontitle\":\"分享领取10元福利券\",\"sharetag\":\"share-coupon\","
                + "\"shareinfo\":{\"title\":\"福利\",\"img\":\"\",\"intro\":\"福利券\",\"url\":\"http://127.0.0.1/\"}}"));
        config.add("coupongift2", JsonParser.parseString("{\"coupontitle\":\"联系客服领取福利券\"}"));
        // The user's flag is set before logging in, so the logged-in user carries it.
        server.store.find("users", "username", "player01").addProperty("isgivingcoupon", 1);
        Screens.logIn("player01");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installed so the share sheet can offer this target.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    @Test
    public void sharingTheWelfareTellsTheServerAndLeadsToTheServiceContact() {
        AppUtils.loadSplashImage();
        // Loading the splash image starts the tips activity, whose intent is taken from the
        // application's started activities and opened.
        Intent tips = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        View root = Screens.open(WelfareTipsActivity.class, tips).getWindow().getDecorView();
        // Before sharing, the screen shows coupongift's title.
        assertNotNull(find(root, "分享领取10元福利券"));
        root.findViewById(R.id.tv_operate).performClick();
        View share = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> find(share, "朋友圈") != null);
        click(share, "朋友圈");
        // After sharing, the screen must show coupongift2's title and a contact button.
        waitFor(() -> find(root, "联系客服领取福利券") != null && find(root, "联系客服") != null);
        // The first report stored on the server must carry the configured share tag.
        assertEquals("share-coupon", server.store.list("reports").get(0).getAsJsonObject().get("content").getAsString());
    }
}
