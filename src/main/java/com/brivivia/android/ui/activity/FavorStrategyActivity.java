/*
 * Paged list of strategy articles a user has favorited, for the user id in the launching intent.
 * After each refresh or load-more, the page result's ext field is shown as HTML in a text header,
 * or the header is hidden. The empty state text and click depend on whether the viewer is looking
 * at their own list. Tapping an item opens that article's detail.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.common.model.NewsArticle;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.presenter.ReplyPresenter;
import com.brivivia.android.ui.adapter.StrategyListAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseListActivity;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.model.PageResult;

public class FavorStrategyActivity extends BaseListActivity<BasePresenter, NewsArticle> implements ReplyPresenter.ReplyView {

    /**
     * Text view from the layout inflated in getFooterView; null until that runs.
     */
    private TextView headerText;
    /**
     * Read in onCreate before super.onCreate, so it is already set if base setup creates the
     * presenter.
     */
    private String userId;

    @Override
    protected BaseAdapter createPageHelper() {
        return new StrategyListAdapter();
    }

    @Override
    public View getFooterView() {
        View headerView = View.inflate(this, R.layout.app_view_header_simple_text, null);
        headerText = headerView.findViewById(R.id.tv_content);
        return headerView;
    }

    /**
     * 显示头部信息
     */
    private void showHeaderContent(PageResult<NewsArticle> pageResult) {
        // A null result or an empty ext hides the header instead of showing stale text.
        if (pageResult != null
                && !TextUtils.isEmpty(pageResult.getExt())) {
            headerText.setVisibility(View.VISIBLE);
            headerText.setText(Html.fromHtml(pageResult.getExt()));
        } else {
            headerText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMoreData(PageResult pageResult, boolean isSuccess) {
        super.onLoadMoreData(pageResult, isSuccess);
        showHeaderContent(pageResult);
    }

    @Override
    public void onRefreshData(PageResult pageResult, boolean isSuccess) {
        super.onRefreshData(pageResult, isSuccess);
        showHeaderContent(pageResult);
    }

    @Override
    public BasePresenter createPresenter() {
        return createReplyPresenter();
    }

    public ReplyPresenter createReplyPresenter() {
        return new ReplyPresenter(this , userId);
    }

    @Override
    public View getErrorView() {
        // True only for a logged-in viewer whose id matches userId or when userId is empty; a
        // logged-out viewer gets false even with an empty userId.
        boolean selfVisible = UserManager.isLoggedIn() && (TextUtils.isEmpty(userId) || TextUtils.equals(UserManager.getUserId(), userId));
        //空状态显示
        return StatusView.StatusViewBuilder.create(1)
                .setParent(recyclerView)
                .setText(selfVisible
                        ? "没有收藏的攻略，去找找游戏攻略吧>>"
                        : "TA没有收藏过攻略哦")
                .setClickListener(selfVisible
                        ? new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only attached for the viewer's own list; someone else's list gets no
                        // click handler.
                        ActivityNavigator.openActivityAndStrategy(1);
                    }
                }
                        : null)
                .build();
    }

    public void openStrategy(int position, NewsArticle info) {
        // A null item is ignored; otherwise the detail screen opens by article id.
        if (info != null) {
            ActivityNavigator.openStrategyDetail(info.getId());
        }
    }

    @Override
    public void onItemClick(int position, NewsArticle item) {
        openStrategy(position, (NewsArticle) item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the presenter factory sees it.
        userId = getIntent().getStringExtra("INTENT_KEY_USER_ID");
        super.onCreate(savedInstanceState);
        setTitleText("");
    }
}
