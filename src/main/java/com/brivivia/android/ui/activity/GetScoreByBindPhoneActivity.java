/*
 * Shows a dialog-style screen whose picture URL comes from the launching intent, with a close
 * button and a tappable area. Tapping the area runs the home tip's first action, when one is set,
 * then closes. Tapping close just finishes. The window has no title, a transparent background and
 * no status-bar tint.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;

import com.brivivia.android.R;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.framework.base.BaseMvpActivity;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.model.HomeTipInfo;

/**
 * 绑定手机获取积分  对话框
 */
public class GetScoreByBindPhoneActivity extends BaseMvpActivity implements
    View.OnClickListener {

  @BindView(R.id.iv_bg)
  ImageView mIvBg;
  @BindView(R.id.iv_close)
  ImageView mIvClose;
  @BindView(R.id.view_turn)
  View mViewTurn;

  @Override
  protected int getLayoutId() {
    return R.layout.app_activity_has_gained_score;
  }

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected boolean useStatusBarTint() {
    return false;
  }

  @Override
  public void onClick(View v) {
    // Both listeners are this activity, set in onCreate, so clicks are told apart by view id.
    switch (v.getId()) {
      case R.id.iv_close:
        finish();
        break;

      case R.id.view_turn:
        HomeTipInfo homeTipInfo = SdkContext.getInstance().getHomeTip();
        // With no home tip or no first action, the tap does nothing and the screen stays open.
        if (homeTipInfo != null && homeTipInfo.getTip1Action() != null) {
          ActivityNavigator.handleAppJump(homeTipInfo.getTip1Action());
          finish();
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Both window calls come before super.onCreate, since Android rejects requestWindowFeature
    // once content has been set.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setBackgroundDrawableResource(R.color.common_transparent);
    super.onCreate(savedInstanceState);

    mViewTurn.setOnClickListener(this);
    mIvClose.setOnClickListener(this);

    String imageUrl = getIntent().getStringExtra("INTENT_KEY_FILE_PATH");
    ImageLoader.with(this).load(imageUrl).into(mIvBg);
  }

}
