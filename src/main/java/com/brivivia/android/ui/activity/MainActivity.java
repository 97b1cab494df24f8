/*
 * Runs the app's main screen. It can first show an optional splash ad with a countdown, then a
 * five-page ViewPager driven by a bottom tab bar, with a title bar whose contents change per tab,
 * floating ad icons and step-by-step guide overlays. onCreate either shows a cached splash image
 * and lets the presenter count down, or starts the main flow at once. Skipping the splash,
 * clicking it, or the countdown reaching zero also start the main flow. The main flow builds the
 * pages, keeps the tab bar and pager following each other, handles the launch intent's jump and
 * tab extras, and registers for red-dot changes until onDestroy. Presenter callbacks for login,
 * logout, phone binding and badge or status refreshes update the title bar, badges and floating
 * icons.
 */
package com.brivivia.android.ui.activity;

import FormatFa.FSmali.FDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.ThisApplication;
import com.brivivia.android.common.model.BannerItem;
import com.brivivia.android.common.core.AppManager;
import com.brivivia.android.common.core.GameConfig;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.download.DownloadUtils;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.navigation.AppPreference;
import com.brivivia.android.common.navigation.RedDotManager;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.common.third.share.ShareHelper;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.common.utils.StorageUtils;
import com.brivivia.android.presenter.MainTabPresenter;
import com.brivivia.android.ui.adapter.FragmentListPagerAdapter;
import com.brivivia.android.ui.dialog.ExitDialog;
import com.brivivia.android.ui.dialog.FloatAdDialog;
import com.brivivia.android.ui.fragment.HomeFragment;
import com.brivivia.android.ui.fragment.HomeMarketFragment;
import com.brivivia.android.ui.fragment.HomeMineFragment;
import com.brivivia.android.ui.fragment.MakeMoneyFragment;
import com.brivivia.android.ui.fragment.RebateApplyFragment;
import com.brivivia.android.ui.widget.NoviceGuideView;
import com.brivivia.android.ui.widget.bottombar.HomeBottomBar;
import com.brivivia.framework.base.BaseMvpActivity;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.log.Logger;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.Md5Util;
import com.brivivia.sdk.common.account.GameAccountManager;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.model.ActionObject;
import com.brivivia.sdk.common.model.HomeFloatInfo;
import com.brivivia.sdk.manager.LoginLogManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class MainActivity extends BaseMvpActivity implements
        MainTabPresenter.MainTabView, RedDotManager.RedDotListener {

    /**
     * 下次点击触发为退出应用
     */
    private boolean mExitPending;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first such
     * press on the first tab always shows the toast rather than exiting.
     */
    private long mLastBackPressTime;

    @BindView(R.id.layout_titlebar)
    RelativeLayout mLayoutTitlebar;
    @BindView(R.id.layout_search)
    LinearLayout mLayoutSearch;
    @BindView(R.id.iv_title_apply_record)
    ImageButton mIvTitleApplyRecord;
    @BindView(R.id.iv_title_service)
    ImageButton mIvTitleService;
    @BindView(R.id.layout_title_download_manager)
    View mLayoutTitleDownloadManager;
    @BindView(R.id.iv_title_download_manager)
    ImageView mIvTitleDownloadManager;
    @BindView(R.id.tv_title_download_num)
    TextView mTvTitleDownloadNum;
    @BindView(R.id.main_pager)
    ViewPager mMainPager;
    @BindView(R.id.layout_splash)
    RelativeLayout mLayoutSplash;
    @BindView(R.id.iv_splash)
    ImageView mIvSplash;
    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R.id.iv_float_view)
    ImageView mIvFloatView;

    @BindView(R.id.iv_float_view_other)
    ImageView mIvFloatViewOther;

    @BindView(R.id.view_bottombar)
    HomeBottomBar mHomeBottombar;
    @BindView(R.id.novice_guide_view)
    NoviceGuideView mNoviceGuideView;
    @BindView(R.id.ppx_iv_grade)
    ImageView mBtgoIvGrade;
    @BindView(R.id.tv_title_name)
    TextView mTvTitleName;

    /**
     * Built in initFragments and handed to the pager adapter. It stays null until the main flow
     * starts.
     */
    private ArrayList<Fragment> mFragments;
    /**
     * The page at index 2. onKeyDown reads its rebate count to decide whether back shows the
     * retention dialog. It is null until initFragments runs, which onKeyDown checks before using
     * it.
     */
    private RebateApplyFragment mDiscoverFragment;
    HomeMarketFragment mRebateFragment;
    //////////////////////////////////////////////////////////////////////////////////
    //	开机加载图
    private BannerItem mSplashAd;
    //////////////////////////////////////////////////////////////////////////////////
    //	返回键提示框
    private ExitDialog mExitDialog;
    //////////////////////////////////////////////////////////////////////////////////
    //	悬浮广告
    private boolean mHasFloatAd;
    /**
     * Shakes the main floating icon, then re-posts itself through scheduleFloatShake. The shake
     * therefore repeats every 3 seconds until the view is gone or mHasFloatAd is false.
     * loadFloatAd starts the cycle.
     */
    private Runnable mFloatShakeRunnable = new Runnable() {
        @Override
        public void run() {
            // 控件空、或者无弹窗图时、不做抖动处理
            if (mIvFloatView == null || !mHasFloatAd) {
                return;
            }
            Animation anim = AnimationUtils.loadAnimation(MainActivity.this, R.anim.app_shake);
            mIvFloatView.startAnimation(anim);
            // 3秒后再抖一次
            scheduleFloatShake();
        }
    };

    /**
     * Reads the "jump" extra, URL-decodes it, parses it into an ActionObject and lets
     * ActivityNavigator perform the jump. A missing or empty extra does nothing. Any parse or
     * navigation exception is printed and swallowed, so a bad link does not stop startup. Called
     * from startMainFlow for the launch intent and from onNewIntent for later intents.
     */
    private void handleJumpIntent(Intent intent) {
        if (intent != null) {
            String jumpUrl = intent.getStringExtra("jump");
            Logger.logDebugWithTag(getClass().getSimpleName(), "" + jumpUrl);
            if (!TextUtils.isEmpty(jumpUrl)) {
                try {
                    // The one-argument URLDecoder.decode uses the platform default charset.
                    String decodeStr = URLDecoder.decode(jumpUrl);
                    ActionObject jumpInfo = ActionObject.parse(decodeStr);
                    ActivityNavigator.handleAppJump(jumpInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 选择要显示的加载广告
     */
    private BannerItem chooseSplashAd(List<BannerItem> ads) {
        // Rotates through the ads by image URL. The stored string of shown URLs is searched with
        // contains, and the first ad whose URL is not in it wins. Example: ads A, B, C with A
        // already recorded gives B. If every URL is recorded, the record is cleared and A is
        // returned; showSplashAd then records A again, starting a new round. A null or empty list
        // returns null.
        BannerItem item = null;
        if (ads != null && ads.size() != 0) {
            String showedImgs;
            boolean resetShowed = false;
            /* 读取已显示过的图片，优先显示未显示过的 */
            if (TextUtils.isEmpty(showedImgs = AppPreference.getPrefs().getSplashImageUrls())) {
                item = ads.get(0);
            } else {
                for (BannerItem oneAd : ads) {
                    if (!showedImgs.contains(oneAd.getImageUrl())) {
                        item = oneAd;
                        break;
                    }
                }
                if (item == null) { // 都show过、取第一条 、返回第一条、需要清空记录
                    resetShowed = true;
                    item = ads.get(0);
                }
            }
            if (resetShowed) {
                AppPreference.getPrefs().clearSplashImageUrls();
            }
        }
        return item;
    }

    /**
     * 显示开机加载图
     */
    private void showSplashAd(final BannerItem splashInfo) {
        if (splashInfo != null) {
            // The splash is shown only from a local cache file named by the MD5 of the image URL.
            // If that file is missing, nothing is shown and mSplashAd stays null, so onCreate
            // falls through to startMainFlow.
            String path = StorageUtils.IMAGE_DIR + Md5Util.md5(splashInfo.getImageUrl());
            File file = new File(path);

            if (file.exists()) {
                // Loads the cached file, then starts the presenter countdown, which reports back
                // through onCountdown.
                ImageLoader.with(this).load(file).into(mIvSplash);

                ((MainTabPresenter) presenter).startCountdown();

                // mSplashAd is set only here, so a non-null value means the splash is on screen;
                // onCreate and the iv_splash click both rely on that. The URL is recorded for the
                // rotation in chooseSplashAd.
                mSplashAd = splashInfo;
                AppPreference.getPrefs().addSplashImageUrl(splashInfo.getImageUrl());
                EventReporter.reportPageEvent("OPEN_AD_SPLASH");
            }
        }
    }

    private void handleTabIntent(Intent intent) {
        if (intent != null) {
            // A missing tabId extra yields 0. Any intent without it, including those arriving
            // through onNewIntent, therefore selects the first tab.
            int tabId = intent.getIntExtra("tabId", 0);
            selectTab(tabId);
        }
    }

    private void selectTab(int index) {
        // The bar is selected before the pager because updateTitleBar reads the current tab from
        // the bar. When the page actually changes, onPageSelected also runs and repeats the bar
        // selection and the title update.
        mHomeBottombar.selectTab(index);
        mMainPager.setCurrentItem(index);

        // 修改标题栏
        updateTitleBar();
    }

    private void initFragments() {

        // Runs on every main-flow start. It recreates every page, attaches the adapter, selects
        // tab 0, then sets up the grade icon, badges, download count and presenter refreshes.
        mFragments = new ArrayList<>();

        HomeFragment discoverFragment = HomeFragment.newInstance();
        mFragments.add(discoverFragment);

        MakeMoneyFragment newFragment = MakeMoneyFragment.newInstance();
        mFragments.add(newFragment);

        mDiscoverFragment = RebateApplyFragment.newInstance();
        mFragments.add(mDiscoverFragment);

        mRebateFragment = HomeMarketFragment.newInstance();
        mFragments.add(mRebateFragment);

        HomeMineFragment meFragment = HomeMineFragment.newInstance();
        mFragments.add(meFragment);

        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(), mFragments);
        mMainPager.setAdapter(adapter);
        // A limit of 4 keeps all five pages alive. The back handling relies on this, since it
        // reads mDiscoverFragment state while other tabs are showing. The page order here defines
        // the tab indices used in selectTab, onKeyDown and updateTitleBar.
        mMainPager.setOffscreenPageLimit(4);

        // 设置监听事件
        setupListeners();

        // 默认显示第一个tab
        selectTab(0);

        // 更新会员等级图标
        updateGradeIcon();

        // 设置红点改动监听器
        RedDotManager.getInstance().addListener(this);

        // 更新红点显示
        updateBottomBarBadges();

        // 显示下载数量
        int count = DownloadUtils.getUnfinishedTasks().size();
        // Initial download badge, counted from unfinished tasks. Later changes arrive through
        // onDownloadCountChanged.
        mTvTitleDownloadNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mTvTitleDownloadNum.setText(String.valueOf(count));
        // Tab 0 already shows this button; switching to any other tab hides it again through
        // updateTitleBar.
        mLayoutTitleDownloadManager.setVisibility(View.VISIBLE);

        // Registers the share platform keys each time the main flow starts.
        ShareHelper.initPlatforms("brivivia-dev-mob", "dev-weibo-key", "dev-weibo-secret",
                "dev-wechat-id", "dev-wechat-secret", "dev-qq-id", "dev-qq-key");

        ((MainTabPresenter) presenter).refreshCount(1);

        ((MainTabPresenter) presenter).refreshStatus(1);

        // The startup refreshes above pass code 1; onLoggedIn, onLoggedOut and onPhoneBound pass
        // 2, 3 and 4. The permission screen is then opened on top of this activity on every
        // main-flow start.
        startActivity(new Intent(this, PermissionActivity.class));
    }

    private void updateGradeIcon() {
        // Runs updateTitleBar first so the grade icon's visibility matches the login state. The
        // image is set only for a logged-in user with grade state 1, or to the not-logged-in icon
        // when logged out. Other grade states keep whatever image was set before.
        updateTitleBar();

        if (UserManager.isLoggedIn()) {
            if (UserManager.getCurrentUser().getGradeShowState() == 1) {
                mBtgoIvGrade.setImageResource(AppUtils.getGradeIcon(UserManager.getVip()));
            }
        } else {
            mBtgoIvGrade.setImageResource(R.drawable.app_ic_not_login);
        }

    }

    /**
     * 更新底部btn的徽标显示
     */
    private void updateBottomBarBadges() {
        // Guards against a call before the views are bound. Each tab's badge follows one red-dot
        // type: tab 1 uses 13, tab 2 uses 5, tab 3 uses 14 and tab 4 uses 3. updateTitleBar clears
        // the same type when its tab is opened. Tab 0 has no badge.
        if (mHomeBottombar != null) {
            //读取当前模块红点数据
            mHomeBottombar.setRedPointVisible(2, RedDotManager.getInstance().getRedDotCount(5) > 0);
            mHomeBottombar.setRedPointVisible(1, RedDotManager.getInstance().getRedDotCount(13) > 0);
            mHomeBottombar.setRedPointVisible(3, RedDotManager.getInstance().getRedDotCount(14) > 0);
            mHomeBottombar.setRedPointVisible(4, RedDotManager.getInstance().getRedDotCount(3) > 0);
        }
    }

    /**
     * 设置监听事件
     */
    private void setupListeners() {
        // Tab clicks go through selectTab so the pager, bar and title stay in step.
        mHomeBottombar.setOnItemClickListener(new HomeBottomBar.OnTabClickListener() {
            @Override
            public void onTabClick(int position) {
                selectTab(position);
            }
        });

        // Swipes change the page without touching the bar. This listener moves the bar selection
        // to the new page and refreshes the title bar.
        mMainPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mHomeBottombar.selectTab(position);
                updateTitleBar();
            }
        });
    }

    private void updateTitleBar() {

        // Resets every title element to a default first, so nothing set for a previous tab
        // survives. The switch below then applies the current tab's changes.
        mTvTitleName.setVisibility(View.VISIBLE);
        // The grade icon is hidden only for a logged-in user whose grade state is 0. It stays
        // visible when logged out, where updateGradeIcon shows the not-logged-in icon.
        mBtgoIvGrade.setVisibility(UserManager.isLoggedIn() && UserManager.getCurrentUser().getGradeShowState()
                == 0 ? View.GONE : View.VISIBLE);
        mLayoutSearch.setVisibility(View.GONE);
        mLayoutTitleDownloadManager.setVisibility(View.GONE);
        mIvTitleApplyRecord.setVisibility(View.GONE);
        mLayoutTitlebar.setVisibility(View.VISIBLE);
        mTvTitleName.setText(mHomeBottombar.getCurrentTabTitle());

        // Tab 0 swaps the name and grade icon for search and the download button. Tabs 1 to 3 keep
        // the defaults and clear their red-dot type, with tab 2 adding the apply-record button.
        // Tab 4 hides the whole bar.
        switch (mHomeBottombar.getCurrentTabId()) {
            case 0:
                mTvTitleName.setVisibility(View.GONE);
                mBtgoIvGrade.setVisibility(View.GONE);
                mLayoutSearch.setVisibility(View.VISIBLE);
                mLayoutTitleDownloadManager.setVisibility(View.VISIBLE);
                break;
            case 1:
                // 清除红点数字
                RedDotManager.getInstance().clearRedDot(13);
                break;
            case 2:
                // 显示申请记录按钮
                mIvTitleApplyRecord.setVisibility(View.VISIBLE);
                // 清除红点数字
                RedDotManager.getInstance().clearRedDot(5);
                break;
            case 3:
                // 清除红点数字
                RedDotManager.getInstance().clearRedDot(14);
                break;
            case 4:
                mLayoutTitlebar.setVisibility(View.GONE);
                // 清除红点数字
                RedDotManager.getInstance().clearRedDot(3);
                break;
            default:
                break;
        }

        // 刷新红点数据
        RedDotManager.getInstance().fetchRedDots();
    }

    //////////////////////////////////////////////////////////////////////////////
    // 生命周期管理
    //////////////////////////////////////////////////////////////////////////////

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_main;
    }

    /**
     * Creates the presenter with this activity as its view. createPresenter delegates here, and
     * the rest of the class casts the base presenter field back to MainTabPresenter.
     */
    public MainTabPresenter createMainPresenter() {
        return new MainTabPresenter(this);
    }

    @Override
    public BasePresenter createPresenter() {
        return createMainPresenter();
    }

    public NoviceGuideView getNoviceGuideView() {
        return mNoviceGuideView;
    }

    /**
     * Reads the selection from the bottom bar, not from the pager.
     */
    public int getCurrentTabId() {
        return mHomeBottombar.getCurrentTabId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FDialog.show(this);

        // 先判断是否显示开机加载图片
        Intent intent = getIntent();
        // The splash extra is a list of BannerItem parcelables. The layout is made visible before
        // choosing and hidden again below if no cached image could be shown.
        if (intent != null && intent.hasExtra("splashinfos")) {
            mLayoutSplash.setVisibility(View.VISIBLE);
            ArrayList<BannerItem> splashes = intent.getParcelableArrayListExtra("splashinfos");
            BannerItem splashInfo = chooseSplashAd(splashes);
            showSplashAd(splashInfo);
        }

        // mSplashAd is still null when there was no extra, the list was empty or no cached file
        // existed. Otherwise the main flow waits for the countdown or a click.
        if (mSplashAd == null) { // 无加载图、直接进入主流程
            mLayoutSplash.setVisibility(View.GONE);
            startMainFlow();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener added in initFragments. Resets the user's balance state to 0
        // when leaving while logged in.
        super.onDestroy();

        // 移除红点监听
        RedDotManager.getInstance().removeListener(this);

        if (UserManager.isLoggedIn()) {
            UserManager.getCurrentUser().setBalanceState(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled in priority order. Any tab other than the first returns to the first
        // tab. On the first tab, the user either gets the retention dialog, when there are pending
        // rebates, or the two-press exit. The method always consumes the back key.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The pager item, not the bar, decides whether back returns to tab 0.
            if (mMainPager.getCurrentItem() != 0) {
                // 未选中首页Tab，切换到首页Tab
                selectTab(0);
            } else {
                // While the splash is still showing, this field is null, so back falls through to
                // the two-press exit.
                if (mDiscoverFragment != null && mDiscoverFragment.getRebateCount() > 0) {
                    // 弹出挽留提示框
                    if (null == mExitDialog) {
                        // The dialog is built once and reused. With autoDismiss off it stays open
                        // unless a button dismisses it. The positive button dismisses it and opens
                        // the rebate tab at index 2.
                        mExitDialog = new ExitDialog(this);
                        mExitDialog.setPositiveButton("申请返利", new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mExitDialog.dismiss();
                                selectTab(2);
                            }
                        });
                        mExitDialog.setAutoDismiss(false);
                        mExitDialog.setNegativeButton("心意已决", new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AppManager.getInstance().exitApp(true);
                                finish();
                            }
                        });
                        // Inside the dialog, the first back press only arms mExitPending and the
                        // second exits. Returning true stops back from closing the dialog. Repeat
                        // events from a held key are ignored.
                        mExitDialog.setOnKeyListener(new android.content.DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(android.content.DialogInterface dialog, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK
                                        && event.getAction() == KeyEvent.ACTION_DOWN
                                        && event.getRepeatCount() == 0) {
                                    if (mExitPending) {
                                        AppManager.getInstance().exitApp(true);
                                        finish();
                                    } else {
                                        mExitPending = true;
                                    }
                                    return true;
                                }
                                return false;
                            }
                        });
                    }
                    // Disarms the pending exit on each show, so every dialog session needs two
                    // back presses to exit.
                    mExitPending = false;
                    mExitDialog.show();
                } else if ((System.currentTimeMillis() - mLastBackPressTime) > 2000) {
                    showToast("再按一次退出");
                    mLastBackPressTime = System.currentTimeMillis();
                } else {
                    AppManager.getInstance().exitApp(true);
                    finish();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Uses the delivered intent directly. getIntent still returns the launch intent, which
        // startMainFlow reads.
        super.onNewIntent(intent);

        handleJumpIntent(intent);
        handleTabIntent(intent);
    }

    //////////////////////////////////////////////////////////////////////////////
    // Click
    //////////////////////////////////////////////////////////////////////////////
    @OnClick({R.id.iv_title_service, R.id.layout_search, R.id.iv_title_apply_record,
            R.id.iv_title_download_manager, R.id.iv_splash, R.id.tv_count_down})
    public void onViewClicked(View view) {
        // Clicks on the splash image or countdown can only happen while the splash is visible, and
        // that implies mSplashAd is set.
        switch (view.getId()) {
            case R.id.tv_count_down:
                dismissSplash();
                break;
            case R.id.iv_title_service:
                Navigator.openServiceCenterCurrent();
                EventReporter.reportDataEvent("ACTION_CLICK_HOME_SERVICE_CENTER");
                break;
            case R.id.layout_search:
                ActivityNavigator.openSearchApp();
                break;
            case R.id.iv_title_apply_record:
                if (UserManager.isLoggedIn()) {
                    Navigator.openRebateHistory();
                } else {
                    showToast("请先登录");
                    ActivityNavigator.openLoginDefault();
                }
                break;
            case R.id.iv_title_download_manager:
                ActivityNavigator.openDownloadManager();
                break;
            case R.id.iv_splash:
                dismissSplash();
                // Dismisses first, so the main flow is already running when the ad's jump opens
                // its target.
                if (mSplashAd.getActionObj() != null) {
                    ActivityNavigator.handleAppJump(mSplashAd.getActionObj());
                }
                EventReporter.reportDataEvent("ACTION_CLICK_AD_SPLASH");
                break;
        }
    }

    /**
     * Stops the countdown first, since onCountdown reaching zero would also call startMainFlow.
     */
    private void dismissSplash() {
        ((MainTabPresenter) presenter).stopCountdown();
        mLayoutSplash.setVisibility(View.GONE);
        startMainFlow();
    }

    /**
     * Reached from onCreate when no splash is shown, from dismissSplash, or from onCountdown at
     * zero. initFragments must run first because the tab extra selects a pager page.
     */
    private void startMainFlow() {
        initFragments();
        // 处理跳转数据
        handleJumpIntent(getIntent());
        handleTabIntent(getIntent());

        AppUtils.handleUpdateDownload();
        AppUtils.loadSplashImage();
    }

    public void showRecycleAltAccountGuide(final View view) {
        if (AppUtils.isActivityValid(this)) {
            final int[] views = new int[2];
            view.getLocationOnScreen(views);
            // Top of the target view in coordinates below the status bar, raised by 5dp.
            int viewTOP = views[1] - AppUtils.getStatusBarHeight((Context) this) - AppUtils.dipToPx(5.0f);

            // The box passed is the view grown by 10dp in each dimension and shifted 5dp up and
            // left, giving 5dp of padding on every side. The 101x69dp guide image is placed 25dp
            // below the view's bottom, 251dp from the screen's right edge.
            mNoviceGuideView.setGuideConfig(0,
                    view.getWidth() + AppUtils.dipToPx(10.0f),
                    view.getHeight() + AppUtils.dipToPx(10.0f),
                    viewTOP,
                    views[0] - AppUtils.dipToPx(5.0f),
                    R.drawable.app_ic_guide8,
                    AppUtils.dipToPx(101.0f),
                    AppUtils.dipToPx(69.0f),
                    viewTOP + view.getHeight() + AppUtils.dipToPx(25.0f),
                    AppUtils.getScreenSize()[0] - AppUtils.dipToPx(251.0f),
                    false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mNoviceGuideView.setVisibility(View.GONE);
                        }
                    });

            // 仅隐藏"退出新手引导"标签
            mNoviceGuideView.setIfHideQuitGuide(true);
            mNoviceGuideView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示底部第二个Tab的新手引导
     */
    @Override
    public void showMakeMoneyGuide() {
        if (AppUtils.isActivityValid(this)) {
            // Assumes five equal tabs. On a 1080 px wide screen each tab is 216 px wide, so the
            // second tab starts at x = 216.
            int tabWidth = AppUtils.getScreenSize()[0] / 5;
            int tabHeight = getResources().getDimensionPixelSize(R.dimen.bottombar_height);
            int[] rect = new int[2];
            mHomeBottombar.getLocationOnScreen(rect);
            rect[1] -= AppUtils.getStatusBarHeight((Context) this);
            // The tab row is the bottom tabHeight of the bar. Its top is the bar's top, made
            // relative to below the status bar, plus the bar height minus tabHeight.
            int viewTOP = rect[1] + mHomeBottombar.getHeight() - tabHeight;

            mNoviceGuideView.setGuideConfig(0, tabWidth, tabHeight - AppUtils.dipToPx(5.0f),
                    viewTOP, tabWidth,
                    R.drawable.app_ic_guide4,
                    AppUtils.dipToPx(248.0f),
                    AppUtils.dipToPx(94.0f),
                    viewTOP - AppUtils.dipToPx(104.0f),
                    tabWidth - AppUtils.dipToPx(45.0f),
                    true, new View.OnClickListener() {
                        // Tapping the guide opens the highlighted tab at index 1.
                        @Override
                        public void onClick(View v) {
                            selectTab(1);
                        }
                    });

            mNoviceGuideView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMarketGuide() {
        if (AppUtils.isActivityValid(this)) {
            // Same tab geometry as showMakeMoneyGuide; x = tabWidth * 3 highlights the tab at
            // index 3.
            int tabWidth = AppUtils.getScreenSize()[0] / 5;
            int tabHeight = getResources().getDimensionPixelSize(R.dimen.bottombar_height);
            int[] rect = new int[2];
            mHomeBottombar.getLocationOnScreen(rect);
            rect[1] -= AppUtils.getStatusBarHeight((Context) this);
            int viewTOP = rect[1] + mHomeBottombar.getHeight() - tabHeight;

            mNoviceGuideView.setGuideConfig(0, tabWidth, tabHeight - AppUtils.dipToPx(5.0f),
                    viewTOP, tabWidth * 3,
                    R.drawable.app_ic_guide6,
                    AppUtils.dipToPx(195.0f),
                    AppUtils.dipToPx(90.0f),
                    viewTOP - AppUtils.dipToPx(100.0f),
                    AppUtils.getScreenSize()[0] - AppUtils.dipToPx(285.0f),
                    true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping moves to tab 3 and chains straight into the guide for the
                            // tab at index 4.
                            selectTab(3);
                            showFourthTabGuide();
                        }
                    });

            mNoviceGuideView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示底部第五个Tab的新手引导
     */
    private void showFourthTabGuide() {
        if (AppUtils.isActivityValid(this)) {
            int tabWidth = AppUtils.getScreenSize()[0] / 5;
            int tabHeight = getResources().getDimensionPixelSize(R.dimen.bottombar_height);
            int[] rect = new int[2];
            mHomeBottombar.getLocationOnScreen(rect);
            rect[1] -= AppUtils.getStatusBarHeight((Context) this);
            int viewTOP = rect[1] + mHomeBottombar.getHeight() - tabHeight;

            // x = tabWidth * 4 highlights the last tab, index 4, even though the method name says
            // fourth.
            mNoviceGuideView.setGuideConfig(0, tabWidth, tabHeight - AppUtils.dipToPx(5.0f),
                    viewTOP, tabWidth * 4,
                    R.drawable.app_ic_guide7,
                    AppUtils.dipToPx(233.0f),
                    AppUtils.dipToPx(86.0f),
                    viewTOP - AppUtils.dipToPx(96.0f),
                    AppUtils.getScreenSize()[0] - AppUtils.dipToPx(268.0f),
                    true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // After opening tab 4, a local broadcast with this action string asks
                            // for the next guide step.
                            selectTab(4);

                            // 通知显示回收小号的新手引导
                            BroadcastUtils.sendLocalBroadcast(new Intent("com.brivivia.android.SHOW_RECYCLE_ALT_ACCOUNT_GUIDE"));
                        }
                    });

            mNoviceGuideView.setVisibility(View.VISIBLE);
        }
    }

    //////////////////////////////////////////////////////////////////////////////
    // 悬浮广告
    //////////////////////////////////////////////////////////////////////////////
    private void loadFloatAd() {
        // Reads the float config at call time. With no config the icon is hidden.
        final HomeFloatInfo floatInfo = GameConfig.buoyConfig;
        if (floatInfo != null) {
            // Glide first fetches the icon only to learn that it loads. Only then is it shown
            // through ImageLoader with the application context, made visible and given its click
            // handler. A cleared load hides the icon.
            Glide.with(this).load(floatInfo.getIcon()).into(new CustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(Drawable placeholder) {
                    mIvFloatView.setVisibility(View.GONE);
                }

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    if (AppUtils.isActivityValid(MainActivity.this)) {
                        ImageLoader.with(ThisApplication.getAppContext()).load(floatInfo.getIcon()).into(mIvFloatView);
                        mIvFloatView.setVisibility(View.VISIBLE);
                        // Shaking is enabled only when a guide image exists.
                        mHasFloatAd = !TextUtils.isEmpty(floatInfo.getGuideImg());
                        scheduleFloatShake();

                        mIvFloatView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Without a guide image the click jumps at once. Otherwise the
                                // guide image is loaded and shown in a FloatAdDialog once ready.
                                if (TextUtils.isEmpty(floatInfo.getGuideImg())) {
                                    // 无弹窗图、直接跳
                                    ActivityNavigator.handleAppJump(floatInfo.getJumpData());
                                } else {
                                    // 加载弹窗图
                                    Glide.with(MainActivity.this).load(floatInfo.getGuideImg()).into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {
                                        }

                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            new FloatAdDialog(MainActivity.this,
                                                    resource, floatInfo).show();
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            });
        } else {
            mIvFloatView.setVisibility(View.GONE);
        }
    }

    private void loadOtherFloatAd() {
        final HomeFloatInfo otherFloatInfo = GameConfig.actBuoyConfig;
        // The second icon also needs a non-empty icon URL. It never shakes, and its click always
        // jumps.
        if (otherFloatInfo != null && !TextUtils.isEmpty(otherFloatInfo.getIcon())) {
            Glide.with(this).load(otherFloatInfo.getIcon()).into(new CustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(Drawable placeholder) {
                    mIvFloatViewOther.setVisibility(View.GONE);
                }

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    if (AppUtils.isActivityValid(MainActivity.this)) {
                        ImageLoader.with(ThisApplication.getAppContext()).load(otherFloatInfo.getIcon()).into(mIvFloatViewOther);
                        mIvFloatViewOther.setVisibility(View.VISIBLE);

                        mIvFloatViewOther.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityNavigator.handleAppJump(otherFloatInfo.getJumpData());
                            }
                        });
                    }
                }
            });
        } else {
            mIvFloatViewOther.setVisibility(View.GONE);
        }
    }

    private void scheduleFloatShake() {
        // 控件空、或者无弹窗图时、不做抖动处理
        if (mIvFloatView == null || !mHasFloatAd) {
            return;
        }
        // Removing pending callbacks first keeps repeated calls, from reloads or from the runnable
        // itself, from stacking several shake timers.
        mIvFloatView.removeCallbacks(mFloatShakeRunnable);
        // 3秒后抖动
        mIvFloatView.postDelayed(mFloatShakeRunnable, 3000);
    }

    @Override
    public void onRedDotChanged() {
        // 更新选项卡的红点显示
        updateBottomBarBadges();
    }

    @Override
    public void onCountdown(int leftTime) {
        // Positive values show the skip label; for example, 3 gives 跳过（3s）. Zero or below hides
        // the splash and starts the main flow.
        if (leftTime > 0) {
            mTvCountDown.setVisibility(View.VISIBLE);
            mTvCountDown.setText("跳过（" + leftTime + "s）");
        } else {
            mLayoutSplash.setVisibility(View.GONE);
            startMainFlow();
        }
    }

    @Override
    public void onUserInfoChanged() {
        // Guarded by isActivityValid, like the other callbacks here that touch views.
        if (AppUtils.isActivityValid(this)) {
            // 更新用户等级和标题图标显示
            updateGradeIcon();
        }
    }

    @Override
    public void onPhoneBound() {
        if (AppUtils.isActivityValid(this)) {
            // Phone binding reloads the splash image and the update download, then asks for a
            // status refresh with code 4.
            AppUtils.loadSplashImage();
            AppUtils.handleUpdateDownload();

            ((MainTabPresenter) presenter).refreshStatus(4);
        }
    }

    @Override
    public void onBadgeRefreshed(int type) {
        // Types 1 to 4 reload both floating icons; any other value is ignored.
        if (type == 1
                || type == 2
                || type == 3
                || type == 4) {
            // 重新加载浮标广告
            loadFloatAd();

            // 重新加载其他浮标广告
            loadOtherFloatAd();
        }
    }

    @Override
    public void onDownloadCountChanged(int count) {
        // A count of zero hides the badge but still sets its text.
        mTvTitleDownloadNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mTvTitleDownloadNum.setText(count + "");
    }

    @Override
    public void onLoggedIn() {
        // Refreshes the grade icon, update download, splash cache and red dots, then the presenter
        // counts and status with code 2.
        if (AppUtils.isActivityValid(this)) {
            // 更新会员徽标
            updateGradeIcon();

            AppUtils.handleUpdateDownload();

            AppUtils.loadSplashImage();

            // 重新拉取红点数据
            RedDotManager.getInstance().fetchRedDots();

            ((MainTabPresenter) presenter).refreshCount(2);
            ((MainTabPresenter) presenter).refreshStatus(2);
        }
    }

    @Override
    public void onStatusRefreshed(int type) {
        // A login log is sent only when all of these hold: the type is 1 or 2, a game account is
        // current, the user is logged in with a login type other than 1, and the bind state is
        // non-zero.
        if ((type == 1 || type == 2)
                && GameAccountManager.getInstance().getCurrentAccount() != null
                && UserManager.isLoggedIn() && UserManager.getCurrentUser().getLoginType() != 1) {
            if (GameAccountManager.getInstance().getBindState() != 0) {
                LoginLogManager.getInstance().sendLoginLog();
            }
        }
    }

    @Override
    public void onLoggedOut() {
        // Same steps as onLoggedIn without the download and splash reloads, and with code 3.
        if (AppUtils.isActivityValid(this)) {
            // 更新用户等级和标题栏图标的显示隐藏状态
            updateGradeIcon();

            // 重新拉取红点数据
            RedDotManager.getInstance().fetchRedDots();

            ((MainTabPresenter) presenter).refreshCount(3);
            ((MainTabPresenter) presenter).refreshStatus(3);
        }
    }

}
