/*
 * Connects HomeMineFragment to its inflated layout. The constructor finds each required view in
 * source by id, casts it where a narrower type is needed, and stores it in the fragment's field.
 * For 22 clickable views it also installs a debounced listener that forwards the clicked view to
 * target.onClick, and keeps that view in this object's own fields so unbind can detach exactly the
 * listeners it set. The constructor runs once per inflated layout and unbind once after it. target
 * doubles as the bound/unbound flag, so a second unbind throws.
 */
package com.brivivia.android.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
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

public class HomeMineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It stays non-null from construction until the first unbind,
   * which uses null to detect a repeated call.
   */
  private HomeMineFragment target;

  /**
   * Each of these 22 fields keeps one clickable view as found, before any cast, so unbind can
   * clear its listener without another lookup. They are written only in the constructor and set to
   * null in unbind.
   */
  private View ivHeadView;

  private View btnEditView;

  private View tvNicknameView;

  private View btnChargeView;

  private View btnInviteView;

  private View layoutMyGiftBagView;

  private View layoutCouponView;

  private View layoutVipGradeView;

  private View btnRebateStrategyView;

  private View btnAccountSecurityView;

  private View btnRecycleAltAccountView;

  private View btnSettingView;

  private View btnMsgView;

  private View layoutPointsMallView;

  private View layoutPlayingGameView;

  private View layoutGameSubscribeView;

  private View layoutMyCommentView;

  private View layoutFavorStrategyView;

  private View layoutRankingRichManView;

  private View layoutRankingPointView;

  private View layoutRankingSignView;

  private View btnTaskView;

  /**
   * target is final because every anonymous listener below captures it. source is the root of the
   * inflated layout. Every lookup is required, so a missing id or a view of the wrong class aborts
   * construction with an exception whose message includes the quoted description.
   */
  public HomeMineFragment_ViewBinding(final HomeMineFragment target, View source) {
    this.target = target;

    target.mRlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'mRlHeader'", RelativeLayout.class);
    // Reused for each clickable view: it holds the uncast view so the same object can be stored in
    // the fragment field, kept for unbind and given the listener.
    View view;
    // The description names both the field and the onClick method because this view is bound to
    // both; it only appears in the failure message.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onClick'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", RoundedImageView.class);
    ivHeadView = view;
    // DebouncingOnClickListener calls doClick only for a click that is not a rapid repeat, so a
    // quick double tap does not run onClick twice. The clicked view is passed through unchanged,
    // so onClick must tell the 22 views apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'mBtnEdit' and method 'onClick'");
    target.mBtnEdit = Utils.castView(view, R.id.btn_edit, "field 'mBtnEdit'", AlphaButton.class);
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname' and method 'onClick'");
    target.mTvNickname = Utils.castView(view, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    tvNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only display state are looked up and cast in a single findRequiredViewAsType call
    // and get no listener.
    target.mIvGrade = Utils.findRequiredViewAsType(source, R.id.iv_grade, "field 'mIvGrade'", ImageView.class);
    target.mLayoutNickname = Utils.findRequiredViewAsType(source, R.id.layout_nickname, "field 'mLayoutNickname'", LinearLayout.class);
    // btn_charge is cast to TextView rather than AlphaButton, so any TextView subclass declared
    // under this id in the layout is accepted.
    view = Utils.findRequiredView(source, R.id.btn_charge, "field 'mBtnCharge' and method 'onClick'");
    target.mBtnCharge = Utils.castView(view, R.id.btn_charge, "field 'mBtnCharge'", TextView.class);
    btnChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvGoCoinCountTxt = Utils.findRequiredViewAsType(source, R.id.tv_go_coin_count_txt, "field 'mTvGoCoinCountTxt'", TextView.class);
    target.mTvGoCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_go_coin_count, "field 'mTvGoCoinCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'mBtnInvite' and method 'onClick'");
    target.mBtnInvite = Utils.castView(view, R.id.btn_invite, "field 'mBtnInvite'", TextView.class);
    btnInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvInviteIncome = Utils.findRequiredViewAsType(source, R.id.tv_invite_income, "field 'mTvInviteIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_my_gift_bag, "field 'mLayoutMyGiftBag' and method 'onClick'");
    // The view is assigned without a cast, so the fragment field must be typed as View or a
    // supertype of it; the same holds for the coupon and VIP grade layouts below.
    target.mLayoutMyGiftBag = view;
    layoutMyGiftBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Looked up as a plain View with no listener, so only its presence in the layout is required,
    // not its class.
    target.mLayoutWelfare = Utils.findRequiredView(source, R.id.layout_welfare, "field 'mLayoutWelfare'");
    target.mTvWelfareTxt = Utils.findRequiredViewAsType(source, R.id.tv_welfare_txt, "field 'mTvWelfareTxt'", TextView.class);
    target.mTvCouponNum = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'mTvCouponNum'", TextView.class);
    target.mIvCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'mIvCoupon'", ImageView.class);
    target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
    target.mTvMyGiftBag = Utils.findRequiredViewAsType(source, R.id.tv_my_gift_bag, "field 'mTvMyGiftBag'", TextView.class);
    target.mTvPointsMall = Utils.findRequiredViewAsType(source, R.id.tv_points_mall, "field 'mTvPointsMall'", TextView.class);
    target.mTvMyGiftBagNum = Utils.findRequiredViewAsType(source, R.id.tv_my_gift_bag_num, "field 'mTvMyGiftBagNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_coupon, "field 'mLayoutCoupon' and method 'onClick'");
    target.mLayoutCoupon = view;
    layoutCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvVipGrade = Utils.findRequiredViewAsType(source, R.id.tv_vip_grade, "field 'mTvVipGrade'", TextView.class);
    target.mTvVipGradeNum = Utils.findRequiredViewAsType(source, R.id.tv_vip_grade_num, "field 'mTvVipGradeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_vip_grade, "field 'mLayoutVipGrade' and method 'onClick'");
    target.mLayoutVipGrade = view;
    layoutVipGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_rebate_strategy, "field 'mBtnRebateStrategy' and method 'onClick'");
    target.mBtnRebateStrategy = Utils.castView(view, R.id.btn_rebate_strategy, "field 'mBtnRebateStrategy'", AlphaButton.class);
    btnRebateStrategyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewReateStrategyRedDot = Utils.findRequiredView(source, R.id.view_rebate_strategy_red_dot, "field 'mViewReateStrategyRedDot'");
    view = Utils.findRequiredView(source, R.id.btn_account_security, "field 'mBtnAccountSecurity' and method 'onClick'");
    target.mBtnAccountSecurity = Utils.castView(view, R.id.btn_account_security, "field 'mBtnAccountSecurity'", AlphaButton.class);
    btnAccountSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recycle_alt_account, "field 'mBtnRecycleAltAccount' and method 'onClick'");
    target.mBtnRecycleAltAccount = Utils.castView(view, R.id.btn_recycle_alt_account, "field 'mBtnRecycleAltAccount'", AlphaButton.class);
    btnRecycleAltAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'mBtnSetting' and method 'onClick'");
    target.mBtnSetting = Utils.castView(view, R.id.btn_setting, "field 'mBtnSetting'", AlphaButton.class);
    btnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg, "field 'mBtnMsg' and method 'onClick'");
    target.mBtnMsg = Utils.castView(view, R.id.btn_msg, "field 'mBtnMsg'", AlphaButton.class);
    btnMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPointsMallNum = Utils.findRequiredViewAsType(source, R.id.tv_points_mall_num, "field 'mTvPointsMallNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_points_mall, "field 'mLayoutPointsMall' and method 'onClick'");
    // castView checks the found view against RelativeLayout and throws if the layout declares
    // another class under this id, so changing this row's layout tag means changing the fragment
    // field type too.
    target.mLayoutPointsMall = Utils.castView(view, R.id.layout_points_mall, "field 'mLayoutPointsMall'", RelativeLayout.class);
    layoutPointsMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvPlayingGameNum = Utils.findRequiredViewAsType(source, R.id.tv_playing_game_num, "field 'mTvPlayingGameNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_playing_game, "field 'mLayoutPlayingGame' and method 'onClick'");
    target.mLayoutPlayingGame = Utils.castView(view, R.id.layout_playing_game, "field 'mLayoutPlayingGame'", RelativeLayout.class);
    layoutPlayingGameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field mTvGameSubscribe is bound to the id tv_game_subscribe_num, and mTvMyComment and
    // mTvFavorStrategy follow the same pattern with their _num ids; renaming either side must keep
    // the pairing.
    target.mTvGameSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_game_subscribe_num, "field 'mTvGameSubscribe'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_game_subscribe, "field 'mLayoutGameSubscribe' and method 'onClick'");
    target.mLayoutGameSubscribe = Utils.castView(view, R.id.layout_game_subscribe, "field 'mLayoutGameSubscribe'", RelativeLayout.class);
    layoutGameSubscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvMyComment = Utils.findRequiredViewAsType(source, R.id.tv_my_comment_num, "field 'mTvMyComment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_my_comment, "field 'mLayoutMyComment' and method 'onClick'");
    target.mLayoutMyComment = Utils.castView(view, R.id.layout_my_comment, "field 'mLayoutMyComment'", RelativeLayout.class);
    layoutMyCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvFavorStrategy = Utils.findRequiredViewAsType(source, R.id.tv_favor_strategy_num, "field 'mTvFavorStrategy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_favor_strategy, "field 'mLayoutFavorStrategy' and method 'onClick'");
    target.mLayoutFavorStrategy = Utils.castView(view, R.id.layout_favor_strategy, "field 'mLayoutFavorStrategy'", RelativeLayout.class);
    layoutFavorStrategyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three ranking rows are cast to LinearLayout, unlike the RelativeLayout rows above, and
    // all three share the single onClick entry point.
    view = Utils.findRequiredView(source, R.id.layout_ranking_rich_man, "field 'mLayoutRankingRichMan' and method 'onClick'");
    target.mLayoutRankingRichMan = Utils.castView(view, R.id.layout_ranking_rich_man, "field 'mLayoutRankingRichMan'", LinearLayout.class);
    layoutRankingRichManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ranking_point, "field 'mLayoutRankingPoint' and method 'onClick'");
    target.mLayoutRankingPoint = Utils.castView(view, R.id.layout_ranking_point, "field 'mLayoutRankingPoint'", LinearLayout.class);
    layoutRankingPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_ranking_sign, "field 'mLayoutRankingSign' and method 'onClick'");
    target.mLayoutRankingSign = Utils.castView(view, R.id.layout_ranking_sign, "field 'mLayoutRankingSign'", LinearLayout.class);
    layoutRankingSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mViewMsgRedPoint = Utils.findRequiredView(source, R.id.view_msg_red_point, "field 'mViewMsgRedPoint'");
    target.mViewMsgNum = Utils.findRequiredViewAsType(source, R.id.view_msg_num, "field 'mViewMsgNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_task, "field 'mBtnTask' and method 'onClick'");
    // Cast to android.widget.Button, while the other clickable controls here use AlphaButton,
    // TextView or layouts, so the element under btn_task must be a Button or a subclass of it.
    target.mBtnTask = Utils.castView(view, R.id.btn_task, "field 'mBtnTask'", Button.class);
    btnTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three ranking tip texts and four medal images are display-only. Finding them here means
    // a missing or mistyped view fails at bind time rather than later, when the fragment updates
    // them.
    target.mTvRankingRichManTips = Utils.findRequiredViewAsType(source, R.id.tv_ranking_rich_man_tips, "field 'mTvRankingRichManTips'", TextView.class);
    target.mTvRankingPointTips = Utils.findRequiredViewAsType(source, R.id.tv_ranking_point_tips, "field 'mTvRankingPointTips'", TextView.class);
    target.mTvRankingSignTips = Utils.findRequiredViewAsType(source, R.id.tv_ranking_sign_tips, "field 'mTvRankingSignTips'", TextView.class);
    target.mTvPointCount = Utils.findRequiredViewAsType(source, R.id.tv_point_count, "field 'mTvPointCount'", TextView.class);
    target.mIvMedalRich = Utils.findRequiredViewAsType(source, R.id.iv_medal_rich, "field 'mIvMedalRich'", ImageView.class);
    target.mIvMedalGame = Utils.findRequiredViewAsType(source, R.id.iv_medal_game, "field 'mIvMedalGame'", ImageView.class);
    target.mIvMedalSign = Utils.findRequiredViewAsType(source, R.id.iv_medal_sign, "field 'mIvMedalSign'", ImageView.class);
    target.mIvMedalComment = Utils.findRequiredViewAsType(source, R.id.iv_medal_comment, "field 'mIvMedalComment'", ImageView.class);
    // Lookup order does not matter, since each call searches source independently; this one is
    // cast to the support-library SwipeRefreshLayout.
    target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mLayoutRefresh'", SwipeRefreshLayout.class);
  }

  /**
   * Releases every reference the constructor took. target is read into a local and this.target is
   * nulled before anything else, so a second call fails fast with IllegalStateException instead of
   * clearing again.
   */
  @Override
  public void unbind() {
    HomeMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every fragment field stops the fragment from holding views of a layout being torn
    // down; fragment code that reads these fields after unbind sees null.
    target.mRlHeader = null;
    target.mIvHead = null;
    target.mBtnEdit = null;
    target.mTvNickname = null;
    target.mIvGrade = null;
    target.mLayoutNickname = null;
    target.mBtnCharge = null;
    target.mTvGoCoinCountTxt = null;
    target.mTvGoCoinCount = null;
    target.mBtnInvite = null;
    target.mTvInviteIncome = null;
    target.mLayoutMyGiftBag = null;
    target.mLayoutWelfare = null;
    target.mTvWelfareTxt = null;
    target.mTvCouponNum = null;
    target.mIvCoupon = null;
    target.mTvCoupon = null;
    target.mTvMyGiftBag = null;
    target.mTvPointsMall = null;
    target.mTvMyGiftBagNum = null;
    target.mLayoutCoupon = null;
    target.mTvVipGrade = null;
    target.mTvVipGradeNum = null;
    target.mLayoutVipGrade = null;
    target.mBtnRebateStrategy = null;
    target.mViewReateStrategyRedDot = null;
    target.mBtnAccountSecurity = null;
    target.mBtnRecycleAltAccount = null;
    target.mBtnSetting = null;
    target.mBtnMsg = null;
    target.mTvPointsMallNum = null;
    target.mLayoutPointsMall = null;
    target.mTvPlayingGameNum = null;
    target.mLayoutPlayingGame = null;
    target.mTvGameSubscribe = null;
    target.mLayoutGameSubscribe = null;
    target.mTvMyComment = null;
    target.mLayoutMyComment = null;
    target.mTvFavorStrategy = null;
    target.mLayoutFavorStrategy = null;
    target.mLayoutRankingRichMan = null;
    target.mLayoutRankingPoint = null;
    target.mLayoutRankingSign = null;
    target.mViewMsgRedPoint = null;
    target.mViewMsgNum = null;
    target.mBtnTask = null;
    target.mTvRankingRichManTips = null;
    target.mTvRankingPointTips = null;
    target.mTvRankingSignTips = null;
    target.mTvPointCount = null;
    target.mIvMedalRich = null;
    target.mIvMedalGame = null;
    target.mIvMedalSign = null;
    target.mIvMedalComment = null;
    target.mLayoutRefresh = null;

    // Each listener captures target, so a listener left on a view would keep the fragment
    // reachable from that view. Setting the listener to null and then dropping the view reference
    // breaks both links. These calls rely on the constructor having completed, since it sets every
    // one of these fields.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
    tvNicknameView.setOnClickListener(null);
    tvNicknameView = null;
    btnChargeView.setOnClickListener(null);
    btnChargeView = null;
    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
    layoutMyGiftBagView.setOnClickListener(null);
    layoutMyGiftBagView = null;
    layoutCouponView.setOnClickListener(null);
    layoutCouponView = null;
    layoutVipGradeView.setOnClickListener(null);
    layoutVipGradeView = null;
    btnRebateStrategyView.setOnClickListener(null);
    btnRebateStrategyView = null;
    btnAccountSecurityView.setOnClickListener(null);
    btnAccountSecurityView = null;
    btnRecycleAltAccountView.setOnClickListener(null);
    btnRecycleAltAccountView = null;
    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
    btnMsgView.setOnClickListener(null);
    btnMsgView = null;
    layoutPointsMallView.setOnClickListener(null);
    layoutPointsMallView = null;
    layoutPlayingGameView.setOnClickListener(null);
    layoutPlayingGameView = null;
    layoutGameSubscribeView.setOnClickListener(null);
    layoutGameSubscribeView = null;
    layoutMyCommentView.setOnClickListener(null);
    layoutMyCommentView = null;
    layoutFavorStrategyView.setOnClickListener(null);
    layoutFavorStrategyView = null;
    layoutRankingRichManView.setOnClickListener(null);
    layoutRankingRichManView = null;
    layoutRankingPointView.setOnClickListener(null);
    layoutRankingPointView = null;
    layoutRankingSignView.setOnClickListener(null);
    layoutRankingSignView = null;
    // This is the last of the 22 detachments. A clickable view added to the constructor needs its
    // own field and a matching pair of lines here, or its listener outlives unbind.
    btnTaskView.setOnClickListener(null);
    btnTaskView = null;
  }
}
