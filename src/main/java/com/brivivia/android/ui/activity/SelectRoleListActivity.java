package com.brivivia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.brivivia.android.common.model.AltAccount;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.presenter.GameRoleInfoPresenter;
import com.brivivia.android.ui.adapter.SelectRoleListAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.common.base.BaseListActivity;

/**
 * 选择角色: the roles of the game passed in EXTRA_APP_INFO. The tapped role and its game are
 * broadcast as SELECT_GAME_ROLE_DONE, which the sale form and the game list listen for.
 */
public class SelectRoleListActivity extends BaseListActivity<GameRoleInfoPresenter, AltAccount> implements GameRoleInfoPresenter.GameRoleInfoView {

    public static final String EXTRA_APP_INFO = "appInfo";

    private AppInfo appInfo;

    @Override
    protected void initBeforePresenter() {
        // Must run before createPresenter, which reads the app id. A missing extra leaves appInfo
        // null, and createPresenter then throws.
        appInfo = getIntent().getParcelableExtra(EXTRA_APP_INFO);
    }

    @Override
    public GameRoleInfoPresenter createPresenter() {
        return new GameRoleInfoPresenter(this, appInfo.getAppId());
    }

    @Override
    protected BaseAdapter createPageHelper() {
        return new SelectRoleListAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("选择角色");
    }

    /**
     * The server's copy of the game replaces the one from the intent.
     */
    @Override
    public void onAppLoaded(AppInfo app) {
        appInfo = app;
    }

    @Override
    public void onItemClick(int position, AltAccount roleInfo) {
        ((SelectRoleListAdapter) pageHelper).setSelectedPosition(position);
        pageHelper.notifyDataSetChanged();
        Intent intent = new Intent("com.brivivia.android.SELECT_GAME_ROLE_DONE");
        intent.putExtra("appInfo", appInfo);
        intent.putExtra("roleInfo", roleInfo);
        BroadcastUtils.sendLocalBroadcast(intent);
        finish();
    }
}
