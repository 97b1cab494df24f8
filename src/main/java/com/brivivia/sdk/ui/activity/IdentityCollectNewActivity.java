/*
 * Collects a user's name and ID-card number for real-name verification and submits them through
 * AccountBindPresenter, which reports back through the AccountBindView callbacks implemented here.
 * onCreate binds the views, asks the presenter for the current status, loads configured HTML into
 * the web view and sets the titles from AppConfig. showInfo locks the form when the account
 * already has verified data, showLogin closes the screen after a successful submit, and showError
 * clears the loading state.
 */
package com.brivivia.sdk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.account.AccountBindPresenter;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.model.AppConfig;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.dialog.ImageDialog;

public class IdentityCollectNewActivity extends BaseTitleActivity implements View.OnClickListener, AccountBindPresenter.AccountBindView {
    private EditText nameEdit;
    private EditText idEdit;
    private Button submitButton;
    private WebView webView;
    private TextView titleView2;
    private TextView descView;
    private ScrollView scrollView;

    /**
     * Wraps the scroll view to overlay a loading state; showInfo and showError both hide it, while
     * showLogin finishes the screen instead.
     */
    private StatusView loadingHelper;

    @Override
    public void showLoading() {
        loadingHelper.showDefaultLoading();
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutIds.ppx_activity_identity_collect_new;
    }

    @Override
    public void showInfo(String name, String idCard) {
        loadingHelper.hide();
        nameEdit.setText(name);
        idEdit.setText(idCard);
        nameEdit.setEnabled(false);
        idEdit.setEnabled(false);
        submitButton.setEnabled(false);
        submitButton.setText("已实名认证");
    }

    @Override
    public void showLogin(int status, String msg, String message) {
    	// Falls back to a fixed confirmation text when the message is empty; the two broadcasts
    	// then tell local receivers to refresh the user info and the mine info.
    	ToastUtils.show(TextUtils.isEmpty(message)? "已提交实名认证信息" : message);
        BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.USER_INFO_CHANGED"));
        BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.GET_MINE_INFO"));
        // ImageDialog.current is a static reference, so any image dialog still open is dismissed
        // before this screen finishes.
        if (ImageDialog.current != null) {
        	ImageDialog.current.dismiss();
        }
    	finish();
    }

    @Override
    public void showError(String msg) {
        loadingHelper.hide();
        ToastUtils.show(msg);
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
            // Only emptiness is checked, and the name is checked first, so with both fields blank
            // only the name message appears and nothing is sent.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.show("姓名不能为空");
            } else if (TextUtils.isEmpty(idCard)) {
                ToastUtils.show("身份证号码不能为空");
            } else {
                // The stored login name and token from UserManager are sent together with the
                // typed name and ID number.
                String username = UserManager.getUserName();
                String token = UserManager.getToken();
                ((AccountBindPresenter) presenter).bindAccount(username, token, name, idCard);
            }
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The lookups below rely on the layout from getLayoutId being in place once super.onCreate
		// returns.
		super.onCreate(savedInstanceState);
		
        scrollView = (ScrollView) findViewById(ResourceIds.IdIds.ppx_scrollview);
        
        nameEdit = (EditText) findViewById(ResourceIds.IdIds.ppx_et_chinese_name);
        
        titleView2 = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_realname_title);
        descView = (TextView) findViewById(ResourceIds.IdIds.ppx_tv_realname_tip);
        idEdit = (EditText) findViewById(ResourceIds.IdIds.ppx_et_identity);
        submitButton = (Button) findViewById(ResourceIds.IdIds.ppx_btn_submit);
        webView = (WebView) findViewById(ResourceIds.IdIds.view_webview);
        submitButton.setOnClickListener(this);

        ((AccountBindPresenter) presenter).loadStatus();
        
        loadingHelper = new StatusView(scrollView);

        webView.loadDataWithBaseURL(null, SdkContext.getInstance().getConfigText6(), "text/html", "utf-8", null);

        AppConfig appConfig = SdkContext.getInstance().getAppConfig();
        // With no config or an empty config title, both title views use the default string
        // resource and the description view keeps its layout text; the whitespace watchers below
        // are only added in the other branch.
        if (appConfig == null || TextUtils.isEmpty(appConfig.getTitle())) {
            setTitleText(getString(ResourceIds.StringIds.ppx_input_realname_title));
            titleView2.setText(getString(ResourceIds.StringIds.ppx_input_realname_title));
        } else {
            setTitleText(appConfig.getTitle());
            // The bar title gets the raw config title, while the in-page title and description are
            // parsed as HTML.
            titleView2.setText(Html.fromHtml(appConfig.getTitle()));
            descView.setText(Html.fromHtml(appConfig.getDescription()));

            idEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s,
                                              int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // Removes every space and newline and moves the cursor to the end; for example
                    // "a b\n" becomes "ab". The setText call fires this method again, but the new
                    // text has no space or newline, so the second pass changes nothing.
                    if (!TextUtils.isEmpty(s) && (s.toString().contains(" ") || s.toString().contains("\n"))) {
                        String newStr = s.toString().replace(" ", "").replace("\n", "");
                        idEdit.setText(newStr);
                        idEdit.setSelection(newStr.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            nameEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s,
                                              int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // Same stripping as the ID field, applied to the name.
                    if (!TextUtils.isEmpty(s) && (s.toString().contains(" ") || s.toString().contains("\n"))) {
                        String newStr = s.toString().replace(" ", "").replace("\n", "");
                        nameEdit.setText(newStr);
                        nameEdit.setSelection(newStr.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
	}
}
