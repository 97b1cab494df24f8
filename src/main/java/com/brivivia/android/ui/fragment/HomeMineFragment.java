/*
 * Builds the personal center screen: the account header, coin, point and invite-income figures,
 * VIP grade, medals, welfare entries, game counts, ranking tips and message indicators.
 * onViewCreated fills the header from UserManager, asks the MineInfoReceiver presenter for the
 * mine lists and registers with RedDotManager. The presenter's reply arrives in onMineInfo, which
 * stops the refresh spinner, redraws medals and binds the three lists. onUserInfoChanged redraws
 * the header, and red-dot changes redraw the message indicators and start a repeating shake of the
 * message button. Most click targets send a logged-out user to login instead of their page, and
 * onDestroyView unregisters the red-dot listener added in onViewCreated.
 */
package com.brivivia.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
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
import com.brivivia.android.common.navigation.RedDotManager;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.presenter.MineInfoReceiver;
import com.brivivia.android.ui.activity.AccountSettingActivity;
import com.brivivia.android.ui.activity.DebugActivity;
import com.brivivia.android.ui.activity.MainActivity;
import com.brivivia.android.ui.activity.UserInfoActivity;
import com.brivivia.framework.base.BaseFragmentPresenter;
import com.brivivia.framework.base.BasePresenter;
import com.brivivia.framework.manager.ActivityStack;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.model.MedalInfo;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.common.util.DeviceUtils;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.widget.button.AlphaButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 我的
 */
