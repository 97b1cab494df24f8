/*
 * Plays a GIF full-screen from an ImageInfo passed in the intent, finishing on any tap or when
 * none was given. A wide GIF seen in portrait only requests landscape. Otherwise the view is sized
 * to fit the screen at the GIF's aspect ratio, and loadGif runs. loadGif shows a copy cached under
 * an MD5 of the URL, or downloads one on a background task and then shows it.
 */
package com.brivivia.android.ui.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.brivivia.android.R;
import com.brivivia.android.common.core.ImageLoader;
import com.brivivia.android.common.model.ImageInfo;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.common.utils.StorageUtils;
import com.brivivia.framework.base.BaseActivity;
import com.brivivia.framework.util.FileUtils;
import com.brivivia.framework.util.Md5Util;
import com.brivivia.sdk.common.helper.RxHelper;
import com.brivivia.sdk.ui.widget.LoadingView;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class GifPlayActivity extends BaseActivity {

  @BindView(R.id.iv_gif)
  ImageView mIvGif;
  @BindView(R.id.loading_view)
  LoadingView mLoadingView;

  private ImageInfo imageInfo;

  @Override
  protected boolean useStatusBarTint() {
    return false;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.app_activity_gif_play;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    imageInfo = getIntent().getParcelableExtra("imageInfo");

    mIvGif.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    // Without an ImageInfo there is nothing to show, and the return keeps the code below from
    // reading null.
    if (imageInfo == null) {
      finish();
      return;
    }

    //  横屏
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && imageInfo
        .getGifHeight() < imageInfo.getGifWidth()) {
      // This branch does not call loadGif or show the loading view.
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    } else {
      mLoadingView.setVisibility(View.VISIBLE);
      int[] screenSize = AppUtils.getScreenSize();

      int iHeight = imageInfo.getGifHeight();
      int iWidth = imageInfo.getGifWidth();

      RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvGif
          .getLayoutParams();
      // Compares screen and GIF aspect ratios by cross-multiplying, taking screenSize[0] as width
      // and [1] as height. Both GIF dimensions are assumed positive. On a 1080x1920 screen, a
      // 400x300 GIF gives 324000 < 768000, so it fills the width at 1080x810.
      if (screenSize[0] * iHeight < screenSize[1] * iWidth) {
        layoutParams.width = screenSize[0];
        layoutParams.height = screenSize[0] * iHeight / iWidth;
      } else {
        // Taller GIFs fill the height instead. A 300x900 GIF gives 972000 >= 576000, so the view
        // becomes 640x1920. Only this branch writes the size back into imageInfo.
        imageInfo.setHeight(screenSize[1]);
        imageInfo.setWidth(screenSize[1] * iWidth / iHeight);

        layoutParams.width = screenSize[1] * iWidth / iHeight;
        layoutParams.height = screenSize[1];
      }
      loadGif();
    }
  }

  private void loadGif() {
    // Same URL always maps to the same file, so a later visit skips the download.
    File file = new File(
        StorageUtils.IMAGE_DIR + Md5Util.md5(imageInfo.getGifUrl()) + ".gif");
    if (file.exists()) {
      mLoadingView.setVisibility(View.GONE);
      ImageLoader.with(this)
          .load(file)
          .into(mIvGif);
    } else {
      RxHelper.subscribeAsync(new RxHelper.SingleSupplier<Boolean>() {
        @Override
        protected Boolean supply() {
          return downloadGif();
        }
      }).subscribe(new RxHelper.ValueConsumer<Boolean>() {
        @Override
        protected void onValue(Boolean value) {
          // The download can finish after the activity is gone, so the UI is touched only while
          // the activity is still valid.
          if (AppUtils.isActivityValid(GifPlayActivity.this)) {
            if (!value) {
              showToast("加载gif图片失败，请重试");
              finish();
            } else {
              mIvGif.postDelayed(new Runnable() {
                @Override
                public void run() {
                  mLoadingView.setVisibility(View.GONE);
                  // Path is rebuilt and the file re-checked, because downloadGif reports success
                  // even when nothing was moved into place.
                  File file = new File(
                      StorageUtils.IMAGE_DIR + Md5Util.md5(imageInfo.getGifUrl()) + ".gif");
                  if (AppUtils.isActivityValid(GifPlayActivity.this) && file.exists()) {
                    ImageLoader.with(GifPlayActivity.this)
                        .load(file)
                        .into(mIvGif);
                  }
                }
              }, 200);
            }
          }
        }
      });
    }
  }

  private boolean downloadGif() {
    try {
      // get() blocks until the download ends, which is why this runs inside subscribeAsync.
      File file = ImageLoader.with(this)
          .load(imageInfo.getGifUrl())
          .downloadOnly(
              Integer.MIN_VALUE,
              Integer.MIN_VALUE)
          .get();
      String fullPath = StorageUtils.IMAGE_DIR + Md5Util.md5(imageInfo.getGifUrl()) + ".gif";

      File gifFile = new File(fullPath);
      // A file already at the target path is deleted first so the rename can put the fresh
      // download there.
      if (gifFile.exists()) { //存在，先删除
        FileUtils.deleteRecursively(fullPath);
      }
      if (file != null && !gifFile.exists()) {
        FileUtils.renameFile(file.getPath(), fullPath);
      }

      // Reached whenever get() returns, even with a null file. Every exception is logged and
      // becomes false, which makes the caller show a toast and finish.
      return true;
    } catch (InterruptedException e) {
      e.printStackTrace();
    } catch (ExecutionException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return false;
  }
}
