/*
 * Shows one game's detail page: a header with icon, blurred backdrop, tags and player counts,
 * above a sticky three-page pager of detail, comment and trade fragments. onCreate reads the
 * intent extras, builds the pager and listeners, then asks the AppInstallPresenter to parse the
 * game by appId, and the view callbacks showLoading, showAppInstall and showLoadError update the
 * page. showAppInstall stores the AppInfo and ShareInfo that the click handlers, bindGameInfo and
 * checkCanComment then read. Scrolling the sticky layout fades the title bar in, and
 * setFirstNoviceGuide, which chains into setSecondNoviceGuide, does nothing unless the intent's
 * guide flag is set.
 */
package com.brivivia.android.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.api.request.CommentSubmitRequest;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.navigation.AppPreference;
import com.brivivia.android.common.navigation.InstallHelper;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.presenter.AppInstallPresenter;
import com.brivivia.android.ui.adapter.FragmentListPagerAdapter;
import com.brivivia.android.ui.dialog.ShareOptionDialog;
import com.brivivia.android.ui.fragment.GameCommentFragment;
import com.brivivia.android.ui.fragment.GameDetailFragment;
import com.brivivia.android.ui.fragment.GameTradeFragment;
import com.brivivia.android.ui.widget.NoviceGuideView;
import com.brivivia.android.ui.widget.TagInfosLayout;
import com.brivivia.android.ui.widget.TagsLayout;
import com.brivivia.android.ui.widget.button.BigMagicButton;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.brivivia.android.ui.widget.stickynavlayout.SimpleViewPagerIndicator;
import com.brivivia.android.ui.widget.stickynavlayout.StickyNavLayout;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.manager.ActivityStack;
import com.brivivia.framework.util.BitmapUtils;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.model.ShareInfo;
import com.brivivia.sdk.common.model.GameTagInfo;
import com.brivivia.sdk.ui.dialog.MessageDialog;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏详情页
 */
