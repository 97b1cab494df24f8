/*
 * Debug screen that shows version name, version code and channel id and switches the API
 * environment with a radio group. onCreate fills the text and checks the button matching the
 * current ApiConfig flags before attaching the listener. Picking another button sets the flags,
 * logs out, finishes every activity and starts the splash screen again.
 */
package com.brivivia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivia.android.R;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.manager.ActivityStack;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.util.DeviceUtils;

public class DebugActivity extends BaseTitleActivity {

    @BindView(R.id.tv_version_name)
    TextView mTvVersionName;
    @BindView(R.id.tv_version_code)
    TextView mTvVersionCode;
    @BindView(R.id.rbtn_url_online)
    RadioButton mRbtnUrlOnline;
    @BindView(R.id.rbtn_url_test)
    RadioButton mRbtnUrlTest;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.rbtn_url_online_test)
    RadioButton mRbtnUrlOnlineTest;
    @BindView(R.id.tv_channel_id)
    TextView mTvChannelId;

    /**
     * Maps the checked id to two flags: rbtn_url_online sets production on and test off,
     * rbtn_url_online_test sets production off and test on, and any other id, such as
     * rbtn_url_test, turns both off.
     */
    private void switchEnvironment(int id) {
        ApiConfig.setUseProduction(id == R.id.rbtn_url_online);
        ApiConfig.setUseTest(id == R.id.rbtn_url_online_test);
        // Logging out and clearing the activity stack means no session or screen from the old
        // environment survives; the app then restarts from the splash screen.
        UserManager.logout();
        ActivityStack.getInstance().finishAll();
        startActivity(new Intent(this, SplashActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindVersionInfo checks a radio button before initListener attaches the listener, so
        // opening the screen does not itself switch environment and log out.
        bindVersionInfo();
        initListener();
    }

    private void bindVersionInfo() {
        setTitleText("DEBUG");
        mTvVersionName.setText(AppUtils.getVersionName());
        mTvVersionCode.setText(String.valueOf(AppUtils.getVersionCode()));
        mTvChannelId.setText(String.valueOf(DeviceUtils.getChannelId()));
        checkCurrentUrl();
    }

    private void initListener() {
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switchEnvironment(checkedId);
            }
        });
    }

    /**
     * Reverse of switchEnvironment: the production flag wins over the test flag, and with neither
     * set the rbtn_url_test button is checked.
     */
    private void checkCurrentUrl() {
        if (ApiConfig.isUseProduction()) {
            mRbtnUrlOnline.setChecked(true);
        } else if(ApiConfig.isUseTest()){
            mRbtnUrlOnlineTest.setChecked(true);
        } else {
            mRbtnUrlTest.setChecked(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_debug;
    }

    @Override
    public BasePresenter createPresenter() {
        // The screen has no presenter.
        return null;
    }
}
