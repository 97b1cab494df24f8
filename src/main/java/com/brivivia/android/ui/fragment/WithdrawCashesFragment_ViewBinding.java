/*
 * Binds the views of the WithdrawCashesFragment layout to the fragment's fields and routes three
 * of them to its onClick, in the Butter Knife style. The constructor looks up every required view,
 * failing if one is missing, and keeps the three clickable views so that unbind can detach their
 * listeners. unbind must be called once: it clears the target, every bound field and every
 * listener, and a second call throws.
 */
package com.brivivia.android.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.button.AlphaButton;

public class WithdrawCashesFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that is how a repeated unbind is detected.
     */
    private WithdrawCashesFragment target;
    private View viewTvMoney;
    private View viewLayoutWithdrawCashesWay;
    private View viewBtnSubmit;

    public WithdrawCashesFragment_ViewBinding(final WithdrawCashesFragment withdrawCashesFragment, View view) {
        this.target = withdrawCashesFragment;
        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view
        // has the wrong type; the quoted text names the field in that message.
        withdrawCashesFragment.mTvIntegralNums = Utils.findRequiredViewAsType(view, R.id.tv_integral_nums, "field 'mTvIntegralNums'", TextView.class);
        withdrawCashesFragment.mEtNumber = Utils.findRequiredViewAsType(view, R.id.et_number, "field 'mEtNumber'", EditText.class);
        withdrawCashesFragment.mTvTips = Utils.findRequiredViewAsType(view, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        // Found untyped first so that the same view can serve both the typed field and the click
        // listener.
        View moneyView = Utils.findRequiredView(view, R.id.tv_money, "field 'mTvMoney' and method 'onClick'");
        withdrawCashesFragment.mTvMoney = Utils.castView(moneyView, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        this.viewTvMoney = moneyView;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables after a handled
        // click, then calls doClick. All three listeners forward to the same onClick, which
        // receives the tapped view.
        moneyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                withdrawCashesFragment.onClick(v);
            }
        });
        withdrawCashesFragment.mTvWithdrawCashesWay = Utils.findRequiredViewAsType(view, R.id.tv_withdraw_cashes_way, "field 'mTvWithdrawCashesWay'", TextView.class);
        View wayLayout = Utils.findRequiredView(view, R.id.layout_withdraw_cashes_way, "field 'mLayoutWithdrawCashesWay' and method 'onClick'");
        withdrawCashesFragment.mLayoutWithdrawCashesWay = Utils.castView(wayLayout, R.id.layout_withdraw_cashes_way, "field 'mLayoutWithdrawCashesWay'", LinearLayout.class);
        this.viewLayoutWithdrawCashesWay = wayLayout;
        wayLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                withdrawCashesFragment.onClick(v);
            }
        });
        View submitView = Utils.findRequiredView(view, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        withdrawCashesFragment.mBtnSubmit = Utils.castView(submitView, R.id.btn_submit, "field 'mBtnSubmit'", AlphaButton.class);
        this.viewBtnSubmit = submitView;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                withdrawCashesFragment.onClick(v);
            }
        });
        withdrawCashesFragment.mTvWithdrawCashesTips = Utils.findRequiredViewAsType(view, R.id.tv_withdraw_cashes_tips, "field 'mTvWithdrawCashesTips'", TextView.class);
        withdrawCashesFragment.mLayoutContainer = Utils.findRequiredViewAsType(view, R.id.layout_container, "field 'mLayoutContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fragment's fields be cleared after target itself is nulled.
        WithdrawCashesFragment withdrawCashesFragment = this.target;
        if (withdrawCashesFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so that a second unbind hits the exception above.
        this.target = null;
        withdrawCashesFragment.mTvIntegralNums = null;
        withdrawCashesFragment.mEtNumber = null;
        withdrawCashesFragment.mTvTips = null;
        withdrawCashesFragment.mTvMoney = null;
        withdrawCashesFragment.mTvWithdrawCashesWay = null;
        withdrawCashesFragment.mLayoutWithdrawCashesWay = null;
        withdrawCashesFragment.mBtnSubmit = null;
        withdrawCashesFragment.mTvWithdrawCashesTips = null;
        withdrawCashesFragment.mLayoutContainer = null;
        // Removing the listeners from the kept views drops their references to the fragment held
        // through the anonymous listeners.
        this.viewTvMoney.setOnClickListener(null);
        this.viewTvMoney = null;
        this.viewLayoutWithdrawCashesWay.setOnClickListener(null);
        this.viewLayoutWithdrawCashesWay = null;
        this.viewBtnSubmit.setOnClickListener(null);
        this.viewBtnSubmit = null;
    }
}
