/*
 * Dialog that collects a sub-account name of at most 8 characters and sends it through
 * PhoneCodePresenter. The presenter's showLoading, showResult and showError callbacks drive a
 * blocking progress dialog. A successful result goes to the listener before the dialog closes.
 */
package com.brivivia.sdk.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.account.PhoneCodePresenter;
import com.brivivia.sdk.common.model.AccountInfo;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * 小号添加对话框
 */
public class AddSmallAccountDialog extends CommonDialog implements PhoneCodePresenter.PhoneCodeView {

    private ProgressDialog progressDialog;
    private EditText inputText;
    private AddSmallAccountListener callback;

    /**
     * Gives the base class a PhoneCodePresenter, which the left button later casts presenter back
     * to, so the two types must match.
     */
    protected BasePresenter createBasePresenter() {
        return createPresenter();
    }

    protected PhoneCodePresenter createPresenter() {
        return new PhoneCodePresenter(this);
    }

    public AddSmallAccountDialog(Context context, AddSmallAccountListener callback) {
        super(context);
        this.callback = callback;
        // The left button leaves the dialog open so it can show progress and stay up after a
        // failure; showResult is what closes it.
        setDismissOnRight(true);
        setDismissOnLeft(false);
        setTitle("");
        setRightButtonText("");
        setLeftButtonText("");
        setLeftButton("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name is rejected with a toast, and no request is sent.
                String nick = inputText.getText().toString();
                if (TextUtils.isEmpty(nick)) {
                    ToastUtils.show("请输入小号名称");
                } else {
                    ((PhoneCodePresenter) presenter).requestCode(nick);
                }
            }
        });
    }

    /**
     * Runs from onCreate after CommonDialog has added the inflated body, so the name field can be
     * found; the filter caps input at 8 characters.
     */
    private void initViews() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        inputText = findViewById(ResourceIds.IdIds.ppx_et_nickname);
        InputFilter[] filters = {new InputFilter.LengthFilter(8)};
        inputText.setFilters(filters);
    }

    @Override
    protected View createContentView() {
        return View.inflate(context, ResourceIds.LayoutIds.ppx_dialog_add_sub_account, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void showResult(AccountInfo result) {
        progressDialog.dismiss();
        ToastUtils.show("添加小号成功");
        if (callback != null) {
            callback.onAdded(result);
        }
        dismiss();
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void showError() {
        // On failure only the progress dialog closes, so the dialog and the typed name stay for
        // another try.
        progressDialog.dismiss();
    }

    public interface AddSmallAccountListener {
        void onAdded(AccountInfo result);
    }
}
