/*
 * Shows the support contacts from the SDK's user profile: a QQ entry and a phone entry. Each has a
 * button that opens a QQ chat or dials the number and then closes the dialog. The values are read
 * once in onCreate, rows without a value are hidden, and the click handler ignores a button whose
 * value is empty.
 */
package com.brivivia.sdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.model.ServiceContact;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.DeviceUtils;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * 客服弹框
 */
public class ServiceDialog extends CommonDialog implements View.OnClickListener {

  private View contactDivider;

  private View qqRow;

  private View phoneRow;

  private TextView qqText;

  private Button copyQqButton;

  private TextView phoneText;

  private Button copyPhoneButton;
  /**
   * Filled in onCreate from the profile and read by onClick; they stay null when there is no
   * profile.
   */
  private String qq;
  private String qqKey;
  private String phone;

  public ServiceDialog(Context context) {
    super(context);

    setTitle("\u5ba2\u670d");
    setRightButtonText("\u5173\u95ed");
  }

  @Override
  protected View createContentView() {
    return View.inflate(context, ResourceIds.LayoutIds.ppx_dialog_service, null);
  }

  @Override
  public void onClick(View v) {
    // A button acts only when its value is non-empty, and the dialog closes right after the
    // AppUtils call.
    if (v == copyQqButton) {
      if (!TextUtils.isEmpty(qq)) {
        AppUtils.openQqChat(qq,qqKey);
        dismiss();
      }
    } else if (v == copyPhoneButton) {
      if (!TextUtils.isEmpty(phone)) {
          AppUtils.dialPhone(phone);
        dismiss();
      }
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LinearLayout layout = (LinearLayout) findViewById(ResourceIds.IdIds.ppx_layout_service);
    // Gives the contact area a minimum height of 60 dp, so it keeps some size even when both rows
    // are hidden.
    layout.setMinimumHeight(DeviceUtils.dipToPx(60.0F));
    qqText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_qq);
    copyQqButton = (Button) findViewById(ResourceIds.IdIds.ppx_btn_open_qq);
    phoneText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_phone);
    copyPhoneButton = (Button) findViewById(ResourceIds.IdIds.ppx_btn_call);

    contactDivider = findViewById(ResourceIds.IdIds.ppx_view_divider);
    qqRow = findViewById(ResourceIds.IdIds.ppx_layout_qq);
    phoneRow = findViewById(ResourceIds.IdIds.ppx_layout_phone);

    copyQqButton.setOnClickListener(this);
    copyPhoneButton.setOnClickListener(this);

    ServiceContact profile = SdkContext.getInstance().getUserProfile();
    if (profile != null) {
      qq = profile.getQq();
      qqKey = profile.getQqKey();
      phone = profile.getPhone();
    }

    // Either missing contact hides the divider, so the divider shows only when both rows do.
    if (TextUtils.isEmpty(qq)) {
      qqRow.setVisibility(View.GONE);
      contactDivider.setVisibility(View.GONE);
    }
    if (TextUtils.isEmpty(phone)) {
      phoneRow.setVisibility(View.GONE);
      contactDivider.setVisibility(View.GONE);
    }

    qqText.setText(String.format("Q  Q\uff1a%s", qq));
    phoneText.setText(String.format("\u7535\u8bdd\uff1a%s", phone));
  }

}
