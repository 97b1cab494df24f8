/*
 * Looks up each view the app row layout must contain and stores it in the matching field of
 * PlayingGameAdapter.AppViewHolder, then sets those fields back to null in unbind. The constructor
 * does every lookup at once and fails through Utils if an id is missing or the view has the wrong
 * class. unbind can run once only: it clears target first, so a second call finds null and throws
 * IllegalStateException.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.button.MagicButton;

public class PlayingGameAdapter$AppViewHolder_ViewBinding implements Unbinder {
  private PlayingGameAdapter.AppViewHolder target;

  public PlayingGameAdapter$AppViewHolder_ViewBinding(PlayingGameAdapter.AppViewHolder target,
      View source) {
    this.target = target;

    // The field name is passed with each lookup so a failure can name the field; five views are
    // cast to a concrete widget class, while the divider stays a plain View.
    target.mIvAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'mIvAppIcon'", ImageView.class);
    target.mBtnMagic = Utils.findRequiredViewAsType(source, R.id.btn_magic, "field 'mBtnMagic'", MagicButton.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    target.mTvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'mTvClassName'", TextView.class);
    target.mTvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'mTvFileSize'", TextView.class);
    target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
  }

  @Override
  public void unbind() {
    PlayingGameAdapter.AppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAppIcon = null;
    target.mBtnMagic = null;
    target.mTvAppName = null;
    target.mTvClassName = null;
    target.mTvFileSize = null;
    target.mViewDivider = null;
  }
}
