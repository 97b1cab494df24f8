/*
 * Connects a MakeMoneyTaskListAdapter.ChildViewHolder to the views in its row. The constructor
 * finds each id inside source and stores that view in the matching holder field. unbind drops the
 * holder and nulls those fields.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class MakeMoneyTaskListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private MakeMoneyTaskListAdapter.ChildViewHolder target;

  public MakeMoneyTaskListAdapter$ChildViewHolder_ViewBinding(MakeMoneyTaskListAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails during construction if the id is absent from source or the view found is
    // not the requested class. The quoted field name is used in that failure message.
    target.mIvIcon = Utils.findRequiredViewAsType(source,R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvOperate = Utils.findRequiredViewAsType(source,R.id.tv_operate, "field 'mTvOperate'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source,R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source,R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mViewDivider = Utils.findRequiredView(source,R.id.view_divider, "field 'mViewDivider'");
    target.mTvIntegrals = Utils.findRequiredViewAsType(source,R.id.tv_integrals, "field 'mTvIntegrals'", TextView.class);
  }

  @Override
  public void unbind() {
    MakeMoneyTaskListAdapter.ChildViewHolder target = this.target;
    // A second call to unbind finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvOperate = null;
    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mViewDivider = null;
    target.mTvIntegrals = null;
  }
}
