/*
 * Shows one strategy article as HTML in a WebView header above a paged comment list, with
 * favorite, praise, share, comment and sort controls. initBeforePresenter reads strategyId from
 * the intent, and createPresenter and createPageHelper both pass that id on. getFooterView
 * inflates the header, looks up its views and sends their clicks to the same onClick that the
 * bound bottom-bar buttons use. Presenter callbacks then fill strategyInfo and redraw the header:
 * onCommentsLoaded loads the article, onFavoriteChanged and onCommentSent apply toggles, and the
 * refresh and load-more callbacks update the comment count. Until an article arrives, strategyInfo
 * is null and the favorite, praise and share clicks do nothing beyond the login check.
 */
package com.brivivia.android.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.api.request.CommentSubmitRequest;
import com.brivivia.android.api.request.ShortDetailRequest;
import com.brivivia.android.common.model.CommentInfo;
import com.brivivia.android.common.model.NewsArticle;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.presenter.CommentPresenter;
import com.brivivia.android.ui.adapter.CommentListAdapter;
import com.brivivia.android.ui.dialog.ShareOptionDialog;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseListActivity;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.model.ActionObject;
import com.brivivia.sdk.common.model.PageResult;

import java.net.URLDecoder;

public class StrategyDetailActivity extends BaseListActivity<CommentPresenter, CommentInfo> implements View.OnClickListener, CommentPresenter.CommentCallback {
    /**
     * Part of the inflated header, not the activity layout, so it stays null until getFooterView
     * runs; onCommentsLoaded checks for that.
     */
    private WebView webView;

    /**
     * Bound by StrategyDetailActivity_ViewBinding, which also routes its clicks to onClick; it
     * opens the comment editor.
     */
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    /**
     * These header views are looked up by hand in getFooterView, because the header is inflated
     * on its own rather than bound from the activity layout.
     */
    LinearLayout favorLayout;
    ImageView favorIcon;
    TextView favorNum;
    LinearLayout praiseLayout;
    ImageView praiseIcon;
    TextView praiseNum;
    LinearLayout shareLayout;
    TextView commentNum;
    /**
     * These are checked only by updateSortView, from the presenter's saved sort, so the checked
     * button follows the presenter rather than the last tap.
     */
    RadioButton sortNewButton;
    RadioButton sortHotButton;
    /**
     * The three bar buttons share onClick cases with the matching header layouts, so both copies
     * of each control act the same.
     */
    @BindView(R.id.btn_favor)
    Button mBtnFavor;
    @BindView(R.id.btn_praise)
    Button mBtnPraise;
    @BindView(R.id.btn_share)
    Button mBtnShare;

    /**
     * Intent key read in initBeforePresenter. The id goes to the adapter, the presenter and every
     * event report.
     */
    public static String KEY_STRATEGY_ID = "KEY_STRATEGY_ID";

    /**
     * Set only in onCommentsLoaded with a non-null article; every update method dereferences it,
     * so callers check it for null first.
     */
    private NewsArticle strategyInfo;
    private String strategyId;

    /**
     * Despite its name, this builds the header that sits above the comments. It is the only place
     * the header fields are assigned and the WebView is configured, and it makes this activity the
     * click listener for the five header controls.
     */
    @Override
    public View getFooterView() {
        View headerView = View.inflate(this, R.layout.app_view_header_strategy_detail, null);
        webView = (WebView) headerView.findViewById(R.id.view_webview);

        favorLayout = (LinearLayout) headerView.findViewById(R.id.layout_favor);
        favorIcon = (ImageView) headerView.findViewById(R.id.iv_favor);
        favorNum = (TextView) headerView.findViewById(R.id.tv_favor_num);

        praiseLayout = (LinearLayout) headerView.findViewById(R.id.layout_praise);
        praiseIcon = (ImageView) headerView.findViewById(R.id.iv_praise);
        praiseNum = (TextView) headerView.findViewById(R.id.tv_praise_num);

        shareLayout = (LinearLayout) headerView.findViewById(R.id.layout_share);

        commentNum = (TextView) headerView.findViewById(R.id.tv_comment_num);

        sortNewButton = (RadioButton) headerView.findViewById(R.id.rbtn_sort_new);
        sortHotButton = (RadioButton) headerView.findViewById(R.id.rbtn_sort_hot);

        favorLayout.setOnClickListener(this);
        praiseLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);

        sortNewButton.setOnClickListener(this);
        sortHotButton.setOnClickListener(this);

        // Must come after the WebView lookup above, since initWebView dereferences webView at
        // once.
        initWebView();

