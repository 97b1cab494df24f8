/*
 * Static entry points that show a coupon share dialog on the top activity and open the welfare
 * tips screen. shareCoupon parses the share JSON, builds a ShareOptionDialog limited to the option
 * ids 2 and 5, and reports a click through a local broadcast carrying the coupon id.
 */
package com.brivivia.android.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.brivivia.android.common.model.IndexedLabel;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.ui.dialog.ShareOptionDialog;
import com.brivivia.framework.manager.ActivityStack;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.common.model.ShareInfo;

import java.util.ArrayList;
import java.util.List;

public class DonotProguardUtil {
    public static void shareCoupon(String jsonResult, final String couponId) {
        ShareInfo bannerInfo = null;
        try {
            bannerInfo = ShareInfo.fromJson(jsonResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Activity topAct = ActivityStack.getInstance().getTopActivity();
        // Shows the dialog only while the top activity is alive and the JSON parsed; a bad payload
        // shows nothing.
        if (AppUtils.isActivityValid(topAct) && bannerInfo != null) {
            List<Integer> shareList = new ArrayList<Integer>();
            shareList.add(2);
            shareList.add(5);
            ShareOptionDialog shareOptionDialog = new ShareOptionDialog(topAct, bannerInfo, shareList);
            shareOptionDialog.setShareListener(new ShareOptionDialog.OnShareListener() {
                // The broadcast goes out on every item click; position and item are not examined.
                @Override
                public void onShareItemClick(int position, IndexedLabel item) {
                    // Receivers match on this exact action string and read the coupon id from the
                    // "couponId" extra.
                    Intent rollIntent = new Intent("com.brivivia.sdk.SHARE_COUPON_SUCCESS");
                    rollIntent.putExtra("couponId", couponId);
                    BroadcastUtils.sendLocalBroadcast(rollIntent);
                }
            });
            shareOptionDialog.show();
        }
    }

    public static void showWelfareActivity(String name, Integer type) {
        // A null or empty name opens nothing; the type is passed through unchanged.
        if (!TextUtils.isEmpty(name)) {
            ActivityNavigator.openWelfareTips(type, name);
        }
    }
}
