/*
 * Butter Knife binding for AreaSelectDialog. The constructor finds the two pickers and the confirm
 * and cancel texts in the source view, stores them in the dialog's fields, and routes both texts'
 * clicks to the dialog's onClick through debounced listeners. unbind reverses this by clearing the
 * fields and click listeners, and it may run only once.
 */
package com.brivivia.android.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.PickerView;

public class AreaSelectDialog_ViewBinding implements Unbinder {
  private AreaSelectDialog target;

  /**
   * Kept so unbind can detach the click listeners after the dialog's fields are cleared.
   */
  private View confirmView;
  private View cancelView;

  public AreaSelectDialog_ViewBinding(final AreaSelectDialog target, View source) {
    this.target = target;

    target.mPvProvince = Utils.findRequiredViewAsType(source, R.id.app_pv_province, "field 'mPvProvince'", PickerView.class);
    target.mPvCity = Utils.findRequiredViewAsType(source, R.id.app_pv_city, "field 'mPvCity'", PickerView.class);
    View view;
    // A required lookup fails with the quoted description, naming the field and method, when the
    // view is absent from the layout.
    view = Utils.findRequiredView(source, R.id.app_tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.app_tv_confirm, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, R.id.app_tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AreaSelectDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPvProvince = null;
    target.mPvCity = null;
    target.mTvConfirm = null;
    target.mTvCancel = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
