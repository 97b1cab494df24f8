/*
 * Shows a horizontal strip of game screenshots. Each item keeps the height set in its layout and
 * gets a width from the image's aspect ratio. The binding path runs from onBindViewHolder through
 * bindViewHolder, which sizes the rounded image, loads the large image URL with its source data
 * cached on disk, and shows a GIF marker when the item has a GIF URL. The corner radius comes from
 * the constructor and is applied on every bind. The padding view is shown only after the last
 * screenshot.
 */
package com.brivivia.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.model.ImageInfo;
import com.brivivia.framework.base.BaseAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class GameDetailShortcupListAdapter extends BaseAdapter {

    /**
     * Stays 0, meaning square corners, when the no-argument constructor is used.
     */
    private int cornerRadius;

    public GameDetailShortcupListAdapter() {
        super();
    }

    public GameDetailShortcupListAdapter(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_shortcup)
        RoundedImageView mIvShortcup;
        @BindView(R.id.view_padding)
        View mViewPadding;
        @BindView(R.id.iv_gif_mark)
        ImageView mIvGifMark;

        ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return newViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindViewHolder((ViewHolder) holder, position);
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.app_item_gamedetail_shortcup, parent, false));
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        ImageInfo imageInfo = (ImageInfo) getItem(position);
        if (imageInfo != null) {

            // Set on every bind because holders are recycled and the adapter-wide radius is the
            // only source.
            holder.mIvShortcup.setCornerRadius(cornerRadius);

            // The cast requires the image's parent in the item layout to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mIvShortcup.getLayoutParams();
            float itemHeight = layoutParams.height;
            // 以高为基准，计算宽
            float ratio = 0.67142856f;
            // Falls back to the default ratio when either dimension is zero or negative. This also
            // avoids dividing by zero. For a 1080x1920 image the ratio becomes 0.5625, so a 300 px
            // tall item gets 168.75, truncated to 168 px wide.
            if (imageInfo.getWidth() > 0 && imageInfo.getHeight() > 0) {
                ratio = imageInfo.getWidth() * 1.0f / imageInfo.getHeight();
            }
            float itemWidth = itemHeight * ratio;
            // The cast truncates toward zero, dropping any fractional pixel.
            layoutParams.width = (int) itemWidth;
            holder.mIvShortcup.setLayoutParams(layoutParams);


            ImageLoader.with(holder.itemView.getContext())
                    .load(imageInfo.getBigImageUrl()).diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.app_img_default_image)
                    .into(holder.mIvShortcup);

            // Only the final position shows the padding view, giving trailing space after the last
            // screenshot. It is set both ways because a recycled holder may have been last.
            holder.mViewPadding.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);

            // An empty or null GIF URL hides the marker.
            holder.mIvGifMark.setVisibility(TextUtils.isEmpty(imageInfo.getGifUrl()) ? View.GONE : View.VISIBLE);

        }
    }

}
