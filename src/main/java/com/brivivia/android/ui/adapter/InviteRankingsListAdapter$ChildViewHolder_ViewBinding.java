/*
 * Binds the rank, user name, recharge sum and invite count text views of a ranking row to the
 * ChildViewHolder fields by id, and clears them on unbind. Each lookup fails at once if its view
 * is missing or not a TextView. unbind throws if the binding was already cleared.
 */
package com.brivivia.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class InviteRankingsListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
    private InviteRankingsListAdapter.ChildViewHolder target;

    public InviteRankingsListAdapter$ChildViewHolder_ViewBinding(InviteRankingsListAdapter.ChildViewHolder target,
                                                                 View source) {
        this.target = target;
        target.mTvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field \'mTvRanking\'", TextView.class);
        target.mTvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field \'mTvUsername\'", TextView.class);
        target.mTvRechargeSum = Utils.findRequiredViewAsType(source, R.id.tv_recharge_sum, "field \'mTvRechargeSum\'", TextView.class);
        target.mTvInviteCount = Utils.findRequiredViewAsType(source, R.id.tv_invite_count, "field \'mTvInviteCount\'", TextView.class);
    }

    @Override
    public void unbind() {
        InviteRankingsListAdapter.ChildViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The target is dropped first, so any later unbind sees null and throws.
        this.target = null;
        target.mTvRanking = null;
        target.mTvUsername = null;
        target.mTvRechargeSum = null;
        target.mTvInviteCount = null;
    }
}
