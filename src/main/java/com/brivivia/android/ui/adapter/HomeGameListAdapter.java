/*
 * Drives the mixed home list. Each HomeItemInfo's item type picks one of six row layouts, and
 * onBindViewHolder passes the item to the matching bind method. Ranking and H5 rows host a nested
 * list whose child adapter is created on the first bind and refilled on later ones. Their two-way
 * choice is stored on the data rather than the view (the section's enabled flag, the item's
 * visible flag). The click listeners flip that flag on the item found through the position tag,
 * then call notifyDataSetChanged so the next bind redraws from it.
 */
package com.brivivia.android.ui.adapter;

import android.content.Intent;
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
import com.brivivia.android.common.model.ActivityInfo;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.model.HomeBlockInfo;
import com.brivivia.android.common.model.HomeItemInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.stat.EventReporter;
import com.brivivia.android.ui.widget.AvoidVerticalScrollRecycleView;
import com.brivivia.android.ui.widget.TagInfosLayout;
import com.brivivia.android.ui.widget.TagsLayout;
import com.brivivia.android.ui.widget.button.MagicButton;
import com.brivivia.android.ui.widget.container.SpecialClassCollectionView;
import com.brivivia.android.ui.widget.container.TopicAppCollectionView;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.util.BroadcastUtils;
import com.brivivia.framework.util.ToastUtils;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.model.ActionObject;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

