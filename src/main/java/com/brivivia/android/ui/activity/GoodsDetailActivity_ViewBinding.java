/*
 * Connects GoodsDetailActivity's annotated fields and its click method to the views of an inflated
 * layout. The constructor looks up each id under the source view, casts it to the field's type and
 * assigns it to the target. For the four clickable ids it also attaches a debouncing listener that
 * forwards to target.onClick, and keeps those views. unbind reverses this by nulling every field
 * and removing the listeners, and it may run only once.
 */
package com.brivivia.android.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.button.MagicButton;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is how a second unbind call is detected.
   */
  private GoodsDetailActivity target;

  /**
   * The clickable views are held here because unbind nulls the target's fields and still has to
   * remove these listeners afterwards.
   */
  private View moreView;

  private View submitView;

  private View operateView;

  private View modifyView;

  /**
   * Each required lookup fails with an exception naming the described field if the id is missing
   * or has the wrong type. A layout change therefore fails at bind time rather than leaving a null
   * field.
   */
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mIvGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'mIvGameIcon'", ImageView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'mTvGameName'", TextView.class);
    target.mTvGameClassName = Utils.findRequiredViewAsType(source, R.id.tv_game_class_name, "field 'mTvGameClassName'", TextView.class);
    target.mTvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'mTvFileSize'", TextView.class);
    target.mBtnMagic = Utils.findRequiredViewAsType(source, R.id.btn_magic, "field 'mBtnMagic'", MagicButton.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvAltName = Utils.findRequiredViewAsType(source, R.id.tv_alt_name, "field 'mTvAltName'", TextView.class);
    target.mTvServerName = Utils.findRequiredViewAsType(source, R.id.tv_server_name, "field 'mTvServerName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mLayoutSecondPwd = Utils.findRequiredViewAsType(source, R.id.layout_second_pwd, "field 'mLayoutSecondPwd'", LinearLayout.class);
    target.mTvSecondPwdTxt = Utils.findRequiredViewAsType(source, R.id.tv_second_pwd_txt, "field 'mTvSecondPwdTxt'", TextView.class);
    target.mTvSecondPwd = Utils.findRequiredViewAsType(source, R.id.tv_second_pwd, "field 'mTvSecondPwd'", TextView.class);
    target.mTvSecondPwdTip = Utils.findRequiredViewAsType(source, R.id.tv_second_pwd_tip, "field 'mTvSecondPwdTip'", TextView.class);
    target.mTvVerifyDesc = Utils.findRequiredViewAsType(source, R.id.tv_verify_desc, "field 'mTvVerifyDesc'", TextView.class);
    target.mTvVerifySuccess = Utils.findRequiredViewAsType(source, R.id.tv_verify_success, "field 'mTvVerifySuccess'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRecyclerViewImages = Utils.findRequiredViewAsType(source, R.id.recycler_view_images, "field 'mRecyclerViewImages'", RecyclerView.class);
    // Looked up as a plain View first, so the same instance can be cast into the field and also
    // receive the click listener. The description names both the field and the method for error
    // messages.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onClick'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    moreView = view;
    // The debouncing listener drops a click that comes while an earlier one is still being
    // handled. This keeps fast double taps from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerViewRelative = Utils.findRequiredViewAsType(source, R.id.recycler_view_relative, "field 'mRecyclerViewRelative'", RecyclerView.class);
    target.mLayoutRelativeTrade = Utils.findRequiredViewAsType(source, R.id.layout_relative_trade, "field 'mLayoutRelativeTrade'", LinearLayout.class);
    target.mNestedScrollview = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollview'", NestedScrollView.class);
    // Same pattern as iv_more: the submit view is cast into its field, kept for unbind, and
    // forwarded to onClick.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutSubmit = Utils.findRequiredViewAsType(source, R.id.layout_submit, "field 'mLayoutSubmit'", LinearLayout.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvStatusTips = Utils.findRequiredViewAsType(source, R.id.tv_status_tips, "field 'mTvStatusTips'", TextView.class);
    // The operate button follows the same lookup, keep and forward steps.
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'mTvOperate' and method 'onClick'");
    target.mTvOperate = Utils.castView(view, R.id.tv_operate, "field 'mTvOperate'", TextView.class);
    operateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The modify button is the last of the four views that forward clicks to onClick.
    view = Utils.findRequiredView(source, R.id.tv_modify, "field 'mTvModify' and method 'onClick'");
    target.mTvModify = Utils.castView(view, R.id.tv_modify, "field 'mTvModify'", TextView.class);
    modifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayoutStatus = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'mLayoutStatus'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding no longer references the activity.
    this.target = null;

    // Nulling every bound field releases the view hierarchy from the activity. Any code that runs
    // after unbind will see null views.
    target.mIvGameIcon = null;
    target.mTvGameName = null;
    target.mTvGameClassName = null;
    target.mTvFileSize = null;
    target.mBtnMagic = null;
    target.mTvTime = null;
    target.mTvAltName = null;
    target.mTvServerName = null;
    target.mTvPrice = null;
    target.mLayoutSecondPwd = null;
    target.mTvSecondPwdTxt = null;
    target.mTvSecondPwd = null;
    target.mTvSecondPwdTip = null;
    target.mTvVerifyDesc = null;
    target.mTvVerifySuccess = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mRecyclerViewImages = null;
    target.mIvMore = null;
    target.mRecyclerViewRelative = null;
    target.mLayoutRelativeTrade = null;
    target.mNestedScrollview = null;
    target.mTvSubmit = null;
    target.mLayoutSubmit = null;
    target.mTvStatus = null;
    target.mTvStatusTips = null;
    target.mTvOperate = null;
    target.mTvModify = null;
    target.mLayoutStatus = null;

    // Listeners are removed from the kept views so they stop holding the activity, and then the
    // kept references are dropped.
    moreView.setOnClickListener(null);
    moreView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    operateView.setOnClickListener(null);
    operateView = null;
    modifyView.setOnClickListener(null);
    modifyView = null;
  }
}
