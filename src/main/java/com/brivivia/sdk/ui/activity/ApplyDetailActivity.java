/*
 * Shows a read-only detail page for one rebate application. onCreate reads a TradeRecord from the
 * launching intent, sets the title and the customer-service button, then copies the record's
 * fields into text views. No presenter is created, because createPresenter passes on the null from
 * newPresenter. initData must run before bindViews, which fills the views only when the record is
 * present.
 */
package com.brivivia.sdk.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.account.RoleBindPresenter;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.model.TradeRecord;
import com.brivivia.sdk.common.util.ResourceIds;

public class ApplyDetailActivity extends BaseTitleActivity {

  private TextView gameNameText;
  private TextView gameDescText;
  private View remarkLayout;
  private TextView remarkText;
  private TextView accountText;
  private TextView rebateAmountText;
  private TextView roleNameText;
  private TextView serverNameText;
  private TextView timeText;
  private TextView statusText;
  private TextView didText;
  private TradeRecord applyInfo;

  @Override
  protected int getLayoutId() {
    return ResourceIds.LayoutIds.ppx_activity_apply_detail;
  }

  public RoleBindPresenter newPresenter() {
    // Returning null means this screen makes no requests; everything it shows comes from the
    // intent extra.
    return null;
  }

  @Override
  public BasePresenter createPresenter() {
    return newPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must come before bindViews, which reads applyInfo; with the two calls swapped, every field
    // would stay empty.
    initData();
    setTitleText("申请返利");
    setViewClick(ResourceIds.IdIds.iv_title_service, new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        Navigator.openServiceCenterCurrent();
      }
    });
    bindViews();
  }

  private void initData() {

    // Null when the extra is missing, in which case the views keep their layout defaults.
    applyInfo = getIntent().getParcelableExtra("KEY_DATA");
  }

  private void bindViews() {
    gameNameText = findViewById(ResourceIds.IdIds.ppx_tv_game_name);
    gameDescText = findViewById(ResourceIds.IdIds.ppx_tv_username);
    remarkLayout = findViewById(ResourceIds.IdIds.ppx_layout_sub_account);
    remarkText = findViewById(ResourceIds.IdIds.ppx_tv_sub_account);
    timeText = findViewById(ResourceIds.IdIds.ppx_tv_server);
    statusText = findViewById(ResourceIds.IdIds.ppx_tv_role_name);
    didText = findViewById(ResourceIds.IdIds.ppx_tv_role_id);
    rebateAmountText = findViewById(ResourceIds.IdIds.ppx_tv_money);
    roleNameText = findViewById(ResourceIds.IdIds.ppx_tv_charge_time);
    serverNameText = findViewById(ResourceIds.IdIds.ppx_tv_apply_time);
    accountText = findViewById(ResourceIds.IdIds.ppx_tv_remark);

    if (applyInfo != null) {
      gameNameText.setText(applyInfo.getAppName());
      gameDescText.setText(applyInfo.getUserName());
      // The nickname row appears only for an account with a non-empty nickname. A null account or
      // an empty nickname sets the row to GONE, so it takes no space.
      if (applyInfo.getAccount() != null
          && !TextUtils.isEmpty(applyInfo.getAccount().getNickname())) {
        remarkLayout.setVisibility(View.VISIBLE);
        remarkText.setText(applyInfo.getAccount().getNickname());
      } else {
        remarkLayout.setVisibility(View.GONE);
      }
      timeText.setText(applyInfo.getServerName());
      statusText.setText(applyInfo.getRoleName());
      didText.setText(applyInfo.getRole());
      // Appends the yuan unit to the amount text, e.g. a money text of "12.5" shows as "12.5元".
      rebateAmountText.setText(applyInfo.getMoneyText() + "元");
      roleNameText.setText(applyInfo.getPayTimeString());
      serverNameText.setText(applyInfo.getTimeString());
      accountText.setText(applyInfo.getRemark());
    }
  }
}