public class HomeGameListAdapter extends BaseAdapter<HomeItemInfo, RecyclerView.ViewHolder> {
    /**
     * Every banner holder shares this listener; it is attached once in BannerViewHolder's
     * constructor and reads the ActionObject that bindBannerViewHolder last stored under the
     * common_item_id tag key.
     */
    View.OnClickListener appClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ActionObject actionObject = (ActionObject) v.getTag(R.id.common_item_id);
            ActivityNavigator.handleAppJump(actionObject);
        }
    };

    @Override
    public int getItemViewType(int position) {
        // A null item falls back to type 0, the app row.
        HomeItemInfo bean = getItem(position);
        if (bean != null) {
            return bean.getItemType();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Types 0 to 5 map to the app, banner, ranking, topic, special-class and H5 rows, and must
        // match the cases in onBindViewHolder; attachToRoot is false because the RecyclerView
        // attaches the row itself.
        switch (viewType) {
            case 0:
                viewHolder = new HomeGameListAdapter.AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_home_app_info, parent, false));
                break;
            case 1:
                viewHolder = new HomeGameListAdapter.BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_home_ad, parent, false));
                break;
            case 2:
                viewHolder = new RankingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_home_ranking, parent, false));
                break;
            case 3:
                viewHolder = new TopicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_home_topic, parent, false));
                break;
            case 4:
                viewHolder = new SpecialClassViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_home_special_class, parent, false));
                break;
            case 5:
                viewHolder = new H5RecommendViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_home_h5_good, parent, false));
                break;
            default:
                // 默认作为游戏应用布局
                viewHolder = new HomeGameListAdapter.AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_item_home_app_info, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HomeItemInfo gameInfo = getItem(position);
        if (gameInfo != null) {

            // The holder's type is the one onCreateViewHolder was asked for, so each cast matches
            // the class created there; a type outside 0 to 5 got an AppViewHolder there but
            // reaches default here and is not bound.
            switch (holder.getItemViewType()) {
                case 0:
                    bindAppViewHolder((HomeGameListAdapter.AppViewHolder) holder, gameInfo, position);
                    break;
                case 1:
                    bindBannerViewHolder((HomeGameListAdapter.BannerViewHolder) holder, gameInfo);
                    break;
                case 2:
                    bindRankingViewHolder((RankingViewHolder) holder, gameInfo, position);
                    break;
                case 3:
                    bindTopicViewHolder((TopicViewHolder) holder, gameInfo, position);
                    break;
                case 4:
                    bindSpecialClassViewHolder((SpecialClassViewHolder) holder, gameInfo, position);
                    break;
                case 5:
                    bindH5RecommendViewHolder((H5RecommendViewHolder) holder, gameInfo, position);
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 绑定游戏小图标布局
     */
    private void bindAppViewHolder(HomeGameListAdapter.AppViewHolder holder, HomeItemInfo gameInfo, int position) {
        // With no AppInfo, the texts and icon keep what the recycled holder last showed; only the
        // divider and button below are updated.
        AppInfo app = gameInfo.getApp();
        if (app != null) {
            // DiskCacheStrategy.DATA keeps the downloaded original on disk; the placeholder shows
            // until the icon arrives.
            ImageLoader.with(ThisApplication.getAppContext()).load(app.getIcon()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_default_icon).into(holder.mIvAppIcon);
            holder.itemView.setTag(app.getUuid());
            holder.mTvAppName.setText(app.getAppName());
            holder.mTagInfosLayout.setTags(app.getTags());
            // Appending "" turns the class name into a String for setText; a null value would show
            // as the text null.
            holder.mTvGameClassName.setText(app.getClassName() + "");
            holder.mTagsLayout.setTags(app.getRatioTips());
            holder.mTvAppIntro.setText(app.getSimpleDesc());
        }

        // 下一个item不是普通的AppItem时隐藏分割线
        if (position + 1 < getItemCount()) {
            if (getItemViewType(position + 1) != 0) {
                holder.mViewDivider.setVisibility(View.GONE);
            } else {
                holder.mViewDivider.setVisibility(View.VISIBLE);
            }
        } else {
            // 最后一个item
            holder.mViewDivider.setVisibility(View.VISIBLE);
        }

        // The tag is the AppInfo even when it is null; setRebateMode, setComeFrom and refreshState
        // run on every bind, so a recycled button is reconfigured each time.
        holder.mBtnMagic.setTag(app);
        holder.mBtnMagic.setRebateMode(true);
        holder.mBtnMagic.setComeFrom(1);
        holder.mBtnMagic.refreshState();

    }

    /**
     * 绑定广告布局
     */
    private void bindBannerViewHolder(HomeGameListAdapter.BannerViewHolder holder, HomeItemInfo gameInfo) {
        // With no banner, the title, image and action tag stay from the holder's previous bind.
        ActivityInfo ad = gameInfo.getBanner();
        if (ad != null) {
            holder.mTvAdTitle.setText(ad.getTitle());
            String imgUrl = ad.getImageUrl();
            ImageLoader.with(ThisApplication.getAppContext()).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_default_image).into(holder.mIvAdIcon);
            // The key keeps this apart from a plain setTag; appClickListener reads the same key.
            holder.mIvAdIcon.setTag(R.id.common_item_id, ad.getActObj());
        }
    }

    /**
     * 绑定排行榜布局
     */
    private void bindRankingViewHolder(RankingViewHolder holder, HomeItemInfo gameInfo, int position) {
        HomeBlockInfo homeBlockInfo = gameInfo.getSection();
        if (homeBlockInfo == null) {
            holder.mViewBoldDividerTop.setVisibility(View.GONE);
            holder.mViewBoldDividerBottom.setVisibility(View.GONE);
            holder.mRecyclerViewRanking.setVisibility(View.GONE);
            holder.mLayoutOptions.setVisibility(View.GONE);
        } else {
            // The enabled flag pairs true with the secondary list and the sell-well button, and
            // false with the primary list and the download button.
            List<AppInfo> hitList = homeBlockInfo.getPrimaryList();
            List<AppInfo> downloadList = homeBlockInfo.getSecondaryList();
            // 是否是热销榜
            boolean sellWell = homeBlockInfo.isEnabled();

            // When both lists are empty, the list and options are hidden and nothing else is
            // bound, so the button tags, listeners and selection keep their earlier values.
            if ((hitList == null || hitList.size() == 0) && (downloadList == null || downloadList.size() == 0)) {
                holder.mRecyclerViewRanking.setVisibility(View.GONE);
                holder.mLayoutOptions.setVisibility(View.GONE);
            } else {
                holder.mRecyclerViewRanking.setVisibility(View.VISIBLE);
                holder.mLayoutOptions.setVisibility(View.VISIBLE);
                List<AppInfo> appInfos = null;
                // Exactly one list is empty here. The flag is forced to match the non-empty list
                // and only that list's button stays visible. For example, an empty primary list
                // and a secondary list of 5 give enabled true, the secondary list and only the
                // sell-well button. The flag is written into the section, so it persists across
                // rebinds.
                if ((hitList == null || hitList.size() == 0) || (downloadList == null || downloadList.size() == 0)) {
                    // 热销或者下载为空
                    if (downloadList != null && downloadList.size() != 0) {
                        if (hitList == null || hitList.size() == 0) {
                            appInfos = downloadList;
                        }
                        // 只显示热销榜，下载榜按钮隐藏
                        homeBlockInfo.setEnabled(true);
                        holder.mBtnRankingSellWell.setVisibility(View.VISIBLE);
                        holder.mBtnRankingDownload.setVisibility(View.GONE);
                    } else {
                        appInfos = hitList;
                        // 只显示下载榜，热销榜按钮隐藏
                        homeBlockInfo.setEnabled(false);
                        holder.mBtnRankingSellWell.setVisibility(View.GONE);
                        holder.mBtnRankingDownload.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 热销 下载 都不为空
                    appInfos = sellWell ? downloadList : hitList;
                    holder.mBtnRankingSellWell.setVisibility(View.VISIBLE);
                    holder.mBtnRankingDownload.setVisibility(View.VISIBLE);
                }

                holder.mBtnRankingSellWell.setSelected(homeBlockInfo.isEnabled());
                holder.mBtnRankingDownload.setSelected(!homeBlockInfo.isEnabled());

                // The child adapter and its click listener are made once per holder; later binds
                // of a recycled holder clear and refill that same adapter.
                if (holder.mRecyclerViewRanking.getAdapter() == null) {
                    HomeRankingChildListAdapter adapter = new HomeRankingChildListAdapter();
                    adapter.addAllItems(appInfos);
                    holder.mRecyclerViewRanking.setAdapter(adapter);
                    // Opens the tapped game's detail and reports the ranking-icon event with its
                    // id and name; position here is the child list's.
                    adapter.setOnItemClickListener(new OnItemClickListener<AppInfo>() {
                        @Override
                        public void onItemClick(int position, AppInfo item) {
                            ActivityNavigator.openGameDetailByName(item.getAppId(), item.getAppName());
                            EventReporter.reportDataEvent("ACTION_CLICK_HOME_GAME_RANKING_ICON", item.getAppId(), item.getAppName());
                        }
                    });
                } else {
                    // 刷新adapter
                    HomeRankingChildListAdapter adapter = (HomeRankingChildListAdapter) holder.mRecyclerViewRanking.getAdapter();
                    adapter.clear();
                    adapter.addAllItems(appInfos);
                    adapter.notifyDataSetChanged();
                }
                // The bind position lets rankingClickListener find this item again; each click
                // calls notifyDataSetChanged, which rebinds every row and refreshes these tags.
                holder.mBtnRankingDownload.setTag(position);
                holder.mBtnRankingSellWell.setTag(position);
                holder.mBtnRankingDownload.setOnClickListener(rankingClickListener);
                holder.mBtnRankingSellWell.setOnClickListener(rankingClickListener);
                // Stores the current selection as a Boolean; the listener maps true to ranking
                // index 0 and false to 1.
                holder.mLayoutMore.setTag(holder.mBtnRankingSellWell.isSelected());
                holder.mLayoutMore.setOnClickListener(rankingClickListener);
            }
        }

    }

    /**
     * 排行榜点击事件
     */
    View.OnClickListener rankingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // 打开游戏排行榜
                case R.id.layout_more:
                    // For example, with sell-well selected the tag is true, so openGameRanking(0)
                    // runs.
                    boolean sellWell = (boolean) v.getTag();
                    ActivityNavigator.openGameRanking(sellWell ? 0 : 1);
                    EventReporter.reportDataEvent("ACTION_CLICK_GAME_RANKING");
                    break;
                // 选择热销排行榜
                case R.id.btn_ranking_sell_well:
                    // 选择下载排行榜
                case R.id.btn_ranking_download:
                    // Both buttons share this code: the item at the tagged position gets enabled
                    // true for sell-well and false for download, then every row is rebound so
                    // bindRankingViewHolder redraws from the new flag.
                    int homeItemPosition = (int) v.getTag();
                    HomeItemInfo homeItemInfo = getItem(homeItemPosition);
                    if (homeItemInfo != null && homeItemInfo.getSection() != null) {
                        homeItemInfo.getSection().setEnabled(v.getId() == R.id.btn_ranking_sell_well);
                    }
                    notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * 绑定专题布局
     */
    private void bindTopicViewHolder(TopicViewHolder holder, HomeItemInfo gameInfo, int position) {
        // No null check is made here; the title and list go straight to the views.
        holder.mTvTitle.setText(gameInfo.getTitle());
        holder.mCollectionTopic.setDatas(gameInfo.getTopicAppList());
    }

    /**
     * 绑定特色分类布局
     */
    private void bindSpecialClassViewHolder(SpecialClassViewHolder holder, HomeItemInfo gameInfo, int position) {
        // Same shape as the topic row, with the item's class list as data.
        holder.mTvTitle.setText(gameInfo.getTitle());
        holder.mCollectionSpecialClass.setDatas(gameInfo.getClassList());
    }

    /**
     * 绑定H5好游推荐布局
     */
    private void bindH5RecommendViewHolder(H5RecommendViewHolder holder, HomeItemInfo item, int position) {
        if (item == null) {
            holder.mViewBoldDividerTop.setVisibility(View.GONE);
            holder.mViewBoldDividerBottom.setVisibility(View.GONE);
            holder.mRecyclerView.setVisibility(View.GONE);
            holder.mLayoutOptions.setVisibility(View.GONE);
        } else {
            // The first list comes from getH5Recommend and the second from getPlayingH5List; a
            // null list is replaced by an empty one, so the size checks and addAllItems below
            // always get a list.
            List<AppInfo> homePageList = item.getH5Recommend();
            List<AppInfo> recommendList = item.getPlayingH5List();

            homePageList = homePageList == null ? new ArrayList<AppInfo>() : homePageList;
            recommendList = recommendList == null ? new ArrayList<AppInfo>() : recommendList;

            // These are made visible on every bind, so a recycled holder starts from a known
            // state; the list's visibility is decided again further down.
            holder.mRecyclerView.setVisibility(View.VISIBLE);
            holder.mLayoutOptions.setVisibility(View.VISIBLE);
            holder.mBtnFirst.setVisibility(View.VISIBLE);

            // An empty first list forces the visible flag to false and hides the first button; the
            // flag is stored in the item, so it stays false until the first button is clicked.
            if (homePageList == null || homePageList.size() == 0) {
                // 第一个列表为空时，默认选择第二个
                item.setVisible(false);
                // 隐藏第一个按钮
                holder.mBtnFirst.setVisibility(View.GONE);
            }

            List<AppInfo> appList;
            // True selects the first list and false the second; by this point, true implies the
            // first list is non-empty.
            if (item.isVisible()) {
                appList = homePageList;
            } else {
                appList = recommendList;
            }

            holder.mBtnFirst.setSelected(item.isVisible());
            holder.mBtnSecond.setSelected(!item.isVisible());

            // The list is shown when the chosen list has entries. For example, an empty first list
            // plus an empty second list hides it and shows the tips text instead. With the first
            // list selected and 3 apps, it shows whatever the second list holds.
            holder.mRecyclerView.setVisibility((item.isVisible() || recommendList != null && recommendList.size() != 0) ? View.VISIBLE : View.GONE);
            // 列表隐藏时显示提示
            holder.mTvH5RecommendTips.setVisibility(holder.mRecyclerView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            // As in the ranking row, the child adapter and its listener are created once per
            // holder and refilled on later binds.
            if (holder.mRecyclerView.getAdapter() == null) {
                HomeH5RecommendChildListAdapter adapter = new HomeH5RecommendChildListAdapter();
                adapter.addAllItems(appList);
                holder.mRecyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener<AppInfo>() {
                    @Override
                    public void onItemClick(int position, AppInfo item) {
                        ActivityNavigator.openGameDetailByName(item.getAppId(), item.getAppName());
                    }
                });
            } else {
                // 刷新adapter
                HomeH5RecommendChildListAdapter adapter = (HomeH5RecommendChildListAdapter) holder.mRecyclerView.getAdapter();
                adapter.clear();
                adapter.addAllItems(appList);
                adapter.notifyDataSetChanged();
            }

            // Both buttons carry the bind position for h5RecommendClickListener; the more layout
            // and tips text need no tag.
            holder.mBtnFirst.setTag(position);
            holder.mBtnSecond.setTag(position);
            holder.mBtnFirst.setOnClickListener(h5RecommendClickListener);
            holder.mBtnSecond.setOnClickListener(h5RecommendClickListener);
            holder.mLayoutMore.setOnClickListener(h5RecommendClickListener);
            holder.mTvH5RecommendTips.setOnClickListener(h5RecommendClickListener);
        }

    }

    /**
     * H5推荐游戏的点击事件
     */
    View.OnClickListener h5RecommendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_second:
                    // Switching to the second list needs a logged-in user; otherwise the login
                    // screen opens with a toast and the flag is left unchanged.
                    if (!UserManager.isLoggedIn()) {
                        // 未登录时打开登录页并提示
                        ActivityNavigator.openLoginDefault();
                        ToastUtils.show("请先登录");
                        return;
                    }
                // There is no break above: a logged-in click on btn_second falls through to here,
                // and since its id is not btn_first the flag becomes false.
                case R.id.btn_first:
                    int homeItemPosition = (int) v.getTag();
                    HomeItemInfo homeItemInfo = getItem(homeItemPosition);
                    if (homeItemInfo != null) {
                        homeItemInfo.setVisible(v.getId() == R.id.btn_first);
                    }
                    notifyDataSetChanged();
                    break;
                case R.id.layout_more:
                case R.id.tv_h5_recommend_tips:
                    // 通知首页切换子页面
                    Intent intent = new Intent("com.brivivia.android.HOME_FRAGMETN_EXCHANGE_CHILD");
                    intent.putExtra("tabIndex", 1);
                    BroadcastUtils.sendLocalBroadcast(intent);
                    break;
            }
        }
    };


    public class AppViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_app_icon)
        ImageView mIvAppIcon;

        @BindView(R.id.btn_magic)
        MagicButton mBtnMagic;

        @BindView(R.id.tv_app_name)
        TextView mTvAppName;

        @BindView(R.id.taginfos_layout)
        TagInfosLayout mTagInfosLayout;

        @BindView(R.id.tv_game_class_name)
        TextView mTvGameClassName;

        @BindView(R.id.tags_layout)
        TagsLayout mTagsLayout;

        @BindView(R.id.tv_app_intro)
        TextView mTvAppIntro;

        @BindView(R.id.view_divider)
        View mViewDivider;

        AppViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_ad_title)
        TextView mTvAdTitle;

        @BindView(R.id.iv_ad_icon)
        RoundedImageView mIvAdIcon;

        /**
         * The listener is attached once, after bind fills mIvAdIcon; per-item data reaches it only
         * through the tag set in bindBannerViewHolder.
         */
        BannerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // 点击事件
            mIvAdIcon.setOnClickListener(appClickListener);
        }
    }

    /**
     * This holder binds the same divider, options and more ids as H5RecommendViewHolder; each
     * click listener is set only on its own kind of row, so layout_more is handled by the right
     * one.
     */
    public class RankingViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_bold_divider_top)
        View mViewBoldDividerTop;

        @BindView(R.id.layout_options)
        View mLayoutOptions;

        @BindView(R.id.btn_ranking_sell_well)
        Button mBtnRankingSellWell;

        @BindView(R.id.btn_ranking_download)
        Button mBtnRankingDownload;

        @BindView(R.id.layout_more)
        LinearLayout mLayoutMore;

        @BindView(R.id.recycler_view_ranking)
        AvoidVerticalScrollRecycleView mRecyclerViewRanking;

        @BindView(R.id.view_bold_divider_bottom)
        View mViewBoldDividerBottom;

        RankingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;

        @BindView(R.id.collection_topic)
        TopicAppCollectionView mCollectionTopic;

        TopicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class SpecialClassViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView mTvTitle;

        @BindView(R.id.collection_special_class)
        SpecialClassCollectionView mCollectionSpecialClass;

        SpecialClassViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class H5RecommendViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_bold_divider_top)
        View mViewBoldDividerTop;

        @BindView(R.id.btn_first)
        Button mBtnFirst;

        @BindView(R.id.btn_second)
        Button mBtnSecond;

        @BindView(R.id.layout_options)
        LinearLayout mLayoutOptions;

        @BindView(R.id.layout_more)
        LinearLayout mLayoutMore;

        @BindView(R.id.recycler_view)
        AvoidVerticalScrollRecycleView mRecyclerView;

        @BindView(R.id.view_bold_divider_bottom)
        View mViewBoldDividerBottom;

        @BindView(R.id.tv_h5_recommend_tips)
        TextView mTvH5RecommendTips;

        H5RecommendViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
