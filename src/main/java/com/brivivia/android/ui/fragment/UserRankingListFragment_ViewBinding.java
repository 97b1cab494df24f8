/*
 * Connects four of the ranking fragment's fields to views inside a given root by id, failing with
 * a message that names the field if a view is missing or has the wrong type; unbind drops the
 * target and nulls those fields.
 */
package com.brivivia.android.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivia.android.R;

public class UserRankingListFragment_ViewBinding implements Unbinder {
	private UserRankingListFragment target;

	public UserRankingListFragment_ViewBinding(UserRankingListFragment target, View source) {
		this.target = target;

		target.mLayoutBottom = Utils.findRequiredView(source, R.id.layout_bottom, "field 'mLayoutBottom'");
		target.mIvMyIcon = Utils.findRequiredViewAsType(source, R.id.iv_my_icon, "field 'mIvMyIcon'", ImageView.class);
		target.mTvMySort = Utils.findRequiredViewAsType(source, R.id.tv_my_sort, "field 'mTvMySort'", TextView.class);
		target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
	}

	@Override
	public void unbind() {
		UserRankingListFragment target = this.target;
		// A second unbind throws, because the first one already cleared the target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLayoutBottom = null;
		target.mIvMyIcon = null;
		target.mTvMySort = null;
		target.mTvTotal = null;
	}
}
