/*
 * Finds the debug screen's seven views by id in the given root, casts each to its expected type
 * and stores it on the activity; no click listeners are set. unbind nulls the same fields and
 * throws if it is called a second time.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class DebugActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind.
   */
  private DebugActivity target;

  public DebugActivity_ViewBinding(DebugActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, naming the
    // field in the message.
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mTvVersionName'", TextView.class);
    target.mTvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'mTvVersionCode'", TextView.class);
    target.mRbtnUrlOnline = Utils.findRequiredViewAsType(source, R.id.rbtn_url_online, "field 'mRbtnUrlOnline'", RadioButton.class);
    target.mRbtnUrlTest = Utils.findRequiredViewAsType(source, R.id.rbtn_url_test, "field 'mRbtnUrlTest'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbtnUrlOnlineTest = Utils.findRequiredViewAsType(source, R.id.rbtn_url_online_test, "field 'mRbtnUrlOnlineTest'", RadioButton.class);
    target.mTvChannelId = Utils.findRequiredViewAsType(source, R.id.tv_channel_id, "field 'mTvChannelId'", TextView.class);
  }

  @Override
  public void unbind() {
    DebugActivity target = this.target;
    // Guards against a second unbind, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersionName = null;
    target.mTvVersionCode = null;
    target.mRbtnUrlOnline = null;
    target.mRbtnUrlTest = null;
    target.mRadioGroup = null;
    target.mRbtnUrlOnlineTest = null;
    target.mTvChannelId = null;
  }
}
