/*
 * Shows the coupon alert string inside the CommonDialog frame, after DeviceUtils.replaceBrandName
 * has processed it.
 */
package com.brivivia.sdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivivia.sdk.common.util.DeviceUtils;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * 提示对话框
 */
public class NoticeDialog extends CommonDialog {

    private TextView messageText;

    public NoticeDialog(Context context) {
        super(context);
        setRightButtonText("");
    }

    @Override
    protected View createContentView() {
        return View.inflate(context, ResourceIds.LayoutIds.ppx_dialog_coupon_intro, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The message view exists only once super.onCreate has added createContentView's layout,
        // so it is looked up here.
        messageText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_dialog_message);
        messageText.setText(DeviceUtils.replaceBrandName(context.getString(ResourceIds.StringIds.ppx_coupon_alert)));
    }
}
