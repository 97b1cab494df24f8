/*
 * Shows a small dialog with the service QQ and phone taken from the ServiceContact cached in
 * SdkContext. Each has a button that opens a QQ chat or the dialer and then closes the dialog. The
 * title and close-button text are set in the constructor, so they are in place before onCreate
 * runs.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseDialogActivity;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.model.ServiceContact;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * 客服电话+QQ弹窗提示
 */
public class ServiceDialogActivity extends BaseDialogActivity implements View.OnClickListener {
    private TextView qqText;
    private Button qqButton;
    private TextView phoneText;
    private Button phoneButton;
    /**
     * Filled once in onCreate from the cached contact; qq and phone become empty strings when the
     * contact lacks them.
     */
    private String qq;
    private String qqKey;
    private String phone;

    public ServiceDialogActivity() {
        setDialogTitle("客服");
        setButtonText("关闭");
    }

    @Override
    protected View createContentView() {
        return View.inflate(this, ResourceIds.LayoutIds.ppx_dialog_service, null);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate may already have finished the activity; returning here skips the view
        // setup for a screen that is closing.
        if (isFinishing()) {
            return;
        }

        qqText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_qq);
        qqButton = (Button) findViewById(ResourceIds.IdIds.ppx_btn_open_qq);
        phoneText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_phone);
        phoneButton = (Button) findViewById(ResourceIds.IdIds.ppx_btn_call);

        qqButton.setOnClickListener(this);
        phoneButton.setOnClickListener(this);
        ServiceContact sc = SdkContext.getInstance().getUserProfile();
        if (sc != null) {
            qq = sc.getQq();
            qqKey = sc.getQqKey();
            // The phone line uses getMobile, not getPhone.
            phone = sc.getMobile();
        }
        // Null or empty values become an empty string, so the format below shows nothing after the
        // label and the click checks treat both cases alike.
        if (TextUtils.isEmpty(qq)) {
            qq = "";
        }
        if (TextUtils.isEmpty(phone)) {
            phone = "";
        }
        qqText.setText(String.format("Q  Q：%s", qq));
        phoneText.setText(String.format("电话：%s", phone));
    }

    @Override
    public void onClick(View v) {
        if (v == qqButton) {
            // With no value the tap does nothing and the dialog stays open; after a launch the
            // dialog closes.
            if (!TextUtils.isEmpty(qq)) {
                AppUtils.openQqChat(qq, qqKey);
                finish();
            }
        } else if (v == phoneButton) {
            if (!TextUtils.isEmpty(phone)) {
                AppUtils.dialPhone(phone);
                finish();
            }
        }
    }
}
