/*
 * Collects a real name and an ID number in a dialog and submits them through AccountBindPresenter,
 * whose callbacks drive the loading view, toasts and closing. The intent extra key_real_name_type
 * selects the mode: 0 closes at once, while 1 and 2 each show a different hint text from
 * SdkContext. Type 2 moves on to the pay activity after a successful submit, and also after cancel
 * or back unless the third config int is 2. In forced mode the cancel button is hidden and the
 * back key is swallowed. The static isOpen flag is set in onCreate and cleared by every finish
 * call.
 */
package com.brivivia.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.account.AccountBindPresenter;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseDialogActivity;
import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.ResourceIds;

public class IdentityCollectActivity extends BaseDialogActivity
        implements View.OnClickListener, AccountBindPresenter.AccountBindView {
    private Button cancelButton;
    private View contentView;
    private Button confirmButton;
    private EditText idInput;
    private EditText nameInput;
    /**
     * Static, so it is shared by all instances and readable from any class. It is true from
     * onCreate until finish runs.
     */
    public static boolean isOpen = false;
    private TextView hintText;
    private StatusView stateView;
    private int realNameType;

    /**
     * Forced mode applies only to type 1 when the second config int is 2; in that mode the user
     * can only leave by submitting.
     */
    private boolean isForcedMode() {
        if (this.realNameType == 1 && SdkContext.getInstance().getConfigInt2() == 2) {
            return true;
        }
        return false;
    }

    /**
     * For type 2, unless the third config int is 2, dismissing the dialog hands over to the pay
     * activity. Callers still call finish themselves afterwards.
     */
    private void redirectIfNeeded() {
        if (this.realNameType == 2 && SdkContext.getInstance().getConfigInt3() != 2) {
            AppUtils.startPayActivity(this, SdkState.getExtraListener());
            finish();
        }
    }

    @Override
    // com.brivivia.sdk.account.AccountBindPresenter.AccountBindView
    public void showLoading() {
        this.stateView.showDefaultLoading();
    }

    @Override
    // com.brivivia.sdk.account.AccountBindPresenter.AccountBindView
    public void showLogin(int i, String str, String str2) {
        ToastUtils.show("已提交实名认证信息");
        // The local broadcast notifies receivers of the user-info-changed action that the account
        // details were updated.
        BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.USER_INFO_CHANGED"));
        finish();
        // For type 2 the pay activity is started after finish is called, so the flow continues
        // once the form closes.
        if (this.realNameType == 2) {
            AppUtils.startPayActivity(this, SdkState.getExtraListener());
        }
    }

    @Override
    // com.brivivia.sdk.account.AccountBindPresenter.AccountBindView
    public void showInfo(String str, String str2) {
    }

    @Override
    // com.brivivia.sdk.account.AccountBindPresenter.AccountBindView
    public void showError(String str) {
        // Hides the loading view shown by showLoading before the error text is toasted.
        this.stateView.hide();
        ToastUtils.show(str);
    }

    @Override
    public void finish() {
        // Overridden so isOpen is reset on every path that closes the dialog, including the early
        // finish calls in onCreate.
        super.finish();
        isOpen = false;
    }

    @Override
    // com.brivivia.sdk.common.base.BaseDialogActivity
    public BasePresenter createPresenter() {
        // onClick casts the presenter field to AccountBindPresenter, so this must return that
        // type.
        return createBindPresenter();
    }

    @Override
    // com.brivivia.sdk.common.base.BaseDialogActivity
    protected View createContentView() {
        // Kept in a field because the StatusView built in onCreate wraps this root view.
        this.contentView = View.inflate(this, ResourceIds.LayoutIds.ppx_activity_identity_collect, null);
        return this.contentView;
    }

    @Override
    // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view == this.confirmButton) {
            String name = this.nameInput.getText().toString();
            String idNumber = this.idInput.getText().toString();
            // Only emptiness is checked here. The watchers have already removed spaces and
            // newlines, so an entry made only of those is empty and rejected.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show("姓名不能为空");
            } else if (TextUtils.isEmpty(idNumber)) {
                ToastUtils.show("身份证号码不能为空");
            } else {
                ((AccountBindPresenter) this.presenter).bindAccount(UserManager.getUserName(), UserManager.getToken(),
                        name, idNumber);
            }
        } else if (view == this.cancelButton) {
            // Cancel may open the pay activity before the dialog closes.
            redirectIfNeeded();
            finish();
        }
    }

    public AccountBindPresenter createBindPresenter() {
        return new AccountBindPresenter(this);
    }

    @Override
    // com.brivivia.sdk.common.base.BaseDialogActivity
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The base onCreate may already have finished the activity. Returning early skips the view
        // setup and leaves isOpen false.
        if (isFinishing()) {
            return;
        }
        isOpen = true;
        this.nameInput = (EditText) findViewById(ResourceIds.IdIds.ppx_et_chinese_name);
        this.idInput = (EditText) findViewById(ResourceIds.IdIds.ppx_et_identity);
        this.confirmButton = (Button) findViewById(ResourceIds.IdIds.ppx_btn_submit);
        this.cancelButton = (Button) findViewById(ResourceIds.IdIds.ppx_btn_close);
        this.hintText = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_realname_tip);
        this.confirmButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.stateView = new StatusView(this.contentView);
        // A missing extra defaults to 0, which closes the dialog at once.
        this.realNameType = getIntent().getIntExtra("key_real_name_type", 0);
        if (this.realNameType == 0) {
            finish();
            return;
        }
        if (isForcedMode()) {
            this.cancelButton.setVisibility(View.GONE);
            // With cancel gone, removing the left margin lets confirm sit flush. The cast assumes
            // the button's parent is a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.confirmButton.getLayoutParams();
            layoutParams.leftMargin = 0;
            this.confirmButton.setLayoutParams(layoutParams);
        }
        if (this.realNameType == 1) {
            this.hintText.setText(SdkContext.getInstance().getConfigText2());
        } else if (this.realNameType == 2) {
            this.hintText.setText(SdkContext.getInstance().getConfigText3());
        }
        this.idInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Spaces and newlines are removed as the user types or pastes; for example "1101
                // 05" becomes "110105" and the cursor moves to the end. setText fires this watcher
                // again, but the cleaned text has no spaces, so it stops after one pass.
                if (!TextUtils.isEmpty(charSequence) && (charSequence.toString().contains(" ")
                        || charSequence.toString().contains("\n"))) {
                    String replace = charSequence.toString().replace(" ", "").replace("\n", "");
                    IdentityCollectActivity.this.idInput.setText(replace);
                    IdentityCollectActivity.this.idInput.setSelection(replace.length());
                }
            }
        });
        this.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The same stripping applies to the name, so any space inside a typed name is
                // removed as well.
                if (!TextUtils.isEmpty(charSequence) && (charSequence.toString().contains(" ")
                        || charSequence.toString().contains("\n"))) {
                    String replace = charSequence.toString().replace(" ", "").replace("\n", "");
                    IdentityCollectActivity.this.nameInput.setText(replace);
                    IdentityCollectActivity.this.nameInput.setSelection(replace.length());
                }
            }
        });
    }

    @Override // android.app.Activity
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is the back key. In forced mode it is consumed so the dialog stays open.
        // Otherwise type 2 may start the pay activity before the default handling closes the
        // dialog.
        if (i == 4) {
            if (isForcedMode()) {
                return true;
            }
            redirectIfNeeded();
        }
        return super.onKeyDown(i, keyEvent);
    }
}
