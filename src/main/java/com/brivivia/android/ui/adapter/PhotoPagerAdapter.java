/*
 * Full-screen image pager for the image preview screen. Each page inflates a zoomable photo view
 * and loads the image's large URL into it. A spinner shows until the load succeeds or fails. A tap
 * on the photo closes the screen with a fade. Pages are plain views that are added to and removed
 * from the container, and the view itself is the key the pager uses to match a page.
 */
package com.brivivia.android.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivia.android.R;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.model.ImageInfo;
import com.brivivia.android.ui.activity.ImagePreviewActivity;
import com.brivivia.sdk.ui.widget.LoadingView;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

import java.util.List;

/**
 * 相册适配器
 */
public class PhotoPagerAdapter extends PagerAdapter implements PhotoViewAttacher.OnPhotoTapListener {
  /**
   * Holds the page the pager last made primary; it is set in setPrimaryItem.
   */
  private View mCurrentView;
  private List<ImageInfo> mImages;
  /**
   * Must be an ImagePreviewActivity, because a photo tap casts it to one in order to finish it.
   */
  private Context mContext;

  public PhotoPagerAdapter(Context context, List<ImageInfo> images) {
    this.mImages = images;
    this.mContext = context;
  }

  /**
   * Any tap on the photo closes the preview and replaces the default exit animation with a fade in
   * and out.
   */
  @Override
  public void onPhotoTap(View view, float x, float y) {
    ((ImagePreviewActivity) mContext).finish();
    ((ImagePreviewActivity) mContext).overridePendingTransition(android.R.anim.fade_in,
        android.R.anim.fade_out);
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    final View view = LayoutInflater.from(mContext)
        .inflate(R.layout.app_item_photoview, container, false);
    final LoadingView loadingView = (LoadingView) view.findViewById(R.id.pb_bar);
    PhotoView photoView = (PhotoView) view.findViewById(R.id.pv);
    ImageInfo image = mImages.get(position);
    photoView.setOnPhotoTapListener(this);
    // The spinner shows as soon as the page is built, and each of the two listener callbacks hides
    // it again.
    loadingView.setVisibility(View.VISIBLE);

    // Only the source data is cached on disk. The placeholder shows until the large image arrives.
    ImageLoader.with(mContext)
        .load(image.getBigImageUrl())
        .placeholder(R.drawable.app_img_default_image)
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .listener(new RequestListener<Drawable>() {
          @Override
          public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
              boolean isFirstResource) {
            loadingView.setVisibility(View.GONE);
            // Returning false lets the loader continue its normal handling after the spinner is
            // hidden; the same holds on success below.
            return false;
          }

          @Override
          public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
              DataSource dataSource, boolean isFirstResource) {
            loadingView.setVisibility(View.GONE);
            return false;
          }

        })
        .into(photoView);
    // The page must be added here and the same view returned, so that isViewFromObject can match
    // it and destroyItem can remove it.
    container.addView(view);
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public boolean isViewFromObject(View view, Object o) {
    return view == o;
  }

  @Override
  public int getCount() {
    return mImages.size();
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    super.setPrimaryItem(container, position, object);
    mCurrentView = (View) object;
  }
}
