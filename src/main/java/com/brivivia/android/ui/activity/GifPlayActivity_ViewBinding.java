/*
 * Binds the GIF screen's image view and loading indicator by id from the inflated root into the
 * activity, throwing with the field description if either is missing or mistyped. unbind nulls
 * both fields and may run only once.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.LoadingView;

public class GifPlayActivity_ViewBinding implements Unbinder {
  private GifPlayActivity target;

  public GifPlayActivity_ViewBinding(GifPlayActivity target, View source) {
    this.target = target;

    target.mIvGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'mIvGif'", ImageView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
    GifPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGif = null;
    target.mLoadingView = null;
  }
}
