/*
 * Shows a paged list of apps for one category, with three tabs that change which page the
 * presenter loads. The category type and id travel in fragment arguments, are read in onCreate and
 * are handed to ClassGameListPresenter in createPresenter. A tab tap sets the presenter's page to
 * 0, 1 or 2 and starts a refresh; taps during a running refresh are ignored. When the fragment
 * becomes visible, it reports a page event and asks listHelper to load the current page.
 */
package com.brivivia.android.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.presenter.ClassGameListPresenter;
import com.brivivia.android.ui.adapter.AppDownloadAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.common.base.BaseListFragment;
import com.brivivia.sdk.common.model.PageResult;

/**
 * 类型列表
 */
public class ClassifyGameListFragment extends BaseListFragment<ClassGameListPresenter, AppInfo> implements View.OnClickListener,
        ClassGameListPresenter.GameRoleView {

    @BindView(R.id.layout_options)
    View mLayoutOptions;
    @BindView(R.id.tv_rec)
    TextView mTvRec;
    @BindView(R.id.tv_newest)
    TextView mTvNewest;
    @BindView(R.id.tv_hottest)
    TextView mTvHottest;
    /**
     * Tab last tapped. It is null until the first tap or after reset, and in that case
     * onDataFailed leaves the tab highlight as it is.
     */
    private View selectedView;

    private int classifyType = 0; // 分类类型
    private int classId = 0; // 分类ID

    /**
     * Values stored here are read back by readArguments and setUserVisibleHint under the same
     * keys.
     */
    public static ClassifyGameListFragment newInstance(int classType, int classId) {
        ClassifyGameListFragment fragment = new ClassifyGameListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_classify_type", classType);
        bundle.putInt("key_class_id", classId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reads getArguments without a null check, so the fragment must have been created through
     * newInstance.
     */
    private void readArguments() {
        classifyType = getArguments().getInt("key_classify_type");
        classId = getArguments().getInt("key_class_id");
    }

    @Override
    public ClassGameListPresenter createPresenter() {
        // Reads classifyType and classId, so it must run after readArguments to get the argument
        // values instead of the 0 defaults.
        return new ClassGameListPresenter(this, classifyType, classId);
    }

    @Override
    public void onItemClick(int position, AppInfo info) {
        super.onItemClick(position, info);
        ActivityNavigator.openGameDetailByName(info.getAppId(), info.getAppName());
    }

    @Override
    public void onRefreshStart() {
        super.onRefreshStart();
        if (mLayoutOptions != null) {
            mLayoutOptions.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDataFailed(PageResult<AppInfo> result, boolean isRefresh) {
        super.onDataFailed(result, isRefresh);
        if (AppUtils.isFragmentAlive(this)) {
            if(selectedView != null) {
                // Highlights only the tab that matches selectedView; for example, after a tap on
                // mTvNewest, mTvNewest is selected and the other two are cleared.
                int vid = selectedView.getId();
                mTvRec.setSelected(vid == mTvRec.getId());
                mTvNewest.setSelected(vid == mTvNewest.getId());
                mTvHottest.setSelected(vid == mTvHottest.getId());
            }
            //列表定位到顶部
            recyclerView.scrollToPosition(0);
            // The cast holds for LinearLayoutManager and its subclass GridLayoutManager; an offset
            // of 0 puts the first item flush with the top edge.
            android.support.v7.widget.LinearLayoutManager layoutManager = (android.support.v7.widget.LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(0, 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_classify_game;
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new AppDownloadAdapter();
    }

    @Override
    @OnClick({R.id.tv_rec, R.id.tv_newest, R.id.tv_hottest})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rec:
            case R.id.tv_newest:
            case R.id.tv_hottest:
                onTabClick(v);
                break;
            default:
                break;
        }
    }

    private void onTabClick(View v) {
        // 正在刷新时不切换
        if (refreshLayout.isRefreshing()) {
            return;
        }
        selectedView = v;
        int id = v.getId();
        // Tab to page: mTvRec gives 0, mTvNewest gives 1, and any other id, here mTvHottest, gives
        // 2.
        int page = 0;
        if (id == mTvRec.getId()) {
            page = 0;
        } else if (id == mTvNewest.getId()) {
            page = 1;
        } else {
            page = 2;
        }

        presenter.setPage(page);
        // Posting runs setRefreshing and refresh on a later pass of the UI thread's message loop,
        // after the current click handling has returned.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                presenter.refresh();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // readArguments runs before super.onCreate so the fields already hold the argument values
        // during the base class's creation steps.
        readArguments();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mTvRec starts selected, the tab that onTabClick maps to page 0.
        mTvRec.setSelected(true);
    }

    /**
     * After this, onDataFailed no longer changes the tab highlight until another tab is tapped.
     */
    public void reset() {
        selectedView = null;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // setUserVisibleHint can run before onCreate, so classifyType may still hold its 0
            // default here; in that case it is read from the arguments directly.
            if (classifyType < 1) {
                classifyType = getArguments().getInt("key_classify_type");
            }
            // The page event is reported only for a positive category type, and the type is sent
            // as a string.
            if(classifyType > 0) {
                EventReporter.reportPageEvent("OPEN_GAME_EACH_GAME_CLASSIFY", classifyType + "", "");
            }
            if(listHelper != null) {
                listHelper.loadCurrentPage();
            }
        }
    }

    public boolean isUserVisibleHint() {
        return getUserVisibleHint();
    }
}
