/*
 * Connects AccountSettingActivity's five view fields to views found by id under a source view, and
 * sends clicks on the three row layouts to its onClick. The constructor fills the fields and also
 * keeps its own references to the clickable rows. unbind nulls the fields and removes the
 * listeners. It works only once, because a second call finds target already cleared and throws
 * IllegalStateException.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  private AccountSettingActivity target;

  /**
   * Held apart from the target's fields so unbind can still remove the listener after those fields
   * are nulled.
   */
  private View viewBindPhone;

  private View viewIdentity;

  private View viewPwd;

  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView; the description string names the
    // field in that error.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.app_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvIdentity = Utils.findRequiredViewAsType(source, R.id.app_tv_identity, "field 'mTvIdentity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.app_layout_bindphone, "field 'mLayoutBindPhone' and method 'onClick'");
    target.mLayoutBindPhone = view;
    viewBindPhone = view;
    // DebouncingOnClickListener drops quick repeat clicks, so a double tap does not start the next
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
  }

  @Override
  public void unbind() {
    AccountSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a second unbind fail at the check above.
    this.target = null;

    target.mTvPhone = null;
    target.mTvIdentity = null;
    target.mLayoutBindPhone = null;
    target.mLayoutIdentity = null;
    target.mLayoutPwd = null;

    viewBindPhone.setOnClickListener(null);
    viewBindPhone = null;
    viewIdentity.setOnClickListener(null);
    viewIdentity = null;
    viewPwd.setOnClickListener(null);
    viewPwd = null;
  }
}
