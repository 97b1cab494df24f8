/*
 * Finds the root, date, state, points and icon views of a sign-in day row and puts them in
 * ChildViewHolder. unbind nulls all five and throws IllegalStateException if they are already
 * cleared.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class SignDayListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private SignDayListAdapter.ChildViewHolder target;

  public SignDayListAdapter$ChildViewHolder_ViewBinding(SignDayListAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // The root is taken as a plain View because bindView only resizes it. The other four are
    // checked against TextView or ImageView, and the lookup throws on a wrong type or a missing
    // id.
    target.mLayoutRootView = Utils.findRequiredView(source, R.id.layout_rootview, "field 'mLayoutRootView'");
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mTvIntegrals = Utils.findRequiredViewAsType(source, R.id.tv_integrals, "field 'mTvIntegrals'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SignDayListAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutRootView = null;
    target.mTvDate = null;
    target.mTvState = null;
    target.mTvIntegrals = null;
    target.mIvIcon = null;
  }
}
