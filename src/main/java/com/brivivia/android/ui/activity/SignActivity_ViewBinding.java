/*
 * Binds nine `SignActivity` view fields to views in the layout `source` and sends taps on the sign
 * and integral-mall buttons to the activity's `onClick` through debouncing listeners. Those two
 * views are also kept here so `unbind` can remove their listeners after nulling the activity's
 * fields. `unbind` works once; a second call throws.
 */
package com.brivivia.android.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.button.AlphaButton;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  /**
   * Held separately from `target.mBtnSign` because `unbind` nulls that field before it removes the
   * listener.
   */
  private View viewSign;

  private View viewIntegralMall;

  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    // Throws `IllegalStateException` naming the field if the id is missing or the view is not the
    // expected class.
    target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign, "field 'mBtnSign' and method 'onClick'");
    target.mBtnSign = Utils.castView(view, R.id.btn_sign, "field 'mBtnSign'", AlphaButton.class);
    viewSign = view;
    // A quick second tap is dropped until the first click's re-enable has run on the main thread,
    // so the sign-in request is not sent twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSignScore = Utils.findRequiredViewAsType(source, R.id.tv_sign_score, "field 'mTvSignScore'", TextView.class);
    target.mTvTomorrowSignScore = Utils.findRequiredViewAsType(source, R.id.tv_tomorrow_sign_score, "field 'mTvTomorrowSignScore'", TextView.class);
    target.mTvContinuedSignState = Utils.findRequiredViewAsType(source, R.id.tv_continued_sign_state, "field 'mTvContinuedSignState'", TextView.class);
    target.mTvIntegralNums = Utils.findRequiredViewAsType(source, R.id.tv_integral_nums, "field 'mTvIntegralNums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_integral_mall, "field 'mBtnIntegralMall' and method 'onClick'");
    target.mBtnIntegralMall = Utils.castView(view, R.id.btn_integral_mall, "field 'mBtnIntegralMall'", AlphaButton.class);
    viewIntegralMall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSignRule = Utils.findRequiredViewAsType(source, R.id.tv_sign_rule, "field 'mTvSignRule'", TextView.class);
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    // The local copy plus nulling `this.target` makes any later `unbind` throw instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutContainer = null;
    target.mRecyclerView = null;
    target.mBtnSign = null;
    target.mTvSignScore = null;
    target.mTvTomorrowSignScore = null;
    target.mTvContinuedSignState = null;
    target.mTvIntegralNums = null;
    target.mBtnIntegralMall = null;
    target.mTvSignRule = null;

    // Removing the listeners drops their captured reference to the activity.
    viewSign.setOnClickListener(null);
    viewSign = null;
    viewIntegralMall.setOnClickListener(null);
    viewIntegralMall = null;
  }
}
