/*
 * A single prize cell: an item image with an overlay view over it, inflated and looked up in the
 * constructor. Focus is shown by hiding the overlay, so unfocused cells appear covered. setImgUrl
 * loads the image through ImageLoader.
 */
package com.brivivia.android.ui.widget.lottery;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brivivia.android.R;
import com.brivivia.android.common.core.ImageLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 单个抽奖物品View
 */
public class PanelItemView extends FrameLayout implements LotteryItem {

    private View overlayView; // 遮罩View

    private ImageView imageView; // 物品图片

    public PanelItemView(Context context) {
        this(context, null);
    }

    public PanelItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.app_view_panel_item, this);
        overlayView = findViewById(R.id.overlay);
        imageView = (ImageView) findViewById(R.id.iv_img);
    }

    /**
     * 设置获取焦点
     *
     * @param isFocus true-获取焦点
     */
    @Override
    public void setFocus(boolean isFocus) {
        if (overlayView != null) {
            // Focused hides the overlay with INVISIBLE, which keeps its layout space; unfocused
            // shows it again.
            overlayView.setVisibility(isFocus ? INVISIBLE : VISIBLE);
        }
    }

    /**
     * 设置物品图片
     */
    @Override
    public void setImgUrl(String url) {
        if (imageView != null) {
            // A null or empty URL leaves the current image in place.
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.with(getContext())
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(imageView);
            }
        }
    }
}
