/*
 * Lets the user edit a nickname. onCreate prefills the field from the current user if there is
 * one, and the confirm button validates the text before passing it to the listener. Input that is
 * empty or made only of spaces shows a toast and stops. Otherwise every space is removed before
 * the listener receives the name.
 */
package com.brivivia.android.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.ui.activity.UserInfoActivity;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.ui.dialog.CommonDialog;

public class ModifyNickNameDialog extends CommonDialog {

    public interface NickNameListener {
        void onConfirm(String name);
    }

    private NickNameListener listener;
    @BindView(R.id.app_et_nickname)
    EditText mEtNickName;
    private UserInfoActivity activity;

    public ModifyNickNameDialog(UserInfoActivity activity) {
        super(activity);
        this.activity = activity;
        setRightButtonText("取消");
        setLeftButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEtNickName.getText().toString();
                // Example: "  " is empty after replace and is rejected, while " a b " is accepted
                // as "ab". Only the ASCII space is stripped; tabs and other whitespace remain.
                if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content.replace(" ", ""))) {
                    //判断输入的字符是否是全部空格，或为空
                    ToastUtils.show("昵称不能为空哦");
                    return;
                }
                if (listener != null) {
                    // The listener receives the stripped text, not what the user typed.
                    listener.onConfirm(content.replace(" ", ""));
                }
            }
        });
    }

    @Override
    protected View createContentView() {
        return View.inflate(context, R.layout.app_dialog_modify_nickname, null);
    }

    public void setListener(NickNameListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // getCurrentUser is called twice here; a null user leaves the field as it was inflated.
        if (UserManager.getCurrentUser() != null) {
            mEtNickName.setText(UserManager.getCurrentUser().getNickName());
        }
    }
}
