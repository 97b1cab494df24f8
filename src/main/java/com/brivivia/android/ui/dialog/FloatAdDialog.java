/*
 * Image dialog for a float ad. It keeps the HomeFloatInfo it was built with, and when the image is
 * tapped it closes itself and then hands that info's jump data to ActivityNavigator.
 */
package com.brivivia.android.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.sdk.common.model.HomeFloatInfo;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.dialog.ImageDialog;

/**
 * 浮标弹窗：显示浮标的弹窗图，点击图片按浮标的跳转信息跳转
 */
public class FloatAdDialog extends ImageDialog {

    private HomeFloatInfo floatInfo;

    public FloatAdDialog(Activity activity, Drawable drawable, HomeFloatInfo floatInfo) {
        super(activity, drawable);
        this.floatInfo = floatInfo;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.IdIds.iv_image) {
            dismiss();
            ActivityNavigator.handleAppJump(floatInfo.getJumpData());
        } else {
            // Every other view keeps ImageDialog's own click handling.
            super.onClick(v);
        }
    }
}
