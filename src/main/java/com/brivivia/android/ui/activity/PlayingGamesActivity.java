/*
 * Shows a paged list of games a user is playing, loaded through a SearchGamePresenter built with
 * the user id from the intent. The id is read in onCreate before super.onCreate, so it is already
 * set whenever createPresenter runs during base setup. Each loaded page may carry an HTML tip in
 * its ext, which is shown in a text view added through getFooterView. Tapping an item opens the
 * game's detail page, and the empty state changes depending on whether the list is the signed-in
 * user's own.
 */
package com.brivivia.android.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.presenter.SearchGamePresenter;
import com.brivivia.android.ui.adapter.PlayingGameAdapter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.sdk.common.base.BaseListActivity;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.helper.StatusView.StatusViewBuilder;
import com.brivivia.sdk.common.model.PageResult;

public class PlayingGamesActivity extends BaseListActivity<BasePresenter, AppInfo> implements SearchGamePresenter.SearchGameView {
    /**
     * Set only by getFooterView and used by showTip; null until that view has been inflated.
     */
    private TextView contentText;
    private String userId;

    /**
     * Hides the tip when the page or its ext is null or empty; otherwise renders ext as HTML.
     * Relies on getFooterView having set contentText.
     */
    private void showTip(PageResult<AppInfo> data) {
        if (data == null || TextUtils.isEmpty(data.getExt())) {
            this.contentText.setVisibility(View.GONE);
            return;
        }
        this.contentText.setVisibility(View.VISIBLE);
        this.contentText.setText(Html.fromHtml(data.getExt()));
    }

    @Override
    public void onItemClick(int position, AppInfo item) {
        ActivityNavigator.openGameDetailByName(item.getAppId(), item.getAppName());
    }


    @Override
    public void onRefreshData(PageResult<AppInfo> pageResult, boolean isRefresh) {
        // The tip is updated after the base class has handled the page, so it follows the newest
        // result on both refresh and load-more.
        super.onRefreshData(pageResult, isRefresh);
        showTip(pageResult);
    }

    @Override
    public void onLoadMoreData(PageResult<AppInfo> pageResult, boolean isRefresh) {
        super.onLoadMoreData(pageResult, isRefresh);
        showTip(pageResult);
    }

    @Override
    protected BaseAdapter createPageHelper() {
        return new PlayingGameAdapter();
    }

    @Override
    public View getFooterView() {
        // Inflates the simple text layout and keeps its tv_content view for showTip.
        View headerView = View.inflate(this, R.layout.app_view_header_simple_text, null);
        this.contentText = (TextView) headerView.findViewById(R.id.tv_content);
        return headerView;
    }

    @Override
    public BasePresenter createPresenter() {
        return createPlayingGamesPresenter();
    }

    @Override
    public View getErrorView() {
        // Only the signed-in user's own list links to the game lobby
        boolean isMyGame = false;
        // An empty userId counts as the user's own list. For example, a logged-in user with no id
        // extra gets isMyGame true, a logged-in user viewing another id gets false, and a
        // logged-out user always gets false.
        if (UserManager.isLoggedIn() && (TextUtils.isEmpty(this.userId) || TextUtils.equals(UserManager.getUserId(), this.userId))) {
            isMyGame = true;
        }
        return StatusViewBuilder.create(1).setParent(this.recyclerView).setText(isMyGame ? "没有在玩的游戏，快去找游戏玩吧>>" : "TA最近没有玩过游戏哦").setClickListener(isMyGame ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens main tab 0 with no extra arguments.
                ActivityNavigator.openMainTab(0, (Bundle) null);
            }
        } : null).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // May be null when the intent has no such extra; getErrorView then treats the list as the
        // signed-in user's own.
        this.userId = getIntent().getStringExtra("INTENT_KEY_USER_ID");
        super.onCreate(savedInstanceState);
        setTitleText("在玩游戏");
    }

    /**
     * Passes the current userId, so this method gives a presenter for the intended user only once
     * onCreate has read the extra.
     */
    public SearchGamePresenter createPlayingGamesPresenter() {
        return new SearchGamePresenter(this, this.userId);
    }
}
