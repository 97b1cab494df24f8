/*
 * Finds each view field of CommentListAdapter.AppViewHolder inside an inflated row and later lets
 * those references go. The constructor looks up every field by resource id in the source view,
 * checks it against the expected class, and keeps the holder so that unbind can clear exactly the
 * same set of fields. Unbind is meant to run once after construction: a second call finds target
 * already null and throws.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.ExpandTextView;
import com.brivivia.android.ui.widget.gridpic.NineGridlayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements ButterKnife's Unbinder, so whoever holds the object returned by binding can release
 * the holder's view references through unbind.
 */
public class CommentListAdapter$AppViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private CommentListAdapter.AppViewHolder target;

  public CommentListAdapter$AppViewHolder_ViewBinding(CommentListAdapter.AppViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field when the id is missing
    // from the layout or the view has a different class, so a layout change that drops or retypes
    // a view fails here at bind time rather than later with a null field.
    target.mLayoutHeadCommon = Utils.findRequiredViewAsType(source, R.id.layout_head_common, "field 'mLayoutHeadCommon'", LinearLayout.class);
    target.mIvUserhead = Utils.findRequiredViewAsType(source, R.id.iv_userhead, "field 'mIvUserhead'", RoundedImageView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mIvMedalRich = Utils.findRequiredViewAsType(source, R.id.iv_medal_rich, "field 'mIvMedalRich'", ImageView.class);
    target.mIvMedalGame = Utils.findRequiredViewAsType(source, R.id.iv_medal_game, "field 'mIvMedalGame'", ImageView.class);
    target.mIvMedalSign = Utils.findRequiredViewAsType(source, R.id.iv_medal_sign, "field 'mIvMedalSign'", ImageView.class);
    target.mIvMedalComment = Utils.findRequiredViewAsType(source, R.id.iv_medal_comment, "field 'mIvMedalComment'", ImageView.class);
    target.mLayoutHeadGame = Utils.findRequiredViewAsType(source, R.id.layout_head_game, "field 'mLayoutHeadGame'", LinearLayout.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
    target.mTvGameClassName = Utils.findRequiredViewAsType(source, R.id.tv_game_class_name, "field 'mTvGameClassName'", TextView.class);
    target.mLayoutHeadStrategy = Utils.findRequiredViewAsType(source, R.id.layout_head_strategy, "field 'mLayoutHeadStrategy'", LinearLayout.class);
    target.mTvStrategyTitle = Utils.findRequiredViewAsType(source, R.id.tv_strategy_title, "field 'mTvStrategyTitle'", TextView.class);
    // tv_content must be an ExpandTextView in the layout, because the adapter calls its
    // setExpandableViews method.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", ExpandTextView.class);
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    // view_nine_photo must be a NineGridlayout, whose setImagesData the adapter uses for comment
    // pictures.
    target.mViewNinePhoto = Utils.findRequiredViewAsType(source, R.id.view_nine_photo, "field 'mViewNinePhoto'", NineGridlayout.class);
    target.mTvShowAll = Utils.findRequiredViewAsType(source, R.id.tv_show_all, "field 'mTvShowAll'", TextView.class);
    target.mTvReplyList = Utils.findRequiredViewAsType(source, R.id.tv_reply_list, "field 'mTvReplyList'", TextView.class);
    target.mTvAllReply = Utils.findRequiredViewAsType(source, R.id.tv_all_reply, "field 'mTvAllReply'", TextView.class);
    target.mLayoutReply = Utils.findRequiredViewAsType(source, R.id.layout_reply, "field 'mLayoutReply'", LinearLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mLayoutCommentNum = Utils.findRequiredViewAsType(source, R.id.layout_comment_num, "field 'mLayoutCommentNum'", LinearLayout.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    target.mLayoutPraiseNum = Utils.findRequiredViewAsType(source, R.id.layout_praise_num, "field 'mLayoutPraiseNum'", LinearLayout.class);
    target.mIvPraise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'mIvPraise'", ImageView.class);
    target.mTvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_praise_num, "field 'mTvPraiseNum'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the holder into a local and clears the field before touching the views, so the object
    // is already marked unbound while the fields below are nulled.
    CommentListAdapter.AppViewHolder target = this.target;
    // A second unbind reaches this check with target already null and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the holder's references to the row's views; the list matches
    // the constructor one for one, so a field added there must also be cleared here.
    target.mLayoutHeadCommon = null;
    target.mIvUserhead = null;
    target.mTvUsername = null;
    target.mIvMedalRich = null;
    target.mIvMedalGame = null;
    target.mIvMedalSign = null;
    target.mIvMedalComment = null;
    target.mLayoutHeadGame = null;
    target.mTvGameName = null;
    target.mTvGameClassName = null;
    target.mLayoutHeadStrategy = null;
    target.mTvStrategyTitle = null;
    target.mTvContent = null;
    target.mTvPoint = null;
    target.mViewNinePhoto = null;
    target.mTvShowAll = null;
    target.mTvReplyList = null;
    target.mTvAllReply = null;
    target.mLayoutReply = null;
    target.mTvTime = null;
    target.mTvDelete = null;
    target.mLayoutCommentNum = null;
    target.mTvCommentNum = null;
    target.mLayoutPraiseNum = null;
    target.mIvPraise = null;
    target.mTvPraiseNum = null;
  }
}
