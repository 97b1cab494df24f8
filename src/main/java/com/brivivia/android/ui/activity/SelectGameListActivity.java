package com.brivivia.android.ui.activity;

import android.os.Bundle;

import com.brivivia.android.common.model.AltAccount;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.presenter.GameRolePresenter;
import com.brivivia.android.ui.adapter.SelectGameListAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.common.base.BaseListActivity;

/**
 * 选择游戏: the games that have roles to sell. A tap opens the game's roles; once a role has been
 * picked there, this list closes too.
 */
public class SelectGameListActivity extends BaseListActivity<GameRolePresenter, AppInfo> implements GameRolePresenter.GameRoleView {

    @Override
    public GameRolePresenter createPresenter() {
        return new GameRolePresenter(this);
    }

    @Override
    protected BaseAdapter createPageHelper() {
        return new SelectGameListAdapter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("选择游戏");
    }

    @Override
    public void onItemClick(int position, AppInfo appInfo) {
        // This list stays open while roles are picked. It closes only through onRoleSelected.
        ActivityNavigator.openSelectRoleList(appInfo);
    }

    @Override
    public void onRoleSelected(AppInfo appInfo, AltAccount roleInfo) {
        // The game and role arguments are not used here; this screen only closes.
        finish();
    }
}
