/*
 * Stores the ranking, user name, recharge sum and VIP grade views of a leaderboard row on
 * RechargeRankingsListAdapter.ChildViewHolder and releases them in unbind. Each field gets a typed
 * lookup that fails through Utils when the view is missing or has another class. unbind clears
 * target first, so calling it twice throws.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class RechargeRankingsListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private RechargeRankingsListAdapter.ChildViewHolder target;

  public RechargeRankingsListAdapter$ChildViewHolder_ViewBinding(
      RechargeRankingsListAdapter.ChildViewHolder target, View source) {
    this.target = target;

    target.mTvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'mTvRanking'", TextView.class);
    target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    target.mTvRechargeSum = Utils.findRequiredViewAsType(source, R.id.tv_recharge_sum, "field 'mTvRechargeSum'", TextView.class);
    target.mIvVipGrade = Utils.findRequiredViewAsType(source, R.id.iv_vip_grade, "field 'mIvVipGrade'", ImageView.class);
  }

  @Override
  public void unbind() {
    RechargeRankingsListAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRanking = null;
    target.mTvUsername = null;
    target.mTvRechargeSum = null;
    target.mIvVipGrade = null;
  }
}
