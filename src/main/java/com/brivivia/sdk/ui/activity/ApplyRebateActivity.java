/*
 * Lets the player submit a rebate application for one order. initData takes a PayOrder and an
 * operation type from the intent. bindViews shows the order and pre-fills the editable server,
 * role name and role ID fields. The submit button sends the edited values through
 * RoleBindPresenter, which calls back into this activity as its RoleBindView. On a result, the
 * activity hides the loading overlay, sends APPLY_REBATE_SUCCESS as a local broadcast and closes.
 * initData has to run before bindViews, which reads the order.
 */
package com.brivivia.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.account.RoleBindPresenter;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.model.PayOrder;
import com.brivivia.sdk.common.model.TradeRecord;
import com.brivivia.sdk.common.model.UserVipInfo;
import com.brivivia.sdk.common.util.ResourceIds;

public class ApplyRebateActivity extends BaseTitleActivity
    implements View.OnClickListener, RoleBindPresenter.RoleBindView {

  private ScrollView scrollView;
  private StatusView loadingHelper;
  private TextView gameNameText;
  private TextView roleText;
  private View remarkLayout;
  private TextView remarkText;
  private TextView amountText;
  private EditText roleIdInput;
  private EditText nameInput;
  private EditText extraInput;
  private EditText noteInput;
  private TextView timeText;
  private Button submitButton;
  private PayOrder rebateInfo;
  /**
   * Read from KEY_OPT_TYPE, 0 when absent, and passed unchanged to bindRole.
   */
  private int optType;

  @Override
  protected int getLayoutId() {
    return ResourceIds.LayoutIds.ppx_activity_apply_rebate;
  }

  public RoleBindPresenter newPresenter() {
    // Becomes the base class's presenter, which onClick casts back to RoleBindPresenter.
    return new RoleBindPresenter(this);
  }

  @Override
  public BasePresenter createPresenter() {
    return newPresenter();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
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

  /**
   * 读取传入的数据
   */
  private void initData() {

    Intent intent = getIntent();
    if (intent != null) {
      rebateInfo = intent.getParcelableExtra("KEY_DATA");
      optType = intent.getIntExtra("KEY_OPT_TYPE", 0);
    }
  }

  /**
   * 获取控件
   */
  private void bindViews() {

    scrollView = findViewById(ResourceIds.IdIds.ppx_scrollview);
    gameNameText = findViewById(ResourceIds.IdIds.ppx_tv_game_name);
    roleText = findViewById(ResourceIds.IdIds.ppx_tv_username);
    remarkLayout = findViewById(ResourceIds.IdIds.ppx_layout_sub_account);
    remarkText = findViewById(ResourceIds.IdIds.ppx_tv_sub_account);
    roleIdInput = findViewById(ResourceIds.IdIds.ppx_et_server);
    nameInput = findViewById(ResourceIds.IdIds.ppx_et_role_name);
    extraInput = findViewById(ResourceIds.IdIds.ppx_et_role_id);
    amountText = findViewById(ResourceIds.IdIds.ppx_tv_money);
    timeText = findViewById(ResourceIds.IdIds.ppx_tv_charge_time);
    noteInput = findViewById(ResourceIds.IdIds.ppx_et_remark);

    submitButton = findViewById(ResourceIds.IdIds.ppx_btn_submit);
    submitButton.setOnClickListener(this);

    // Wraps the scroll view so that showLoading and the result callbacks can cover and reveal the
    // form. It must exist before any presenter callback arrives.
    loadingHelper = new StatusView(scrollView);

    if (rebateInfo != null) {
      gameNameText.setText(rebateInfo.getAppName());
      roleText.setText(rebateInfo.getUserName());
      if (rebateInfo.getAccount() != null
          && !TextUtils.isEmpty(rebateInfo.getAccount().getNickname())) {
        remarkLayout.setVisibility(View.VISIBLE);
        remarkText.setText(rebateInfo.getAccount().getNickname());
      } else {
        remarkLayout.setVisibility(View.GONE);
      }
      timeText.setText(rebateInfo.getTimeString());
      amountText.setText(rebateInfo.getMoneyText() + "元");
      // Missing values become empty strings, so the fields start blank and editable; the role name
      // also treats an empty string this way.
      nameInput.setText(TextUtils.isEmpty(rebateInfo.getRoleName()) ? "" :
          rebateInfo.getRoleName());
      roleIdInput.setText(rebateInfo.getServerName() == null ? "" :
          rebateInfo.getServerName());
      extraInput.setText(rebateInfo.getRole() == null ? "" : rebateInfo.getRole());
      // The hint marks the role ID as required only when getNeedRole() is 1; any other value tells
      // the player it may be left blank.
      extraInput.setHint(rebateInfo.getNeedRole() == 1 ? "必填" : "没有可不填");
    }
  }

  /**
   * 提交申请返利回调
   */
  @Override
  public void showLoading() {

    loadingHelper.showDefaultLoading();
  }

  @Override
  public void showResult(UserVipInfo userVipInfo) {

    // Hides the overlay, shows a confirmation, and notifies local receivers of
    // APPLY_REBATE_SUCCESS before the form closes.
    loadingHelper.hide();
    showToast("提交成功");
    BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.APPLY_REBATE_SUCCESS"));
    finish();
  }

  @Override
  public void showSuccess() {

    // Only removes the overlay; unlike showResult, it neither broadcasts nor closes the screen.
    loadingHelper.hide();
  }

  @Override
  public void onClick(View v) {

    // The request is built from the current text of the inputs, so any edits to the pre-filled
    // values are sent, not the order's original values.
    if (v == submitButton) {
      // 提交申请返利
      TradeRecord tradeRecord = new TradeRecord();

      // 区服
      tradeRecord.setServerName(roleIdInput.getText().toString());
      // 角色名称
      tradeRecord.setRoleName(nameInput.getText().toString());
      // 角色id
      tradeRecord.setRole(extraInput.getText().toString());
      // 备注
      tradeRecord.setRemark(noteInput.getText().toString());



      // Nothing is submitted without an order; the account is copied into the request only
      // when the order has one.
      if (rebateInfo == null) {
        return;
      }
      if (rebateInfo.getAccount() != null) {
        tradeRecord.setAccount(rebateInfo.getAccount());
      }

      // 申请返利
      if (rebateInfo.getNeedRole() == 1 && TextUtils.isEmpty(extraInput.getText().toString())) {
        // Blocks the request when the order needs a role (getNeedRole() is 1) and the role ID box
        // is empty. For example, needRole 0 with an empty box still submits and sends "" as the
        // role. Otherwise bindRole receives the order ID, the built record and optType.
        ToastUtils.show("请填写返利角色ID");
      } else {
        ((RoleBindPresenter) presenter).bindRole(rebateInfo.getOrderId(), tradeRecord, optType);
      }
    }
  }

}
