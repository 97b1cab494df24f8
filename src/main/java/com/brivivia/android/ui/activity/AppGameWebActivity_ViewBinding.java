/*
 * Binds AppGameWebActivity's progress bar and WebView by id in the constructor and nulls them in
 * unbind, which throws IllegalStateException on a second call. No click listeners are set.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class AppGameWebActivity_ViewBinding implements Unbinder {
  private AppGameWebActivity target;

  public AppGameWebActivity_ViewBinding(AppGameWebActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type.
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.view_webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    AppGameWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
    target.mWebView = null;
  }
}
