/*
 * Splash screen that moves to `MainActivity` only after two async results have arrived (ads loaded
 * and permission granted) and a 2-second timer has fired. `dataLoading` stays true until both
 * callbacks have run. When the timer fires during loading, `jumpToMain` only sets `jumpPending`,
 * and the later callback then performs the jump. Example: permission at 1 s, timer at 2 s (ads
 * still missing, so the jump is deferred), ads at 3 s (`dataLoading` becomes false, so it jumps).
 * Any loaded ads and a `jumpdata` query parameter from the launch URI are passed on to
 * `MainActivity`.
 */
package com.brivivia.android.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.brivivia.android.R;
import com.brivivia.android.common.model.BannerItem;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.presenter.AdPreloader;
import com.brivivia.framework.base.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseMvpActivity implements AdPreloader.AdCallback {

  private List<BannerItem> splashInfos;
  private boolean dataLoading;
  private boolean jumpPending;
  private boolean adsLoaded;
  private boolean permissionGranted;

  @Override
  public void onPermissionGranted() {
    permissionGranted = true;
    // Becomes false only if ads have already arrived, so both results must be in before
    // `jumpToMain` proceeds.
    dataLoading = !adsLoaded;
    if (AppUtils.isActivityValid(this) && jumpPending) {
      jumpToMain();
    }
  }

  @Override
  public void onAdsLoaded(List<BannerItem> ads) {
    splashInfos = ads;
    adsLoaded = true;
    // Mirror of `onPermissionGranted`: clears loading only when permission was granted earlier.
    dataLoading = !permissionGranted;
    if (AppUtils.isActivityValid(this) && jumpPending) {
      jumpToMain();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.app_activity_splash;
  }

  @Override
  protected boolean useStatusBarTint() {
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Set before any request starts, so an early timer or callback cannot jump ahead of the data.
    dataLoading = true;
    startActivity(new Intent(this, PermissionActivity.class));
    ((AdPreloader) presenter).loadAds();
    ((AdPreloader) presenter).checkPermission();
    // A no-argument `Handler` uses the current thread's looper, here the main thread, so the
    // delayed jump runs on the UI thread.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (AppUtils.isActivityValid(SplashActivity.this)) {
          jumpToMain();
        }
      }
    }, 2000);
  }

  private void jumpToMain() {
    // 数据加载中，等加载结束后再跳转
    if (dataLoading) {
      jumpPending = true;
      return;
    }
    String jumpData = null;
    if (getIntent() != null) {
      Uri data = getIntent().getData();
      if (data != null) {
        // Only the `jumpdata` query parameter of the launch URI is forwarded; an empty value is
        // dropped below.
        jumpData = data.getQueryParameter("jumpdata");
      }
    }
    Intent intent = new Intent(this, MainActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    if (splashInfos != null) {
      // Copied into an `ArrayList` because the intent extra requires one; nothing is added when no
      // ads arrived.
      intent.putParcelableArrayListExtra("splashinfos", new ArrayList<>(splashInfos));
    }
    if (!TextUtils.isEmpty(jumpData)) {
      intent.putExtra("jump", jumpData);
    }
    startActivity(intent);
    overridePendingTransition(R.anim.ppx_fade_in, R.anim.ppx_fade_out);
    // Finishing removes the splash from the back stack, so back from `MainActivity` does not
    // return here.
    finish();
  }

  @Override
  public AdPreloader createPresenter() {
    return new AdPreloader(this);
  }
}
