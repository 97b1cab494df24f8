/*
 * Shows a message built from the given role name together with an edit field for a new name. The
 * confirm button rejects empty or all-space input with a toast. Otherwise it removes every space
 * and passes the result to the listener; setDismissOnLeft(false) is set. roleName is fixed at
 * construction and is read only in onCreate.
 */
package com.brivivia.android.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.ui.dialog.CommonDialog;

public class ModifyRoleNameDialog extends CommonDialog {

    public interface RoleNameListener {
        void onConfirm(String name);
    }

    private RoleNameListener listener;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.app_name)
    EditText mEtName;
    private String roleName;

    public ModifyRoleNameDialog(Activity context, String roleName) {
        super(context);
        this.roleName = roleName;
        setRightButtonText("取消");
        setDismissOnLeft(false);
        setLeftButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEtName.getText().toString();
                // Same rule as the nickname dialog: " x y " reaches the listener as "xy", and "
                // " shows the toast instead.
                if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.replace(" ", ""))) {
                    ToastUtils.show("小号名称不能为空哦");
                } else {
                    if (listener != null) {
                        listener.onConfirm(content.replace(" ", ""));
                    }
                }
            }
        });
    }

    @Override
    protected View createContentView() {
        return View.inflate(context, R.layout.app_dialog_modify_role_name, null);
    }

    public void setListener(RoleNameListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // String.format writes a null roleName as the text "null".
        String info = String.format("你已成功购买该小号，小号名称为：%s，你可修改小号名称。（注：仅有一次改名机会，若取消则无法再次改名）", roleName);
        mTvTips.setText(info);
    }
}
