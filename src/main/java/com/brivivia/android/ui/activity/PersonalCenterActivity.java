/*
 * Shows a user's personal center: profile header, medals, wealth figures, welfare entries, game
 * footprint counts and ranking tips, each with a tap target that opens another screen. Setup runs
 * from onCreate and again from onNewIntent. It reads the target user id from the intent, hands it
 * to the presenter and starts a load. The presenter answers through onLoading, onUserInfoLoaded or
 * onLoadFailed. onUserInfoLoaded first decides isSelf, which the later bind steps and several
 * click handlers read, and scrolling fades the title in as the header slides under the title bar.
 */
package com.brivivia.android.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivia.android.R;
import com.brivivia.android.ThisApplication;
import com.brivivia.android.common.core.GameConfig;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.model.NoticeInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.presenter.UserRelationPresenter;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseTitleActivity;
import com.brivivia.sdk.common.helper.StatusView;
import com.brivivia.sdk.common.model.MedalInfo;
import com.brivivia.sdk.common.util.DeviceUtils;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.widget.button.AlphaButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends BaseTitleActivity<UserRelationPresenter> implements View.OnClickListener, UserRelationPresenter.UserRelationView {

    /**
     * Filled by ButterKnife from the view with the same id in app_activity_personal_center; each
     * bound field is null until binding has run, so the setup and bind methods below depend on it
     * having happened.
     */
    @BindView(R.id.layout_titlebar)
    RelativeLayout mLayoutTitlebar;
    @BindView(R.id.rl_header)
    RelativeLayout mRlHeader;
    @BindView(R.id.btn_titlebar_back)
    ImageButton mBtnTitlebarBack;
    @BindView(R.id.iv_head)
    RoundedImageView mIvHead;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.iv_grade)
    ImageView mIvGrade;
    @BindView(R.id.btn_edit)
    AlphaButton mBtnEdit;
    @BindView(R.id.btn_charge)
    Button mBtnCharge;
    @BindView(R.id.btn_invite)
    Button mBtnInvite;
    @BindView(R.id.btn_task)
    Button mBtnTask;
    @BindView(R.id.iv_medal_rich)
    ImageView mIvMedalRich;
    @BindView(R.id.iv_medal_game)
    ImageView mIvMedalGame;
    @BindView(R.id.iv_medal_sign)
    ImageView mIvMedalSign;
    @BindView(R.id.iv_medal_comment)
    ImageView mIvMedalComment;
    @BindView(R.id.tv_go_coin_count_txt)
    TextView mTvGoCoinCountTxt;
    @BindView(R.id.tv_go_coin_count)
    TextView mTvGoCoinCount;
    @BindView(R.id.tv_point_count)
    TextView mTvPointCount;
    @BindView(R.id.tv_invite_income)
    TextView mTvInviteIncome;
    @BindView(R.id.layout_wealth)
    View mLayoutWealth;
    @BindView(R.id.view_divider_wealth)
    View mViewDividerWealth;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.layout_coupon)
    RelativeLayout mLayoutCoupon;
    @BindView(R.id.iv_coupon)
    ImageView mIvCoupon;
    @BindView(R.id.iv_vip_grade)
    ImageView mIvVipGrade;
    @BindView(R.id.layout_vip_grade)
    RelativeLayout mLayoutVipGrade;
    @BindView(R.id.layout_points_mall)
    RelativeLayout mLayoutPointsMall;
    @BindView(R.id.iv_points_mall)
    ImageView mIvPointsMall;
    @BindView(R.id.iv_my_gift_bag)
    ImageView mIvMyGiftBag;
    @BindView(R.id.layout_my_gift_bag)
    RelativeLayout mLayoutMyGiftBag;
    @BindView(R.id.tv_coupon_num)
    TextView mTvCouponNum;
    @BindView(R.id.tv_vip_grade)
    TextView mTvVipGrade;
    @BindView(R.id.tv_vip_grade_num)
    TextView mTvVipGradeNum;
    @BindView(R.id.tv_points_mall)
    TextView mTvPointsMall;
    @BindView(R.id.tv_points_mall_num)
    TextView mTvPointsMallNum;
    @BindView(R.id.tv_my_gift_bag)
    TextView mTvMyGiftBag;
    @BindView(R.id.tv_my_gift_bag_num)
    TextView mTvMyGiftBagNum;
    @BindView(R.id.layout_welfare)
    View mLayoutWelfare;
    @BindView(R.id.tv_welfare_txt)
    TextView mTvWelfareTxt;
    @BindView(R.id.iv_playing_game)
    ImageView mIvPlayingGame;
    @BindView(R.id.layout_playing_game)
    RelativeLayout mLayoutPlayingGame;
    @BindView(R.id.tv_playing_game)
    TextView mTvPlayingGame;
    @BindView(R.id.tv_playing_game_num)
    TextView mTvPlayingGameNum;
    @BindView(R.id.iv_game_subscribe)
    ImageView mIvGameSubscribe;
    @BindView(R.id.layout_game_subscribe)
    RelativeLayout mLayoutGameSubscribe;
    @BindView(R.id.tv_game_subscribe)
    TextView mTvGameSubscribe;
    @BindView(R.id.tv_game_subscribe_num)
    TextView mTvGameSubscribeNum;
    @BindView(R.id.iv_my_commen)
    ImageView mIvMyCommen;
    @BindView(R.id.layout_my_comment)
    RelativeLayout mLayoutMyComment;
    @BindView(R.id.tv_my_commen)
    TextView mTvMyCommen;
    @BindView(R.id.tv_my_comment_num)
    TextView mTvMyCommentNum;
    @BindView(R.id.iv_favor_strategy)
    ImageView mIvFavorStrategy;
    @BindView(R.id.layout_favor_strategy)
    RelativeLayout mLayoutFavorStrategy;
    @BindView(R.id.tv_favor_strategy)
    TextView mTvFavorStrategy;
    @BindView(R.id.tv_favor_strategy_num)
    TextView mTvFavorStrategyNum;
    @BindView(R.id.tv_footprint_txt)
    TextView mTvFootprintTxt;
    @BindView(R.id.layout_ranking_rich_man)
    LinearLayout mLayoutRankingRichMan;
    @BindView(R.id.layout_ranking_point)
    LinearLayout mLayoutRankingPoint;
    @BindView(R.id.layout_ranking_sign)
    LinearLayout mLayoutRankingSign;
    @BindView(R.id.tv_ranking_rich_man_tips)
    TextView mTvRankingRichManTips;
    @BindView(R.id.tv_ranking_point_tips)
    TextView mTvRankingPointTips;
    @BindView(R.id.tv_ranking_sign_tips)
    TextView mTvRankingSignTips;
    @BindView(R.id.tv_ranking_txt)
    TextView mTvRankingTxt;
    @BindView(R.id.layout_nickname)
    LinearLayout mLayoutNickname;
    @BindView(R.id.nested_scrollview)
    NestedScrollView mNestedScrollView;

    /**
     * Mutated copy of the title bar background, so changing its alpha affects only this activity's
     * bar and not other views drawing the same drawable resource.
     */
    Drawable titleBarBackground;

    /**
     * 状态切页Helper
     */
    private StatusView scrollHelper;

    /**
     * Last title alpha computed from scrolling, from 0 up to 1; kept so onUserInfoLoaded can
     * return the title to the scroll state after onLoading forced it to 1.
     */
    private float scrollAlpha = 0;
    /**
     * Title bar height in pixels, subtracted from the header height to get the scroll distance
     * over which the title fades in.
     */
    private int titleBarHeight;
    /**
     * Target user id from the intent extra; it may be null or empty, which onUserInfoLoaded treats
     * as the logged-in user's own center. It is passed unchanged to the footprint and ranking
     * screens.
     */
    private String userId;
    /**
     * True only when a user is logged in and the page shows that user. It is set in
     * onUserInfoLoaded before any bind method runs and is read by bindUserInfo, bindWealth,
     * bindRankLists and the profile click case.
     */
    private boolean isSelf;
    /**
     * Whether the coupon row leads to coupons rather than the rebate history; reset on every
     * bindRankLists call and decided by welfare entry 0.
     */
    private boolean hasCouponReward;

    /**
     * 绑定用户信息
     */
    private void bindUserInfo(UserInfo userInfo) {
        // The head image falls back to the default head both while loading and on failure, and
        // dontAnimate stops it from fading in.
        ImageLoader.with(this)
                .asBitmap()
                .load(userInfo.getHeadUrl())
                .placeholder(R.drawable.app_ic_head_default)
                .error(R.drawable.app_ic_head_default)
                .dontAnimate()
                .into(mIvHead);
        mTvNickname.setText(userInfo.getNickName());

        // Only the owner can edit the profile; for anyone else the button takes no space.
        mBtnEdit.setVisibility(isSelf ? View.VISIBLE : View.GONE);

        bindWealth(userInfo);
    }

    /**
     * 绑定用户财富
     */
    private void bindWealth(UserInfo userInfo) {
        // Wealth texts are filled only for the owner. For others the old texts stay, but
        // onUserInfoLoaded has already hidden the wealth layout. The share total always shows two
        // decimals, so 12.5 reads 12.50 and 3 reads 3.00.
        if (isSelf) {
            // 游币/余额
            String rmb = DeviceUtils.replaceBrandName(getString(ResourceIds.StringIds.ppx_go_coin)) + "余额";
            mTvGoCoinCountTxt.setText(rmb);
            mTvGoCoinCount.setText(UserManager.formatCoin());
            // 游金币领取总数
            mTvInviteIncome.setText(new DecimalFormat("0.00").format(userInfo.getCoinShare()));
            // 积分
            mTvPointCount.setText(String.valueOf(userInfo.getScore()));
        }
    }

    /**
     * 绑定排行榜和记录
     */
    private void bindRankLists(UserInfo userInfo, List<NoticeInfo> welfareList, List<NoticeInfo> gameList, List<NoticeInfo> rankList) {
        // Reset first so the fallback branch, or an exception before entry 0 is read, leaves it
        // false rather than the value from an earlier load.
        hasCouponReward = false;
        // One try covers all three lists. An exception while binding the welfare rows, for example
        // from a null entry, therefore also skips the game and ranking rows. The stack trace is
        // printed, and views already set keep their new values.
        try {
            // Welfare entries are read by position: 0 coupon, 1 VIP grade, 2 points mall, 3 gift
            // bag, 4 rebate record. A null list, fewer than five entries or another user's page
            // falls back to fixed rows.
            if (!isSelf || welfareList == null || welfareList.size() < 5) {

                // Fallback: count texts and the VIP grade row are hidden, and the coupon row is
                // relabelled as the rebate record. With hasCouponReward false, tapping it opens
                // the rebate history. On another user's page the whole welfare section stays
                // hidden by onUserInfoLoaded.
                mTvCouponNum.setVisibility(View.GONE);
                mTvVipGradeNum.setVisibility(View.GONE);
                mTvPointsMallNum.setVisibility(View.GONE);
                mTvMyGiftBagNum.setVisibility(View.GONE);

                mLayoutVipGrade.setVisibility(View.GONE);
                mLayoutPointsMall.setVisibility(View.VISIBLE);
                mLayoutMyGiftBag.setVisibility(View.VISIBLE);
                mLayoutCoupon.setVisibility(View.VISIBLE);

                mTvCoupon.setText("返利记录");
                mIvCoupon.setImageResource(R.drawable.app_ic_mine_rebate_record);
            } else {
                // Example: isShow values 0,1,1,0,1 give hasCouponReward false, a visible coupon
                // row fed from entry 4, a visible points mall row and a hidden gift bag row.
                hasCouponReward = welfareList.get(0).getIsShow() == 1;

                // The coupon row hides only when both the coupon entry 0 and the rebate entry 4
                // are switched off.
                mLayoutCoupon.setVisibility(welfareList.get(0).getIsShow() == 0 && welfareList.get(4).getIsShow() == 0 ? View.GONE : View.VISIBLE);
                mLayoutPointsMall.setVisibility(welfareList.get(2).getIsShow() == 1 ? View.VISIBLE : View.GONE);
                mLayoutMyGiftBag.setVisibility(welfareList.get(3).getIsShow() == 1 ? View.VISIBLE : View.GONE);
                // Nothing in this branch shows the VIP grade row, so it keeps the GONE set during
                // setup. The section therefore appears when any of the other three rows is
                // visible, and its heading follows it.
                mLayoutWelfare.setVisibility(mLayoutCoupon.getVisibility() == View.VISIBLE || mLayoutVipGrade.getVisibility() == View.VISIBLE
                        || mLayoutPointsMall.getVisibility() == View.VISIBLE || mLayoutMyGiftBag.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                mTvWelfareTxt.setVisibility(mLayoutWelfare.getVisibility());

                // Count texts are switched on only when the section is visible.
                if (mLayoutWelfare.getVisibility() == View.VISIBLE) {
                    mTvCouponNum.setVisibility(View.VISIBLE);
                    mTvVipGradeNum.setVisibility(View.VISIBLE);
                    mTvPointsMallNum.setVisibility(View.VISIBLE);
                    mTvMyGiftBagNum.setVisibility(View.VISIBLE);

                    // Entry 0 wins when shown; otherwise the row takes its title, count and icon
                    // from the rebate entry 4.
                    if (welfareList.get(0).getIsShow() == 1) {
                        mTvCouponNum.setText(welfareList.get(0).getDesc());
                        mTvCoupon.setText(welfareList.get(0).getTitle());
                        mIvCoupon.setImageResource(R.drawable.app_ic_mine_coupon);
                    } else {
                        mTvCouponNum.setText(welfareList.get(4).getDesc());
                        mTvCoupon.setText(welfareList.get(4).getTitle());
                        mIvCoupon.setImageResource(R.drawable.app_ic_mine_rebate_record);
                    }
                    // Count texts come from indexes 1 to 3 here, matching the visibility checks above,
                    // which use index 2 for points mall and index 3 for gift bag.
                    mTvVipGradeNum.setText(welfareList.get(1).getDesc());
                    mTvPointsMallNum.setText(welfareList.get(2).getDesc());
                    mTvMyGiftBagNum.setText(welfareList.get(3).getDesc());

                    mTvVipGrade.setText(welfareList.get(1).getTitle());
                    mTvPointsMall.setText(welfareList.get(2).getTitle());
                    mTvMyGiftBag.setText(welfareList.get(3).getTitle());
                }
            }

            // Game rows need at least four entries, in the order playing, subscribed, comments and
            // favourite strategies. Extra entries are ignored, and a short or null list hides all
            // four rows.
            if (gameList != null && gameList.size() >= 4) {
                mLayoutPlayingGame.setVisibility(View.VISIBLE);
                mLayoutGameSubscribe.setVisibility(View.VISIBLE);
                mLayoutMyComment.setVisibility(View.VISIBLE);
                mLayoutFavorStrategy.setVisibility(View.VISIBLE);

                mTvPlayingGame.setText(gameList.get(0).getTitle());
                mTvGameSubscribe.setText(gameList.get(1).getTitle());
                mTvMyCommen.setText(gameList.get(2).getTitle());
                mTvFavorStrategy.setText(gameList.get(3).getTitle());

                mTvPlayingGameNum.setText(gameList.get(0).getDesc());
                mTvGameSubscribeNum.setText(gameList.get(1).getDesc());
                mTvMyCommentNum.setText(gameList.get(2).getDesc());
                mTvFavorStrategyNum.setText(gameList.get(3).getDesc());
            } else {
                mLayoutPlayingGame.setVisibility(View.GONE);
                mLayoutGameSubscribe.setVisibility(View.GONE);
                mLayoutMyComment.setVisibility(View.GONE);
                mLayoutFavorStrategy.setVisibility(View.GONE);
            }

            // Entries 0 to 2 feed the rich man, points and sign ranking tips; with fewer than
            // three entries the tips keep their earlier text.
            if (rankList != null && rankList.size() >= 3) {
                mTvRankingRichManTips.setText(rankList.get(0).getDesc());
                mTvRankingPointTips.setText(rankList.get(1).getDesc());
                mTvRankingSignTips.setText(rankList.get(2).getDesc());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定勋章
     */
    private void bindMedals(UserInfo userInfo) {
        try {
            List<MedalInfo> medalList = userInfo.getMedalList();
            // Medals are loaded by position only when at least four exist; otherwise the image
            // views keep what they showed. These requests use the application context rather than
            // this activity, and DATA caching keeps the downloaded source on disk.
            if (medalList != null && medalList.size() >= 4) {
                ImageLoader.with(ThisApplication.getAppContext())
                        .load(medalList.get(0).getIconUrl())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.app_img_medal_rich)
                        .into(mIvMedalRich);

                ImageLoader.with(ThisApplication.getAppContext())
                        .load(medalList.get(1).getIconUrl())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.app_img_medal_game)
                        .into(mIvMedalGame);

                ImageLoader.with(ThisApplication.getAppContext())
                        .load(medalList.get(2).getIconUrl())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.app_img_medal_sign)
                        .into(mIvMedalSign);

                ImageLoader.with(ThisApplication.getAppContext())
                        .load(medalList.get(3).getIconUrl())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.app_img_medal_comment)
                        .into(mIvMedalComment);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the page for the user in the current intent and starts a load. It runs from onCreate
     * and, after setIntent, from onNewIntent, so each call replaces the status helper and scroll
     * listener and resets the title bar background.
     */
    private void onCountdownStarted() {
        // The VIP grade row and grade badge start hidden; bindRankLists does not show the row
        // again.
        mLayoutVipGrade.setVisibility(View.GONE);
        mIvGrade.setVisibility(View.GONE);

        // getDimension returns pixels as a float, truncated to int here.
        titleBarHeight = (int) getResources().getDimension(R.dimen.ppx_common_title_height);
        userId = getIntent().getStringExtra("INTENT_KEY_USER_ID");
        // The presenter must hold the user id before loadPersonalData runs below.
        presenter.setUserId(userId);
        // 页面切换Helper
        scrollHelper = new StatusView(mNestedScrollView);
        titleBarBackground = getResources().getDrawable(R.drawable.ppx_bg_title_bar).mutate();
        mLayoutTitlebar.setBackgroundDrawable(titleBarBackground);
        // The bar background starts fully transparent so the header shows through it.
        mLayoutTitlebar.getBackground().setAlpha(0);

        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The fade spans the header height minus the title bar height. Example: a 600 px
                // header and a 150 px title give 450, so scrollY 225 gives alpha 0.5 and scrollY
                // 900 gives 2.0, clamped to 1.
                int headBackRange = mRlHeader.getHeight() - titleBarHeight;
                scrollAlpha = 1.0f * scrollY / headBackRange;
                if (scrollAlpha > 1.0f) {
                    scrollAlpha = 1.0f;
                }
                // The value is kept in scrollAlpha before being applied so a later reload can
                // restore it.
                titleView.setAlpha(scrollAlpha);
            }
        });

        loadPersonalData();
    }

    /**
     * Shared by initial setup and the retry click in onLoadFailed.
     */
    private void loadPersonalData() {
        presenter.loadUserInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_personal_center;
    }

    @Override
    public UserRelationPresenter createPresenter() {
        return new UserRelationPresenter(this);
    }

    @Override
    public void onLoading() {
        // While loading, the title is shown at full opacity whatever the scroll position.
        scrollHelper.showLoading("正在加载中...");
        titleView.setAlpha(1.0f);
    }

    @Override
    public void onUserInfoLoaded(UserInfo userInfo, List<NoticeInfo> welfareList, List<NoticeInfo> gameList, List<NoticeInfo> rankList) {
        // On success the status view is removed and the title returns to the alpha last set by
        // scrolling.
        scrollHelper.hide();
        titleView.setAlpha(scrollAlpha);

        // 是否自己中心
        isSelf = UserManager.isLoggedIn() && (TextUtils.isEmpty(userId) || TextUtils.equals(UserManager.getUserId(), userId));
        // Wealth, divider and welfare section show only for the owner, and the section headings
        // switch to the TA forms for others.
        mLayoutWealth.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        mViewDividerWealth.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        mLayoutWelfare.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        mTvWelfareTxt.setVisibility(!isSelf ? View.GONE : View.VISIBLE);
        mTvFootprintTxt.setText(isSelf ? "游戏足迹" : "TA的游戏足迹");
        mTvRankingTxt.setText(isSelf ? "榜单排名" : "TA的榜单排名");

        // Order matters: isSelf is set above before these binds read it, and bindRankLists may
        // narrow the welfare section visibility just set.
        bindUserInfo(userInfo);
        bindMedals(userInfo);
        bindRankLists(userInfo, welfareList, gameList, rankList);
    }

    @Override
    public void onLoadFailed() {
        // Tapping the error view reruns the load with the same user id.
        scrollHelper.showError("加载失败，请点击屏幕重试", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadPersonalData();
            }
        });
    }

    @Override
    @OnClick({R.id.iv_head, R.id.tv_nickname, R.id.btn_edit, R.id.btn_charge, R.id.btn_invite, R.id.btn_task,
            R.id.layout_vip_grade, R.id.layout_my_gift_bag, R.id.layout_points_mall, R.id.layout_coupon,
            R.id.layout_playing_game, R.id.layout_game_subscribe, R.id.layout_my_comment, R.id.layout_favor_strategy,
            R.id.layout_ranking_rich_man, R.id.layout_ranking_point, R.id.layout_ranking_sign})
    public void onClick(View v) {
        // Serves both the OnClickListener interface and the ButterKnife bindings for the listed
        // ids. The head, nickname and edit ids share one case and open the profile editor only on
        // the owner's page.
        switch (v.getId()) {
            case R.id.iv_head:
            case R.id.tv_nickname:
            case R.id.btn_edit: {
                if (isSelf) {
                    ActivityNavigator.openUserInfo();
                }
            }
            break;
            case R.id.btn_charge: {
                // Entries that need login show a toast, open the login screen and return before
                // navigating or reporting. Charge, invite, VIP, gift bag and coupon do this, while
                // task, points mall, game and ranking entries open directly.
                if (!UserManager.isLoggedIn()) {
                    showToast("请先登录");
                    ActivityNavigator.openLoginDefault();
                    return;
                }
                ActivityNavigator.openCharge();
                // The event is reported only on the logged-in path, after navigation.
                EventReporter.reportDataEvent("ACTION_CLICK_CHARGE");
            }
            break;
            case R.id.btn_invite: {
                if (!UserManager.isLoggedIn()) {
                    showToast("请先登录");
                    ActivityNavigator.openLoginDefault();
                    return;
                }
                ActivityNavigator.openGameWeb(GameConfig.shareInviteUrl);
                EventReporter.reportDataEvent("ACTION_CLICK_INVITE");
            }
            break;
            case R.id.btn_task: {
                // Opens main tab index 1 with no extras.
                ActivityNavigator.openMainTab(1, (Bundle) null);
            }
            break;
            case R.id.layout_vip_grade: {
                if (!UserManager.isLoggedIn()) {
                    showToast("请先登录");
                    ActivityNavigator.openLoginDefault();
                    return;
                }
                ActivityNavigator.openVip();
            }
            break;
            case R.id.layout_my_gift_bag: {
                if (!UserManager.isLoggedIn()) {
                    showToast("请先登录");
                    ActivityNavigator.openLoginDefault();
                    return;
                }
                ActivityNavigator.openAppMyGiftList();
            }
            break;
            case R.id.layout_points_mall: {
                ActivityNavigator.openIntegralMall();
            }
            break;
            case R.id.layout_coupon: {
                if (!UserManager.isLoggedIn()) {
                    showToast("请先登录");
                    ActivityNavigator.openLoginDefault();
                    return;
                }
                // The coupon row leads to coupons when entry 0 was shown in the last bind,
                // otherwise to the rebate history, matching the row's label and icon.
                if (hasCouponReward) {
                    ActivityNavigator.openCoupon();
                } else {
                    ActivityNavigator.openRebateHistory();
                }
            }
            break;
            case R.id.layout_playing_game: {
                // Footprint entries pass userId unchanged, which may be null on the owner's own
                // page.
                ActivityNavigator.openPlayingGames(userId);
            }
            break;
            case R.id.layout_game_subscribe: {
                ActivityNavigator.openSubscribeGames(userId);
            }
            break;
            case R.id.layout_my_comment: {
                ActivityNavigator.openMyComments(userId);
            }
            break;
            case R.id.layout_favor_strategy: {
                ActivityNavigator.openFavorStrategy(userId);
            }
            break;
            case R.id.layout_ranking_rich_man: {
                // Ranking types 1, 2 and 3 go with the rich man, points and sign rows.
                ActivityNavigator.openUserRanking(1, userId);
            }
            break;
            case R.id.layout_ranking_point: {
                ActivityNavigator.openUserRanking(2, userId);
            }
            break;
            case R.id.layout_ranking_sign: {
                ActivityNavigator.openUserRanking(3, userId);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup runs after super.onCreate because it uses the bound views and the presenter.
        onCountdownStarted();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so setup reads the new user id extra instead of the old one.
        setIntent(intent);
        onCountdownStarted();
    }
}
