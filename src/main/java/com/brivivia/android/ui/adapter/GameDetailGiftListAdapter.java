/*
 * Lists a game's gifts, each row offering one action button whose label and enabled state come
 * from the gift's status and type. bindView fills the row and stores the GameTagInfo as the
 * button's tag. The single shared clickListener9 reads that tag back, so a click acts on the gift
 * the row currently shows. Claiming is handed to the LoginStatePresenter passed in, and every
 * click first requires a logged-in user.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.presenter.LoginStatePresenter;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.model.GameTagInfo;
import com.brivivia.sdk.common.util.AppUtils;

public class GameDetailGiftListAdapter extends BaseAdapter {

    /**
     * Can be null. Clicks on type 1 gifts then do nothing.
     */
    private LoginStatePresenter listener;

    public GameDetailGiftListAdapter(LoginStatePresenter listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    protected String getGiftId(GameTagInfo gameTagInfo) {
        return gameTagInfo.getGiftId();
    }

    /**
     * The item key is the gift id, read through getGiftId.
     */
    @Override
    protected String getKey(Object object) {
        return getGiftId((GameTagInfo) object);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindView((AppViewHolder) holder, position);
    }

    public void bindView(final AppViewHolder gameViewHolder, int position) {
        super.onBindViewHolder(gameViewHolder, position);
        final GameTagInfo giftInfo = (GameTagInfo) getItem(position);
        gameViewHolder.mTvGameName.setText(giftInfo.getGameName());
        gameViewHolder.mGiftContent.setText(giftInfo.getGiftContent());

        // Status 3 takes precedence over type. The button reads contact customer service, and the
        // remain line shows getRemainCount as a bare number, without the percent format used
        // below.
        if (giftInfo.getStatus() == 3) {
            gameViewHolder.mBtnGet.setEnabled(true);
            gameViewHolder.mBtnGet.setText("联系客服");
            gameViewHolder.mLayoutCode.setVisibility(View.GONE);
            gameViewHolder.mLayoutRemain.setVisibility(View.VISIBLE);
            gameViewHolder.mTvRemain.setText(giftInfo.getRemainCount() + "");

        } else {
            // Type 1 offers a claim button and shows the remaining stock as a percent. Type 2
            // offers a copy button and shows the code in place of the stock. Any other type gets a
            // disabled all-claimed button and shows the percent.
            switch (giftInfo.getType()) {
                case 1:
                    gameViewHolder.mBtnGet.setEnabled(true);
                    gameViewHolder.mBtnGet.setText("领取");
                    gameViewHolder.mLayoutCode.setVisibility(View.GONE);
                    gameViewHolder.mLayoutRemain.setVisibility(View.VISIBLE);
                    // Multiplying by 100.0f makes the division floating point, and the cast
                    // truncates. For example, remain 1 of total 3 gives 33.33, which shows as 33%.
                    int remondPercent = (int) (giftInfo.getRemain() * 100.0f / giftInfo.getTotal());
                    gameViewHolder.mTvRemain.setText("库存余额：" + String.format("%d%%", remondPercent));
                    break;
                case 2:
                    gameViewHolder.mBtnGet.setEnabled(true);
                    gameViewHolder.mBtnGet.setText("复制");
                    gameViewHolder.mLayoutCode.setVisibility(View.VISIBLE);
                    gameViewHolder.mLayoutRemain.setVisibility(View.GONE);
                    gameViewHolder.mTvCode.setText(giftInfo.getCode());
                    break;
                default:
                    gameViewHolder.mBtnGet.setEnabled(false);
                    gameViewHolder.mBtnGet.setText("已领完");
                    gameViewHolder.mLayoutCode.setVisibility(View.GONE);
                    gameViewHolder.mLayoutRemain.setVisibility(View.VISIBLE);
                    int remainPercent = (int) (giftInfo.getRemain() * 100.0f / giftInfo.getTotal());
                    gameViewHolder.mTvRemain.setText("库存余额：" + String.format("%d%%", remainPercent));
                    break;
            }

        }
        // The tag is how the shared listener learns which gift was clicked, since it is not tied
        // to any one row.
        gameViewHolder.mBtnGet.setTag(giftInfo);
        gameViewHolder.mBtnGet.setOnClickListener(clickListener9);
        // The separator line is hidden only under the last row. It is set both ways because
        // holders are reused.
        if (position == getItemCount() - 1) {
            gameViewHolder.mViewLine.setVisibility(View.GONE);
        } else {
            gameViewHolder.mViewLine.setVisibility(View.VISIBLE);
        }
    }

    public AppViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_gamedetail_gift_list,
                parent, false));
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_get)
        Button mBtnGet;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_game_name)
        TextView mTvGameName;
        @BindView(R.id.tv_remain)
        TextView mTvRemain;
        @BindView(R.id.layout_remain)
        LinearLayout mLayoutRemain;
        @BindView(R.id.code)
        TextView mTvCode;
        @BindView(R.id.layout_code)
        LinearLayout mLayoutCode;
        @BindView(R.id.gift_content)
        TextView mGiftContent;
        @BindView(R.id.view_line)
        View mViewLine;

        AppViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shared by all rows. Without a logged-in user it only opens login. Otherwise, status 3 opens
     * the service center, type 1 asks the presenter to load the gift by id, and type 2 copies the
     * code and shows a copied toast. Any other type does nothing, which matches the disabled
     * button.
     */
    View.OnClickListener clickListener9 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!UserManager.isLoggedIn()) {
                ActivityNavigator.openLoginDefault();
            } else {
                GameTagInfo giftInfo = (GameTagInfo) v.getTag();
                if (giftInfo != null) {
                    if (giftInfo.getStatus() == 3) {
                        Navigator.openServiceCenterCurrent();

                    } else {
                        switch (giftInfo.getType()) {
                            case 1:
                                if (listener != null) {
                                    listener.loadGift(giftInfo.getGiftId());
                                }
                                break;
                            case 2:
                                AppUtils.copyToClipboard(giftInfo.getCode());
                                ToastUtils.show("已复制");
                                break;
                        }
                    }
                }
            }
        }
    };

}
