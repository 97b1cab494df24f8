/*
 * Lists recently completed deals as RecyclerView rows of GoodsInfo, each with a cover image,
 * title, labelled deal time, price, app name and class name. onCreateViewHolder and
 * onBindViewHolder only delegate to newViewHolder and bindItem. Cover images pass through the
 * inner ResizeTransformation, which scales each bitmap so one side meets a fixed pixel target
 * derived from dp sizes while the other keeps the aspect ratio.
 */
package com.brivivia.android.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.ThisApplication;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.model.GoodsInfo;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.framework.util.BitmapUtils;
import com.brivivia.sdk.common.context.SdkState;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 价格动向（最新成交）
 */
public class TrendDealAdapter extends BaseAdapter {

    public class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_banner)
        ImageView ivBanner;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_app_name)
        TextView tvAppName;
        @BindView(R.id.tv_class_name)
        TextView tvClassName;

        AppViewHolder(View itemView) {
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
        bindItem((AppViewHolder) holder, position);
    }

    public void bindItem(AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // There is no null check, so the item at this position must exist.
        GoodsInfo item = (GoodsInfo) getItem(position);
        // The targets are 138 by 78 dp converted to pixels; the transformation is applied to the
        // loaded bitmap, and the placeholder shows until the result is ready.
        ImageLoader.with(ThisApplication.getAppContext()).load(item.getImgUrl()).transform(new ResizeTransformation(ThisApplication.getAppContext(),
                AppUtils.dipToPx(138.0F), AppUtils.dipToPx(78.0F))).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.drawable.app_img_default_icon).into(holder.ivBanner);
        holder.tvTitle.setText(item.getGoodsTitle());
        // Goods time is in seconds; times 1000L gives milliseconds as a long for formatTime, and
        // the result follows the label prefix.
        holder.tvTime.setText("成交时间：" + AppUtils.formatTime(item.getGoodsTime() * 1000L, "yyyy-MM-dd HH:mm"));
        holder.tvMoney.setText("¥" + item.getGoodsMoney());
        holder.tvAppName.setText(item.getAppName());
        holder.tvClassName.setText(item.getClassName());
    }

    public AppViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the SDK's application context; attachToRoot false leaves adding the row to
        // RecyclerView.
        return new AppViewHolder(LayoutInflater.from(SdkState.getAppContext()).inflate(R.layout.app_item_trend_deal, parent, false));
    }

    /**
     * Holds the target width and height in pixels, which transform reads on every call to size the
     * output.
     */
    public class ResizeTransformation extends BitmapTransformation {
        int targetWidth;
        int targetHeight;

        public ResizeTransformation(Context context, int width, int height) {
            targetWidth = width;
            targetHeight = height;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // Landscape sources are scaled to targetHeight tall and anything else, squares
            // included, to targetWidth wide, with the other side computed by integer math that
            // multiplies before dividing. With targets of 414 by 234 px, a 1000x500 bitmap becomes
            // 468x234, a 400x600 one becomes 414x621, and a 300x300 one becomes 414x414; any
            // fraction is truncated.
            if (width > height) {
                return BitmapUtils.resize(toTransform, targetHeight * width / height, targetHeight);
            } else {
                return BitmapUtils.resize(toTransform, targetWidth, targetWidth * height / width);
            }
        }
    }
}
