/*
 * Shows app entries as a horizontally scrolling strip of cards, each with a large image, the app
 * icon and the app name. Binding loads both images through ImageLoader with a default placeholder.
 * A card tap goes through onItemClick to the game detail screen, identified by the app's id and
 * name.
 */
package com.brivivia.android.ui.widget.container;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.ThisApplication;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.model.ImageInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.ui.widget.MarqueeTextView;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.ui.widget.container.ItemCollectionView;
import com.brivivia.sdk.ui.widget.loadmore.decoration.DividerDecoration;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class TopicAppCollectionView extends ItemCollectionView<AppInfo, TopicAppCollectionView.ViewHolder> {

    public TopicAppCollectionView(Context context) {
        super(context);
    }

    public TopicAppCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicAppCollectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Horizontal, so the cards line up in a single row and the strip scrolls sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return layoutManager;
    }

    @Override
    public void onItemClick(int position, AppInfo appInfo) {
        ActivityNavigator.openGameDetailByName(appInfo.getAppId(), appInfo.getAppName());
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // dipToPx(0.0F) converts 0 dp, which is 0 pixels at any density, and the colour passed is
        // the transparent common colour.
        return new DividerDecoration(0, AppUtils.dipToPx(0.0F),
                android.support.v4.content.ContextCompat.getColor(getContext(), R.color.common_transparent));
    }

    @Override
    protected BaseAdapter<AppInfo, ViewHolder> createAdapter() {
        return new BaseAdapter<AppInfo, ViewHolder>() {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                AppInfo appInfo = getItem(position);
                List<ImageInfo> imgList = appInfo.getImgList();
                // Only the first image is used for the large picture. With a null or empty list
                // mIvImage is reset to the placeholder.
                if (imgList != null && imgList.size() > 0) {
                    // Loads through the application context rather than the row's.
                    // DiskCacheStrategy.DATA keeps the source image data in the disk cache, and
                    // the placeholder shows until the load finishes.
                    ImageLoader.with(ThisApplication.getAppContext()).load(imgList.get(0).getBigImageUrl())
                            .diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_default_icon).into(holder.mIvImage);
                } else {
                    // Loading null still goes through the loader, so any image a recycled holder
                    // kept from an earlier app is replaced by the placeholder.
                    ImageLoader.with(ThisApplication.getAppContext()).load((String) null)
                            .placeholder(R.drawable.app_img_default_icon).into(holder.mIvImage);
                }
                // The icon uses the same cache and placeholder settings; its URL is passed as is,
                // with no null check here.
                ImageLoader.with(ThisApplication.getAppContext()).load(appInfo.getIcon())
                        .diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_default_icon).into(holder.mIvIcon);
                holder.mTvAppName.setText(appInfo.getAppName());
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated with attachToRoot false because the RecyclerView attaches the card
                // itself.
                return new ViewHolder(LayoutInflater.from(TopicAppCollectionView.this.getContext()).inflate(R.layout.app_item_topic_app_list, parent, false));
            }
        };
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor; a MarqueeTextView holds the
     * name.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        RoundedImageView mIvImage;
        @BindView(R.id.iv_icon)
        RoundedImageView mIvIcon;
        @BindView(R.id.tv_app_name)
        MarqueeTextView mTvAppName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
