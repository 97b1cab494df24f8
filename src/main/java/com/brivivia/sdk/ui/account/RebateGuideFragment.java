/*
 * Shows a list of NoticeInfo items without pull-to-refresh, through HelpAdapter, loaded by a
 * CategoryListPresenter that takes this fragment as its view.
 */
package com.brivivia.sdk.ui.account;

import android.support.v4.app.Fragment;

import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.account.CategoryListPresenter;
import com.brivivia.sdk.common.model.NoticeInfo;
import com.brivivia.sdk.common.base.BaseListFragment;
import com.brivivia.sdk.common.util.ResourceIds.LayoutIds;
import com.brivivia.sdk.ui.adapter.HelpAdapter;

public class RebateGuideFragment extends BaseListFragment<BasePresenter, NoticeInfo> implements CategoryListPresenter.CategoryListView {
    public RebateGuideFragment() {
    }

    /**
     * Returns the support Fragment type so RebateTabFragment can add it straight to its page list.
     */
    public static Fragment newInstance() {
        return new RebateGuideFragment();
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new HelpAdapter();
    }

    @Override
    protected int getLayoutId() {
        // Uses the list layout variant without refresh.
        return LayoutIds.ppx_fragment_common_list_no_refresh;
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns the CategoryListPresenter made by newPresenter, with this fragment as its view.
        return this.newPresenter();
    }

    public CategoryListPresenter newPresenter() {
        return new CategoryListPresenter(this);
    }
}
