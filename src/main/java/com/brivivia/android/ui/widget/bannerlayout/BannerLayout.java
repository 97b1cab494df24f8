/*
 * Auto-rotating image banner built on an internal ViewPager whose adapter reads the shared infos
 * list. setViewBannerInfos copies the given items into that list, rebuilds the pages and goes back
 * to the first one. A self-posting runnable advances one page every INTERVAL milliseconds; it
 * starts when the view is attached and is removed when the view is detached. Each page's click
 * reports its position to the listener.
 */
package com.brivivia.android.ui.widget.bannerlayout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brivivia.android.R;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.model.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner of activity images that turns to the next page every few seconds while it is on
 * screen; a tap on a page tells the listener that page's position.
 */
public class BannerLayout extends FrameLayout {

    /**
     * Milliseconds between page turns; it is also the delay before the first turn after attaching.
     */
    private static final long INTERVAL = 4000;

    private final ViewPager pager;
    private final List<ActivityInfo> infos = new ArrayList<>();
    private OnBannerItemClickListener onBannerItemClickListener;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // With one item or none there is nothing to turn to, but the runnable still posts
            // itself again, so rotation resumes once more items arrive.
            if (infos.size() > 1) {
                // Wraps around after the last page; with three items, page 2 goes to 0.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % infos.size());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new BannerAdapter());
    }

    public void setViewBannerInfos(List<ActivityInfo> list) {
        infos.clear();
        infos.addAll(list);
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0);
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.onBannerItemClickListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(turnPage, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before detaching so the posted runnable stops repeating once the view leaves the
        // window.
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return infos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged discard and rebuild every existing page, so
            // new images and click positions take effect.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.with(container.getContext()).load(infos.get(position).getImageUrl())
                    .placeholder(R.drawable.app_img_default_image).into(image);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        // The position is captured when the page is created, and rebuilding the
                        // pages on each data change keeps it matching infos.
                        onBannerItemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