public class HomeMineFragment extends BaseFragmentPresenter
        implements View.OnClickListener, MineInfoReceiver.MineInfoCallback, RedDotManager.RedDotListener {

    /**
     * Pull-to-refresh container; its onRefresh re-requests the mine info, and onMineInfo turns the
     * spinner off when the reply arrives.
     */
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mLayoutRefresh;
    @BindView(R.id.rl_header)
    RelativeLayout mRlHeader;

    // 账号信息面板
    @BindView(R.id.btn_edit)
    AlphaButton mBtnEdit;
    /**
     * Head image; a logged-in user gets the loaded head URL, a logged-out user a fixed default
     * drawable.
     */
    @BindView(R.id.iv_head)
    RoundedImageView mIvHead;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_go_coin_count)
    TextView mTvGoCoinCount;
    @BindView(R.id.tv_point_count)
    TextView mTvPointCount;
    @BindView(R.id.tv_invite_income)
    TextView mTvInviteIncome;

    @BindView(R.id.btn_account_security)
    AlphaButton mBtnAccountSecurity;
    @BindView(R.id.btn_msg)
    AlphaButton mBtnMsg;
    @BindView(R.id.btn_rebate_strategy)
    AlphaButton mBtnRebateStrategy;
    /**
     * Plain message dot, shown only when there is a message red dot with no count; refreshRedDots
     * keeps it and mViewMsgNum from being visible together.
     */
    @BindView(R.id.view_msg_red_point)
    View mViewMsgRedPoint;
    /**
     * Dot for red-dot id 11, which is cleared when the rebate strategy button is clicked while
     * logged in.
     */
    @BindView(R.id.view_rebate_strategy_red_dot)
    View mViewReateStrategyRedDot;
    /**
     * Message count badge for red-dot id 4; counts above 99 are shown capped.
     */
    @BindView(R.id.view_msg_num)
    TextView mViewMsgNum;

    @BindView(R.id.btn_charge)
    TextView mBtnCharge;

    @BindView(R.id.btn_setting)
    AlphaButton mBtnSetting;

    @BindView(R.id.tv_go_coin_count_txt)
    TextView mTvGoCoinCountTxt;

    @BindView(R.id.btn_invite)
    TextView mBtnInvite;

    // 用户段位
    @BindView(R.id.layout_vip_grade)
    View mLayoutVipGrade;
    @BindView(R.id.tv_vip_grade)
    TextView mTvVipGrade;
    /**
     * Written by bindMineLists (the welfare item 1 description) and by refreshVipGrade (the grade
     * name), so whichever runs last decides the text.
     */
    @BindView(R.id.tv_vip_grade_num)
    TextView mTvVipGradeNum;
    /**
     * Grade icon, shown only for a logged-in user whose official flag is 1.
     */
    @BindView(R.id.iv_grade)
    ImageView mIvGrade;

    // 用户勋章
    @BindView(R.id.iv_medal_rich)
    ImageView mIvMedalRich;
    @BindView(R.id.iv_medal_game)
    ImageView mIvMedalGame;
    @BindView(R.id.iv_medal_sign)
    ImageView mIvMedalSign;
    @BindView(R.id.iv_medal_comment)
    ImageView mIvMedalComment;

    // 榜单信息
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

    // 我玩的游戏等总数
    @BindView(R.id.tv_playing_game_num)
    TextView mTvPlayingGameNum;
    @BindView(R.id.tv_game_subscribe_num)
    TextView mTvGameSubscribe;
    @BindView(R.id.tv_my_comment_num)
    TextView mTvMyComment;
    @BindView(R.id.tv_favor_strategy_num)
    TextView mTvFavorStrategy;
    @BindView(R.id.layout_playing_game)
    RelativeLayout mLayoutPlayingGame;
    @BindView(R.id.layout_game_subscribe)
    RelativeLayout mLayoutGameSubscribe;
    @BindView(R.id.layout_my_comment)
    RelativeLayout mLayoutMyComment;
    @BindView(R.id.layout_favor_strategy)
    RelativeLayout mLayoutFavorStrategy;

    // 我的福利
    @BindView(R.id.layout_welfare)
    View mLayoutWelfare;
    @BindView(R.id.tv_welfare_txt)
    TextView mTvWelfareTxt;
    /**
     * Slot shared by the coupon entry and the rebate record entry; bindMineLists picks which one
     * it shows, and hasCoupon records that choice for the click handler.
     */
    @BindView(R.id.layout_coupon)
    View mLayoutCoupon;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.tv_coupon_num)
    TextView mTvCouponNum;
    @BindView(R.id.iv_coupon)
    ImageView mIvCoupon;
    @BindView(R.id.layout_points_mall)
    RelativeLayout mLayoutPointsMall;
    @BindView(R.id.tv_points_mall)
    TextView mTvPointsMall;
    @BindView(R.id.tv_points_mall_num)
    TextView mTvPointsMallNum;
    @BindView(R.id.layout_my_gift_bag)
    View mLayoutMyGiftBag;
    @BindView(R.id.tv_my_gift_bag)
    TextView mTvMyGiftBag;
    @BindView(R.id.tv_my_gift_bag_num)
    TextView mTvMyGiftBagNum;

    @BindView(R.id.btn_recycle_alt_account)
    AlphaButton mBtnRecycleAltAccount;
    /**
     * Opens main tab 1 on click, with no login check.
     */
    @BindView(R.id.btn_task)
    Button mBtnTask;

    @BindView(R.id.layout_nickname)
    LinearLayout mLayoutNickname;


    /**
     * Start of the current long-press window on the settings button; the window lasts 4000 ms from
     * the first press, not from the latest one.
     */
    private long lastClickTime;
    /**
     * Long presses counted inside the current window; two of them open the debug screen.
     */
    private int clickCount;
    /**
     * True only when the last bindMineLists saw welfare item 0 shown; it is reset at the start of
     * each bind, so a short or failing list makes the coupon slot open the rebate list.
     */
    private boolean hasCoupon;


    /**
     * Maps server lists to views by position: welfare 0 coupon, 1 VIP grade, 2 points mall, 3 gift
     * bag, 4 rebate record; game 0–3 playing, subscribed, comments, favored strategies; rank 0–2
     * rich man, point, sign. An entry is shown when getIsShow is 1. Lists shorter than these sizes
     * take the fallback or leave the views as they are.
     */
    private void bindMineLists(List<NoticeInfo> welfareLists, List<NoticeInfo> gameLists,
                              List<NoticeInfo> rankLists) {
        // Cleared before anything else so an exception below still leaves the coupon click on the
        // rebate list.
        hasCoupon = false;
        // Any exception, such as a null element, is only printed, so views already set before it
        // keep their new state and later ones keep their old state.
        try {
            // 我的福利 5项
            if (welfareLists != null && welfareLists.size() >= 5) {
                // The coupon slot hides only when both coupon (0) and rebate record (4) are
                // hidden. Example: isShow values [0,1,0,0,1] give coupon slot visible, VIP
                // visible, mall and gift bag gone.
                int couponVisibility = (welfareLists.get(0).getIsShow() == 0 && welfareLists.get(4).getIsShow() == 0) ? View.GONE : View.VISIBLE;
                int vipGradeVisibility = welfareLists.get(1).getIsShow() == 1 ? View.VISIBLE : View.GONE;
                int pointsMallVisibility = welfareLists.get(2).getIsShow() == 1 ? View.VISIBLE : View.GONE;
                int giftBagVisibility = welfareLists.get(3).getIsShow() == 1 ? View.VISIBLE : View.GONE;
                mLayoutCoupon.setVisibility(couponVisibility);
                mLayoutVipGrade.setVisibility(vipGradeVisibility);
                mLayoutPointsMall.setVisibility(pointsMallVisibility);
                mLayoutMyGiftBag.setVisibility(giftBagVisibility);
                // The whole welfare section hides only when all four slots are gone; with
                // [0,1,0,0,1] it stays visible.
                mLayoutWelfare.setVisibility(
                        (couponVisibility == View.VISIBLE
                                || vipGradeVisibility == View.VISIBLE
                                || pointsMallVisibility == View.VISIBLE
                                || giftBagVisibility == View.VISIBLE
                        ) ? View.VISIBLE : View.GONE);
                // The section title follows the section's visibility.
                mTvWelfareTxt.setVisibility(mLayoutWelfare.getVisibility());
                // The count labels are forced visible here even for slots whose layout is gone, so
                // a later visibility change of a slot shows its last count.
                if (mLayoutWelfare.getVisibility() == View.VISIBLE) {
                    mTvCouponNum.setVisibility(View.VISIBLE);
                    mTvVipGradeNum.setVisibility(View.VISIBLE);
                    mTvPointsMallNum.setVisibility(View.VISIBLE);
                    mTvMyGiftBagNum.setVisibility(View.VISIBLE);
                    // Coupon has priority over rebate record; if item 0 is hidden the slot shows
                    // item 4's text and icon even when item 4 is hidden too and the slot itself is
                    // gone.
                    if (welfareLists.get(0).getIsShow() == 1) {
                        hasCoupon = true;
                        mTvCouponNum.setText(welfareLists.get(0).getDesc());
                        mTvCoupon.setText(welfareLists.get(0).getTitle());
                        mIvCoupon.setImageResource(R.drawable.app_ic_mine_coupon);
                    } else {
                        mTvCouponNum.setText(welfareLists.get(4).getDesc());
                        mTvCoupon.setText(welfareLists.get(4).getTitle());
                        mIvCoupon.setImageResource(R.drawable.app_ic_mine_rebate_record);
                    }
                    mTvVipGradeNum.setText(welfareLists.get(1).getDesc());
                    mTvPointsMallNum.setText(welfareLists.get(2).getDesc());
                    mTvMyGiftBagNum.setText(welfareLists.get(3).getDesc());
                    mTvVipGrade.setText(welfareLists.get(1).getTitle());
                    mTvPointsMall.setText(welfareLists.get(2).getTitle());
                    mTvMyGiftBag.setText(welfareLists.get(3).getTitle());
                }
            } else {
                // 获取不到福利点时，我的福利默认展示“返利记录”
                mTvCouponNum.setVisibility(View.GONE);
                mTvVipGradeNum.setVisibility(View.GONE);
                mTvPointsMallNum.setVisibility(View.GONE);
                mTvMyGiftBagNum.setVisibility(View.GONE);
                // Fallback: VIP grade is hidden, the other three slots are shown without counts,
                // and the welfare section's own visibility is left as it was.
                mLayoutVipGrade.setVisibility(View.GONE);
                mLayoutPointsMall.setVisibility(View.VISIBLE);
                mLayoutMyGiftBag.setVisibility(View.VISIBLE);
                mLayoutCoupon.setVisibility(View.VISIBLE);
                // Fixed label paired with the rebate record icon; hasCoupon stays false, so a
                // click goes to the rebate list.
                mTvCoupon.setText("返利记录");
                mIvCoupon.setImageResource(R.drawable.app_ic_mine_rebate_record);
            }

            // 游戏相关
            if (gameLists != null && gameLists.size() >= 4) {
                // Needs at least four entries; only getDesc is used here, and entries beyond index
                // 3 are ignored.
                mTvPlayingGameNum.setVisibility(View.VISIBLE);
                mTvGameSubscribe.setVisibility(View.VISIBLE);
                mTvMyComment.setVisibility(View.VISIBLE);
                mTvFavorStrategy.setVisibility(View.VISIBLE);
                mTvPlayingGameNum.setText(gameLists.get(0).getDesc());
                mTvGameSubscribe.setText(gameLists.get(1).getDesc());
                mTvMyComment.setText(gameLists.get(2).getDesc());
                mTvFavorStrategy.setText(gameLists.get(3).getDesc());
            } else {
                // With a short or null list only the counts hide; the four layouts stay visible
                // and clickable.
                mTvPlayingGameNum.setVisibility(View.GONE);
                mTvGameSubscribe.setVisibility(View.GONE);
                mTvMyComment.setVisibility(View.GONE);
                mTvFavorStrategy.setVisibility(View.GONE);
            }
            // 排行榜相关
            if (rankLists != null && rankLists.size() >= 3) {
                // Set only when at least three entries arrive; there is no else, so a short list
                // keeps the previous tips.
                mTvRankingRichManTips.setText(rankLists.get(0).getDesc());
                mTvRankingPointTips.setText(rankLists.get(1).getDesc());
                mTvRankingSignTips.setText(rankLists.get(2).getDesc());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the fragment with no arguments; all of its data comes later from UserManager and the
     * presenter.
     */
    public static HomeMineFragment newInstance() {
        HomeMineFragment fragment = new HomeMineFragment();
        return fragment;
    }

    /**
     * Redraws the header from UserManager's login state, then the stats and VIP grade. Called from
     * onViewCreated and onUserInfoChanged; medals are not redrawn here but in onMineInfo.
     */
    private void refreshUserView() {
        if (UserManager.isLoggedIn()) {
            mBtnEdit.setVisibility(View.VISIBLE);
            // Loads the head URL into mIvHead, using the default head drawable as both placeholder
            // and error image.
            ImageLoader.with(this).asBitmap().load(UserManager.getHeadUrl())
                    .placeholder(R.drawable.app_ic_head_default)
                    .error(R.drawable.app_ic_head_default).dontAnimate().into(mIvHead);
            mTvNickname.setText(UserManager.getNickName());
            // The account security button is hidden in both branches, so this method never shows
            // it.
            mBtnAccountSecurity.setVisibility(View.GONE);
            mBtnMsg.setVisibility(View.VISIBLE);
        } else {
            // Logged-out branch also hides the message badge and dot, since no red-dot refresh
            // runs here.
            mBtnEdit.setVisibility(View.GONE);
            mIvHead.setImageResource(R.drawable.ppx_ic_head_portrait);
            mTvNickname.setText("未登录");
            mBtnAccountSecurity.setVisibility(View.GONE);
            mBtnMsg.setVisibility(View.GONE);
            mViewMsgNum.setVisibility(View.GONE);
            mViewMsgRedPoint.setVisibility(View.GONE);
        }

        // The label is rebuilt on every refresh from the brand-adjusted coin string plus a fixed
        // suffix.
        mTvGoCoinCountTxt.setText(DeviceUtils.replaceBrandName(getString(ResourceIds.StringIds.ppx_go_coin)) + "余额");

        // 刷新账号统计概要
        refreshAccountStats();
        // 刷新VIP段位
        refreshVipGrade();
    }

    // 刷新账号统计概要
    private void refreshAccountStats() {
        // Logged-in values come from the current UserInfo; invite income uses pattern "0.00", e.g.
        // 3.5 becomes "3.50", while the logged-out branch writes plain "0".
        if (UserManager.isLoggedIn()) {
            UserInfo userInfo = UserManager.getCurrentUser();
            // GO币数量
            mTvGoCoinCount.setText(UserManager.formatCoin());
            // 邀请收益数量
            mTvInviteIncome.setText(new DecimalFormat("0.00").format(userInfo.getCoinShare()));
            // 积分数量
            mTvPointCount.setText(String.valueOf(userInfo.getScore()));
        } else {
            mTvGoCoinCount.setText("0");
            mTvInviteIncome.setText("0");
            mTvPointCount.setText("0");
        }
    }

    /**
     * Only mIvGrade is hidden on the early return; mTvVipGradeNum keeps what bindMineLists last
     * wrote.
     */
    private void refreshVipGrade() {
        // 未登录或 official 不为 1 时不显示段位
        if (!UserManager.isLoggedIn() || UserManager.getCurrentUser().getOfficial() != 1) {
            mIvGrade.setVisibility(View.GONE);
            return;
        }

        // Forces the grade text visible, which overrides the fallback in bindMineLists that hid it
        // when that ran earlier.
        mTvVipGradeNum.setVisibility(View.VISIBLE);
        mIvGrade.setVisibility(View.VISIBLE);
        mIvGrade.setImageResource(AppUtils.getBackgroundRes(UserManager.getVip()));
        // Vip values 0 to 4 map to five grade names, e.g. 2 gives the third name; any other value
        // leaves the text unchanged while the icon is still set from AppUtils.getBackgroundRes.
        switch (UserManager.getVip()) {
            case 0:
                mTvVipGradeNum.setText("青铜");
                break;
            case 1:
                mTvVipGradeNum.setText("白银");
                break;
            case 2:
                mTvVipGradeNum.setText("黄金");
                break;
            case 3:
                mTvVipGradeNum.setText("星耀");
                break;
            case 4:
                mTvVipGradeNum.setText("王者");
                break;
        }
    }

    /**
     * Needs at least four medals for a logged-in user; indices 0–3 fill the rich, game, sign and
     * comment images, each with its own default drawable as placeholder. Fewer medals leave the
     * current images, and logged out resets all four to the defaults.
     */
    private void refreshMedals() {
        if (UserManager.isLoggedIn()) {
            try {
                List<MedalInfo> medals = UserManager.getCurrentUser().getMedalList();
                if (medals != null && medals.size() >= 4) {
                    // Loads go through the application context with DiskCacheStrategy.DATA, so the
                    // medal requests are not tied to this fragment's context.
                    ImageLoader.with(ThisApplication.getAppContext())
                            .load(medals.get(0).getIconUrl())
                            .diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_medal_rich).into(mIvMedalRich);
                    ImageLoader.with(ThisApplication.getAppContext())
                            .load(medals.get(1).getIconUrl())
                            .diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_medal_game).into(mIvMedalGame);
                    ImageLoader.with(ThisApplication.getAppContext())
                            .load(medals.get(2).getIconUrl())
                            .diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_medal_sign).into(mIvMedalSign);
                    ImageLoader.with(ThisApplication.getAppContext())
                            .load(medals.get(3).getIconUrl())
                            .diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_medal_comment).into(mIvMedalComment);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mIvMedalRich.setImageResource(R.drawable.app_img_medal_rich);
            mIvMedalGame.setImageResource(R.drawable.app_img_medal_game);
            mIvMedalSign.setImageResource(R.drawable.app_img_medal_sign);
            mIvMedalComment.setImageResource(R.drawable.app_img_medal_comment);
        }
    }

    /**
     * Reads red-dot state 11 for the rebate strategy and 4 for messages from RedDotManager; the
     * null checks let it run from the listener callback as well as from onViewCreated.
     */
    private void refreshRedDots() {
        // 刷新返利数据红点
        if (mViewReateStrategyRedDot != null) {
            mViewReateStrategyRedDot.setVisibility(RedDotManager.getInstance().hasRedDot(11) ? View.VISIBLE : View.GONE);
        }

        // 刷新消息数量
        if (mViewMsgNum != null && mViewMsgRedPoint != null) {
            // A positive count shows the badge and starts the shake; e.g. 150 shows "99+" and 99
            // shows "99". With no count, a plain red dot for id 4 shows the dot instead, and with
            // neither both are hidden.
            int msgCount = RedDotManager.getInstance().getRedDotCount(4);
            if (msgCount > 0) {
                scheduleMsgShake();
                mViewMsgNum.setVisibility(View.VISIBLE);
                mViewMsgRedPoint.setVisibility(View.GONE);
                String count = String.valueOf(msgCount);
                if (msgCount > 99) {
                    count = "99+";
                }
                mViewMsgNum.setText(count);
            } else if (RedDotManager.getInstance().hasRedDot(4)) {
                mViewMsgNum.setVisibility(View.GONE);
                mViewMsgRedPoint.setVisibility(View.VISIBLE);
                scheduleMsgShake();
            } else {
                mViewMsgNum.setVisibility(View.GONE);
                mViewMsgRedPoint.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removing any pending run before posting keeps at most one scheduled shake, which runs 3000
     * ms later.
     */
    private void scheduleMsgShake() {
        if (mBtnMsg != null) {
            mBtnMsg.removeCallbacks(msgShakeRunnable);
            mBtnMsg.postDelayed(msgShakeRunnable, 3000);
        }
    }

    /**
     * RedDotManager callback; only redraws the indicators.
     */
    @Override
    public void onRedDotChanged() {
        refreshRedDots();
    }

    @Override
    public void onRecycleAltAccountGuide() {
        // The alive, activity-type and null checks are made when posting; the guide is shown 200
        // ms later, anchored on the recycle button.
        if (AppUtils.isFragmentAlive(this) && getActivity() instanceof MainActivity && mBtnRecycleAltAccount != null) {
            mBtnRecycleAltAccount.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) getActivity()).showRecycleAltAccountGuide(mBtnRecycleAltAccount);
                }
            }, 200);
        }
    }

    /**
     * Presenter reply; returns early when the activity is gone, finishing or the fragment is
     * detached, then clears the spinner, redraws medals and binds the lists.
     */
    @Override
    public void onMineInfo(List<NoticeInfo> welfareLists, List<NoticeInfo> gameLists,
                         List<NoticeInfo> rankLists) {
        // 界面销毁
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return;
        }
        mLayoutRefresh.setRefreshing(false);
        // 刷新勋章
        refreshMedals();

        bindMineLists(welfareLists, gameLists, rankLists);
    }

    /**
     * Shakes the message button every 3000 ms for as long as the badge or the dot is visible; once
     * both are hidden, the next run neither animates nor reschedules, which ends the loop.
     */
    private Runnable msgShakeRunnable = new Runnable() {
        @Override
        public void run() {
            if (mViewMsgNum != null && mViewMsgRedPoint != null &&
                    (mViewMsgNum.getVisibility() == View.VISIBLE  || mViewMsgRedPoint.getVisibility() == View.VISIBLE)) {
                // 执行摇摆动画
                Animation rotateAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.app_shake);
                mBtnMsg.startAnimation(rotateAnim);
                // Rescheduling from inside the runnable is what makes the shake repeat.
                scheduleMsgShake();
            }
        }
    };

    /**
     * Same destroyed-view guard as onMineInfo, then a full header redraw.
     */
    @Override
    public void onUserInfoChanged() {
        // 界面销毁
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return;
        }

        refreshUserView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_personal_center;
    }

    /**
     * onViewCreated casts presenter to MineInfoReceiver, so newPresenter must keep returning that
     * type.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public MineInfoReceiver newPresenter() {
        return new MineInfoReceiver(this);
    }

    @Override
    @OnClick({R.id.btn_edit, R.id.iv_head, R.id.tv_nickname, R.id.btn_setting,
            R.id.btn_invite, R.id.layout_coupon, R.id.layout_vip_grade,
            R.id.layout_points_mall, R.id.layout_my_gift_bag, R.id.layout_playing_game,
            R.id.layout_game_subscribe, R.id.layout_my_comment, R.id.layout_favor_strategy,
            R.id.layout_ranking_rich_man, R.id.layout_ranking_point, R.id.layout_ranking_sign,
            R.id.btn_rebate_strategy, R.id.btn_msg, R.id.btn_charge, R.id.btn_account_security,
            R.id.btn_recycle_alt_account, R.id.btn_task})
    public void onClick(View v) {
        switch (v.getId()) {
            // Edit button, head image and nickname all open the user info page.
            case R.id.btn_edit:
            case R.id.iv_head:
            case R.id.tv_nickname: {
                if (!UserManager.isLoggedIn()) {
                    showToast("请先登录");
                    ActivityNavigator.openLoginDefault();
                } else {
                    startActivity(new Intent(getContext(), UserInfoActivity.class));
                }
                break;
            }
            // 账号与安全
            case R.id.btn_account_security: {
                if (!UserManager.isLoggedIn()) {
                    showToast("请先登录");
                    ActivityNavigator.openLoginDefault();
                } else {
                    startActivity(new Intent(getContext(), AccountSettingActivity.class));
                }
                break;
            }
            case R.id.btn_charge: {
                if (!UserManager.isLoggedIn()) {
                    showToast("请先登录");
                    ActivityNavigator.openLoginDefault();
                } else {
                    ActivityNavigator.openCharge();
                    EventReporter.reportDataEvent("ACTION_CLICK_CHARGE");
                }
                break;
            }
            // 设置
            case R.id.btn_setting: {
                ActivityNavigator.openSettings();
                break;
            }
            // 邀请收益
            case R.id.btn_invite: {
                if (!UserManager.isLoggedIn()) {
                    showToast("请先登录");
                    ActivityNavigator.openLoginDefault();
                } else {
                    ActivityNavigator.openGameWeb(GameConfig.shareInviteUrl);
                    EventReporter.reportDataEvent("ACTION_CLICK_INVITE");
                }
                break;
            }
            // VIP段位
            case R.id.layout_vip_grade: {
                if (!UserManager.isLoggedIn()) {
                    showToast("请先登录");
                    ActivityNavigator.openLoginDefault();
                } else {
                    ActivityNavigator.openVip();
                }
                break;
            }
            // 积分商城
            case R.id.layout_points_mall: {
                ActivityNavigator.openIntegralMall();
                break;
            }
            // 我的礼包
            case R.id.layout_my_gift_bag: {
                if (!UserManager.isLoggedIn()) {
                    showToast("请先登录");
                    ActivityNavigator.openLoginDefault();
                } else {
                    ActivityNavigator.openAppMyGiftList();
                }
                break;
            }
            // 优惠券
            case R.id.layout_coupon: {
                // The choice follows hasCoupon from the last bind: the coupon page when welfare
                // item 0 was shown, otherwise the rebate list.
                if (!UserManager.isLoggedIn()) {
                    showToast("请先登录");
                    ActivityNavigator.openLoginDefault();
                } else {
                    if (hasCoupon) {
                        ActivityNavigator.openCoupon();
                    } else {
                        ActivityNavigator.openRebateList(getActivity());
                    }
                }
                break;
            }
            // 我玩过的游戏
            case R.id.layout_playing_game: {
                if (!UserManager.isLoggedIn()) {
                    showToast("请先登录");
                    ActivityNavigator.openLoginDefault();
                } else {
                    ActivityNavigator.openPlayingGames(null);
                }
                break;
            }
            // 我的游戏预约
            case R.id.layout_game_subscribe: {
                if (!UserManager.isLoggedIn()) {
                    showToast("请先登录");
                    ActivityNavigator.openLoginDefault();
                } else {
                    ActivityNavigator.openSubscribeGames(null);
                }
                break;
            }
            // 我的评论
            case R.id.layout_my_comment: {
                if (!UserManager.isLoggedIn()) {
                    showToast("请先登录");
                    ActivityNavigator.openLoginDefault();
                } else {
                    ActivityNavigator.openMyComments(null);
                }
                break;
            }
            // 我收藏的攻略
            case R.id.layout_favor_strategy: {
                if (!UserManager.isLoggedIn()) {
                    showToast("请先登录");
                    ActivityNavigator.openLoginDefault();
                } else {
                    ActivityNavigator.openFavorStrategy(null);
                }
                break;
            }
            // 富豪榜
            case R.id.layout_ranking_rich_man: {
                // Each ranking layout passes its own type: 1 rich man, 2 points, 3 sign.
                ActivityNavigator.openUserRanking(1, null);
                break;
            }
            // 领取积分排行榜
            case R.id.layout_ranking_point: {
                ActivityNavigator.openUserRanking(2, null);
                break;
            }
            // 签到排行榜
            case R.id.layout_ranking_sign: {
                ActivityNavigator.openUserRanking(3, null);
                break;
            }
            // 返利攻略
            case R.id.btn_rebate_strategy: {
                if (!UserManager.isLoggedIn()) {
                    showToast("请先登录");
                    ActivityNavigator.openLoginDefault();
                } else {
                    ActivityNavigator.openGameWeb(GameConfig.rebateRuleUrl);
                    // Clears red-dot 11, the one shown on mViewReateStrategyRedDot.
                    RedDotManager.getInstance().clearRedDot(11);
                }
                break;
            }
            // 我的消息
            case R.id.btn_msg: {
                if (!UserManager.isLoggedIn()) {
                    showToast("请先登录");
                    ActivityNavigator.openLoginDefault();
                } else {
                    ActivityNavigator.openMsg();
                    // Clears red-dot 4, the source of the message badge and dot; the shake stops
                    // on a later run once refreshRedDots has hidden both.
                    RedDotManager.getInstance().clearRedDot(4);
                }
                break;
            }
            // 回收小号
            case R.id.btn_recycle_alt_account: {
                if (!UserManager.isLoggedIn()) {
                    showToast("请先登录");
                    ActivityNavigator.openLoginDefault();
                } else {
                    ActivityNavigator.openRecycleAltAccount(0);
                }
                break;
            }
            case R.id.btn_task:
                ActivityNavigator.openMainTab(1, null);
                break;
            default:
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with addListener in onViewCreated so refreshRedDots is not called for a view that
        // no longer exists.
        RedDotManager.getInstance().removeListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Header first, then the request, so cached user data shows before the mine info reply.
        refreshUserView();
        ((MineInfoReceiver) presenter).requestMineInfo();
        // Registers and then draws the current red-dot state at once, without waiting for a
        // change.
        RedDotManager.getInstance().addListener(this);
        refreshRedDots();
        mLayoutRefresh.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_green_light,
                android.R.color.holo_red_light, android.R.color.holo_purple);
        mLayoutRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((MineInfoReceiver) presenter).requestMineInfo();
            }
        });

        mBtnSetting.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Two long presses within 4000 ms of the first open the debug screen. Example:
                // presses at 10000 and 12500 ms give a 2500 ms gap and count 2; lastClickTime is
                // then set to 0, so the next press starts a new window.
                long curTime = System.currentTimeMillis();
                if (curTime - lastClickTime > 4000) {
                    lastClickTime = curTime;
                    clickCount = 1;
                } else {
                    clickCount++;
                    if (clickCount >= 2) {
                        startActivity(new Intent(ActivityStack.getInstance().getTopActivity(), DebugActivity.class));
                        lastClickTime = 0;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Reports the page event each time the fragment becomes visible to the user.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            EventReporter.reportPageEvent("OPEN_TAB_MINE");
        }
    }
}
