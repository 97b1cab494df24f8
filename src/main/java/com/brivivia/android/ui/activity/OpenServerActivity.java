/*
 * Hosts the server-opening schedule fragment under a titled bar with a share button. The button is
 * shown and works only while GameConfig.shareInfo exists with a non-empty URL, and tapping it
 * opens a share dialog for that info.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.common.core.GameConfig;
import com.brivivia.android.ui.dialog.ShareOptionDialog;
import com.brivivia.android.ui.fragment.OpenServerFragment;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseTitleActivity;

/**
 * 开服表
 */
public class OpenServerActivity extends BaseTitleActivity {

  @BindView(R.id.iv_title_right)
  ImageView mIvTitleRight;

  @Override
  protected int getLayoutId() {
    return R.layout.app_activity_common_container;
  }

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTitleText("开服表");
    mIvTitleRight.setImageResource(R.drawable.app_ic_title_share);

    // After recreation the fragment manager restores the fragment, so adding it only on a fresh
    // start avoids a second copy.
    if (savedInstanceState == null) {
      getSupportFragmentManager()
          .beginTransaction()
          .add(R.id.layout_container, OpenServerFragment.newInstance())
          .commit();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Visibility is checked again on each resume because shareInfo is static and can change while
    // this screen is away.
    updateShareVisibility();
  }


  @OnClick(R.id.iv_title_right)
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.iv_title_right: // 分享按钮
        // The same check as updateShareVisibility runs again here before the dialog is built.
        if (GameConfig.shareInfo != null && !TextUtils.isEmpty(GameConfig.shareInfo.getUrl())) {
          new ShareOptionDialog(this, GameConfig.shareInfo).show();
        }
        break;
    }
  }

  private void updateShareVisibility() {
    if (GameConfig.shareInfo != null && !TextUtils.isEmpty(GameConfig.shareInfo.getUrl())) {
      mIvTitleRight.setVisibility(View.VISIBLE);
    } else {
      mIvTitleRight.setVisibility(View.GONE);
    }
  }
}
