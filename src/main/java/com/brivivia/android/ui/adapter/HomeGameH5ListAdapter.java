/*
 * Fills the rows of the home H5 game list. Each row holds two alternative blocks, one with a
 * horizontal screenshot strip and one without, and bindAppItem shows exactly one of them based on
 * AppInfo.getShowThumb() == 1, then fills only that block's views. RecyclerView calls
 * onCreateViewHolder, which goes through createHolder to inflate app_item_home_game_h5 and bind
 * the views, and then calls onBindViewHolder, which goes through bindAppItem for each position.
 * Both start buttons share one click listener, which opens the H5 URL stored as the button's tag
 * during binding.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.model.ImageInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.ui.widget.AvoidVerticalScrollRecycleView;
import com.brivivia.android.ui.widget.TagInfosLayout;
import com.brivivia.android.ui.widget.TagsLayout;
import com.brivivia.framework.base.BaseAdapter;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 首页-H5游戏列表适配器
 */
public class HomeGameH5ListAdapter extends BaseAdapter {
    /**
     * Delegates to createHolder; the view type is passed along but not used there.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    /**
     * An item's key is its app id. The Object overload casts to AppInfo and forwards here, so
     * every item in this adapter's data must be an AppInfo.
     */
    protected String getKey(AppInfo data) {
        return data.getAppId();
    }

    @Override
    protected String getKey(Object data) {
        return getKey((AppInfo)data);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only place this adapter builds holders, and
        // it always returns an AppViewHolder.
        bindAppItem((AppViewHolder) holder, position);
    }

    public void bindAppItem(AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final AppInfo appInfo = (AppInfo) getItem(position);
        // When the item is null, nothing is set, so a recycled holder keeps showing whatever it
        // was last bound to.
        if(appInfo != null) {

            // 是否显示图片列表
            boolean isShowScreens = appInfo.getShowThumb() == 1;
            // The two visibilities are exact complements, so exactly one of the two blocks is on
            // screen.
            holder.mLayoutHasImgs.setVisibility(isShowScreens ? View.VISIBLE : View.GONE);
            holder.mLayoutNoImgs.setVisibility(isShowScreens ? View.GONE : View.VISIBLE);

            if (isShowScreens) {
                // DiskCacheStrategy.DATA is Glide's option to cache the fetched source data. The
                // placeholder drawable shows until the icon arrives.
                ImageLoader.with(holder.mIvAppIcon.getContext()).load(appInfo.getIcon()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_default_icon).into(holder.mIvAppIcon);
                // The item view's tag is set to the uuid in both branches, so it is present
                // whichever block is shown.
                holder.itemView.setTag(appInfo.getUuid());

                holder.mTvAppName.setText(appInfo.getAppName());

                holder.mTagInfosLayout.setTags(appInfo.getTags());
                // Appending "" means a null name is shown as the text "null" instead of being
                // passed to setText as null.
                holder.mTvClass1.setText(appInfo.getMargeName() + "");


                // The second class label is hidden on every bind in this branch and is never
                // filled.
                holder.mTvClass2.setVisibility(View.GONE);

                // The intro is hidden when the description is null or empty. The text is still
                // set, so a null description becomes the hidden text "null".
                holder.mTvAppIntro.setVisibility(!TextUtils.isEmpty(appInfo.getSimpleDesc()) ? View.VISIBLE : View.GONE);
                holder.mTvAppIntro.setText(appInfo.getSimpleDesc() + "");

                holder.mTagsLayout.setTags(appInfo.getRatioTips());

                // The URL is stored as a String, which the shared listener casts back from getTag
                // when the button is tapped.
                holder.mTvStartToPlay.setTag(appInfo.getH5Url() + "");
                holder.mTvStartToPlay.setOnClickListener(mOnClickListener);


                // 截图列表
                GameDetailShortcupListAdapter adapter = (GameDetailShortcupListAdapter) holder.mRecyclerViewPhoto.getAdapter();
                if (adapter == null) {
                    adapter = new GameDetailShortcupListAdapter(AppUtils.dipToPx(4.0F));
                    holder.mRecyclerViewPhoto.setAdapter(adapter);
                }
                // Clearing before adding keeps a recycled holder from showing the previous app's
                // screenshots alongside the new ones.
                adapter.clear();
                adapter.addAllItems(appInfo.getImgList());
                adapter.notifyDataSetChanged();
                // The listener is replaced on every bind. It captures this row's final appInfo, so
                // tapping image n opens the preview of this app's image list starting at index n.
                adapter.setOnItemClickListener(new OnItemClickListener<ImageInfo>() {
                    @Override
                    public void onItemClick(int position, ImageInfo data) {
                        // 打开图片预览页面
                        ActivityNavigator.openImagePreview(appInfo.getImgList(), position);
                    }
                });

            }else{
                // This mirrors the branch above but uses the "1"-suffixed views of the block
                // without images. No intro or screenshot list is bound here.
                ImageLoader.with(holder.mIvAppIcon1.getContext()).load(appInfo.getIcon()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_default_icon).into(holder.mIvAppIcon1);
                holder.itemView.setTag(appInfo.getUuid());

                holder.mTvAppName1.setText(appInfo.getAppName());

                holder.mTaginfosLayout1.setTags(appInfo.getTags());
                holder.mTvClass1Other.setText(appInfo.getMargeName() + "");


                holder.mTvClass2Other.setVisibility(View.GONE);

                holder.mTagsLayout1.setTags(appInfo.getRatioTips());

                holder.mTvStartToPlay1.setTag(appInfo.getH5Url() + "");
                holder.mTvStartToPlay1.setOnClickListener(mOnClickListener);
            }
        }
    }