        return headerView;
    }

    /**
     * Turns on JavaScript, UTF-8 default text, overview mode and single-column layout, and
     * installs DetailWebViewClient so every navigation is intercepted. Images load automatically
     * only on KitKat and later and are switched off below that.
     */
    private void initWebView() {
        webView.setHorizontalScrollBarEnabled(false);
        webView.setWebViewClient(new DetailWebViewClient());

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
    }

    /**
     * A favorite flag of 1 shows the favorited icon, label and bar button; any other value shows
     * the unfavorited state.
     */
    private void updateFavorView() {
        favorIcon.setBackgroundResource(strategyInfo.getIsFavorite() == 1 ? R.drawable.app_ic_round_favor_pressed : R.drawable.app_selector_round_favor);
        favorNum.setText(strategyInfo.getIsFavorite() == 1 ? "已收藏" : "收藏");
        mBtnFavor.setBackgroundResource(strategyInfo.getIsFavorite() == 1 ? R.drawable.app_ic_favor_pressed : R.drawable.app_selector_favor);
    }

    /**
     * The count keeps the praised prefix only when the flag is 1: with praiseNum 12 the text is
     * "已赞12" when praised and "12" otherwise. The text colour and both icons switch on the same
     * flag.
     */
    private void updatePraiseView() {
        praiseIcon.setBackgroundResource(strategyInfo.getIsPraise() == 1 ? R.drawable.app_ic_round_praise_pressed : R.drawable.app_selector_round_praise);
        String name = strategyInfo.getIsPraise() == 1 ? "已赞" : "";
        praiseNum.setText(name + strategyInfo.getPraiseNum());
        praiseNum.setTextColor(getResources().getColor(strategyInfo.getIsPraise() == 1 ? R.color.common_w4 : R.color.common_w3));
        mBtnPraise.setBackgroundResource(strategyInfo.getIsPraise() == 1 ? R.drawable.app_ic_praise_pressed : R.drawable.app_selector_praise);
    }

    /**
     * The hot button is checked when the saved sort equals TYPE_SECOND; any other value checks the
     * new button.
     */
    private void updateSortView() {
        if (((CommentPresenter) this.presenter).getSavedSort() == ShortDetailRequest.TYPE_SECOND) {
            sortHotButton.setChecked(true);
        } else {
            sortNewButton.setChecked(true);
        }
    }

    /**
     * The sort buttons are synced even for a null page, but the total is written only when a page
     * exists: a total of 8 shows "全部评论（8）".
     */
    private void updateCommentHeader(PageResult<CommentInfo> pageResult) {
        updateSortView();
        if (pageResult != null) commentNum.setText("全部评论（" + pageResult.getTotal() + "）");
    }

    /**
     * Follows a praise sent from onClick. It updates the local copy instead of reloading: the flag
     * becomes 1 and a count of 12 becomes 13.
     */
    @Override
    public void onCommentSent() {
        if (strategyInfo != null) {
            strategyInfo.setIsPraise(1);
            strategyInfo.setPraiseNum(strategyInfo.getPraiseNum() + 1);
            updatePraiseView();
        }
    }

    /**
     * The flag is stored as 1 or 0 and the header is redrawn only when an article is loaded, but
     * the local broadcast goes out in every case.
     */
    @Override
    public void onFavoriteChanged(boolean isFavorite) {
        if (strategyInfo != null) {
            strategyInfo.setIsFavorite(isFavorite ? 1 : 0);
            showToast(isFavorite ? "收藏成功" : "取消收藏成功");
            updateFavorView();
        }
        // Any receiver registered for this action is told each time the favorite state changes.
        BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.sdk.GET_MINE_INFO"));
    }

    /**
     * The base class handles the list first, then the header count and sort buttons are refreshed
     * from the same page.
     */
    @Override
    public void onRefreshData(PageResult<CommentInfo> pageResult, boolean success) {
        super.onRefreshData(pageResult, success);
        updateCommentHeader(pageResult);
    }

    @Override
    public void onLoadMoreData(PageResult<CommentInfo> pageResult, boolean success) {
        super.onLoadMoreData(pageResult, success);
        updateCommentHeader(pageResult);
    }

    /**
     * The only place strategyInfo is set. A null article is ignored and earlier state is kept. The
     * HTML body goes into the WebView only if the header already exists, while the favorite and
     * praise views are redrawn regardless.
     */
    @Override
    public void onCommentsLoaded(NewsArticle newsArticle) {
        if (newsArticle != null) {
            strategyInfo = newsArticle;
            if (webView != null) {
                webView.loadData(newsArticle.getContent(), "text/html; charset=UTF-8", null);
            }
            updateFavorView();
            updatePraiseView();
        }
    }

    /**
     * Always returns false; the sort handlers still show the refresh spinner directly through
     * swipeRefresh.
     */
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("游戏攻略");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_strategy_detail;
    }

    /**
     * With no intent, strategyId stays null and no open-page event is reported.
     */
    @Override
    protected void initBeforePresenter() {
        Intent intent = getIntent();
        if (intent != null) {
            strategyId = intent.getStringExtra(KEY_STRATEGY_ID);
            EventReporter.reportPageEvent("OPEN_STRATEGY_DETAIL", strategyId);
        }
    }

    @Override
    protected BaseAdapter createPageHelper() {
        return new CommentListAdapter(CommentListAdapter.TYPE_COMMENT, strategyId);
    }

    /**
     * The empty-list view is placed inside recyclerView, 300dp tall, and shows the same hint text
     * as getHintText.
     */
    @Override
    public View getErrorView() {
        return StatusView.StatusViewBuilder.create(1)
                .setParent(recyclerView)
                .setHeight(AppUtils.dipToPx(300.0F))
                .setText(getHintText())
                .build();
    }

    @Override
    public String getHintText() {
        return "赶紧留下你的想法吧";
    }

    /**
     * Delegates to createPresenter, so each call builds a new CommentPresenter bound to the
     * current strategyId.
     */
    public BasePresenter providePresenter() {
        return createPresenter();
    }

    public CommentPresenter createPresenter() {
        return new CommentPresenter(this, strategyId);
    }

    /**
     * One handler for both sources: the header views register it in getFooterView, and the bar
     * views through the binding class.
     */
    @OnClick({R.id.tv_comment, R.id.btn_favor, R.id.btn_praise, R.id.btn_share})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_favor:
            case R.id.btn_favor:
                // A logged-out user gets a toast and the login screen. A logged-in user with no
                // article loaded gets no response.
                if (!UserManager.isLoggedIn()) {
                    showToast("请先登录");
                    ActivityNavigator.openLoginDefault();
                } else if (strategyInfo != null) {
                    ((CommentPresenter) this.presenter).setFavorite(strategyId, strategyInfo.getIsFavorite() == 0);
                    EventReporter.reportDataEvent("ACTION_CLICK_STRATEGY_DETAIL_COLLECT", strategyId);
                }
                break;

            // Praise is one-way: it is sent only while the flag is 0, and the presenter call ends
            // in onCommentSent. An already praised article only shows a toast.
            case R.id.layout_praise:
            case R.id.btn_praise:
                if (!UserManager.isLoggedIn()) {
                    showToast("请先登录");
                    ActivityNavigator.openLoginDefault();
                } else if (strategyInfo == null) {
                    break;
                } else if (strategyInfo.getIsPraise() == 0) {
                    ((CommentPresenter) this.presenter).sendComment(strategyId);
                    EventReporter.reportDataEvent("ACTION_CLICK_STRATEGY_DETAIL_PRAISE", strategyId);
                } else {
                    showToast("点赞1次就够啦~");
                }
                break;

            case R.id.layout_share:
            case R.id.btn_share:
                if (strategyInfo != null) {
                    new ShareOptionDialog(this, strategyInfo.getShareData()).show();
                }
                break;

            // Unlike favor and praise, a logged-out user goes straight to login with no toast.
            case R.id.tv_comment:
                if (!UserManager.isLoggedIn()) {
                    ActivityNavigator.openLoginDefault();
                } else {
                    ActivityNavigator.openSendComment(CommentSubmitRequest.TYPE_SECOND, strategyId, null, null);
                    EventReporter.reportDataEvent("ACTION_CLICK_STRATEGY_DETAIL_PUBLISH_COMMENT", strategyId);
                }
                break;

            // Both sort cases show the spinner and hand the new sort to the presenter; the buttons
            // are synced again in updateCommentHeader when the reloaded page arrives.
            case R.id.rbtn_sort_new:
                updateSortView();
                this.swipeRefresh.setRefreshing(true);
                ((CommentPresenter) this.presenter).setSortType(ShortDetailRequest.TYPE_FIRST);
                break;

            case R.id.rbtn_sort_hot:
                updateSortView();
                this.swipeRefresh.setRefreshing(true);
                ((CommentPresenter) this.presenter).setSortType(ShortDetailRequest.TYPE_SECOND);
                break;
        }
    }

    /**
     * Intercepts WebView navigation; the other two overrides only call the default behaviour.
     */
    class DetailWebViewClient extends WebViewClient {

        // Links carrying jump data are opened in-app; no page navigation is allowed inside the web view.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Only URLs containing both the gateway host text and "jumpdata=" are acted on;
                // every other link is swallowed without effect.
                if (!TextUtils.isEmpty(url) && url.contains("gateway.example") && url.contains("jumpdata=")) {
                    int index = url.indexOf("jumpdata=");
                    // Takes everything after the first "jumpdata=" to the end, later parameters
                    // included: "…?jumpdata=abc&x=1" yields "abc&x=1", which is then URL-decoded.
                    String jumpData = url.substring(index + "jumpdata=".length(), url.length());
                    jumpData = URLDecoder.decode(jumpData);
                    if (!TextUtils.isEmpty(jumpData)) {
                        ActionObject actionObject = ActionObject.parse(jumpData);
                        ActivityNavigator.handleAppJump(actionObject);
                    }
                }
            } catch (Exception e) {
                // Any decode, parse or jump failure is only printed, and the method still returns
                // true.
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }
    }

}
