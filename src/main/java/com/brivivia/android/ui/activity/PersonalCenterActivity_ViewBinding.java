/*
 * Wires PersonalCenterActivity's layout views into the activity's fields and sends clicks on
 * seventeen of them to target.onClick, then undoes all of it in unbind. The constructor searches
 * source for each id, checks the view's class, and stores it on target. Views that get a click
 * listener are also kept in this class's view* fields, because unbind clears the target's fields
 * first and still needs these references to detach the listeners. The constructor runs once before
 * unbind, and unbind may run only once: the second call finds target already null and throws.
 */
package com.brivivia.android.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.sdk.ui.widget.button.AlphaButton;
import com.makeramen.roundedimageview.RoundedImageView;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this binding fills. Set to null by unbind, which is how a repeated
     * unbind is detected.
     */
    private PersonalCenterActivity target;
    /**
     * Each view* field keeps one clickable view only so unbind can remove its listener. It stays
     * set after the matching target field has been cleared, until the listener removal at the end
     * of unbind.
     */
    private View viewHead;
    private View viewNickname;
    private View viewEdit;
    private View viewCharge;
    private View viewTask;
    private View viewInvite;
    private View viewCoupon;
    private View viewVipGrade;
    private View viewPointsMall;
    private View viewMyGiftBag;
    private View viewPlayingGame;
    private View viewGameSubscribe;
    private View viewMyComment;
    private View viewFavorStrategy;
    private View viewRankingRichMan;
    private View viewRankingPoint;
    private View viewRankingSign;

    /**
     * source is the root the ids are searched under. Each lookup throws if the id is missing or
     * the view has a different class, and the quoted description names the field in the message.
     * So if the layout drops or retypes one of these ids, binding fails here instead of leaving a
     * null field to fail later.
     */
    public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
        this.target = target;
        // Clickable views are found as a plain View and then cast, so the same reference can fill
        // the typed field and also be kept for removing the listener.
        View headView = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onClick'");
        target.mIvHead = Utils.castView(headView, R.id.iv_head, "field 'mIvHead'", RoundedImageView.class);
        this.viewHead = headView;
        // The debouncing listener drops further clicks, on this view or any other debounced view,
        // until the main thread runs the re-enable it posts. A quick double tap therefore reaches
        // onClick once.
        headView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards to the same target.onClick with the clicked View.
                // onClick has to tell the views apart from that argument.
                target.onClick(v);
            }
        });
        // The nickname text is both a field and a click source, handled the same way as the avatar
        // above.
        View nicknameView = Utils.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname' and method 'onClick'");
        target.mTvNickname = Utils.castView(nicknameView, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        this.viewNickname = nicknameView;
        nicknameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without a click handler are found and typed in one call and are not remembered
        // here. For them, unbind only nulls the target field.
        target.mIvGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'mIvGrade'", ImageView.class);
        target.mLayoutNickname = Utils.findRequiredViewAsType(source, R.id.layout_nickname, "field 'mLayoutNickname'", LinearLayout.class);
        // The edit button is bound as an AlphaButton; a plain Button under this id fails the cast.
        View editView = Utils.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdit' and method 'onClick'");
        target.mBtnEdit = Utils.castView(editView, R.id.btn_edit, "field 'mBtnEdit'", AlphaButton.class);
        this.viewEdit = editView;
        editView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The four medal images are bound for display only and get no listener.
        target.mIvMedalRich = Utils.findRequiredViewAsType(source, R.id.iv_medal_rich, "field 'mIvMedalRich'", ImageView.class);
        target.mIvMedalGame = Utils.findRequiredViewAsType(source, R.id.iv_medal_game, "field 'mIvMedalGame'", ImageView.class);
        target.mIvMedalSign = Utils.findRequiredViewAsType(source, R.id.iv_medal_sign, "field 'mIvMedalSign'", ImageView.class);
        target.mIvMedalComment = Utils.findRequiredViewAsType(source, R.id.iv_medal_comment, "field 'mIvMedalComment'", ImageView.class);
        target.mRlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'mRlHeader'", RelativeLayout.class);
        // These three are kept as plain View with no cast, so any view class under these ids is
        // accepted.
        target.mLayoutWealth = Utils.findRequiredView(source, R.id.layout_wealth, "field 'mLayoutWealth'");
        target.mViewDividerWealth = Utils.findRequiredView(source, R.id.view_divider_wealth, "field 'mViewDividerWealth'");
        target.mLayoutWelfare = Utils.findRequiredView(source, R.id.layout_welfare, "field 'mLayoutWelfare'");
        target.mTvWelfareTxt = Utils.findRequiredViewAsType(source, R.id.tv_welfare_txt, "field 'mTvWelfareTxt'", TextView.class);
        target.mTvFootprintTxt = Utils.findRequiredViewAsType(source, R.id.tv_footprint_txt, "field 'mTvFootprintTxt'", TextView.class);
        target.mTvRankingTxt = Utils.findRequiredViewAsType(source, R.id.tv_ranking_txt, "field 'mTvRankingTxt'", TextView.class);
        target.mTvGoCoinCountTxt = Utils.findRequiredViewAsType(source, R.id.tv_go_coin_count_txt, "field 'mTvGoCoinCountTxt'", TextView.class);
        target.mTvGoCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_go_coin_count, "field 'mTvGoCoinCount'", TextView.class);
        // The charge, task and invite buttons follow the same find, cast, store and listen pattern
        // as the header views.
        View chargeView = Utils.findRequiredView(source, R.id.btn_charge, "field 'mBtnCharge' and method 'onClick'");
        target.mBtnCharge = Utils.castView(chargeView, R.id.btn_charge, "field 'mBtnCharge'", Button.class);
        this.viewCharge = chargeView;
        chargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The point count sits between the charge and task buttons but has no listener of its own.
        target.mTvPointCount = Utils.findRequiredViewAsType(source, R.id.tv_point_count, "field 'mTvPointCount'", TextView.class);
        View taskView = Utils.findRequiredView(source, R.id.btn_task, "field 'mBtnTask' and method 'onClick'");
        target.mBtnTask = Utils.castView(taskView, R.id.btn_task, "field 'mBtnTask'", Button.class);
        this.viewTask = taskView;
        taskView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvInviteIncome = Utils.findRequiredViewAsType(source, R.id.tv_invite_income, "field 'mTvInviteIncome'", TextView.class);
        View inviteView = Utils.findRequiredView(source, R.id.btn_invite, "field 'mBtnInvite' and method 'onClick'");
        target.mBtnInvite = Utils.castView(inviteView, R.id.btn_invite, "field 'mBtnInvite'", Button.class);
        this.viewInvite = inviteView;
        inviteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each list row binds its icon, label and count views first and its enclosing
        // RelativeLayout last. The listener sits on the enclosing layout, not on the inner views.
        target.mIvCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'mIvCoupon'", ImageView.class);
        target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
        target.mTvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'mTvCouponNum'", TextView.class);
        View couponView = Utils.findRequiredView(source, R.id.layout_coupon, "field 'mLayoutCoupon' and method 'onClick'");
        target.mLayoutCoupon = Utils.castView(couponView, R.id.layout_coupon, "field 'mLayoutCoupon'", RelativeLayout.class);
        this.viewCoupon = couponView;
        couponView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The VIP grade row follows the same row pattern as the coupon row.
        target.mIvVipGrade = Utils.findRequiredViewAsType(source, R.id.iv_vip_grade, "field 'mIvVipGrade'", ImageView.class);
        target.mTvVipGrade = Utils.findRequiredViewAsType(source, R.id.tv_vip_grade, "field 'mTvVipGrade'", TextView.class);
        target.mTvVipGradeNum = Utils.findRequiredViewAsType(source, R.id.tv_vip_grade_num, "field 'mTvVipGradeNum'", TextView.class);
        View vipGradeView = Utils.findRequiredView(source, R.id.layout_vip_grade, "field 'mLayoutVipGrade' and method 'onClick'");
        target.mLayoutVipGrade = Utils.castView(vipGradeView, R.id.layout_vip_grade, "field 'mLayoutVipGrade'", RelativeLayout.class);
        this.viewVipGrade = vipGradeView;
        vipGradeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The points mall row follows the same row pattern; its layout id, not the inner views, is
        // what onClick receives.
        target.mIvPointsMall = Utils.findRequiredViewAsType(source, R.id.iv_points_mall, "field 'mIvPointsMall'", ImageView.class);
        target.mTvPointsMall = Utils.findRequiredViewAsType(source, R.id.tv_points_mall, "field 'mTvPointsMall'", TextView.class);
        target.mTvPointsMallNum = Utils.findRequiredViewAsType(source, R.id.tv_points_mall_num, "field 'mTvPointsMallNum'", TextView.class);
        View pointsMallView = Utils.findRequiredView(source, R.id.layout_points_mall, "field 'mLayoutPointsMall' and method 'onClick'");
        target.mLayoutPointsMall = Utils.castView(pointsMallView, R.id.layout_points_mall, "field 'mLayoutPointsMall'", RelativeLayout.class);
        this.viewPointsMall = pointsMallView;
        pointsMallView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The gift bag row follows the same row pattern.
        target.mIvMyGiftBag = Utils.findRequiredViewAsType(source, R.id.iv_my_gift_bag, "field 'mIvMyGiftBag'", ImageView.class);
        target.mTvMyGiftBag = Utils.findRequiredViewAsType(source, R.id.tv_my_gift_bag, "field 'mTvMyGiftBag'", TextView.class);
        target.mTvMyGiftBagNum = Utils.findRequiredViewAsType(source, R.id.tv_my_gift_bag_num, "field 'mTvMyGiftBagNum'", TextView.class);
        View myGiftBagView = Utils.findRequiredView(source, R.id.layout_my_gift_bag, "field 'mLayoutMyGiftBag' and method 'onClick'");
        target.mLayoutMyGiftBag = Utils.castView(myGiftBagView, R.id.layout_my_gift_bag, "field 'mLayoutMyGiftBag'", RelativeLayout.class);
        this.viewMyGiftBag = myGiftBagView;
        myGiftBagView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The playing game row follows the same row pattern.
        target.mIvPlayingGame = Utils.findRequiredViewAsType(source, R.id.iv_playing_game, "field 'mIvPlayingGame'", ImageView.class);
        target.mTvPlayingGame = Utils.findRequiredViewAsType(source, R.id.tv_playing_game, "field 'mTvPlayingGame'", TextView.class);
        target.mTvPlayingGameNum = Utils.findRequiredViewAsType(source, R.id.tv_playing_game_num, "field 'mTvPlayingGameNum'", TextView.class);
        View playingGameView = Utils.findRequiredView(source, R.id.layout_playing_game, "field 'mLayoutPlayingGame' and method 'onClick'");
        target.mLayoutPlayingGame = Utils.castView(playingGameView, R.id.layout_playing_game, "field 'mLayoutPlayingGame'", RelativeLayout.class);
        this.viewPlayingGame = playingGameView;
        playingGameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The game subscribe row follows the same row pattern.
        target.mIvGameSubscribe = Utils.findRequiredViewAsType(source, R.id.iv_game_subscribe, "field 'mIvGameSubscribe'", ImageView.class);
        target.mTvGameSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_game_subscribe, "field 'mTvGameSubscribe'", TextView.class);
        target.mTvGameSubscribeNum = Utils.findRequiredViewAsType(source, R.id.tv_game_subscribe_num, "field 'mTvGameSubscribeNum'", TextView.class);
        View gameSubscribeView = Utils.findRequiredView(source, R.id.layout_game_subscribe, "field 'mLayoutGameSubscribe' and method 'onClick'");
        target.mLayoutGameSubscribe = Utils.castView(gameSubscribeView, R.id.layout_game_subscribe, "field 'mLayoutGameSubscribe'", RelativeLayout.class);
        this.viewGameSubscribe = gameSubscribeView;
        gameSubscribeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The icon and label ids and fields are spelled with 'commen', while the count view and
        // the layout use 'comment'. The layout XML, the activity field and this lookup must agree
        // on each exact name or the lookup throws.
        target.mIvMyCommen = Utils.findRequiredViewAsType(source, R.id.iv_my_commen, "field 'mIvMyCommen'", ImageView.class);
        target.mTvMyCommen = Utils.findRequiredViewAsType(source, R.id.tv_my_commen, "field 'mTvMyCommen'", TextView.class);
        target.mTvMyCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_my_comment_num, "field 'mTvMyCommentNum'", TextView.class);
        View myCommentView = Utils.findRequiredView(source, R.id.layout_my_comment, "field 'mLayoutMyComment' and method 'onClick'");
        target.mLayoutMyComment = Utils.castView(myCommentView, R.id.layout_my_comment, "field 'mLayoutMyComment'", RelativeLayout.class);
        this.viewMyComment = myCommentView;
        myCommentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The favor strategy row follows the same row pattern.
        target.mIvFavorStrategy = Utils.findRequiredViewAsType(source, R.id.iv_favor_strategy, "field 'mIvFavorStrategy'", ImageView.class);
        target.mTvFavorStrategy = Utils.findRequiredViewAsType(source, R.id.tv_favor_strategy, "field 'mTvFavorStrategy'", TextView.class);
        target.mTvFavorStrategyNum = Utils.findRequiredViewAsType(source, R.id.tv_favor_strategy_num, "field 'mTvFavorStrategyNum'", TextView.class);
        View favorStrategyView = Utils.findRequiredView(source, R.id.layout_favor_strategy, "field 'mLayoutFavorStrategy' and method 'onClick'");
        target.mLayoutFavorStrategy = Utils.castView(favorStrategyView, R.id.layout_favor_strategy, "field 'mLayoutFavorStrategy'", RelativeLayout.class);
        this.viewFavorStrategy = favorStrategyView;
        favorStrategyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each of the three ranking rows binds a tips TextView and a clickable LinearLayout. They
        // differ from the rows above, which are RelativeLayout.
        target.mTvRankingRichManTips = Utils.findRequiredViewAsType(source, R.id.tv_ranking_rich_man_tips, "field 'mTvRankingRichManTips'", TextView.class);
        View rankingRichManView = Utils.findRequiredView(source, R.id.layout_ranking_rich_man, "field 'mLayoutRankingRichMan' and method 'onClick'");
        target.mLayoutRankingRichMan = Utils.castView(rankingRichManView, R.id.layout_ranking_rich_man, "field 'mLayoutRankingRichMan'", LinearLayout.class);
        this.viewRankingRichMan = rankingRichManView;
        rankingRichManView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The point ranking row follows the same ranking pattern.
        target.mTvRankingPointTips = Utils.findRequiredViewAsType(source, R.id.tv_ranking_point_tips, "field 'mTvRankingPointTips'", TextView.class);
        View rankingPointView = Utils.findRequiredView(source, R.id.layout_ranking_point, "field 'mLayoutRankingPoint' and method 'onClick'");
        target.mLayoutRankingPoint = Utils.castView(rankingPointView, R.id.layout_ranking_point, "field 'mLayoutRankingPoint'", LinearLayout.class);
        this.viewRankingPoint = rankingPointView;
        rankingPointView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The sign ranking row follows the same ranking pattern.
        target.mTvRankingSignTips = Utils.findRequiredViewAsType(source, R.id.tv_ranking_sign_tips, "field 'mTvRankingSignTips'", TextView.class);
        View rankingSignView = Utils.findRequiredView(source, R.id.layout_ranking_sign, "field 'mLayoutRankingSign' and method 'onClick'");
        target.mLayoutRankingSign = Utils.castView(rankingSignView, R.id.layout_ranking_sign, "field 'mLayoutRankingSign'", LinearLayout.class);
        this.viewRankingSign = rankingSignView;
        rankingSignView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title bar back button is bound without a listener, so clicking it does not reach
        // target.onClick through this binding.
        target.mBtnTitlebarBack = Utils.findRequiredViewAsType(source, R.id.btn_titlebar_back, "field 'mBtnTitlebarBack'", ImageButton.class);
        target.mLayoutTitlebar = Utils.findRequiredViewAsType(source, R.id.layout_titlebar, "field 'mLayoutTitlebar'", RelativeLayout.class);
        // The scroll view is bound last; bind order has no effect on behaviour because every
        // lookup is independent.
        target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    }

    /**
     * Releases every reference the binding created, so the activity and its views are no longer
     * reachable through this object or through the listeners.
     */
    @Override
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target has
        // been nulled.
        PersonalCenterActivity target = this.target;
        // A second call to unbind throws IllegalStateException instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling this.target first marks the binding as spent; any later call stops at the check
        // above.
        this.target = null;
        // Every field the constructor set on target is reset to null, including those for
        // clickable views whose View is still held below.
        target.mIvHead = null;
        target.mTvNickname = null;
        target.mIvGrade = null;
        target.mLayoutNickname = null;
        target.mBtnEdit = null;
        target.mIvMedalRich = null;
        target.mIvMedalGame = null;
        target.mIvMedalSign = null;
        target.mIvMedalComment = null;
        target.mRlHeader = null;
        target.mLayoutWealth = null;
        target.mViewDividerWealth = null;
        target.mLayoutWelfare = null;
        target.mTvWelfareTxt = null;
        target.mTvFootprintTxt = null;
        target.mTvRankingTxt = null;
        target.mTvGoCoinCountTxt = null;
        target.mTvGoCoinCount = null;
        target.mBtnCharge = null;
        target.mTvPointCount = null;
        target.mBtnTask = null;
        target.mTvInviteIncome = null;
        target.mBtnInvite = null;
        target.mIvCoupon = null;
        target.mTvCoupon = null;
        target.mTvCouponNum = null;
        target.mLayoutCoupon = null;
        target.mIvVipGrade = null;
        target.mTvVipGrade = null;
        target.mTvVipGradeNum = null;
        target.mLayoutVipGrade = null;
        target.mIvPointsMall = null;
        target.mTvPointsMall = null;
        target.mTvPointsMallNum = null;
        target.mLayoutPointsMall = null;
        target.mIvMyGiftBag = null;
        target.mTvMyGiftBag = null;
        target.mTvMyGiftBagNum = null;
        target.mLayoutMyGiftBag = null;
        target.mIvPlayingGame = null;
        target.mTvPlayingGame = null;
        target.mTvPlayingGameNum = null;
        target.mLayoutPlayingGame = null;
        target.mIvGameSubscribe = null;
        target.mTvGameSubscribe = null;
        target.mTvGameSubscribeNum = null;
        target.mLayoutGameSubscribe = null;
        target.mIvMyCommen = null;
        target.mTvMyCommen = null;
        target.mTvMyCommentNum = null;
        target.mLayoutMyComment = null;
        target.mIvFavorStrategy = null;
        target.mTvFavorStrategy = null;
        target.mTvFavorStrategyNum = null;
        target.mLayoutFavorStrategy = null;
        target.mTvRankingRichManTips = null;
        target.mLayoutRankingRichMan = null;
        target.mTvRankingPointTips = null;
        target.mLayoutRankingPoint = null;
        target.mTvRankingSignTips = null;
        target.mLayoutRankingSign = null;
        target.mBtnTitlebarBack = null;
        target.mLayoutTitlebar = null;
        target.mNestedScrollView = null;
        // Each listener is detached before its reference is dropped. The anonymous listeners
        // capture target, so a view that outlived the activity would otherwise keep the activity
        // reachable.
        this.viewHead.setOnClickListener(null);
        this.viewHead = null;
        this.viewNickname.setOnClickListener(null);
        this.viewNickname = null;
        this.viewEdit.setOnClickListener(null);
        this.viewEdit = null;
        this.viewCharge.setOnClickListener(null);
        this.viewCharge = null;
        this.viewTask.setOnClickListener(null);
        this.viewTask = null;
        this.viewInvite.setOnClickListener(null);
        this.viewInvite = null;
        this.viewCoupon.setOnClickListener(null);
        this.viewCoupon = null;
        this.viewVipGrade.setOnClickListener(null);
        this.viewVipGrade = null;
        this.viewPointsMall.setOnClickListener(null);
        this.viewPointsMall = null;
        this.viewMyGiftBag.setOnClickListener(null);
        this.viewMyGiftBag = null;
        this.viewPlayingGame.setOnClickListener(null);
        this.viewPlayingGame = null;
        this.viewGameSubscribe.setOnClickListener(null);
        this.viewGameSubscribe = null;
        this.viewMyComment.setOnClickListener(null);
        this.viewMyComment = null;
        this.viewFavorStrategy.setOnClickListener(null);
        this.viewFavorStrategy = null;
        this.viewRankingRichMan.setOnClickListener(null);
        this.viewRankingRichMan = null;
        this.viewRankingPoint.setOnClickListener(null);
        this.viewRankingPoint = null;
        this.viewRankingSign.setOnClickListener(null);
        // After this line no field of this binding refers to a view or to the activity.
        this.viewRankingSign = null;
    }
}
