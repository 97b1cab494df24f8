/*
 * Binds the text, delete icon and divider views of a login-account row into
 * PopLoginAccountsAdapter.ViewHolder and nulls them again in unbind. The divider is found under
 * ppx_view_divider rather than view_divider. Lookups fail through Utils when a view is missing,
 * and a repeated unbind throws because target is already cleared.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class PopLoginAccountsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PopLoginAccountsAdapter.ViewHolder target;

  public PopLoginAccountsAdapter$ViewHolder_ViewBinding(PopLoginAccountsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mViewDivider = Utils.findRequiredView(source, R.id.ppx_view_divider, "field 'mViewDivider'");
  }

  @Override
  public void unbind() {
    PopLoginAccountsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv = null;
    target.mIvDelete = null;
    target.mViewDivider = null;
  }
}
