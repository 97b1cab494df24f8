/*
 * An ImageView that loads a remote picture by URL, but only while it is attached to a window. It
 * remembers the URL so each reattach requests the picture again, and each detach clears what is
 * shown. While a finger is down the picture is tinted gray with a multiply filter, and the tint is
 * removed on release or cancel.
 */
package com.brivivia.android.ui.widget.gridpic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.brivivia.android.R;
import com.brivivia.android.common.core.ImageLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 可复用的图片加载ImageView
 */
public class CustomImageView extends ImageView {

    /**
     * Last non-empty URL passed to setImageUrl. It survives a detach so onAttachedToWindow can
     * reload it, and it stays null until the first call.
     */
    private String imageUrl;

    /**
     * True between attach and detach. It decides whether setImageUrl starts a load or only stores
     * the URL.
     */
    private boolean attached;

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        // The flag must be set before setImageUrl runs, or the reload on the next line would be
        // skipped.
        attached = true;
        // 当View可见时，重新load该图片
        setImageUrl(imageUrl);
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        // 当View不可见时，clear当前的图片(回收),并重置标志位
        setImageBitmap(null);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Drawable drawable = getDrawable();
                if (drawable != null) {
                    // mutate() gives this view its own drawable state, so the gray tint does not
                    // spread to other drawables that share the same constant state.
                    drawable.mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Drawable d1 = getDrawable();
                if (d1 != null) {
                    d1.mutate().clearColorFilter();
                }
                break;
        }
        // The tint is only a side effect; the superclass still handles the event, so click
        // listeners keep firing.
        return super.onTouchEvent(event);
    }

    /**
     * 设置图片的加载的url
     */
    public void setImageUrl(String url) {
        // A null or empty URL is ignored, so the previous URL and picture stay as they are.
        if (!TextUtils.isEmpty(url)) {
            imageUrl = url;
            // 当前view已显示在界面上，才加载图片.
            if (attached) {
                // 加载图片
                ImageLoader.with(getContext())
                        .load(url)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.DATA) // 只缓存原始图片
                        .placeholder(R.drawable.app_img_default_image)
                        .into(this);
            }
        }
    }
}
