/*
 * Connects a GameDetailActivity to its inflated layout. The constructor looks up every view the
 * activity uses by resource id inside the given root and writes it into the activity's fields, and
 * unbind reverses that. Four views get click listeners: share, public, close-comment-tip and
 * start-to-play. All four forward to the activity's single onClick, so that method must tell them
 * apart by view id. Their View references are kept here only so unbind can detach those listeners.
 * The constructor needs the layout already inflated, and unbind may run only once.
 */
package com.brivivia.android.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.NoviceGuideView;
import com.brivivia.android.ui.widget.TagInfosLayout;
import com.brivivia.android.ui.widget.TagsLayout;
import com.brivivia.android.ui.widget.button.BigMagicButton;
import com.brivivia.android.ui.widget.stickynavlayout.SimpleViewPagerIndicator;
import com.brivivia.android.ui.widget.stickynavlayout.StickyNavLayout;

public class GameDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private GameDetailActivity target;

  /**
   * Kept only so unbind can remove the share button's listener; the other three View fields below
   * exist for the same reason.
   */
  private View ivShareView;

  private View ivPublicView;

  private View ivCloseCommentTipView;

  private View tvStartToPlayView;

  /**
   * A missing id makes the findRequired lookups throw. A view of the wrong class makes the typed
   * lookups and castView throw, with the quoted field description in the message. So a layout
   * lacking any of these views fails here rather than later with a null field. target is final
   * because the anonymous listeners capture it.
   */
  public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mLayoutTitleBar = Utils.findRequiredView(source, R.id.layout_titlebar, "field 'mLayoutTitleBar'");
    target.mBtnTitlebarBack = Utils.findRequiredViewAsType(source, R.id.btn_titlebar_back, "field 'mBtnTitlebarBack'", ImageButton.class);
    // A view that needs both a typed field and a listener is fetched once as a plain View, cast
    // for the field, then stored for unbind. The same three steps repeat for iv_public,
    // iv_close_comment_tip and tv_start_to_play.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onClick'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    // DebouncingOnClickListener drops clicks until a runnable it posts after the accepted click
    // re-enables it. That gate is shared by all instances, so a fast double tap across two of
    // these buttons fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view along, so the shared onClick can switch on its id.
        target.onClick(v);
      }
    });
    target.mBigMagicBtn = Utils.findRequiredViewAsType(source, R.id.big_magic_btn, "field 'mBigMagicBtn'", BigMagicButton.class);
    view = Utils.findRequiredView(source, R.id.iv_public, "field 'mIvPublic' and method 'onClick'");
    target.mIvPublic = Utils.castView(view, R.id.iv_public, "field 'mIvPublic'", ImageView.class);
    ivPublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
    target.mViewDividerBottom = Utils.findRequiredView(source, R.id.view_divider_bottom, "field 'mViewDividerBottom'");
    target.mIvGameIconBig = Utils.findRequiredViewAsType(source, R.id.iv_game_icon_big, "field 'mIvGameIconBig'", ImageView.class);
    target.mIvGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'mIvGameIcon'", ImageView.class);
    target.mIvCommentTip = Utils.findRequiredViewAsType(source, R.id.iv_comment_tip, "field 'mIvCommentTip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_comment_tip, "field 'mIvCloseCommentTip' and method 'onClick'");
    target.mIvCloseCommentTip = Utils.castView(view, R.id.iv_close_comment_tip, "field 'mIvCloseCommentTip'", ImageView.class);
    ivCloseCommentTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_to_play, "field 'mTvStartToPlay' and method 'onClick'");
    target.mTvStartToPlay = Utils.castView(view, R.id.tv_start_to_play, "field 'mTvStartToPlay'", TextView.class);
    tvStartToPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
    target.mTaginfosLayout = Utils.findRequiredViewAsType(source, R.id.taginfos_layout, "field 'mTaginfosLayout'", TagInfosLayout.class);
    target.mTagsLayout = Utils.findRequiredViewAsType(source, R.id.tags_layout, "field 'mTagsLayout'", TagsLayout.class);
    target.mTvGameType = Utils.findRequiredViewAsType(source, R.id.tv_game_type, "field 'mTvGameType'", TextView.class);
    target.mTvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'mTvFileSize'", TextView.class);
    target.mLayoutTags = Utils.findRequiredViewAsType(source, R.id.layout_tags, "field 'mLayoutTags'", LinearLayout.class);
    target.mTvWelfareTips = Utils.findRequiredViewAsType(source, R.id.tv_welfare_tips, "field 'mTvWelfareTips'", TextView.class);
    target.mTvPlayedNum = Utils.findRequiredViewAsType(source, R.id.tv_played_num, "field 'mTvPlayedNum'", TextView.class);
    target.mTvRebateNum = Utils.findRequiredViewAsType(source, R.id.tv_rebate_num, "field 'mTvRebateNum'", TextView.class);
    target.mLayoutRebateInfo = Utils.findRequiredViewAsType(source, R.id.layout_rebate_info, "field 'mLayoutRebateInfo'", RelativeLayout.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    target.mIdStickynavlayoutTopview = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_topview, "field 'mIdStickynavlayoutTopview'", RelativeLayout.class);
    target.mIdStickynavlayoutIndicator = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'mIdStickynavlayoutIndicator'", SimpleViewPagerIndicator.class);
    target.mIdStickynavlayoutViewgroup = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewgroup, "field 'mIdStickynavlayoutViewgroup'", ViewPager.class);
    target.mStickynavlayout = Utils.findRequiredViewAsType(source, R.id.stickynavlayout, "field 'mStickynavlayout'", StickyNavLayout.class);
    target.mNoviceGuideView = Utils.findRequiredViewAsType(source, R.id.novice_guide_view, "field 'mNoviceGuideView'", NoviceGuideView.class);
  }

  /**
   * Clears the activity's view fields and detaches the four click listeners, so neither side keeps
   * the other's views alive after teardown.
   */
  @Override
  public void unbind() {
    GameDetailActivity target = this.target;
    // A repeat call finds target already null and throws. target is cleared before any other work,
    // so each binding unbinds exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTitleBar = null;
    target.mBtnTitlebarBack = null;
    target.mIvShare = null;
    target.mBigMagicBtn = null;
    target.mIvPublic = null;
    target.mLayoutBottom = null;
    target.mViewDividerBottom = null;
    target.mIvGameIconBig = null;
    target.mIvGameIcon = null;
    target.mIvCommentTip = null;
    target.mIvCloseCommentTip = null;
    target.mTvStartToPlay = null;
    target.mTvGameName = null;
    target.mTaginfosLayout = null;
    target.mTagsLayout = null;
    target.mTvGameType = null;
    target.mTvFileSize = null;
    target.mLayoutTags = null;
    target.mTvWelfareTips = null;
    target.mTvPlayedNum = null;
    target.mTvRebateNum = null;
    target.mLayoutRebateInfo = null;
    target.mLayoutHeader = null;
    target.mIdStickynavlayoutTopview = null;
    target.mIdStickynavlayoutIndicator = null;
    target.mIdStickynavlayoutViewgroup = null;
    target.mStickynavlayout = null;
    target.mNoviceGuideView = null;

    // Listeners are removed before the references are dropped, so these views stop forwarding
    // clicks to the detached activity.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivPublicView.setOnClickListener(null);
    ivPublicView = null;
    ivCloseCommentTipView.setOnClickListener(null);
    ivCloseCommentTipView = null;
    tvStartToPlayView.setOnClickListener(null);
    tvStartToPlayView = null;
  }
}
