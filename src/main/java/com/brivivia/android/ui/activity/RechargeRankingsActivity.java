/*
 * Shows a recharge ranking list of UserInfo rows, with a button that switches a name-display mode
 * through a SettingPresenter. The base list activity gets its adapter from createPageHelper and
 * its presenter from createPresenter. onClick casts that presenter back to SettingPresenter, so
 * the two must stay in step. A click sends the opposite mode and shows a waiting label. The
 * presenter then calls onSettingSaved or onSettingFailed, which store the mode or keep the old one
 * and reset the label through updateShowNameButton.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.presenter.SettingPresenter;
import com.brivivia.android.ui.adapter.RechargeRankingsListAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.base.BaseListActivity;

public class RechargeRankingsActivity extends BaseListActivity<BasePresenter, UserInfo> implements View.OnClickListener, SettingPresenter.SettingView {
    /**
     * Starts at 0, which the toggle never sends: a click from 0 or 2 saves 1, and a click from 1
     * saves 2.
     */
    private int nameMode = 0;
    private RechargeRankingsListAdapter listAdapter;
    @BindView(R.id.btn_show_name)
    Button mBtnShowName;

    @Override
    public void onSettingSaved(int nameMode2) {
        // Presenter callbacks can arrive after the screen is closing, so views are touched only
        // while the activity is not finishing.
        if (!isFinishing()) {
            this.nameMode = nameMode2;
            // The button is made visible here after a save succeeds; nothing in this class hides
            // it again.
            this.mBtnShowName.setVisibility(View.VISIBLE);
            updateShowNameButton();
        }
    }

    @Override
    public void onSettingFailed() {
        if (!isFinishing()) {
            // nameMode is left as it was, so the label goes back to the one for the previous mode.
            updateShowNameButton();
        }
    }

    @Override
    public void onLogout() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_recharege_rankings;
    }

    @Override
    protected BaseAdapter createPageHelper() {
        return createListAdapter();
    }

    @Override
    public BasePresenter createPresenter() {
        return createSettingPresenter();
    }

    @Override
    @OnClick(R.id.btn_show_name)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_show_name:
                ((SettingPresenter) this.presenter).saveSetting(this.nameMode == 1 ? 2 : 1);
                this.mBtnShowName.setText("正在请求服务器...");
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.recyclerView.setBackgroundResource(R.color.common_white);
        setTitleText("充值排行榜");
    }

    public SettingPresenter createSettingPresenter() {
        return new SettingPresenter(this);
    }

    protected RechargeRankingsListAdapter createListAdapter() {
        this.listAdapter = new RechargeRankingsListAdapter();
        return this.listAdapter;
    }

    private void updateShowNameButton() {
        // Mode 1 gets the hide-name label; modes 0 and 2 both get the show-name label.
        if (this.nameMode == 1) {
            this.mBtnShowName.setText("低调隐藏名字");
        } else {
            this.mBtnShowName.setText("高调展示名字");
        }
    }
}
