/*
 * Lists new games from a presenter and adapter, and opens a game's detail page by id and name on
 * click, ignoring clicks that carry no item.
 */
package com.brivivia.android.ui.activity;

import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.presenter.LoginRefreshPresenter;
import com.brivivia.android.ui.adapter.NewGameListAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseListActivity;

/**
 * 新游列表
 */
public class NewGameListActivity extends BaseListActivity<BasePresenter, AppInfo> implements LoginRefreshPresenter.LoginRefreshView {

  @Override
  public BasePresenter createPresenter() {
    return createNewGamePresenter();
  }

  public LoginRefreshPresenter createNewGamePresenter() {
    return new LoginRefreshPresenter(this);
  }

  @Override
  protected BaseAdapter createPageHelper() {
    return new NewGameListAdapter();
  }

  public void onGameItemClick(int position, AppInfo appInfo) {
    if (appInfo != null) {
      ActivityNavigator.openGameDetailByName(appInfo.getAppId(), appInfo.getAppName());
    }
  }

  @Override
  public void onItemClick(int position, AppInfo game) {
    onGameItemClick(position, (AppInfo)game);
  }

  @Override
  protected void initViews() {
    // The title is set after the base initViews has run, so it is applied once the base class has
    // set up its views.
    super.initViews();
    setTitleText("新游");
  }
}
