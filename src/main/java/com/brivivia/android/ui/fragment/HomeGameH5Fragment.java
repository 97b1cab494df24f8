/*
 * Shows a list of apps under a header that holds a second RecyclerView of apps, which are
 * delivered through onAccountsLoaded. createView builds the header and wires the nested adapter.
 * onAccountsLoaded then replaces that adapter's contents and shows the header, or hides the header
 * when the list is null or empty. Tapping a row in the main list opens the app's detail page.
 */
package com.brivivia.android.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.brivivia.android.R;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.presenter.AccountLoader;
import com.brivivia.android.ui.adapter.HomeGameH5ListAdapter;
import com.brivivia.android.ui.adapter.HomeGameH5PlayingListAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseListFragment;

import java.util.List;

public class HomeGameH5Fragment extends BaseListFragment<BasePresenter, AppInfo> implements AccountLoader.AccountCallback {
    private View headerContent;
    private View headerView;
    /**
     * Nested list inside the header; its adapter is created once in createView and reused for
     * every update.
     */
    private RecyclerView playingRecyclerView;
    private HomeGameH5PlayingListAdapter playingAdapter;

    public static HomeGameH5Fragment newInstance() {
        return new HomeGameH5Fragment();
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
    public void onAccountsLoaded(List<AppInfo> list) {
        if (list != null && list.size() != 0) {
            this.headerContent.setVisibility(View.VISIBLE);
            // Clearing before adding replaces the items rather than appending them, and
            // notifyDataSetChanged redraws the nested list afterwards.
            this.playingAdapter.clear();
            this.playingAdapter.addAllItems(list);
            this.playingAdapter.notifyDataSetChanged();
            return;
        }
        // Hiding leaves the adapter's old items in place; the next non-empty update clears them
        // before adding new ones.
        this.headerContent.setVisibility(View.GONE);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new HomeGameH5ListAdapter();
    }

    public AccountLoader newPresenter() {
        return new AccountLoader(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public View createView() {
        // onAccountsLoaded uses headerContent and playingAdapter, so this must run before the
        // first update arrives.
        this.headerView = LayoutInflater.from(getActivity()).inflate(R.layout.app_view_header_home_game_h5, null);
        this.headerContent = this.headerView.findViewById(R.id.layout_header_content);
        this.playingRecyclerView = (RecyclerView) this.headerView.findViewById(R.id.recycler_view_playing);
        this.playingAdapter = new HomeGameH5PlayingListAdapter();
        this.playingRecyclerView.setAdapter(this.playingAdapter);
        return this.headerView;
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
    }
}
