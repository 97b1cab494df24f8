/*
 * Shows strategy articles loaded by a TypedListPresenter into a StrategyListAdapter, opens an
 * article's detail page by its id when tapped, and reports a page event each time the fragment
 * becomes visible to the user.
 */
package com.brivivia.android.ui.fragment;

import com.brivivia.android.common.model.NewsArticle;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.presenter.TypedListPresenter;
import com.brivivia.android.ui.adapter.StrategyListAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseListFragment;

public class StrategyListFragment extends BaseListFragment<BasePresenter, NewsArticle> implements
        TypedListPresenter.TypedListCallback {

    public static StrategyListFragment newInstance() {
        return new StrategyListFragment();
    }

    @Override
    public void onItemClick(int position, NewsArticle obj) {
        openStrategyDetail(position, (NewsArticle) obj);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new StrategyListAdapter();
    }

    @Override
    public TypedListPresenter createPresenter() {
        return new TypedListPresenter(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint is also called with false when the user leaves the page; only the
        // true case is reported as an open.
        if (isVisibleToUser) {
            EventReporter.reportPageEvent("OPEN_STRATEGY_LIST");
        }
    }

    /**
     * Only the article id is passed on; position is not used to open the detail page.
     */
    public void openStrategyDetail(int position, NewsArticle articleInfo) {
        ActivityNavigator.openStrategyDetail(articleInfo.getId());
    }
}
