/*
 * Binds seven views of the password reset screen onto the activity. Clicks on the get-code, toggle
 * and submit views go to the activity's onClick through debouncing listeners. unbind nulls every
 * field, detaches those three listeners and throws if called again.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class FindPwdActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null to mark the bindings cleared.
   */
  private FindPwdActivity target;
  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View viewGetCode;
  private View viewTogglePwd;
  private View viewSubmit;

  public FindPwdActivity_ViewBinding(FindPwdActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong class, using the
    // description text in the message.
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.app_content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.ppx_et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.ppx_et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ppx_tv_get_code, "field 'mTvGetCode' and method 'onClick'");
    target.mTvGetCode = Utils.castView(view, R.id.ppx_tv_get_code, "field 'mTvGetCode'", TextView.class);
    viewGetCode = view;
    // The debouncing listener drops taps that follow too quickly, so a double tap does not ask for
    // two codes or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.ppx_et_pwd, "", EditText.class);
    view = Utils.findRequiredView(source, R.id.ppx_iv_toggle_pwd, "field 'mIvTogglePwd' and method 'onClick'");
    target.mIvTogglePwd = Utils.castView(view, R.id.ppx_iv_toggle_pwd, "field 'mIvTogglePwd'", ImageButton.class);
    viewTogglePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ppx_btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.ppx_btn_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FindPwdActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLayout = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvGetCode = null;
    target.mEtNewPwd = null;
    target.mIvTogglePwd = null;
    target.mBtnSubmit = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewTogglePwd.setOnClickListener(null);
    viewTogglePwd = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
