/*
 * Binds the seven view fields of LotteryActivity from source by id and routes clicks on the
 * sign-rule icon, the only clickable view, through a DebouncingOnClickListener to onViewClicked.
 * unbind may run once; it nulls the fields and removes that listener.
 */
package com.brivivia.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivia.android.R;
import com.brivivia.android.ui.widget.lottery.LotteryPanelView;
import com.makeramen.roundedimageview.RoundedImageView;

public class LotteryActivity_ViewBinding implements Unbinder {
  private LotteryActivity target;

  /**
   * Held only so unbind can detach the sign-rule icon's click listener.
   */
  private View signRuleViewSource;

  /**
   * Each lookup is required and throws at bind time if the id is absent or the view's class
   * differs from the field's.
   */
  public LotteryActivity_ViewBinding(final LotteryActivity target, View source) {
    this.target = target;

    View view;
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", RoundedImageView.class);
    target.mIvGradeCrown = Utils.findRequiredViewAsType(source, R.id.iv_grade_crown, "field 'mIvGradeCrown'", ImageView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mLotteryPanel = Utils.findRequiredViewAsType(source, R.id.lottery_panel, "field 'mLotteryPanel'", LotteryPanelView.class);
    view = Utils.findRequiredView(source, R.id.iv_sign_rule, "field 'mIvSignRule' and method 'onViewClicked'");
    target.mIvSignRule = Utils.castView(view, R.id.iv_sign_rule, "field 'mIvSignRule'", ImageView.class);
    signRuleViewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLayoutScrollview = Utils.findRequiredViewAsType(source, R.id.layout_scrollview, "field 'mLayoutScrollview'", ScrollView.class);
    target.mTvLotteryRule = Utils.findRequiredViewAsType(source, R.id.tv_lottery_rule, "field 'mTvLotteryRule'", TextView.class);
  }

  @Override
  public void unbind() {
    LotteryActivity target = this.target;
    // A second unbind throws; target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mIvGradeCrown = null;
    target.mTvScore = null;
    // The panel field becomes null here too, so activity code running afterwards, such as
    // onPointsChanged, has to check fields before use.
    target.mLotteryPanel = null;
    target.mIvSignRule = null;
    target.mLayoutScrollview = null;
    target.mTvLotteryRule = null;

    signRuleViewSource.setOnClickListener(null);
    signRuleViewSource = null;
  }
}
