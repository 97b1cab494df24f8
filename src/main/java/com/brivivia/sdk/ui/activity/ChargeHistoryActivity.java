/*
 * Recharge history screen: a BaseListActivity typed with NoticePresenter and OrderInfo, with its
 * layout and title set here. createPageHelper returns an OrderAdapter to draw the order rows.
 */
package com.brivivia.sdk.ui.activity;

import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.account.NoticePresenter;
import com.brivivia.sdk.common.base.BaseListActivity;
import com.brivivia.sdk.common.model.OrderInfo;
import com.brivivia.sdk.common.util.ResourceIds;
import com.brivivia.sdk.ui.adapter.OrderAdapter;

public class ChargeHistoryActivity extends BaseListActivity<NoticePresenter, OrderInfo> implements NoticePresenter.NoticeView {

	@Override
	protected int getLayoutId() {
		return ResourceIds.LayoutIds.ppx_activity_charge_history;
	}

	@Override
	protected void initViews() {
		super.initViews();
		// The title is set after super.initViews so it applies to views the base class has already
		// set up.
		setTitleText("充值记录");
	}

	@Override
	protected BaseAdapter createPageHelper() {
		OrderAdapter adapter = new OrderAdapter();
		return adapter;
	}

	@Override
	public NoticePresenter createPresenter() {
		return new NoticePresenter(this);
	}
}
