/*
 * Shows a vertical list of image URLs at a fixed display width. Each row's height is set from the
 * loaded bitmap so the picture keeps its proportions. newViewHolder records the target width and
 * decode bound from the screen size. bindViewHolder cancels the holder's previous load before
 * starting a new bitmap load whose callback resizes and fills the ImageView.
 */
package com.brivivia.android.ui.adapter;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.framework.base.BaseAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class GoodsImgsListAdapter extends BaseAdapter {

    /**
     * Both values are set only in newViewHolder, so they stay 0 until the first holder is created.
     * RecyclerView creates a holder before binding it, which keeps that order.
     */
    int imageWidth;
    int imageHeight;

    public class ChildViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        ImageView mIvImg;

        /**
         * Remembers the holder's pending load so the next bind of this recycled holder can cancel
         * it.
         */
        SimpleTarget mTarget;

        ChildViewHolder(View itemView) {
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
        bindViewHolder((ChildViewHolder) holder, position);
    }

    public ChildViewHolder newViewHolder(ViewGroup parent, int viewType) {
        int[] arr = AppUtils.getScreenSize();
        // The display width is the screen width minus 20dp. The full screen height serves only as
        // the decode bound passed to override().
        this.imageWidth = arr[0] - AppUtils.dipToPx(20.0F);
        this.imageHeight = arr[1];

        return new ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.app_item_goods_imgs, parent, false));
    }


    public void bindViewHolder(final ChildViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Items are expected to be URL strings; any other type fails this cast.
        String url = (String) getItem(position);

        // Without this clear, a slower load started for the holder's previous position could still
        // deliver its bitmap into this row.
        if (holder.mTarget != null) {
            Glide.with(holder.mIvImg.getContext()).clear(holder.mTarget);
        }

        ImageLoader.with(holder.mIvImg.getContext())
                .asBitmap()
                .load(url)
                .override(imageWidth, imageHeight)
                .into(holder.mTarget = new SimpleTarget() {
                    public void showBitmap(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        if (bitmap != null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.mIvImg.getLayoutParams();
                            // Scales the height to the fixed width. The multiplication comes
                            // before the integer division. For example, with imageWidth 1020 and
                            // an 800x1200 bitmap, the height is 1020 * 1200 / 800 = 1530.
                            layoutParams.height = imageWidth * bitmap.getHeight() / bitmap.getWidth();
                            holder.mIvImg.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        showBitmap((Bitmap) resource, transition);
                    }
                });

    }

}
