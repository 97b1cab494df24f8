/*
 * Wires LoginByPhoneActivity to its layout: the constructor looks up each bound view in source by
 * id, casts it and stores it in the matching field of target, and for the seven clickable views
 * also installs a DebouncingOnClickListener that forwards to target.onClick. Each clickable view
 * is kept in its own field so unbind can remove its listener later. unbind clears the activity's
 * view fields and these listeners, and may run only once per binding.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class LoginByPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks a binding that has already been
   * cleared.
   */
  private LoginByPhoneActivity target;

  /**
   * Kept only so unbind can detach the clear icon's listener; the other ViewSource fields serve
   * the same purpose for their views.
   */
  private View clearViewSource;

  private View moreViewSource;

  private View getCodeViewSource;

  private View accountLoginViewSource;

  private View registerViewSource;

  private View loginViewSource;

  private View licenceViewSource;

  /**
   * Every lookup is required: findRequiredView throws an IllegalStateException carrying the
   * description string if the id is missing from source, and castView throws if the view has
   * another class, so a layout that drops or retypes one of these views fails here at bind time.
   */
  public LoginByPhoneActivity_ViewBinding(LoginByPhoneActivity target, View source) {
    this.target = target;

    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.app_content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mLlPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'mLlPhone'", LinearLayout.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.ppx_et_phone, "field 'mEtPhone'", EditText.class);
    View view;
    // The view is fetched once as a plain View, then cast for the field and reused as the listener
    // target, so the field and click handling share one lookup.
    view = Utils.findRequiredView(source, R.id.ppx_iv_clear, "field 'mIvClear' and method 'onClick'");
    target.mIvClear = Utils.castView(view, R.id.ppx_iv_clear, "field 'mIvClear'", ImageView.class);
    clearViewSource = view;
    // Debouncing suppresses rapid repeat clicks, then hands the view to the activity's single
    // onClick switch, which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppx_iv_more, "field 'mIvMore' and method 'onClick'");
    target.mIvMore = Utils.castView(view, R.id.ppx_iv_more, "field 'mIvMore'", ImageView.class);
    moreViewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtSmsCode = Utils.findRequiredViewAsType(source, R.id.ppx_et_code, "field 'mEtSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ppx_tv_get_code, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = Utils.castView(view, R.id.ppx_tv_get_code, "field 'mTvGetCode'", TextView.class);
    getCodeViewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppx_tv_account_login, "field 'mTvAccountLogin' and method 'onClick'");
    target.mTvAccountLogin = Utils.castView(view, R.id.ppx_tv_account_login, "field 'mTvAccountLogin'", TextView.class);
    accountLoginViewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppx_tv_account_register, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = Utils.castView(view, R.id.ppx_tv_account_register, "field 'mTvRegister'", TextView.class);
    registerViewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppx_btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.ppx_btn_login, "field 'mBtnLogin'", Button.class);
    loginViewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The licence checkbox gets no click binding; only the login branch of onClick reads its
    // checked state.
    target.mCbLicence = Utils.findRequiredViewAsType(source, R.id.ppx_cb_licence, "field 'mCbLicence'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ppx_tv_register_licence, "field 'mTvLicence' and method 'onClick'");
    target.mTvLicence = Utils.castView(view, R.id.ppx_tv_register_licence, "field 'mTvLicence'", TextView.class);
    licenceViewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginByPhoneActivity target = this.target;
    // A second unbind fails at once instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code reading these fields sees null, so anything running later must
    // check before use.
    target.mContentLayout = null;
    target.mLlPhone = null;
    target.mEtPhone = null;
    target.mIvClear = null;
    target.mIvMore = null;
    target.mEtSmsCode = null;
    target.mTvGetCode = null;
    target.mTvAccountLogin = null;
    target.mTvRegister = null;
    target.mBtnLogin = null;
    target.mCbLicence = null;
    target.mTvLicence = null;

    // Detaching the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    clearViewSource.setOnClickListener(null);
    clearViewSource = null;
    moreViewSource.setOnClickListener(null);
    moreViewSource = null;
    getCodeViewSource.setOnClickListener(null);
    getCodeViewSource = null;
    accountLoginViewSource.setOnClickListener(null);
    accountLoginViewSource = null;
    registerViewSource.setOnClickListener(null);
    registerViewSource = null;
    loginViewSource.setOnClickListener(null);
    loginViewSource = null;
    licenceViewSource.setOnClickListener(null);
    licenceViewSource = null;
  }
}
