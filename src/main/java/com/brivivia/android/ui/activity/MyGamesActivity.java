/*
 * Lists the user's games through an installed-app presenter and an adapter kept in gamesAdapter.
 * Clicking a row opens that game's detail page by id and name.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;

import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.presenter.InstalledAppPresenter;
import com.brivivia.android.ui.adapter.MyGamesListAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseListActivity;

/**
 * 我的游戏
 */
public class MyGamesActivity extends BaseListActivity<BasePresenter, AppInfo> implements InstalledAppPresenter.InstalledAppView {

  private MyGamesListAdapter gamesAdapter;
  
  @Override
  public BasePresenter createPresenter() {
    return createGamesPresenter();
  }

  public InstalledAppPresenter createGamesPresenter() {
    return new InstalledAppPresenter(this);
  }

  @Override
  protected BaseAdapter createPageHelper() {
    gamesAdapter = new MyGamesListAdapter();
    return gamesAdapter;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitleText("我的游戏");
  }

  public void onGameItemClick(int position, AppInfo appInfo) {
    // Passes both the id and the name from the clicked item; appInfo must not be null here.
    ActivityNavigator.openGameDetailByName(appInfo.getAppId(), appInfo.getAppName());
  }

  @Override
  public void onItemClick(int position, AppInfo game) {
    onGameItemClick(position, (AppInfo)game);
  }
}
