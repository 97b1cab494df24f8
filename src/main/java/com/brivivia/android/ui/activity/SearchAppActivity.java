/*
 * App search screen. A keyword box drives a paged result list from the base list activity. A grid
 * of recommendations shows instead when the box is empty or a search returns nothing.
 * SearchPresenter reports recommendations through onSearchStart and onSearchResult. The base
 * class's paged-load overrides switch visibility between the recommend area and the swipeRefresh
 * result list. recommendLoading blocks a retry tap while recommendations are still loading.
 * Automatic loading is off, so nothing is listed until a search is made. initViews asks for
 * recommendations at start-up.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.presenter.SearchPresenter;
import com.brivivia.android.ui.adapter.AppRebateAdapter;
import com.brivivia.android.ui.adapter.SearchRecommendAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.base.BaseListActivity;
import com.brivivia.sdk.common.model.PageResult;

import java.util.List;

public class SearchAppActivity extends BaseListActivity<BasePresenter, AppInfo> implements View.OnClickListener, SearchPresenter.SearchView {
    private SearchRecommendAdapter recommendAdapter;
    /**
     * Set in onSearchStart and cleared in onSearchResult; while it is true, tapping the recommend
     * tips only shows a toast.
     */
    private boolean recommendLoading = false;
    /**
     * 返回按钮
     */
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    /**
     * 搜索关键字输入框
     */
    @BindView(R.id.et_keyword)
    EditText mEtKeyword;
    /**
     * 搜索按钮
     */
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    /**
     * 搜索结果列表
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * 推荐列表
     */
    @BindView(R.id.recycler_view_recommend)
    RecyclerView mRecyclerViewRecommend;
    /**
     * 无数据提示
     */
    @BindView(R.id.tv_no_data_tips)
    TextView mTvNoDataTips;
    /**
     * 推荐提示
     */
    @BindView(R.id.tv_recommend_tips)
    TextView mTvRecommendTips;
    /**
     * 推荐标题布局
     */
    @BindView(R.id.ll_recommend_title)
    LinearLayout mLlRecommendTitle;
    /**
     * 推荐无数据提示
     */
    @BindView(R.id.tv_no_recommend_data_tips)
    TextView mTvNoRecommendDataTips;
    /**
     * 推荐区域布局
     */
    @BindView(R.id.layout_recommend)
    View mLayoutRecommend;

    @Override
    public void onSearchResult(List<AppInfo> list) {
        // Results can arrive after the screen starts closing, so views are updated only while it
        // is not finishing.
        if (!isFinishing()) {
            this.recommendLoading = false;
            // A null list gets the could-not-load text, an empty list gets the no-recommendations
            // text, and anything else fills the grid.
            if (list == null) {
                this.mRecyclerViewRecommend.setVisibility(View.GONE);
                this.mTvNoRecommendDataTips.setVisibility(View.VISIBLE);
                this.mTvNoRecommendDataTips.setText(getString(R.string.app_not_get_recommends));
            } else if (list.size() == 0) {
                this.mRecyclerViewRecommend.setVisibility(View.GONE);
                this.mTvNoRecommendDataTips.setVisibility(View.VISIBLE);
                this.mTvNoRecommendDataTips.setText(getString(R.string.app_no_recommends_data));
            } else {
                this.mTvNoRecommendDataTips.setVisibility(View.GONE);
                this.mRecyclerViewRecommend.setVisibility(View.VISIBLE);
                // Clearing first means a reload replaces the grid items instead of adding to them.
                this.recommendAdapter.getItems().clear();
                this.recommendAdapter.addAllItems(list);
            }
        }
    }

    @Override
    public void onSearchStart() {
        this.recommendLoading = true;
        this.mRecyclerViewRecommend.setVisibility(View.GONE);
        this.mTvNoRecommendDataTips.setVisibility(View.VISIBLE);
        // The tips view shows status text and is also the tap target that retries in onClick.
        this.mTvNoRecommendDataTips.setText(getString(R.string.app_loading_recommends));
    }

    @Override
    public void onItemClick(int i, AppInfo appInfo) {
        super.onItemClick(i, appInfo);
        ActivityNavigator.openGameDetailByName(appInfo.getAppId(), appInfo.getAppName());
    }

    @Override
    public void onLoadMoreData(PageResult<AppInfo> pageResult, boolean refresh) {
        // The base class handles the page first. An empty or missing result then brings back the
        // recommend area with the no-data tip and hides the recommend title. The same layout is
        // used in onLoadMoreFailed.
        super.onLoadMoreData(pageResult, refresh);
        if (pageResult == null || pageResult.getList() == null || pageResult.getList().size() <= 0) {
            this.mLayoutRecommend.setVisibility(View.VISIBLE);
            this.swipeRefresh.setVisibility(View.GONE);
            this.mTvNoDataTips.setVisibility(View.VISIBLE);
            this.mLlRecommendTitle.setVisibility(View.GONE);
            return;
        }
        this.mLayoutRecommend.setVisibility(View.GONE);
        this.swipeRefresh.setVisibility(View.VISIBLE);
        this.mTvNoDataTips.setVisibility(View.GONE);
        this.mLlRecommendTitle.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = (LinearLayoutManager) this.mRecyclerView.getLayoutManager();
        // A new result set is shown from its first item with no offset, and setStackFromEnd(false)
        // keeps items anchored at the top.
        layoutManager.scrollToPositionWithOffset(0, 0);
        layoutManager.setStackFromEnd(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_search_app;
    }

    @Override
    protected BaseAdapter createPageHelper() {
        return new AppRebateAdapter();
    }

    @Override
    public BasePresenter createPresenter() {
        return createSearchPresenter();
    }

    @Override
    @OnClick({R.id.btn_back, R.id.iv_search, R.id.tv_no_recommend_data_tips})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                hideKeyboard(this);
                onBackPressed();
                return;
            case R.id.iv_search:
                ((SearchPresenter) this.presenter).search(this.mEtKeyword.getText().toString());
                return;
            case R.id.tv_no_recommend_data_tips:
                // A tap during loading shows a toast instead of starting a second request.
                if (this.recommendLoading) {
                    ToastUtils.show("正在加载推荐数据...");
                    return;
                } else {
                    ((SearchPresenter) this.presenter).reloadSearch();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Logs a page-open event once the base setup in super.onCreate is done.
        EventReporter.reportPageEvent("OPEN_SEARCH_PAGE");
    }

    public SearchPresenter createSearchPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    public boolean shouldAutoLoad() {
        // Turns off the base class's initial load, so results appear only after a search.
        return false;
    }

    @Override
    public void onLoadStart() {
        // super.onLoadStart is not called; the refresh indicator starts only when the keyword box
        // is empty.
        if (TextUtils.isEmpty(this.mEtKeyword.getText().toString())) {
            super.onRefreshStart();
        }
        // Any load hides the recommendations and shows the result list.
        this.mLayoutRecommend.setVisibility(View.GONE);
        this.swipeRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMoreFailed() {
        super.onLoadMoreFailed();
        this.mLayoutRecommend.setVisibility(View.VISIBLE);
        this.swipeRefresh.setVisibility(View.GONE);
        this.mTvNoDataTips.setVisibility(View.VISIBLE);
        this.mLlRecommendTitle.setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Nested scrolling is turned off so the grid does not handle scroll gestures of its own.
        this.mRecyclerViewRecommend.setHasFixedSize(false);
        this.mRecyclerViewRecommend.setNestedScrollingEnabled(false);
        this.recommendAdapter = new SearchRecommendAdapter();
        // Recommendations are laid out in two columns.
        this.mRecyclerViewRecommend.setLayoutManager(new GridLayoutManager(this, 2));
        this.mRecyclerViewRecommend.setAdapter(this.recommendAdapter);
        this.mEtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Clearing the box returns to the recommendations with their title and hides
                // results and the no-data tip. Typing new text changes nothing here until a search
                // is started.
                if (TextUtils.isEmpty(charSequence)) {
                    SearchAppActivity.this.mLayoutRecommend.setVisibility(View.VISIBLE);
                    SearchAppActivity.this.swipeRefresh.setVisibility(View.GONE);
                    SearchAppActivity.this.mTvNoDataTips.setVisibility(View.GONE);
                    SearchAppActivity.this.mLlRecommendTitle.setVisibility(View.VISIBLE);
                }
            }
        });
        this.mEtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Action id 3 is EditorInfo.IME_ACTION_SEARCH; any other action is ignored. Both
                // paths return false, so default editor handling still runs.
                if (i != 3) {
                    return false;
                }
                ((SearchPresenter) SearchAppActivity.this.presenter).search(SearchAppActivity.this.mEtKeyword.getText().toString());
                return false;
            }
        });
        // The recommend area is shown before any data arrives; the reloadSearch call that follows
        // fills it.
        this.mLayoutRecommend.setVisibility(View.VISIBLE);
        this.swipeRefresh.setVisibility(View.GONE);
        ((SearchPresenter) this.presenter).reloadSearch();
    }
}
