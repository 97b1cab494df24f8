/*
 * Shows a popup with no title bar and a transparent window, whose background image is loaded from
 * a file path passed in the launching intent. Tapping the turn view follows the second tip action
 * of the SDK's home tip and then closes. Tapping the close icon only closes. The view fields are
 * filled during super.onCreate, so listeners are attached only after it.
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

public class HasGainedScoreActivity extends BaseMvpActivity implements View.OnClickListener {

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
        // Returns null, so this screen runs without a presenter.
        return null;
    }

    @Override
    protected boolean useStatusBarTint() {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_turn:
                HomeTipInfo tipInfo = SdkContext.getInstance().getHomeTip();
                // If there is no home tip, or it has no second action, the tap does nothing and
                // the popup stays open.
                if (tipInfo != null && tipInfo.getTip2Action() != null) {
                    ActivityNavigator.handleAppJump(tipInfo.getTip2Action());
                    finish();
                }
                break;
            case R.id.iv_close:
                // 关闭
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before the content view is set, so both window
        // changes come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.common_transparent);
        super.onCreate(savedInstanceState);
        // The bound views can be used only after super.onCreate has run the binding.
        mViewTurn.setOnClickListener(this);
        mIvClose.setOnClickListener(this);
        // A missing extra gives null, which is passed to ImageLoader unchanged.
        String filePath = getIntent().getStringExtra("INTENT_KEY_FILE_PATH");
        ImageLoader.with(this).load(filePath).into(mIvBg);
    }
}
