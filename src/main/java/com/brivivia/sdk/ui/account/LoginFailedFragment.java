/*
 * Shows the login failure screen inside the login activity with two actions that both go to the
 * activity's LoginPresenter: one calls retry, the other calls cancel. Views are looked up in
 * onViewCreated and the host activity in onActivityCreated, so setMessage and the click handler
 * need those steps to have run first.
 */
package com.brivivia.sdk.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivivia.framework.base.BaseFragment;
import com.brivivia.sdk.account.LoginPresenter;
import com.brivivia.sdk.common.util.ResourceIds.IdIds;
import com.brivivia.sdk.common.util.ResourceIds.LayoutIds;
import com.brivivia.sdk.ui.activity.LoginActivity;

public class LoginFailedFragment extends BaseFragment implements View.OnClickListener {
    private LoginActivity loginActivity;
    private TextView messageView;
    private TextView retryButton;
    private TextView contactButton;

    public LoginFailedFragment() {
    }

    public static LoginFailedFragment newInstance() {
        return new LoginFailedFragment();
    }

    /**
     * Writes straight to messageView, so call it only after onViewCreated; unlike HintFragment,
     * nothing stores the message for later.
     */
    public void setMessage(String message) {
        this.messageView.setText(message);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.ppx_fragment_login_failed;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.loginActivity = (LoginActivity) this.getActivity();
    }

    @Override
    public void onClick(View v) {
        // The retry view calls retry; the view found as ppx_tv_change_account calls cancel.
        if (v == this.retryButton) {
            ((LoginPresenter) this.loginActivity.getPresenter()).retry();
        } else if (v == this.contactButton) {
            ((LoginPresenter) this.loginActivity.getPresenter()).cancel();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.messageView = (TextView) view.findViewById(IdIds.ppx_tv_account);
        this.retryButton = (TextView) view.findViewById(IdIds.ppx_tv_retry);
        this.contactButton = (TextView) view.findViewById(IdIds.ppx_tv_change_account);
        this.contactButton.setOnClickListener(this);
        this.retryButton.setOnClickListener(this);
        // Replaces whatever text the layout gives the retry view with a fixed failure-and-retry
        // prompt.
        this.retryButton.setText("登录失败，请点击重试");
    }
}
