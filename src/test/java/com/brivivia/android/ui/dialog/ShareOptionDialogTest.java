/*
 * Checks the share sheet under Robolectric. Each test shows a sheet, reads its labels from the
 * newest dialog's root view and clicks one. It then checks what reached Platform.lastShareParams
 * and whether the dialog is still open. setUp clears that static field so a value left by an
 * earlier test cannot satisfy the asserts, and registers one package with the shadow package
 * manager so that target counts as installed.
 */
package com.brivivia.android.ui.dialog;

import static com.brivivia.sdk.common.helper.Screens.find;
import static com.brivivia.sdk.common.helper.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.common.helper.Screens;
import com.brivivia.sdk.common.model.ShareInfo;
import com.brivivia.sdk.common.util.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import cn.sharesdk.framework.Platform;

@RunWith(RobolectricTestRunner.class)
public class ShareOptionDialogTest {
    /**
     * The title, intro and url from this JSON are what the share params must carry: intro comes
     * back as the text.
     */
    private static final ShareInfo INFO = ShareInfo.fromJson(
            "{\"title\":\"龙城霸业\",\"intro\":\"上线送VIP8\",\"img\":\"http://127.0.0.1/i.png\",\"url\":\"http://127.0.0.1/g\"}");
    private Activity host;

    @Before
    public void setUp() {
        Platform.lastShareParams = null;
        // The host activity only serves as the dialog's context; the hosted fragment itself is
        // empty.
        host = Screens.host(new Fragment()).getActivity();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /**
     * Runs queued main-looper work first, so a dialog shown or replaced by a click exists before
     * its root view is taken; call it again after each click rather than keeping the view.
     */
    private static View sheet() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void theSheetOffersTheFivePlatformsAndSharesThroughAnInstalledOne() {
        ShareOptionDialog dialog = new ShareOptionDialog(host, INFO, Arrays.asList(1, 2, 3, 4, 5));
        dialog.show();
        for (String label : new String[] {"微信", "朋友圈", "新浪微博", "QQ", "QQ空间"}) {
            assertTrue(label, find(sheet(), label) != null);
        }
        Screens.click(sheet(), "新浪微博");
        // A target whose app is not installed only shows a toast: nothing is shared and the sheet
        // stays open.
        waitFor(() -> ShadowToast.showedToast("请先安装新浪微博客户端"));
        assertNull(Platform.lastShareParams);
        assertTrue(dialog.isShowing());

        // The installed target shares at once, so the params are set when click returns and the
        // sheet has dismissed itself.
        Screens.click(sheet(), "微信");
        assertEquals("龙城霸业", Platform.lastShareParams.getTitle());
        assertEquals("上线送VIP8", Platform.lastShareParams.getText());
        assertEquals("http://127.0.0.1/g", Platform.lastShareParams.getUrl());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aCouponSharedToMomentsIsReportedWithItsId() {
        // A one-element array lets the anonymous receiver hand its result back to the test.
        String[] shared = new String[1];
        BroadcastUtils.registerAll(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                shared[0] = intent.getStringExtra("couponId");
            }
        }, new IntentFilter("com.brivivia.sdk.SHARE_COUPON_SUCCESS"));
        // shareCoupon opens its own sheet, which lacks the third platform listed above; choosing
        // moments must broadcast SHARE_COUPON_SUCCESS carrying the coupon id given here.
        AppUtils.shareCoupon(INFO, "C100");
        assertNull(find(sheet(), "新浪微博"));
        Screens.click(sheet(), "朋友圈");
        waitFor(() -> "C100".equals(shared[0]));
        assertEquals("龙城霸业", Platform.lastShareParams.getTitle());
    }
}
