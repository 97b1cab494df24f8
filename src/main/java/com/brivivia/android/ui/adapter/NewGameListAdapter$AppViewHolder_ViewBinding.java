/*
 * Connects a NewGameListAdapter.AppViewHolder to the views of its row. The constructor finds each
 * id inside source and stores that view in the matching field. unbind releases the holder and
 * nulls all eleven fields.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.TagInfosLayout;
import com.brivivia.android.ui.widget.TagsLayout;
import com.brivivia.android.ui.widget.button.MagicButton;

public class NewGameListAdapter$AppViewHolder_ViewBinding implements Unbinder {
  private NewGameListAdapter.AppViewHolder target;

  public NewGameListAdapter$AppViewHolder_ViewBinding(NewGameListAdapter.AppViewHolder target,
      View source) {
    this.target = target;

    // The three divider fields are plain View lookups with no class check. Every other lookup also
    // checks that the view found is the given class. Any missing id throws during construction,
    // naming the field.
    target.mViewDividerShort = Utils.findRequiredView(source,R.id.view_divider_short, "field 'mViewDividerShort'");
    target.mViewDividerLong = Utils.findRequiredView(source,R.id.view_divider_long, "field 'mViewDividerLong'");
    target.mTvTime = Utils.findRequiredViewAsType(source,R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvAppIcon = Utils.findRequiredViewAsType(source,R.id.iv_app_icon, "field 'mIvAppIcon'", ImageView.class);
    target.mBtnMagic = Utils.findRequiredViewAsType(source,R.id.btn_magic, "field 'mBtnMagic'", MagicButton.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source,R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    // The views under these two ids must be TagInfosLayout and TagsLayout, or construction fails.
    target.mTagInfosLayout = Utils.findRequiredViewAsType(source,R.id.taginfos_layout, "field 'mTagInfosLayout'", TagInfosLayout.class);
    target.mTvGameClassName = Utils.findRequiredViewAsType(source,R.id.tv_game_class_name, "field 'mTvGameClassName'", TextView.class);
    target.mTagsLayout = Utils.findRequiredViewAsType(source,R.id.tags_layout, "field 'mTagsLayout'", TagsLayout.class);
    target.mTvAppIntro = Utils.findRequiredViewAsType(source,R.id.tv_app_intro, "field 'mTvAppIntro'", TextView.class);
    target.mViewDivider = Utils.findRequiredView(source,R.id.view_divider, "field 'mViewDivider'");
  }

  @Override
  public void unbind() {
    NewGameListAdapter.AppViewHolder target = this.target;
    // unbind can run only once. A later call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewDividerShort = null;
    target.mViewDividerLong = null;
    target.mTvTime = null;
    target.mIvAppIcon = null;
    target.mBtnMagic = null;
    target.mTvAppName = null;
    target.mTagInfosLayout = null;
    target.mTvGameClassName = null;
    target.mTagsLayout = null;
    target.mTvAppIntro = null;
    target.mViewDivider = null;
  }
}