    /**
     * One instance serves every row and dispatches by view id. Only the two start-button ids act,
     * and clicks on any other view are ignored.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case  R.id.tv_start_to_play:
                case  R.id.tv_start_to_play1:
                    // Reads the URL string that bindAppItem set as this button's tag, which holds
                    // "null" when the app had no URL.
                    ActivityNavigator.openGameWeb((String) v.getTag());
                    break;
            }
        }
    };

    /**
     * The view is inflated against the parent for its layout params but not attached, because
     * RecyclerView adds the item view itself.
     */
    public AppViewHolder createHolder(ViewGroup viewGroup, int viewType) {
        return new AppViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_item_home_game_h5, viewGroup, false));
    }

    /**
     * Holds the views of both blocks. The fields are package-visible so the binding class can
     * assign and clear them.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_app_icon)
        ImageView mIvAppIcon;
        @BindView(R.id.tv_start_to_play)
        TextView mTvStartToPlay;
        @BindView(R.id.tv_app_name)
        TextView mTvAppName;
        @BindView(R.id.taginfos_layout)
        TagInfosLayout mTagInfosLayout;
        @BindView(R.id.tv_class1)
        TextView mTvClass1;
        @BindView(R.id.tv_class2)
        TextView mTvClass2;
        @BindView(R.id.layout_app_name)
        LinearLayout mLayoutAppName;
        @BindView(R.id.tags_layout)
        TagsLayout mTagsLayout;
        @BindView(R.id.tv_app_intro)
        TextView mTvAppIntro;
        @BindView(R.id.view_divider)
        View mViewDivider;
        @BindView(R.id.recycler_view_photo)
        AvoidVerticalScrollRecycleView mRecyclerViewPhoto;
        @BindView(R.id.layout_has_imgs)
        LinearLayout mLayoutHasImgs;
        @BindView(R.id.iv_app_icon1)
        ImageView mIvAppIcon1;
        @BindView(R.id.tv_start_to_play1)
        TextView mTvStartToPlay1;
        @BindView(R.id.taginfos_layout1)
        TagInfosLayout mTaginfosLayout1;
        @BindView(R.id.tv_app_name1)
        TextView mTvAppName1;
        @BindView(R.id.layout_app_name1)
        LinearLayout mLayoutAppName1;
        @BindView(R.id.tv_class1_other)
        TextView mTvClass1Other;
        @BindView(R.id.tv_class2_other)
        TextView mTvClass2Other;
        @BindView(R.id.tags_layout1)
        TagsLayout mTagsLayout1;
        @BindView(R.id.view_divider_bottom)
        View mViewDividerBottom;
        @BindView(R.id.layout_no_imgs)
        LinearLayout mLayoutNoImgs;

        AppViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field below, and throws if any of the ids is missing from the
            // inflated layout.
            ButterKnife.bind(this, itemView);
        }
    }

}
