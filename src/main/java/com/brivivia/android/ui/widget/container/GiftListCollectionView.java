/*
 * Shows a list of gift entries in rows whose look follows each entry's type and status, and turns
 * taps on the row button into copy, login, service-centre or claim actions. onBindViewHolder fills
 * a row, stores the entry in the button's tag and attaches the one shared clickListener. At tap
 * time the listener reads that tag back and routes on the same type and status values the binding
 * used. Claiming is handed to the ItemActionListener given to setActionCallback, and taps on the
 * row outside the button do nothing.
 */
package com.brivivia.android.ui.widget.container;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.model.GameTagInfo;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.util.AppUtils;
import com.brivivia.sdk.ui.widget.container.ItemCollectionView;

public class GiftListCollectionView extends ItemCollectionView<GameTagInfo, GiftListCollectionView.ViewHolder> {
	/**
	 * Null until setActionCallback is called; while it is null, a claim tap by a logged-in user
	 * has no effect.
	 */
	private ItemActionListener callback;

	public void setActionCallback(ItemActionListener callback) {
		this.callback = callback;
	}

	View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			GameTagInfo giftInfo = (GameTagInfo) view.getTag();
			if (giftInfo != null) {
				// Type 3 is checked before status, so such an entry opens the service centre
				// whatever its status, matching the button text set when binding.
				if (giftInfo.getType() == 3) {
					Navigator.openServiceCenterCurrent();
				} else {
					if (giftInfo.getStatus() == 2) {
						AppUtils.copyToClipboard(giftInfo.getCode());
						ToastUtils.show("已复制");
					} else if (giftInfo.getStatus() == 1) {
						// 领取
						if (!UserManager.isLoggedIn()) {
							// Without login, the tap only opens the login screen and returns. The
							// claim is not retried afterwards, so the user must tap again.
							ActivityNavigator.openLoginDefault();
							return;
						}

						if (callback != null) {
							callback.onItemAction(GiftListCollectionView.this, giftInfo);
						}
					}
				}
			}

		}
	};

	public GiftListCollectionView(Context context) {
		super(context);
	}

	public GiftListCollectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GiftListCollectionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected BaseAdapter<GameTagInfo, ViewHolder> createAdapter() {
		return new BaseAdapter<GameTagInfo, ViewHolder>() {


			@Override
			public void onBindViewHolder(ViewHolder holder, int position) {
				super.onBindViewHolder(holder, position);
				GameTagInfo item = getItem(position);

				holder.mBtgoTvName.setText(item.getName());
				holder.mBtgoGiftContent.setText(item.getContent());

				if (item.getType() == 3) {
					//充值相关
					holder.mBtgoLayoutCode.setVisibility(View.GONE);
					holder.mBtgoLayoutRemain.setVisibility(View.GONE);
					holder.mBtgoChargeTips.setVisibility(View.VISIBLE);
					holder.mBtgoChargeTips.setText(item.getChargeTips());
					holder.mBtgoBtnGet.setEnabled(true);
					holder.mBtgoBtnGet.setText("联系客服");
				} else {
					// Cleared here because a recycled holder may still show the tips from a type-3
					// entry it held before.
					holder.mBtgoChargeTips.setVisibility(View.GONE);

					// Status values other than 1, 2 and 3 leave the button and both layouts as the
					// previous bind left them.
					switch (item.getStatus()) {
						case 1://可领取
							holder.mBtgoBtnGet.setEnabled(true);
							holder.mBtgoBtnGet.setText("领取");
							holder.mBtgoLayoutCode.setVisibility(View.GONE);
							holder.mBtgoLayoutRemain.setVisibility(View.VISIBLE);
							// Float division keeps the fraction until the cast truncates: 30
							// remaining of 120 gives 25, and 1 of 3 gives 33. A total of zero with
							// a positive remainder yields Infinity, which the cast turns into
							// Integer.MAX_VALUE; zero of zero yields NaN, which casts to 0.
							int progress = (int) (item.getRemainCount() * 100.0F / item.getTotalCount());
							holder.mPbGiftSurplus.setProgress(progress);//剩余百分比
							holder.mBtgoTvRemain.setText(String.format("%d%%", progress));
							break;
						case 2://显示礼包码
							holder.mBtgoBtnGet.setEnabled(true);
							holder.mBtgoBtnGet.setText("复制");
							holder.mBtgoLayoutCode.setVisibility(View.VISIBLE);
							holder.mBtgoLayoutRemain.setVisibility(View.GONE);
							holder.mBtgoCode.setText(item.getCode());
							break;
						case 3://已领完
							holder.mBtgoBtnGet.setEnabled(false);
							holder.mBtgoBtnGet.setText("已领完");
							holder.mBtgoLayoutCode.setVisibility(View.GONE);
							holder.mBtgoLayoutRemain.setVisibility(View.VISIBLE);
							int progress1 = (int) (item.getRemainCount() * 100.0F / item.getTotalCount());
							holder.mPbGiftSurplus.setProgress(progress1);//剩余百分比
							holder.mBtgoTvRemain.setText(String.format("%d%%", progress1));
							break;
					}
				}


				// Set on every bind so a recycled button always refers to the entry now shown;
				// clickListener reads the entry from this tag.
				holder.mBtgoBtnGet.setTag(item);
				holder.mBtgoBtnGet.setOnClickListener(clickListener);

				// Only the last row hides its divider: with five items, positions 0 to 3 show it
				// and position 4 does not.
				if (position < getItemCount() - 1) {
					holder.mBtgoViewLine.setVisibility(View.VISIBLE);
				} else {
					holder.mBtgoViewLine.setVisibility(View.GONE);
				}

			}

			@Override
			public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				return new ViewHolder(LayoutInflater.from(GiftListCollectionView.this.getContext()).inflate(R.layout.app_item_gift_list, parent, false));
			}
		};
	}

	/**
	 * Whole-row taps are ignored; the actions in this class go only through the button's
	 * clickListener.
	 */
	@Override
	public void onItemClick(int position, GameTagInfo gameTagInfo) {

	}

	class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.ppx_btn_get)
		Button mBtgoBtnGet;
		@BindView(R.id.ppx_tv_name)
		TextView mBtgoTvName;
		@BindView(R.id.pb_gift_surplus)
		ProgressBar mPbGiftSurplus;
		@BindView(R.id.ppx_tv_remain)
		TextView mBtgoTvRemain;
		@BindView(R.id.ppx_layout_remain)
		LinearLayout mBtgoLayoutRemain;
		@BindView(R.id.ppx_code)
		TextView mBtgoCode;
		@BindView(R.id.ppx_layout_code)
		LinearLayout mBtgoLayoutCode;
		@BindView(R.id.ppx_layout_center)
		LinearLayout mBtgoLayoutCenter;
		@BindView(R.id.ppx_charge_tips)
		TextView mBtgoChargeTips;
		@BindView(R.id.ppx_gift_content)
		TextView mBtgoGiftContent;
		@BindView(R.id.ppx_view_line)
		View mBtgoViewLine;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}

	public interface ItemActionListener {
		void onItemAction(GiftListCollectionView view, GameTagInfo gameTagInfo);
	}
}
