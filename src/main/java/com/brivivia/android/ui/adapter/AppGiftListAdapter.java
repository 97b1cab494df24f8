/*
 * Lists apps with their gift packages in a RecyclerView, in one of two modes chosen by whether a
 * TopListPresenter was passed. Without it, each row shows its gift list open and a button that
 * opens the game detail. With it, rows show section headers and a gift count, and the gift list
 * collapses or expands on tap. That open state is kept in expandStates by adapter position and
 * reset by refresh and by the first loadMore. Tapping an item inside a gift list makes the
 * presenter search by the item's id, and setGiftList later pushes results into that same list
 * view.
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
import com.brivivia.android.ThisApplication;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.presenter.TopListPresenter;
import com.brivivia.android.ui.widget.container.GiftListCollectionView;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.common.model.GameTagInfo;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;
import java.util.List;

public class AppGiftListAdapter extends BaseAdapter {
    /**
     * Null selects the simple mode; the expand, header and search paths all check it first.
     */
    private TopListPresenter listener;

    /**
     * Maps adapter position to an open flag, and a missing entry counts as collapsed. It is
     * created only by initExpandStates, and only when listener is set.
     */
    private HashMap<Integer, Boolean> expandStates;
    private GiftListCollectionView.ItemActionListener actionCallback = new GiftListCollectionView.ItemActionListener() {
        @Override
        public void onItemAction(GiftListCollectionView variableGridView, GameTagInfo item) {
            // Remembers which row's gift list raised the action, so setGiftList can fill that view
            // with the search results.
            giftListView = variableGridView;
            if (listener != null) {
                listener.search(item.getId());
            }
        }
    };
    /**
     * Null until the first item action; until then setGiftList does nothing.
     */
    private GiftListCollectionView giftListView;
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the common_item_id tag slot, separate from the plain tag that holds the view
            // holder on itemView, so the two never overwrite each other.
            AppInfo item = (AppInfo) v.getTag(R.id.common_item_id);
            if (item != null) {
                ActivityNavigator.openGameDetailByName(item.getAppId(), item.getAppName());
            }
        }
    };
    private View.OnClickListener expandClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The holder comes from the itemView tag set during binding.
            AppViewHolder vh = (AppViewHolder) v.getTag();
            if (vh != null) {
                int pos = vh.getAdapterPosition();
                // Toggle example: position 5 with no entry reads false, stores true and expands;
                // the next tap stores false. The position comes from getAdapterPosition, so it
                // follows the row's current place in the list.
                boolean isExpand = (expandStates.get(pos) != null && expandStates.get(pos));
                expandStates.put(pos, !isExpand);
                updateExpandState(vh, pos);
            }
        }
    };

    public AppGiftListAdapter() {
    }

    public AppGiftListAdapter(TopListPresenter listener) {
        this.listener = listener;
    }

    /**
     * 展开判断
     */
    private void updateExpandState(AppViewHolder holder, int pos) {
        boolean isExpand = (expandStates.get(pos) != null && expandStates.get((pos)));
        if (isExpand) {
            holder.mCollectionGiftList.setVisibility(View.VISIBLE);
            holder.mIvExpandArrow.setImageResource(R.drawable.app_ic_big_arrow_up);
            // Expanding also calls refreshList so the shown list is redrawn.
            holder.mCollectionGiftList.refreshList();
        } else {
            holder.mCollectionGiftList.setVisibility(View.GONE);
            holder.mIvExpandArrow.setImageResource(R.drawable.app_ic_big_arrow_down);
        }
    }

    private void initExpandStates() {
        if (listener != null) {
            expandStates = new HashMap<>();
            // Defaults to 2 when the presenter reports no prepended items, so positions 0 and 1
            // still start open; with a count of 3, positions 0 to 2 start open.
            int prependCount = 2;
            if (listener.getPrependedCount() > 0) {
                prependCount = listener.getPrependedCount();
            }
            for (int i = 0; i < prependCount; i++) {
                expandStates.put(i, true);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createAppViewHolder(viewGroup, viewType);
    }

    public String getTitle(AppInfo appInfo) {
        // Keys an item by its app id, and by an empty string for a null item.
        return appInfo != null ? appInfo.getAppId() : "";
    }

    @Override
    public String getKey(Object appInfo) {
        return getTitle((AppInfo) appInfo);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindAppViewHolder((AppViewHolder) viewHolder, position);
    }

    public void bindAppViewHolder(AppViewHolder holder, int pos) {
        super.onBindViewHolder(holder, pos);
        AppInfo info = (AppInfo) getItem(pos);
        // DiskCacheStrategy.DATA keeps the downloaded source data on disk, and the placeholder
        // shows until the icon loads.
        ImageLoader.with(ThisApplication.getAppContext()).load(info.getIcon())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.drawable.app_img_default_icon)
                .into(holder.mIvAppIcon);

        holder.mTvAppName.setText(info.getAppName());

        if (listener == null) {
            holder.mTvClassName.setVisibility(View.GONE);
            holder.mCollectionGiftList.setVisibility(View.VISIBLE);
            holder.mBtnMagic.setVisibility(View.VISIBLE);
            holder.mLayoutGiftNum.setVisibility(View.GONE);
            holder.mBtnMagic.setTag(R.id.common_item_id, info);
            holder.mBtnMagic.setOnClickListener(itemClickListener);
        } else {
            // 是否需要显示标题
            if (listener.getPrependedCount() > 0) {
                holder.mTvClassName.setVisibility(View.VISIBLE);
                // Header example: with a prepended count of 2, position 0 gets the recent-games
                // header, position 2 the hot-gifts header and position 1 none. Every branch sets
                // visibility because holders are reused across positions.
                if (pos == 0) {
                    holder.mTvClassName.setText("最近在玩的游戏礼包");
                } else if (pos == listener.getPrependedCount()) {
                    holder.mTvClassName.setText("热门礼包");
                } else {
                    holder.mTvClassName.setVisibility(View.GONE);
                }
            } else {
                holder.mTvClassName.setVisibility(View.GONE);
            }
            updateExpandState(holder, pos);
            holder.mBtnMagic.setVisibility(View.GONE);
            holder.mLayoutGiftNum.setVisibility(View.VISIBLE);
            // The count shown is the size of this row's gift list.
            holder.mTvGiftNum.setText(String.valueOf(info.getGiftList().size()));
            holder.itemView.setTag(holder);
            holder.itemView.setOnClickListener(expandClickListener);
        }
        // Both modes set the gift data and item callback, and in both the icon opens the game
        // detail.
        holder.mCollectionGiftList.setActionCallback(actionCallback);
        holder.mCollectionGiftList.setDatas(info.getGiftList());
        holder.mIvAppIcon.setTag(R.id.common_item_id, info);
        holder.mIvAppIcon.setOnClickListener(itemClickListener);
    }

    @Override
    public void loadMore(List pDatas) {
        // Only the first page resets open states, so later pages keep the user's toggles. It runs
        // before super so the states exist before rows bind.
        if (getItemCount() == 0) {
            initExpandStates();
        }
        super.loadMore(pDatas);
    }

    @Override
    public void refresh(List newsDatas) {
        // A refresh always restarts from the default open states, since positions now refer to new
        // data.
        initExpandStates();
        super.refresh(newsDatas);
    }

    public AppViewHolder createAppViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_game_gift, parent, false));
    }

    public void setGiftList(List<GameTagInfo> list) {
        // Only updates the list that last raised an item action.
        if (giftListView != null)
            giftListView.setDatas(list);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_class_name)
        TextView mTvClassName;
        @BindView(R.id.iv_app_icon)
        ImageView mIvAppIcon;
        @BindView(R.id.tv_app_name)
        TextView mTvAppName;
        @BindView(R.id.layout_gift_num)
        LinearLayout mLayoutGiftNum;
        @BindView(R.id.tv_gift_num)
        TextView mTvGiftNum;
        @BindView(R.id.iv_expand_arrow)
        ImageView mIvExpandArrow;
        @BindView(R.id.btn_magic)
        Button mBtnMagic;
        @BindView(R.id.collection_gift_list)
        GiftListCollectionView mCollectionGiftList;
        @BindView(R.id.view_divider)
        View mViewDivider;

        AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
