/*
 * Screen that lists the current user's sub-accounts so one can be chosen, and lets the user add
 * one, read an intro text and reach support contacts. onCreate closes the screen if there is no
 * current user. Otherwise it asks the ProfilePresenter to checkStatus, and onCountdownStarted
 * binds the views, fills the list from the user's alt list and applies SdkSettings. The
 * ProfileView callbacks do the rest: showStatus builds the contact notice, and showLoading,
 * showInfo and showError handle the progress dialog and the result after a list item is tapped.
 * showInfo stores the chosen sub-account, reports login success, broadcasts and closes the screen,
 * while pressing back logs the user out.
 */
package com.brivivia.sdk.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.account.ProfilePresenter;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.context.CallbackNotifier;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.model.AccountInfo;
import com.brivivia.sdk.common.model.ContactInfo;
import com.brivivia.sdk.common.model.SdkSettings;
import com.brivivia.sdk.common.model.UpdateConfig;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.DeviceUtils;
import com.brivivia.sdk.common.util.ImageLoader;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.adapter.SubAccountListAdapter;
import com.brivivia.sdk.ui.dialog.AddSmallAccountDialog;
import com.brivivia.sdk.ui.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class ChooseSubAccountActivity extends BaseTitleActivity implements
    View.OnClickListener,
    ProfilePresenter.ProfileView {

  /**
   * Current user read in onCreate. Its alt list fills the adapter and its user name fills
   * countText.
   */
  private UserInfo subAccountData;
  private ProgressDialog progressDialog;
  private ImageLoader imageLoader;

  private TextView countText;
  private TextView backButton2;
  private TextView introButton;
  private TextView addButton;
  private RecyclerView recyclerView;
  private TextView balanceText;
  private TextView limitHintText;

  private SubAccountListAdapter subAccountAdapter;

  private RelativeLayout noticeLayout;
  private ImageView closeNoticeButton;
  private ImageView avatarImage;
  private ImageView noticeIcon;
  private ImageView helpIcon;
  private ImageView backIcon;
  private TextView qqText;
  private TextView nicknameText;
  private TextView wechatText;
  private TextView copyWechatButton;
  private TextView contactQqButton;
  private TextView wechatHintText;
  private View contentContainer;
  private View wechatLayoutView;
  private View wechatLineView;

  /**
   * Set by loadSubAccountInfo. It stays null when the update config has no contact info, and the
   * copy-WeChat and QQ buttons then do nothing.
   */
  private ContactInfo contactInfo;

  @Override
  protected int getLayoutId() {
    return ResourceIds.LayoutIds.ppx_activity_choose_sub_account;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    imageLoader = new ImageLoader();

    setTranslucentStatusFlag(false);

    subAccountData = UserManager.getCurrentUser();
    // Without a current user the screen closes at once. The return also skips onCountdownStarted,
    // so its views are never bound.
    if (subAccountData == null) {
      ToastUtils.show("数据有误");
      finish();
      return;
    }

    ((ProfilePresenter) presenter).checkStatus();

    setTitleText("选择小号");
    setViewClick(ResourceIds.IdIds.iv_title_service, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Navigator.openServiceCenterCurrent();
      }
    });
    // Binds every view and creates progressDialog. showStatus, showLoading, showInfo and showError
    // all use fields assigned here, so they depend on this having run.
    onCountdownStarted();
  }

  @Override
  public ProfilePresenter createPresenter() {
    return new ProfilePresenter(this);
  }

  @Override
  public void onBackPressed() {
    // Back always logs the current user out before the default back handling.
    UserManager.logout();
    super.onBackPressed();
  }

  @Override
  public void onClick(View view) {
    if (view == backButton2) {
      // Opens the login screen first, then goes through onBackPressed, which logs out and closes
      // this screen.
      AppUtils.startLoginActivity(this, false);
      onBackPressed();
    } else if (view == introButton) {
      SdkSettings sdkSettings = SdkContext.getInstance().getSettings();
      // The dialog opens only when settings exist and have a non-empty intro text. The same test
      // decides whether introButton is visible.
      if (sdkSettings != null && !TextUtils.isEmpty(sdkSettings.getIntroText())) {
        MessageDialog dialog = new MessageDialog(this, sdkSettings.getIntroText());
        dialog.setRightButtonTextColor(getResources().getColor(ResourceIds.ColorIds.ppx_text_highlight));
        dialog.setTitle("小号介绍");
        dialog.setRightButtonText("确定");
        dialog.setGravity(Gravity.LEFT);
        dialog.show();
      }
    } else if (view == addButton) {
      SdkSettings settings = SdkContext.getInstance().getSettings();
      // Compares the adapter's item count with getMaxSubAccounts. With a maximum of 3 and 3 rows,
      // the limit toast is shown. Without settings the check is skipped and the dialog always
      // opens.
      if (settings != null && subAccountAdapter.getItemCount() >= settings
          .getMaxSubAccounts()) {
        ToastUtils.show("小号数量已达上限");
      } else {
        AddSmallAccountDialog dialog = new AddSmallAccountDialog(
            this,
            new AddSmallAccountDialog.AddSmallAccountListener() {
              @Override
              public void onAdded(AccountInfo info) {
                // A non-empty adapter gets the new item through add, while an empty one is filled
                // through addAllItems with a one-item list. notifyDataSetChanged redraws the list
                // in both cases.
                if (subAccountAdapter.getItemCount() > 0) {
                  subAccountAdapter.add(info);
                } else {
                  List<AccountInfo> items = new ArrayList<>();
                  items.add(info);
                  subAccountAdapter.addAllItems(items);
                }
                subAccountAdapter.notifyDataSetChanged();
              }
            }
        );
        dialog.show();
      }
    } else if (view == copyWechatButton) {
      // Both contact actions do nothing until contactInfo is loaded and the matching field is
      // non-empty.
      if (contactInfo != null && !TextUtils.isEmpty(contactInfo.getWechat())) {
        AppUtils.copyToClipboard(contactInfo.getWechat());
        ToastUtils.show("已复制微信号，请进入微信联系客服");
      }
    } else if (view == contactQqButton) {
      if (contactInfo != null && !TextUtils.isEmpty(contactInfo.getQq())) {
        AppUtils.openQqChat(contactInfo.getQq(), "");
      }
    } else if (view == closeNoticeButton) {
      noticeLayout.setVisibility(View.GONE);
    }
  }

  private void onCountdownStarted() {
    progressDialog = new ProgressDialog(this);
    progressDialog.setMessage("数据加载中...");
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.setCancelable(false);

    noticeLayout = (RelativeLayout) findViewById(ResourceIds.IdIds.ppx_layout_custom_server);
    closeNoticeButton = (ImageView) findViewById(ResourceIds.IdIds.ppx_iv_close);
    avatarImage = (ImageView) findViewById(ResourceIds.IdIds.ppx_iv_custom_server);
    noticeIcon = (ImageView) findViewById(ResourceIds.IdIds.ppx_iv_icon);
    helpIcon = (ImageView) findViewById(ResourceIds.IdIds.ppx_iv_help);
    backIcon = (ImageView) findViewById(ResourceIds.IdIds.btn_titlebar_back);
    nicknameText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_nickname);
    qqText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_custom_server_qq);
    wechatText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_custom_server_wx);
    copyWechatButton = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_copy_wx);
    contactQqButton = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_open_qq);
    wechatHintText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_custom_server_name);
    contentContainer = findViewById(ResourceIds.IdIds.ppx_layout_container);
    wechatLayoutView = findViewById(ResourceIds.IdIds.ppx_ll_qq);
    wechatLineView = findViewById(ResourceIds.IdIds.ppx_layout_wechat);

    // 其他
    countText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_username);
    backButton2 = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_change_account);
    introButton = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_sub_account_intro);
    addButton = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_add_sub_account);
    recyclerView = (RecyclerView) findViewById(ResourceIds.IdIds.ppx_recycler_view);
    balanceText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_sub_account_tips);
    limitHintText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_limit);
    limitHintText.setText(DeviceUtils.getStringById(ResourceIds.StringIds.ppx_sub_account_update_tips));
    // The limit hint is visible only when DeviceUtils.hasBrandName() returns false.
    limitHintText.
        setVisibility(DeviceUtils.hasBrandName() ? View.GONE : View.VISIBLE);
    introButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    introButton.getPaint().setAntiAlias(true);

    // 小号列表
    recyclerView.setHasFixedSize(false);
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    subAccountAdapter = new SubAccountListAdapter();
    subAccountAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<AccountInfo>() {
      @Override
      public void onItemClick(int pos, final AccountInfo item) {
        // A tap is ignored unless the item's status is 1 and it has a non-empty alt id. That id is
        // passed to the presenter's loadInfo.
        if (item.getStatus() != 1) {
          return;
        }
        if (!TextUtils.isEmpty(item.getAltId())) {
          ((ProfilePresenter) ChooseSubAccountActivity.this.presenter).loadInfo(item.getAltId());
        }
      }
    });
    recyclerView.setAdapter(subAccountAdapter);
    List<AccountInfo> tempList = subAccountData.getAltList();
    // A null or empty alt list leaves the adapter empty, and the add-dialog path later fills it
    // with addAllItems.
    if (tempList != null && tempList.size() > 0) {
      subAccountAdapter.addAllItems(tempList);
    }

    // 监听事件
    copyWechatButton.setOnClickListener(this);
    contactQqButton.setOnClickListener(this);
    closeNoticeButton.setOnClickListener(this);
    backButton2.setOnClickListener(this);
    introButton.setOnClickListener(this);
    addButton.setOnClickListener(this);

    countText.setText(subAccountData.getUserName() + "");
    SdkSettings settings = SdkContext.getInstance().getSettings();
    // introButton and balanceText are hidden when settings are missing or their text is empty.
    introButton
        .setVisibility(settings != null && !TextUtils.isEmpty(settings.getIntroText()) ? View.VISIBLE
                                                                                       : View.GONE);
    balanceText.setVisibility(
        settings != null && !TextUtils.isEmpty(settings.getLimitText()) ? View.VISIBLE
                                                                        : View.GONE);
    // The view is visible only if the test above passed, so settings is non-null here.
    if (balanceText.getVisibility() == View.VISIBLE) {
      balanceText.setText(settings.getLimitText());
    }
  }

  /**
   * Hides the notice first and shows it only when the update config has contact info with a QQ or
   * WeChat value. Each row and its button appear only when their own value is non-empty. For
   * example, with only a WeChat id, wechatLineView and the copy button show, while
   * wechatLayoutView and the QQ button stay gone.
   */
  private void loadSubAccountInfo() {
    noticeLayout.setVisibility(View.GONE);
    UpdateConfig updateConfig = SdkContext.getInstance().getUpdateConfig();
    if (updateConfig == null || updateConfig.getContactInfo() == null) {
      return;
    }
    contactInfo = SdkContext.getInstance().getUpdateConfig().getContactInfo();
    if (!TextUtils.isEmpty(contactInfo.getQq()) || !TextUtils
        .isEmpty(contactInfo.getWechat())) {
      noticeLayout.setVisibility(View.VISIBLE);
      wechatHintText.setText(Html.fromHtml(contactInfo.getTitle() + ""));
      nicknameText.setText(Html.fromHtml(contactInfo.getSubtitle() + ""));
      noticeIcon.setImageResource(contactInfo.getIconType()
                                  == 1 ? ResourceIds.DrawableIds.ppx_ic_lc_wxgzh
                                       : ResourceIds.DrawableIds.ppx_ic_lc_sm_gw);
      boolean showQq = !TextUtils.isEmpty(contactInfo.getQq());
      boolean showWechat = !TextUtils.isEmpty(contactInfo.getWechat());
      wechatLayoutView.setVisibility(showQq ? View.VISIBLE : View.GONE);
      contactQqButton.setVisibility(showQq ? View.VISIBLE : View.GONE);
      wechatLineView.setVisibility(showWechat ? View.VISIBLE : View.GONE);
      copyWechatButton.setVisibility(showWechat ? View.VISIBLE : View.GONE);
      qqText.setText(contactInfo.getQq());
      wechatText.setText(contactInfo.getWechat());
      imageLoader.display(avatarImage, ResourceIds.DrawableIds.ppx_ic_head_portrait,
                          ResourceIds.DrawableIds.ppx_ic_head_portrait, contactInfo.getImageUrl());
    }
  }

  @Override
  public void showLoading() {
    // progressDialog cannot be cancelled by an outside touch or by back. In this file, only
    // showInfo and showError dismiss it.
    progressDialog.show();
  }

  @Override
  public void showInfo(AccountInfo data) {
    // Stores the sub-account only while a user is logged in. It then passes the cpu id and app
    // token to the login-success callback, sends the broadcast, and calls finish. finish does not
    // go through onBackPressed, so this path does not log out.
    progressDialog.dismiss();
    if (UserManager.isLoggedIn()) {
      UserManager.setCurrentSubAccount(data);
    }

    CallbackNotifier
        .notifyLoginSuccess(data.getCpuId(), data.getAppToken());
    BroadcastUtils.sendBroadcast(new Intent("com.brivivia.sdk.CHOOSE_SUBACCOUNT_SUCCESS"));

    finish();
  }

  @Override
  public void showError() {
    progressDialog.dismiss();
  }

  @Override
  public void showStatus() {
    // The status callback rebuilds the customer-service notice, which needs the views bound in
    // onCountdownStarted.
    loadSubAccountInfo();
  }
}
