/*
 * Looks up the app icon, app name and nested RecyclerView of an alt-account row and assigns them
 * to RecycleAltAdapter.ChildViewHolder; unbind nulls them again. A missing or mistyped id makes
 * the constructor fail through Utils. unbind runs once only and throws IllegalStateException if
 * target was already cleared.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class RecycleAltAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private RecycleAltAdapter.ChildViewHolder target;

  public RecycleAltAdapter$ChildViewHolder_ViewBinding(RecycleAltAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    target.mIvAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'mIvAppIcon'", ImageView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecycleAltAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAppIcon = null;
    target.mTvAppName = null;
    target.mRecyclerView = null;
  }
}
