/*
 * Lists new games through an ItemListLoader created with type 1 and loads as soon as it is set up.
 * A tap opens game detail by app id and name. The header status view reloads the current page when
 * clicked. The page is also reloaded whenever the fragment is shown again. After page 1 loads, the
 * list is scrolled back to the top 300 ms later.
 */
package com.brivivia.android.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.presenter.ItemListLoader;
import com.brivivia.android.ui.adapter.NewGameListAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseListFragment;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.util.ResourceIds;

public class NewGameListFragment extends BaseListFragment<BasePresenter, AppInfo> implements ItemListLoader.ItemListCallback {

    public static NewGameListFragment newInstance() {
        return new NewGameListFragment();
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new NewGameListAdapter();
    }

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutIds.ppx_fragment_common_list;
    }

    @Override
    public BasePresenter createPresenter() {
        return createItemListLoader();
    }

    public ItemListLoader createItemListLoader() {
        // Loader type 1; ServerTypeListFragment creates the same loader with types 0 to 2.
        return new ItemListLoader(this, 1);
    }

    public void onItemClick(int position, AppInfo appInfo) {
        // A null item is ignored.
        if (appInfo != null) {
            ActivityNavigator.openGameDetailByName(appInfo.getAppId(), appInfo.getAppName());
        }
    }

    public void refreshList() {
        // The cast holds because createPresenter returns the ItemListLoader from
        // createItemListLoader.
        ItemListLoader itemListLoader = (ItemListLoader) presenter;
        itemListLoader.refresh();
    }

    @Override
    public View getHeaderView() {
        // The status header sits 20 dp from the top of the list; a click on it reloads the current
        // page through listHelper.
        return StatusView.StatusViewBuilder.create(2)
                .setParent(recyclerView)
                .setTopOffset(AppUtils.dipToPx(20.0F))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listHelper.loadCurrentPage();
                    }
                })
                .build();
    }

    public RecyclerView getRecyclerView() {
        if(recyclerView != null){
            return recyclerView;
        }
        return null;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads on every change from hidden to shown, not just the first one.
        if(!hidden){
            listHelper.loadCurrentPage();
        }
    }

    @Override
    public boolean shouldAutoLoad() {
        return true;
    }

    @Override
    public void onDataLoaded(PageResult result, boolean isLoadMore) {
        super.onDataLoaded(result, isLoadMore);
        // 加载第一页后滚回顶部
        if (listHelper.getCurrentPage() == 1) {
            if (recyclerView != null) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.scrollToPosition(0);
                    }
                }, 300);
            }
        }
    }
}
