/*
 * Fills the activity's background image, close button and jump-area fields by looking each up by
 * id in the inflated root. A missing or mistyped view throws with its field description. unbind
 * nulls those fields and refuses a second call.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class GetScoreByBindPhoneActivity_ViewBinding implements Unbinder {
  private GetScoreByBindPhoneActivity target;

  public GetScoreByBindPhoneActivity_ViewBinding(GetScoreByBindPhoneActivity target, View source) {
    this.target = target;

    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mViewTurn = Utils.findRequiredView(source, R.id.view_turn, "field 'mViewTurn'");
  }

  @Override
  public void unbind() {
    GetScoreByBindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBg = null;
    target.mIvClose = null;
    target.mViewTurn = null;
  }
}
