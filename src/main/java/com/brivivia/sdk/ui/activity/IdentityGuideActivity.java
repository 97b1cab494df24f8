/*
 * Shows a dialog that asks for real-name data, choosing its tip and behavior from the integer
 * key_real_name_type extra: 0 closes at once, 1 shows the second config text, and 2 shows the
 * third and leads into the pay activity. Submitting goes through AccountBindPresenter, whose
 * showLogin, showError and showLoading callbacks land here. When isAuthRequired holds, the skip
 * button is removed and the back key is swallowed. The static guideShowing flag is set once
 * onCreate passes the base setup and is cleared in finish.
 */
package com.brivivia.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.account.AccountBindPresenter;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseDialogActivity;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.ResourceIds;

public class IdentityGuideActivity extends BaseDialogActivity implements View.OnClickListener, AccountBindPresenter.AccountBindView {

    // 姓名输入框
    private EditText nameEdit;
    // 身份证输入框
    private EditText idEdit;
    // 提交按钮
    private Button submitButton;
    // 跳过按钮
    private Button skipButton;
    // 提示文本
    private TextView infoView;
    // 实名制的提示
    public static boolean guideShowing = false;
    //加载中
    private StatusView loadingHelper;
    /**
     * Read once in onCreate and consulted by showLogin, isAuthRequired and checkActivate.
     */
    private int realNameType;
    /**
     * Kept so the loading overlay can wrap the dialog's root view.
     */
    private View guideView;

    @Override
    protected View createContentView() {
        guideView = View.inflate(this, ResourceIds.LayoutIds.ppx_dialog_identity_guide, null);
        return guideView;
    }

    @Override
    public void showLoading() {
       loadingHelper.showDefaultLoading();
    }

    @Override
    public void showLogin(int status, String msg, String extParam) {
        ToastUtils.show("已提交实名认证信息");
        BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.USER_INFO_CHANGED"));
        finish();
        // 激活
        if (realNameType == 2) {
            // 调起激活
            AppUtils.startPayActivity(this, SdkState.getExtraListener());
        }
    }

    @Override
    public void showInfo(String name, String idcard) {

    }

    @Override
    public void showError(String msg) {
        loadingHelper.hide();
        ToastUtils.show(msg);
    }

    @Override
    public void finish() {
        // Every close path, including the type 0 exit in onCreate, resets guideShowing here.
        super.finish();
        guideShowing = false;
    }

    @Override
    public AccountBindPresenter createPresenter() {
        return new AccountBindPresenter(this);
    }

    @Override
    public void onClick(View view) {
        if (view == submitButton) {
            String name = nameEdit.getText().toString();
            String idCard = idEdit.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show("姓名不能为空");
            } else if (TextUtils.isEmpty(idCard)) {
                ToastUtils.show("身份证号码不能为空");
            } else {
                String username = UserManager.getUserName();
                String token = UserManager.getToken();
                ((AccountBindPresenter) presenter).bindAccount(username, token, name, idCard);
            }
        } else if (view == skipButton) {
            // For type 2 this may already start the pay activity and finish.
            checkActivate();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the base setup already finished the activity, the views are never bound and
        // guideShowing stays false.
        if (isFinishing()) {
            return;
        }
        guideShowing = true;
        nameEdit = (EditText) findViewById(ResourceIds.IdIds.ppx_et_chinese_name);
        idEdit = (EditText) findViewById(ResourceIds.IdIds.ppx_et_identity);
        submitButton = (Button) findViewById(ResourceIds.IdIds.ppx_btn_submit);
        skipButton = (Button) findViewById(ResourceIds.IdIds.ppx_btn_skip);
        infoView = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_realname_tip);

        submitButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);

        loadingHelper = new StatusView(guideView);

        // 根据实名类型引导
        realNameType = getIntent().getIntExtra("key_real_name_type", 0);
        if (realNameType == 0) {
            finish();
            return;
        } else {
            // 实名制-->激活  设置禁用返回
            if (isAuthRequired()) {
                skipButton.setVisibility(View.GONE);
                // Submit is now alone in the row, so its left margin is zeroed; the cast needs a
                // LinearLayout parent.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) submitButton.getLayoutParams();
                params.leftMargin = 0;
                submitButton.setLayoutParams(params);
            }
            //  显示提示
            if (realNameType == 1) {
                infoView.setText(SdkContext.getInstance().getConfigText2());
            } else if(realNameType == 2) {
                infoView.setText(SdkContext.getInstance().getConfigText3());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the event blocks back only when verification is mandatory; otherwise type
            // 2 may start the pay activity before the default back handling closes the dialog.
            if (isAuthRequired()) {
                return true;
            }
            checkActivate();
        }
        return super.onKeyDown(keyCode, event);
    }

    // 是否有实名制且实名激活的情况下
    private boolean isAuthRequired() {
        // Example: type 1 with ConfigInt2 equal to 2 gives true; type 1 with any other value, or
        // type 2, gives false.
        return realNameType == 1 && SdkContext.getInstance().getConfigInt2() == 2;
    }

    // 激活类型下按配置调起激活并关闭当前页
    private void checkActivate() {
        // Example: type 2 with ConfigInt3 equal to 2 only lets the caller close the dialog; any
        // other value opens the pay activity first.
        if (realNameType == 2 && SdkContext.getInstance().getConfigInt3() != 2) {
            AppUtils.startPayActivity(this, SdkState.getExtraListener());
            finish();
        }
    }
}
