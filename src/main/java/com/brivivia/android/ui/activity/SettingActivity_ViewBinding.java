/*
 * Binds the settings screen's view fields to views found in the layout `source` and sends taps on
 * nine rows and buttons to the activity's single `onClick` through debouncing listeners. The
 * constructor fills every field at once. Each view that gets a listener is also kept in a private
 * field here, so that `unbind` can detach it later. `unbind` nulls the activity's fields, removes
 * those listeners and clears `target`, so a second call throws.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.button.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, which is how a repeated `unbind` call is detected.
   */
  private SettingActivity target;

  /**
   * This and the eight view fields below each keep one clickable view. `unbind` can then remove
   * its listener even after the activity's own field has been nulled.
   */
  private View viewBindPhone;

  private View viewIdentity;

  private View viewPwd;

  private View viewSaveFlow;

  private View viewAutoInstallApk;

  private View viewAutoDeleteApk;

  private View viewClearCache;

  private View viewCheckUpdate;

  private View viewLogout;

  /**
   * Each `findRequired*` call throws `IllegalStateException` if the id is missing from `source`.
   * The quoted description names the field in that message, so a layout without any of these ids
   * fails here at bind time rather than later with a null field.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Bound as a plain `View` with no listener, so any `View` subclass in the layout is accepted.
    target.mLayoutAccountSecurity = Utils.findRequiredView(source, R.id.layout_account_security, "field 'mLayoutAccountSecurity'");
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.app_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.app_tv_identity, "field 'mTvIdentity'", TextView.class);
    // The same view is stored both in the activity and in `viewBindPhone`. The private copy
    // survives the nulling of `target.mLayoutBindPhone` in `unbind`, which is what lets the
    // listener be removed afterwards.
    view = Utils.findRequiredView(source, R.id.app_layout_bindphone, "field 'mLayoutBindPhone' and method 'onClick'");
    target.mLayoutBindPhone = view;
    viewBindPhone = view;
    // `DebouncingOnClickListener` ignores a click while an earlier one is still pending re-enable
    // on the main thread, so a quick double tap reaches `onClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same `target.onClick`, so the activity must
        // tell the rows apart by `v.getId()`.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_layout_identity, "field 'mLayoutIdentity' and method 'onClick'");
    target.mLayoutIdentity = view;
    viewIdentity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_layout_pwd, "field 'mLayoutPwd' and method 'onClick'");
    target.mLayoutPwd = view;
    viewPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The switch and its label get no listener of their own; taps are handled by the surrounding
    // row bound just below.
    target.mSwitchButtonSaveFlow = Utils.findRequiredViewAsType(source, R.id.switch_button_save_flow, "field 'mSwitchButtonSaveFlow'", SwitchButton.class);
    target.mTvSaveFlow = Utils.findRequiredViewAsType(source, R.id.tv_save_flow, "field 'mTvSaveFlow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_save_flow, "field 'mRlSaveFlow' and method 'onClick'");
    // `castView` only checks the class of the view already found and throws if the layout holds
    // something other than a `RelativeLayout` under this id.
    target.mRlSaveFlow = Utils.castView(view, R.id.rl_save_flow, "field 'mRlSaveFlow'", RelativeLayout.class);
    viewSaveFlow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSwitchButtonAutoInstallApk = Utils.findRequiredViewAsType(source, R.id.switch_button_auto_install_apk, "field 'mSwitchButtonAutoInstallApk'", SwitchButton.class);
    target.mTvAutoInstallApk = Utils.findRequiredViewAsType(source, R.id.tv_auto_install_apk, "field 'mTvAutoInstallApk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_auto_install_apk, "field 'mRlAutoInstallApk' and method 'onClick'");
    target.mRlAutoInstallApk = Utils.castView(view, R.id.rl_auto_install_apk, "field 'mRlAutoInstallApk'", RelativeLayout.class);
    viewAutoInstallApk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSwitchButtonAutoDeleteApk = Utils.findRequiredViewAsType(source, R.id.switch_button_auto_delete_apk, "field 'mSwitchButtonAutoDeleteApk'", SwitchButton.class);
    target.mTvAutoDeleteApk = Utils.findRequiredViewAsType(source, R.id.tv_auto_delete_apk, "field 'mTvAutoDeleteApk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_auto_delete_apk, "field 'mRlAutoDeleteApk' and method 'onClick'");
    target.mRlAutoDeleteApk = Utils.castView(view, R.id.rl_auto_delete_apk, "field 'mRlAutoDeleteApk'", RelativeLayout.class);
    viewAutoDeleteApk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cache label and size text are display-only. Only the enclosing `LinearLayout` below
    // reacts to taps.
    target.mTvClearCache = Utils.findRequiredViewAsType(source, R.id.tv_clear_cache, "field 'mTvClearCache'", TextView.class);
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'mLlClearCache' and method 'onClick'");
    target.mLlClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'mLlClearCache'", LinearLayout.class);
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The version and update labels are display-only; the row bound next carries the click.
    target.mTvCheckUpdate = Utils.findRequiredViewAsType(source, R.id.tv_check_update, "field 'mTvCheckUpdate'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_check_update, "field 'mLlCheckUpdate' and method 'onClick'");
    target.mLlCheckUpdate = Utils.castView(view, R.id.ll_check_update, "field 'mLlCheckUpdate'", LinearLayout.class);
    viewCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The logout button is cast to `Button`, so a different widget under `btn_logout` fails
    // binding.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout' and method 'onClick'");
    target.mBtnLogout = Utils.castView(view, R.id.btn_logout, "field 'mBtnLogout'", Button.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // `target` is copied to a local and the field cleared before any other work, so a second
    // `unbind` hits the null check and throws.
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's bound fields are null, and code that touches them after
    // unbinding gets a `NullPointerException`.
    target.mLayoutAccountSecurity = null;
    target.mTvPhone = null;
    target.mTvIdentity = null;
    target.mLayoutBindPhone = null;
    target.mLayoutIdentity = null;
    target.mLayoutPwd = null;
    target.mSwitchButtonSaveFlow = null;
    target.mTvSaveFlow = null;
    target.mRlSaveFlow = null;
    target.mSwitchButtonAutoInstallApk = null;
    target.mTvAutoInstallApk = null;
    target.mRlAutoInstallApk = null;
    target.mSwitchButtonAutoDeleteApk = null;
    target.mTvAutoDeleteApk = null;
    target.mRlAutoDeleteApk = null;
    target.mTvClearCache = null;
    target.mTvCacheSize = null;
    target.mLlClearCache = null;
    target.mTvCheckUpdate = null;
    target.mTvVersion = null;
    target.mLlCheckUpdate = null;
    target.mBtnLogout = null;

    // Each anonymous listener captures `target`. Clearing the listeners stops the views from
    // holding on to the activity after unbinding.
    viewBindPhone.setOnClickListener(null);
    viewBindPhone = null;
    viewIdentity.setOnClickListener(null);
    viewIdentity = null;
    viewPwd.setOnClickListener(null);
    viewPwd = null;
    viewSaveFlow.setOnClickListener(null);
    viewSaveFlow = null;
    viewAutoInstallApk.setOnClickListener(null);
    viewAutoInstallApk = null;
    viewAutoDeleteApk.setOnClickListener(null);
    viewAutoDeleteApk = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewCheckUpdate.setOnClickListener(null);
    viewCheckUpdate = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
