/*
 * Checks the guide detail screen as player01 against a stub server. Favouring the guide must store
 * it on the server. Praising counts once, and a second praise is turned away with a toast. Sharing
 * must pass the guide's title and server page to the share library.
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

import cn.sharesdk.framework.Platform;

@RunWith(RobolectricTestRunner.class)
public class StrategyDetailActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = SdkTestServer.start();
        Screens.logIn("player01");
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    @Test
    public void aGuideIsFavouredOncePraisedOnceAndSharedAsTheServerDescribesIt() {
        // Opened with guide id 101 in the extra the activity reads.
        StrategyDetailActivity detail = Screens.open(StrategyDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                StrategyDetailActivity.class).putExtra(StrategyDetailActivity.KEY_STRATEGY_ID, "101"));
        View root = detail.getWindow().getDecorView();
        // The guide starts out not favoured and with zero praises.
        waitFor(() -> "收藏".equals(detail.favorNum.getText().toString()) && "0".equals(detail.praiseNum.getText().toString()));

        detail.mBtnFavor.performClick();
        waitFor(() -> "已收藏".equals(detail.favorNum.getText().toString()));
        // The favourite must reach the server's store under the guide's id.
        assertNotNull(server.store.find("favorites", "id", "101"));
        detail.mBtnPraise.performClick();
        waitFor(() -> "已赞1".equals(detail.praiseNum.getText().toString()));
        detail.mBtnPraise.performClick();
        // The second tap must not add a praise. The toast is checked at once, with no wait.
        assertEquals("点赞1次就够啦~", Screens.toast());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // A messaging app's package is installed so the share sheet can offer that target.
        shadowOf(detail.getPackageManager()).installPackage(qq);
        detail.mBtnShare.performClick();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitFor(() -> find(sheet, "QQ") != null);
        click(sheet, "QQ");
        // Platform.lastShareParams holds the parameters of the last share, read back to compare
        // with the server's guide data.
        assertEquals("龙城霸业新手攻略", Platform.lastShareParams.getTitle());
        assertEquals(server.fileUrl("guide-101.html"), Platform.lastShareParams.getTitleUrl());
    }
}
