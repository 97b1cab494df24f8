/*
 * Shows a paged list of apps loaded through AppListLoader and opens a tapped app's detail page by
 * id and name; null items are ignored.
 */
package com.brivivia.android.ui.fragment;

import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.presenter.AppListLoader;
import com.brivivia.android.ui.adapter.HomeGameGoodListAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseListFragment;

public class HomeGameGoodFragment extends BaseListFragment<BasePresenter, AppInfo> implements AppListLoader.AppListCallback {
    public static HomeGameGoodFragment newInstance() {
        return new HomeGameGoodFragment();
    }

    public void onGoodItemClick(int i, AppInfo appInfo) {
        if (appInfo != null) {
            ActivityNavigator.openGameDetailByName(appInfo.getAppId(), appInfo.getAppName());
        }
    }

    @Override
    public void onItemClick(int i, AppInfo obj) {
        onGoodItemClick(i, (AppInfo) obj);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new HomeGameGoodListAdapter();
    }

    public AppListLoader newPresenter() {
        // The loader gets this fragment as its callback, and createPresenter hands the loader to
        // the base list fragment as its presenter.
        return new AppListLoader(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        // Adds nothing beyond the base visibility handling, so this tab reports no page event.
        super.setUserVisibleHint(z);
    }
}