public class GameDetailActivity extends BaseTitleActivity implements View.OnClickListener,
        AppInstallPresenter.AppInstallView {

    /**
     * Game id from the intent, passed to all three fragments, the presenter, the comment screen
     * and the event reports.
     */
    private String appId;
    private String appName;
    /**
     * Tab to open, taken from the intent's key_tab_index (default 0) and afterwards updated by
     * selectTab.
     */
    private int tabIndex = 0;
    /**
     * Gate for both guide steps; it is false unless the intent sets KEY_IS_SHOW_GUIDE.
     */
    private boolean showGuide;

    @BindView(R.id.layout_titlebar)
    View mLayoutTitleBar;
    @BindView(R.id.btn_titlebar_back)
    ImageButton mBtnTitlebarBack;
    @BindView(R.id.id_stickynavlayout_topview)
    RelativeLayout mIdStickynavlayoutTopview;
    @BindView(R.id.layout_header)
    RelativeLayout mLayoutHeader;
    @BindView(R.id.stickynavlayout)
    StickyNavLayout mStickynavlayout;
    @BindView(R.id.iv_game_icon_big)
    ImageView mIvGameIconBig;
    @BindView(R.id.iv_game_icon)
    ImageView mIvGameIcon;
    @BindView(R.id.tv_game_name)
    TextView mTvGameName;
    @BindView(R.id.tv_game_type)
    TextView mTvGameType;
    @BindView(R.id.tv_file_size)
    TextView mTvFileSize;
    @BindView(R.id.tv_start_to_play)
    TextView mTvStartToPlay;
    @BindView(R.id.layout_rebate_info)
    RelativeLayout mLayoutRebateInfo;
    @BindView(R.id.tv_played_num)
    TextView mTvPlayedNum;
    @BindView(R.id.tv_rebate_num)
    TextView mTvRebateNum;
    @BindView(R.id.tv_welfare_tips)
    TextView mTvWelfareTips;
    @BindView(R.id.taginfos_layout)
    TagInfosLayout mTaginfosLayout;
    @BindView(R.id.tags_layout)
    TagsLayout mTagsLayout;
    @BindView(R.id.layout_tags)
    LinearLayout mLayoutTags;
    @BindView(R.id.id_stickynavlayout_indicator)
    SimpleViewPagerIndicator mIdStickynavlayoutIndicator;
    @BindView(R.id.id_stickynavlayout_viewgroup)
    ViewPager mIdStickynavlayoutViewgroup;
    @BindView(R.id.layout_bottom)
    LinearLayout mLayoutBottom;
    @BindView(R.id.view_divider_bottom)
    View mViewDividerBottom;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.iv_public)
    ImageView mIvPublic;
    @BindView(R.id.big_magic_btn)
    BigMagicButton mBigMagicBtn;
    @BindView(R.id.novice_guide_view)
    NoviceGuideView mNoviceGuideView;
    @BindView(R.id.iv_comment_tip)
    ImageView mIvCommentTip;
    @BindView(R.id.iv_close_comment_tip)
    ImageView mIvCloseCommentTip;

    /**
     * Last title bar opacity fraction computed by the scroll listener, clamped to at most 1. It is
     * kept so showAppInstall can restore it, and starting at 0 leaves the bar transparent until
     * the user scrolls.
     */
    private float scrollAlpha = 0.0f;
    /**
     * Title bar height in pixels, used as the sticky layout's do-not-scroll distance and
     * subtracted from the header height when opacity is computed.
     */
    private int titleBarHeight;
    /**
     * Status overlay on the sticky layout for the loading and error states; the callbacks still
     * null-check it.
     */
    private StatusView loadingHelper;
    /**
     * Set by showAppInstall; while it is null, tapping the share icon does nothing.
     */
    private ShareInfo shareInfo;
    /**
     * Null until showAppInstall runs; checkCanComment and updateCommentTip treat null as not yet
     * loaded.
     */
    private AppInfo gameInfo;
    /**
     * Title bar background whose alpha follows scrollAlpha.
     */
    Drawable titleBarBackground;

    // 标签标题
    private String[] tabTitles = new String[]{
            "福利",
            "评价",
            "交易"
    };
    // 标签标题右上角数字
    private int[] tabCounts = new int[]{
            0,
            0,
            0,
    };
    /**
     * The fragment order detail, comment, trade must match tabTitles and tabCounts by index,
     * because the indicator and the pager are set up from them separately.
     */
    private GameDetailFragment detailFragment;
    /**
     * Holds the comment fragment at pager index 1; bindGameInfo passes it the star rating.
     */
    private GameCommentFragment welfareFragment;
    private GameTradeFragment tradeFragment;
    /**
     * Filled once during setup in onCreate and read by the pager adapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private FragmentListPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_game_detail;
    }

    /**
     * loadGameDetail casts the inherited presenter field to AppInstallPresenter, so this factory
     * and that cast must stay in step.
     */
    public AppInstallPresenter createGamePresenter() {
        return new AppInstallPresenter(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return createGamePresenter();
    }

    @OnClick({R.id.tv_start_to_play, R.id.iv_public, R.id.iv_share,
            R.id.iv_close_comment_tip})
    @Override
    public void onClick(View v) {
        // Each case handles one of the four views bound in @OnClick above.
        switch (v.getId()) {
            case R.id.iv_close_comment_tip:
                // Saving false keeps the tip hidden on later updateCommentTip calls.
                AppPreference.getPrefs().setShowCommentTip(false);
                mIvCommentTip.setVisibility(View.GONE);
                // The close icon always copies the tip's visibility.
                mIvCloseCommentTip.setVisibility(mIvCommentTip.getVisibility());
                break;
            // 发表评价
            case R.id.iv_public:
                // Login is checked first and the method returns at once, so a logged-out user
                // never sees a state dialog.
                if (!UserManager.isLoggedIn()) {
                    ActivityNavigator.openLoginDefault();
                    showToast("请先登录");
                    return;
                }
                // checkCanComment returns false with a dialog for the blocking download states, or
                // silently before the game has loaded.
                if (checkCanComment()) {
                    ActivityNavigator.openSendComment(CommentSubmitRequest.TYPE_FIRST, appId, null, null);
                    EventReporter.reportDataEvent("ACTION_CLICK_GAME_DETAIL_PUBLISH_COMMENT", appId);
                }
                break;
            // 分享
            case R.id.iv_share:
                if (shareInfo != null) {
                    new ShareOptionDialog(this, shareInfo).show();
                }
                break;
            case R.id.tv_start_to_play:
                // Opens the H5 page only when the loaded game supplies a non-empty URL.
                if (!TextUtils.isEmpty(gameInfo.getH5Url())) {
                    ActivityNavigator.openGameWeb(gameInfo.getH5Url());
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here. Setup reads appId, appName, tabIndex and titleBarBackground, so the
        // extras must be read first, and setup must finish before loading so that the fragments
        // and the status view exist when results arrive.
        readIntentExtras();
        onCountdownStarted();
        loadGameDetail();

        // Reported with the intent's id and name before any detail data has loaded.
        EventReporter.reportPageEvent("OPEN_GAME_DETAIL", appId, appName);
    }

    /**
     * 切换 Tab
     */
    private void selectTab(int index) {
        // tabIndex records the last tab chosen through this method; a swipe on the pager does not
        // pass through here.
        mIdStickynavlayoutViewgroup.setCurrentItem(index);
        tabIndex = index;
    }

    /**
     * Shows the comment tip only after game data has loaded and while the saved preference still
     * allows it; showAppInstall and refresh both call this.
     */
    private void updateCommentTip() {
        if (gameInfo != null && AppPreference.getPrefs().isShowCommentTip()) {
            mIvCommentTip.setVisibility(View.VISIBLE);
            mIvCloseCommentTip.setVisibility(mIvCommentTip.getVisibility());
        } else {
            mIvCommentTip.setVisibility(View.GONE);
            mIvCloseCommentTip.setVisibility(mIvCommentTip.getVisibility());
        }
    }

    /**
     * 读取传递数据
     */
    private void readIntentExtras() {

        // A missing string extra comes back as null, the tab index defaults to 0 and the guide
        // flag defaults to false.
        Intent intent = getIntent();
        appId = intent.getStringExtra("key_app_id");
        appName = intent.getStringExtra("key_app_name");
        tabIndex = intent.getIntExtra("key_tab_index", 0);
        showGuide = intent.getBooleanExtra("KEY_IS_SHOW_GUIDE", false);
        // mutate() gives this activity its own drawable state, so the alpha changes made while
        // scrolling do not leak to other views that use the same resource.
        titleBarBackground = getResources().getDrawable(R.drawable.ppx_bg_title_bar).mutate();
    }

    private void onCountdownStarted() {
        titleBarHeight = (int) getResources().getDimension(R.dimen.ppx_common_title_height);
        mStickynavlayout.setDonotToScrollDistance(titleBarHeight);
        mStickynavlayout.setDisableScoll(false);

        // All three pages are created up front with the same appId.
        detailFragment = GameDetailFragment.newInstance(appId);
        welfareFragment = GameCommentFragment.newInstance(appId);
        tradeFragment = GameTradeFragment.newInstance(appId);

        fragments.add(detailFragment);
        fragments.add(welfareFragment);
        fragments.add(tradeFragment);

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        mIdStickynavlayoutViewgroup.setAdapter(pagerAdapter);
        // With three pages, an offscreen limit of 3 keeps every fragment alive, so switching tabs
        // does not rebuild them.
        mIdStickynavlayoutViewgroup.setOffscreenPageLimit(3);
        // Every tab's count starts at 0.
        mIdStickynavlayoutIndicator.setTabs(tabTitles, tabCounts);

        mIvGameIconBig.setMinimumHeight(AppUtils.getScreenSize()[0]);

        loadingHelper = new StatusView(mStickynavlayout);
        // Shows the intent's name until bindGameInfo replaces it with the loaded one; if the extra
        // is missing, the concatenation gives the text "null".
        setTitleText("" + appName);
        mLayoutTitleBar.setBackgroundDrawable(titleBarBackground);

        // selectTab runs last, so the pager already has its adapter when the starting tab is set.
        setupListeners();
        selectTab(tabIndex);
    }

    /**
     * Asks the presenter to fetch and parse the game for appId; the error view's retry also calls
     * this.
     */
    private void loadGameDetail() {
        ((AppInstallPresenter) presenter).parseData(appId);
    }

    /**
     * Fills the header from gameInfo. Only showAppInstall calls it, and only after setting
     * gameInfo.
     */
    private void bindGameInfo() {
        setTitleText("" + gameInfo.getAppName());
        // The play button appears only when typeId is 2 and isWdApp is 1; its click then also
        // needs a non-empty H5 URL.
        mTvStartToPlay.setVisibility((gameInfo.getTypeId() == 2
                && gameInfo.getIsWdApp() == 1) ? View.VISIBLE : View.GONE);
        mBigMagicBtn.setTag(gameInfo);
        mBigMagicBtn.refreshState();

        // The icon is loaded twice: once as a raw Bitmap to build the blurred backdrop, and once
        // into the small icon view with a placeholder.
        ImageLoader.with(this).asBitmap().load(gameInfo.getIcon())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap arg0, Transition<? super Bitmap> arg1) {
                        setBigIcon(arg0, arg1);
                    }

                    public void setBigIcon(Bitmap arg0, Transition<? super Bitmap> arg1) {
                        if (arg0 != null) {
                            // The activity may have closed while the image loaded, so the blurred
                            // result is applied only if the activity is still valid.
                            Bitmap blurBitmap = BitmapUtils.blur(arg0, 50, false);
                            if (blurBitmap != null
                                    && AppUtils.isActivityValid(GameDetailActivity.this)) {
                                mIvGameIconBig.setImageBitmap(blurBitmap);
                            }
                        }
                    }
                });

        ImageLoader.with(this).load(gameInfo.getIcon()).diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.app_img_default_icon).into(mIvGameIcon);
        mTvGameName.setText("" + gameInfo.getAppName());
        mTaginfosLayout.setTags(gameInfo.getTags());
        // At most three ratio tips are shown. For 5 tips, subList(0, 3) keeps the first three; for
        // 2 tips, both are kept; a null or empty list hides the row.
        if (gameInfo.getRatioTips() != null && gameInfo.getRatioTips().size() > 0) {
            mTagsLayout.setVisibility(View.VISIBLE);
            int count = gameInfo.getRatioTips().size();
            mTagsLayout.setTags(gameInfo.getRatioTips().subList(0, count > 3 ? 3 : count));
        } else {
            mTagsLayout.setVisibility(View.GONE);
        }
        mTvGameType.setText("" + gameInfo.getClassName());
        mTvGameType.setVisibility(TextUtils.isEmpty(gameInfo.getClassName()) ? View.GONE
                : View.VISIBLE);
        // The size is hidden when packageBytes is below 1, that is, zero or negative.
        mTvFileSize.setVisibility(gameInfo.getPackageBytes() < 1 ? View.GONE : View.VISIBLE);
        mTvFileSize.setText("" + AppUtils.formatMegabytes(gameInfo.getPackageBytes()));

        // Each count hides its own line when below 1, and the whole block hides only when both do.
        // With 0 players and 3 rebate applicants, the block and the rebate line show while the
        // played line stays hidden.
        int userNum = gameInfo.getTotalUser();
        int fanliNum = gameInfo.getFanliUserNum();
        mLayoutRebateInfo.setVisibility(userNum < 1 && fanliNum < 1 ? View.GONE : View.VISIBLE);
        mTvPlayedNum.setVisibility(userNum < 1 ? View.GONE : View.VISIBLE);
        mTvRebateNum.setVisibility(fanliNum < 1 ? View.GONE : View.VISIBLE);
        // Html.fromHtml renders each count inside a font tag coloured from common_c1.
        mTvPlayedNum.setText(Html.fromHtml(
                "已有 <font color='" + getResources().getColor(R.color.common_c1) + "'>" + userNum
                        + "人</font> 玩过此游戏"));
        mTvRebateNum.setText(Html.fromHtml(
                "有 <font color='" + getResources().getColor(R.color.common_c1) + "'>" + fanliNum
                        + "人</font> 申请过返利"));

        mTvWelfareTips.setText("" + gameInfo.getSimpleDesc());

        // Passes the game's star info to the comment page.
        if (welfareFragment != null) {
            welfareFragment.bindRating(gameInfo.getStarInfo());
        }
    }

    /**
     * Connects three sources of movement: pager swipes move the indicator, indicator taps switch
     * tabs through selectTab, and sticky layout scrolling drives the title bar fade.
     */
    private void setupListeners() {
        mIdStickynavlayoutViewgroup.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mIdStickynavlayoutIndicator.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });
        mIdStickynavlayoutIndicator
                .setOnIndicatorItemClickListener(new SimpleViewPagerIndicator.OnIndicatorItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        selectTab(position);
                    }
                });
        mStickynavlayout.setOnStickyNavLayoutListener(new StickyNavLayout.StickyNavLayoutListener() {
            @Override
            public void onStickyStateChanged(boolean isSticky) {

            }

            @Override
            public void onScrollChanged(int scrollY) {
                // The fade distance is the header height minus the title bar. With a 600px header
                // and a 150px bar, top is 450, so scrollY 225 gives 0.5 (alpha 127) and scrollY
                // 900 gives 2, clamped to 1 (alpha 255).
                int top = mIdStickynavlayoutTopview.getHeight() - titleBarHeight;
                scrollAlpha = scrollY * 1.0f / top;
                if (scrollAlpha > 1) {
                    scrollAlpha = 1;
                }
                mLayoutTitleBar.getBackground().setAlpha((int) (255 * scrollAlpha));
                // The title text fades in step with the background.
                titleView.setAlpha(scrollAlpha);
            }
        });
    }

    @Override
    public void showLoading() {
        if (loadingHelper != null) {
            loadingHelper.showLoading("正在加载中...");
        }
        // The bottom action bar and its divider stay hidden until showAppInstall has data for
        // them.
        mLayoutBottom.setVisibility(View.GONE);
        mViewDividerBottom.setVisibility(View.GONE);
        // While loading, the bar is made fully opaque so the title can be read over the empty
        // header; showAppInstall puts back the alpha from the scroll position.
        mLayoutTitleBar.getBackground().setAlpha(255);
        titleView.setAlpha(1);
    }

    /**
     * Forwards both arguments unchanged to the indicator's setBadgeCount; nothing here touches the
     * pager.
     */
    public void setIndicatorScroll(int posotion, int offset) {
        mIdStickynavlayoutIndicator.setBadgeCount(posotion, offset);
    }

    @Override
    public void showAppInstall(AppInfo gameInfo, List<AppInfo> gameRelated, List<GameTagInfo> tags, ShareInfo shareRet) {
        // Results that arrive after the activity is no longer valid are dropped.
        if (AppUtils.isActivityValid(this)) {
            if (loadingHelper != null) {
                loadingHelper.hide();
            }
            this.gameInfo = gameInfo;
            this.shareInfo = shareRet;
            // The detail fragment receives the full data, including related games and tags, before
            // the header is bound.
            detailFragment.setGameData(gameInfo, gameRelated, tags);
            bindGameInfo();
            mLayoutBottom.setVisibility(View.VISIBLE);
            mViewDividerBottom.setVisibility(View.VISIBLE);
            mLayoutTitleBar.getBackground().setAlpha((int) (255 * scrollAlpha));
            titleView.setAlpha(scrollAlpha);
            // Runs after gameInfo is set, so the tip can now appear.
            updateCommentTip();
        }
    }

    @Override
    public void showLoadError() {
        if (AppUtils.isActivityValid(this)) {
            if (loadingHelper != null) {
                // Tapping the error view retries the same request through loadGameDetail; without
                // a status view, no error is shown.
                loadingHelper
                        .showError("加载失败，请点击屏幕重试", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadGameDetail();
                            }
                        });
            }
        }
    }

    /**
     * Re-checks only the comment tip; the game data is not reloaded.
     */
    @Override
    public void refresh() {
        updateCommentTip();
    }

    /**
     * Decides whether the user may write a review from the state MagicButton.resolveState gives
     * for the game. Each blocking state shows a dialog on ActivityStack's current activity and
     * returns false, any unlisted state returns true, and a null gameInfo returns false without a
     * dialog.
     */
    private boolean checkCanComment() {
        if (gameInfo == null) {
            return false;
        }
        String packageName = gameInfo.getPackageName();
        int actionStatus = MagicButton.resolveState(gameInfo, false);
        switch (actionStatus) {
            // 未开放下载，可预约
            case 10:
                // dlg is declared in this case, but Java scopes it to the whole switch block, so
                // the later cases reuse it by assignment; removing this case would mean moving the
                // declaration.
                MessageDialog dlg = new MessageDialog(ActivityStack.getInstance().getCurrentActivity(),
                        "游戏开放下载前暂无法评论，你可先预约游戏， 游戏开放下载后，我们将有消息通知你。");
                dlg.setTitle("写评价提示");
                dlg.setRightButtonText("关闭");
                // The left button books the game through the big button's order().
                dlg.setLeftButton("预约游戏", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBigMagicBtn != null) {
                            mBigMagicBtn.order();
                        }
                    }
                });
                dlg.show();
                return false;
            // 未开放下载，等待上线
            case 11:
                dlg = new MessageDialog(ActivityStack.getInstance().getCurrentActivity(),
                        "游戏开放下载前暂无法评价，请耐心等待，游戏上线后，我们将通过短信通知您。");
                dlg.setTitle("写评价提示");
                dlg.setRightButtonText("关闭");
                dlg.show();
                return false;
            // 待安装
            case 8:
                // The install state splits the message. While installing, only a close button is
                // offered; otherwise an install button performs the big button's click.
                if (InstallHelper.getInstance().isInstalling(packageName)) {
                    dlg = new MessageDialog(ActivityStack.getInstance().getCurrentActivity(),
                            "游戏正在安装中，暂无法评价，请安装完成后再进行游戏评价。");
                    dlg.setTitle("写评价提示");
                    dlg.setRightButtonText("关闭");
                } else {
                    dlg = new MessageDialog(ActivityStack.getInstance().getCurrentActivity(), "你还未安装这款游戏，暂无法评价，请安装完成后再进行游戏评价。");
                    dlg.setTitle("写评价提示");
                    dlg.setRightButtonText("关闭");
                    dlg.setLeftButton("安装游戏", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mBigMagicBtn != null) {
                                mBigMagicBtn.performClick();
                            }
                        }
                    });
                }
                dlg.show();
                return false;
            // 下载中
            case 4:
                dlg = new MessageDialog(ActivityStack.getInstance().getCurrentActivity(),
                        "游戏正在下载中，暂无法评价，请下载并安装完成后再进行游戏评价。");
                dlg.setTitle("写评价提示");
                dlg.setRightButtonText("关闭");
                dlg.show();
                return false;
            // 未下载
            case 3:
            // States 3 and 6 share the not-downloaded dialog, whose download button clicks the big
            // button.
            case 6:
                dlg = new MessageDialog(ActivityStack.getInstance().getCurrentActivity(),
                        "你还未下载这款游戏，暂无法评价，请下载并安装完成后再进行游戏评价。");
                dlg.setTitle("写评价提示");
                dlg.setRightButtonText("关闭");
                dlg.setLeftButton("下载游戏", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBigMagicBtn != null) {
                            mBigMagicBtn.performClick();
                        }
                    }
                });
                dlg.show();
                return false;
        }
        // Reached for any state not listed above.
        return true;
    }

    /**
     * First guide step; it does nothing unless the intent enabled the guide and the activity is
     * still valid.
     */
    public void setFirstNoviceGuide(final View anchor) {
        if (!showGuide || !AppUtils.isActivityValid(this)) {
            return;
        }
        // The sticky layout scrolls by 100dp first, and the anchor is measured 300ms later, so its
        // on-screen position reflects the scroll.
        mStickynavlayout.scrollTo(0, AppUtils.dipToPx(100f));
        mStickynavlayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                int l[] = new int[2];
                anchor.getLocationOnScreen(l);
                // Moves the anchor's screen top below the status bar and up 5dp. For example, with
                // l[1] at 400px, a 60px status bar and 5dp equal to 15px, anchorY is 325.
                int anchorY = l[1] - AppUtils.getStatusBarHeight(GameDetailActivity.this)
                        - AppUtils.dipToPx(5f);
                // Passes the anchor box grown by 5dp on every side (width and height +10dp, top
                // and left -5dp), a y of 99dp above anchorY, and an x of getScreenSize()[0] minus
                // 174dp.
                mNoviceGuideView.setGuideConfig(0,
                        anchor.getWidth() + AppUtils.dipToPx(10f),
                        anchor.getHeight() + AppUtils.dipToPx(10f),
                        anchorY,
                        l[0] - AppUtils.dipToPx(5f),
                        R.drawable.app_ic_guide2,
                        AppUtils.dipToPx(144f),
                        AppUtils.dipToPx(89f),
                        anchorY - AppUtils.dipToPx(99f),
                        AppUtils.getScreenSize()[0] - AppUtils.dipToPx(174f),
                        false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing step one hides the overlay and starts step two on the
                                // title bar's back button.
                                mNoviceGuideView.setVisibility(View.GONE);
                                setSecondNoviceGuide(mBtnTitlebarBack);
                            }
                        });
                mNoviceGuideView.setVisibility(View.VISIBLE);
            }
        }, 300);
    }

    /**
     * Second guide step, with the same gate as the first, but measured at once with no scroll or
     * delay.
     */
    public void setSecondNoviceGuide(final View anchor) {
        if (!showGuide || !AppUtils.isActivityValid(this)) {
            return;
        }
        int l[] = new int[2];
        anchor.getLocationOnScreen(l);
        int anchorY = l[1] - AppUtils.getStatusBarHeight(this);
        // Here the box shrinks by 15dp in width and height and shifts 7.5dp right and down,
        // leaving a 7.5dp inset on every side of the back button.
        mNoviceGuideView.setGuideConfig(0,
                anchor.getWidth() - AppUtils.dipToPx(15f),
                anchor.getHeight() - AppUtils.dipToPx(15f),
                anchorY + AppUtils.dipToPx(7.5f),
                l[0] + AppUtils.dipToPx(7.5f),
                R.drawable.app_ic_guide3,
                AppUtils.dipToPx(214f),
                AppUtils.dipToPx(71f),
                AppUtils.dipToPx(30f),
                AppUtils.dipToPx(38f),
                true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Finishing the guide closes this page and sends a local broadcast with
                        // the SHOW_CLICK_MAKE_MONEY_TAB_GUIDE action.
                        finish();
                        BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.android.SHOW_CLICK_MAKE_MONEY_TAB_GUIDE"));
                    }
                });
        mNoviceGuideView.setVisibility(View.VISIBLE);
    }
}
