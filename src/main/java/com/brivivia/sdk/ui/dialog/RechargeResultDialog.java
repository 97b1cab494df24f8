/*
 * Queries the result of one recharge order and shows it in a dialog with three panes: querying,
 * success and failure. onCreate binds the views and hands the dialog to a TokenLoginPresenter,
 * whose callbacks switch panes, reveal the follow-up button that fits the outcome and, in mode 1,
 * report the result through CallbackNotifier. The querying flag is true from each request until a
 * callback arrives, and while it is true the close icon and back key only show a toast. Closing
 * paths dismiss the dialog and may finish the host activity, and dismiss may then open a download
 * tip built from the returned DownloadInfo.
 */
package com.brivivia.sdk.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.account.TokenLoginPresenter;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.context.CallbackNotifier;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.model.DownloadInfo;
import com.brivivia.sdk.common.model.PayOrder;
import com.brivivia.sdk.common.util.AccountStore;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.CacheManager;
import com.brivivia.sdk.common.util.DeviceUtils;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.activity.BindPhoneActivity;
import com.brivivia.sdk.ui.activity.ServiceDialogActivity;

/**
 * 充值结果弹框
 *
 */
public class RechargeResultDialog extends CommonDialog
        implements View.OnClickListener, TokenLoginPresenter.TokenLoginView {

  private View successView;
  private View processingView;

  private View failureView;

  private ImageView closeIcon;

  private Button claimButton;

  private Button bindPhoneButton;

  private Button serviceButton;

  private TextView messageView;

  private String orderId;
  /**
   * Read by the button handlers only; the back key finishes the activity regardless of this flag.
   */
  private boolean finishOnClose = true;

  private TokenLoginPresenter presenter;

  private PayOrder rebate;
  /**
   * Starts true, so the close controls are blocked until the first query returns.
   */
  private boolean querying = true;

  private Activity activity;

  private int mode;

  private DownloadInfo payResult;

  public RechargeResultDialog(Activity activity, String orderId, int mode) {
    super(activity);
    this.activity = activity;
    this.orderId = orderId;
    this.mode = mode;
  }

  /**
   * Maps 1 to the querying pane, 2 to the success pane and 3 to the failure pane; any other value
   * leaves visibility unchanged.
   */
  private void showState(int state) {
    if (state == 1) {
      successView.setVisibility(View.GONE);
      processingView.setVisibility(View.VISIBLE);
      failureView.setVisibility(View.GONE);
    } else if (state == 2) {
      successView.setVisibility(View.VISIBLE);
      processingView.setVisibility(View.GONE);
      failureView.setVisibility(View.GONE);
    } else if (state == 3) {
      successView.setVisibility(View.GONE);
      processingView.setVisibility(View.GONE);
      failureView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Removes the retry click listener before asking again, so a second tap on the message cannot
   * start another request while this one is pending.
   */
  private void requery() {
    querying = true;
    messageView.setOnClickListener(null);
    presenter.requestLogin(orderId);
  }

  @Override
  public void showWaiting() {
    showState(1);
  }

  @Override
  protected View createContentView() {
    return View.inflate(context, ResourceIds.LayoutIds.ppx_dialog_pay_result_query, null);
  }

  @Override
  public void onLoginSuccess(int status, int money, String payTime, String msg, DownloadInfo result) {
    // Kept for dismiss, which uses it to decide whether to show the download tip.
    this.payResult = result;

    querying = false;
    // Statuses 1 and 2 both count as success; any other value takes the failure branch and shows
    // msg.
    if (status == 1 || status == 2) {
      // 充值成功
      showState(2);
      if (mode == 1) {
        // 充值成功回调
        CallbackNotifier.notifyPaySuccess(orderId);
      }

      if (status == 1) {
        if (TextUtils.isEmpty(UserManager.getPhone())) {
          // 未绑定手机
          bindPhoneButton.setVisibility(View.VISIBLE);
        }
      } else if (status == 2) {
        // 可申请返利
        rebate = new PayOrder();
        rebate.setOrderId(orderId);
        rebate.setMoney(money);
        rebate.setTimeString(payTime);
        rebate.setAppName(DeviceUtils.getAppName(SdkState.getAppContext()));
        rebate.setUserName(UserManager.getUserName());

        claimButton.setVisibility(View.VISIBLE);

        //充值成功做下申请返利通知
        Intent intent = new Intent("com.brivivia.sdk.GET_REBATE");
        BroadcastUtils.sendLocalBroadcast(intent);
      }
    } else {
      // 充值失败
      showState(3);
      messageView.setText(msg);
      if (mode == 1) {
        CallbackNotifier.notifyPayFailed(msg);
      }
      serviceButton.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onFailure(String errorMsg) {
    querying = false;
    showState(3);
    messageView.setText(errorMsg);
  }

  /**
   * Shows the failure pane with a retry prompt and makes the message view clickable, so a tap
   * restarts the query through requery.
   */
  @Override
  public void showLoading() {
    querying = false;
    showState(3);
    messageView.setText(ResourceIds.StringIds.ppx_query_failed_retry);
    messageView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        requery();
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Touching outside does not close the dialog, so closing goes through the close icon, a button
    // or the back key.
    setCanceledOnTouchOutside(false);

    successView = findViewById(ResourceIds.IdIds.ppx_layout_pay_result);
    processingView = findViewById(ResourceIds.IdIds.ppx_layout_querying);
    failureView = findViewById(ResourceIds.IdIds.ppx_layout_query_failed);

    closeIcon = (ImageView) findViewById(ResourceIds.IdIds.iv_close);
    claimButton = (Button) findViewById(ResourceIds.IdIds.ppx_btn_apply);
    bindPhoneButton = (Button) findViewById(ResourceIds.IdIds.ppx_btn_bind_phone);
    serviceButton = (Button) findViewById(ResourceIds.IdIds.ppx_btn_contact_service);
    messageView = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_msg);

    closeIcon.setOnClickListener(this);
    claimButton.setOnClickListener(this);
    bindPhoneButton.setOnClickListener(this);
    serviceButton.setOnClickListener(this);

    // The presenter's callbacks touch the bound views, so it is created, and the first query
    // started, only after all the findViewById calls.
    presenter = new TokenLoginPresenter(this);
    requery();
  }
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean handled;
    // While querying, back is consumed with a toast. Otherwise back dismisses the dialog and
    // finishes the activity before the default handling runs.
    if (keyCode == KeyEvent.KEYCODE_BACK && querying) {
      ToastUtils.show("\u6b63\u5728\u67e5\u8be2\u5145\u503c\u7ed3\u679c\uff0c\u8bf7\u7a0d\u5019...");
      handled = true;
    } else if (keyCode == KeyEvent.KEYCODE_BACK) {
      dismiss();
      activity.finish();
      handled = super.onKeyDown(keyCode, event);
    } else {
      handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }

  public void setFinishOnClose(boolean finishOnClose) {
    this.finishOnClose = finishOnClose;
  }
  //要在Dialog消失时机进行检测
  @Override
  public void dismiss() {
    super.dismiss();

    // Only runs with a link and package name. Channel 1 needs a service QQ, and shows the tip even
    // if installed; other channels show it only when the package is missing. The tip must not
    // have been turned off ("never remind").
    if (payResult != null && payResult.getDownloadLink() != null && !TextUtils.isEmpty(payResult.getPkgName())) {
      // For example, a result on channel 1 with a service QQ shows the tip even when the package
      // is installed, while a result on channel 2 whose package is installed shows nothing.
      if (AccountStore.getPrefs().isShowDownloadAppTip() && ((payResult.getMailiangChannel() == 1) || !AppUtils.isPackageInstalled(payResult.getPkgName())) && ((payResult.getMailiangChannel() != 1)||!TextUtils.isEmpty(payResult.getServiceQq()))) {
        Navigator.showDownloadTip(payResult);
      }
    }
  }

  @Override
  public void onClick(View v) {
    if (v == closeIcon) {
      if (querying) {
        ToastUtils.show("\u6b63\u5728\u67e5\u8be2\u5145\u503c\u7ed3\u679c\uff0c\u8bf7\u7a0d\u5019...");
      } else {
        dismiss();
        if (finishOnClose) {
          activity.finish();
        }
      }
    } else if (v == claimButton) {
      // rebate is only set for status 2, so on other paths this button just closes.
      if (rebate != null) {
        Navigator.openApplyRebate(rebate, 0);
        // Stores the order's pay time as text in the cache after opening the rebate screen.
        CacheManager.getInstance().setRebateLastPayTime(String.valueOf(rebate.getPayTime()));
      }
      dismiss();
      if (finishOnClose) {
        activity.finish();
      }
    } else if (v == bindPhoneButton) {
      if (TextUtils.isEmpty(UserManager.getPhone())) {
        // 未绑定 去绑定手机
        activity.startActivity(new Intent(activity, BindPhoneActivity.class));
      } else {
        // 已绑定 去修改手机绑定
        Navigator.openReBindPhone();
      }
      dismiss();
      if (finishOnClose) {
        activity.finish();
      }
    } else if (v == serviceButton) {
      // 打开客服弹框
      activity.startActivity(new Intent(activity, ServiceDialogActivity.class));
      // Fades the service screen in, with no exit animation for this activity.
      activity.overridePendingTransition(ResourceIds.AnimIds.ppx_fade_in, 0);
      dismiss();
      if (finishOnClose) {
        activity.finish();
      }
    }
  }

}
