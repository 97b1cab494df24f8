/*
 * Butter Knife binding for DateSelectDialog. The constructor fills the three pickers and the
 * confirm and cancel texts from the source view, and routes clicks on both texts to the dialog's
 * onClick through debounced listeners. ButterKnife.bind in the dialog's onCreate creates it, which
 * is why showWithDate calls show() before touching the pickers. unbind clears those fields,
 * detaches both listeners, and throws if the bindings were already cleared.
 */
package com.brivivia.android.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.PickerView;

public class DateSelectDialog_ViewBinding implements Unbinder {
  private DateSelectDialog target;

  /**
   * Held so unbind can remove the click listeners after the dialog's fields are nulled.
   */
  private View confirmView;
  private View cancelView;

  public DateSelectDialog_ViewBinding(final DateSelectDialog target, View source) {
    this.target = target;

    target.year_pv = Utils.findRequiredViewAsType(source, R.id.year_pv, "field 'year_pv'", PickerView.class);
    target.month_pv = Utils.findRequiredViewAsType(source, R.id.month_pv, "field 'month_pv'", PickerView.class);
    target.day_pv = Utils.findRequiredViewAsType(source, R.id.day_pv, "field 'day_pv'", PickerView.class);
    View view;
    // A missing view fails here, with the quoted field and method names in the message.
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
    DateSelectDialog target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.year_pv = null;
    target.month_pv = null;
    target.day_pv = null;
    target.mTvConfirm = null;
    target.mTvCancel = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
