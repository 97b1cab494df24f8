/*
 * Shows one status message with a single button on the login activity, using the login-loading
 * layout. The message can be set at any point in the lifecycle: setMessage stores it and writes it
 * to the view if the view exists, and onViewCreated writes any stored message once the view is
 * built. The button goes back through the activity's LoginPresenter and asks it to cancel.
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

public class HintFragment extends BaseFragment implements View.OnClickListener {
    private LoginActivity loginActivity;
    private TextView messageView;
    private TextView retryButton;
    private String message;

    public HintFragment() {
    }

    public static HintFragment newInstance() {
        return new HintFragment();
    }

    /**
     * Works before or after the view exists; before onViewCreated the text is only kept in the
     * field and applied later.
     */
    public void setMessage(String message) {
        this.message = message;
        if (this.messageView != null) {
            this.messageView.setText(this.message);
        }

    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.ppx_fragment_login_loading;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast needs the host to be a LoginActivity; onClick depends on this field being set
        // here.
        this.loginActivity = (LoginActivity) this.getActivity();
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the view found as ppx_tv_change_account are handled, and they call cancel
        // on the presenter.
        if (v == this.retryButton) {
            ((LoginPresenter) this.loginActivity.getPresenter()).cancel();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.messageView = (TextView) view.findViewById(IdIds.ppx_tv_account);
        this.retryButton = (TextView) view.findViewById(IdIds.ppx_tv_change_account);
        this.retryButton.setOnClickListener(this);
        if (this.message != null) {
            this.messageView.setText(this.message);
        }

    }
}
