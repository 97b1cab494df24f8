/*
 * Finds the top line, decoration image, title and banner views of an activity-list row and stores
 * them on PreferentialActivitiesListAdapter.ChildViewHolder, then resets those fields to null in
 * unbind. Construction fails through Utils if any id is absent or belongs to a view of another
 * class. unbind runs once only, and a repeat throws IllegalStateException because target was
 * already cleared.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class PreferentialActivitiesListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private PreferentialActivitiesListAdapter.ChildViewHolder target;

  public PreferentialActivitiesListAdapter$ChildViewHolder_ViewBinding(
      PreferentialActivitiesListAdapter.ChildViewHolder target, View source) {
    this.target = target;

    target.mViewTopLine = Utils.findRequiredView(source, R.id.view_top_line, "field 'mViewTopLine'");
    target.mIvDecorate = Utils.findRequiredViewAsType(source, R.id.iv_decorate, "field 'mIvDecorate'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
  }

  @Override
  public void unbind() {
    PreferentialActivitiesListAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTopLine = null;
    target.mIvDecorate = null;
    target.mTvTitle = null;
    target.mIvBanner = null;
  }
}
