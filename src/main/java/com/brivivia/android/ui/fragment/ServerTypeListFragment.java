/*
 * Lists games for one server type passed in the arguments and loads them lazily. A page that is
 * visible at setup auto-loads. Otherwise its first visibility calls loadCurrentPage. The loaded
 * flag, set after a success or a failure, keeps later visibility changes from loading again. A tap
 * opens game detail by app id and name.
 */
package com.brivivia.android.ui.fragment;

import android.os.Bundle;

import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.presenter.ItemListLoader;
import com.brivivia.android.ui.adapter.AppDownloadIntroAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.common.base.BaseListFragment;

/**
 * 游戏列表Fragment
 */
public class ServerTypeListFragment extends BaseListFragment<BasePresenter, AppInfo> implements ItemListLoader.ItemListCallback {

    /**
     * The same instance is returned as the base class's presenter.
     */
    ItemListLoader serverPresenter;
    AppDownloadIntroAdapter adapter;

    private int serverType = 0;
    /**
     * Becomes true once the first load ends, whether it succeeded or failed.
     */
    private boolean loaded = false;

    public static ServerTypeListFragment newInstance(int serverType) {
        ServerTypeListFragment fragment = new ServerTypeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_server_type", serverType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void readArguments(){
        Bundle b = getArguments();
        serverType = b.getInt("key_server_type");
    }

    @Override
    protected BaseAdapter createAdapter() {
        adapter = new AppDownloadIntroAdapter();
        return adapter;
    }

    @Override
    public BasePresenter createPresenter() {
        return createItemListLoader();
    }

    /**
     * Maps serverType to loader type: 0 gives 0, 1 gives 1, and any other value, such as 5 or -1,
     * gives 2.
     */
    public ItemListLoader createItemListLoader() {
        int type = 0;
        if (serverType == 0) {
            type = 0;
        } else if (serverType == 1) {
            type = 1;
        } else {
            type = 2;
        }
        serverPresenter = new ItemListLoader(this, type);
        return serverPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so serverType already holds the passed value
        // while the base class's onCreate runs.
        readArguments();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // listHelper can still be null when the visibility hint arrives before the fragment is set
        // up; then the hint is ignored and shouldAutoLoad decides.
        if(isVisibleToUser && listHelper != null) {
            if (!loaded) {
                listHelper.loadCurrentPage();
            }
        }
    }

    @Override
    public boolean shouldAutoLoad() {
        // Only a page visible at setup loads on its own; hidden pages wait for setUserVisibleHint.
        return getUserVisibleHint();
    }

    public void onItemClick(int position, AppInfo appInfo) {
        super.onItemClick(position, appInfo);
        ActivityNavigator.openGameDetailByName(appInfo.getAppId(), appInfo.getAppName());
    }

    @Override
    public void onDataLoaded(PageResult pageResult, boolean isLoadMore){
        super.onDataLoaded(pageResult, isLoadMore);
        loaded = true;
    }

    @Override
    public void onDataFailed(PageResult pageResult, boolean isLoadMore){
        super.onDataFailed(pageResult, isLoadMore);
        loaded = true;
    }
}
