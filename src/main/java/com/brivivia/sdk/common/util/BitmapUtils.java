/*
 * Decodes image files into Bitmaps with BitmapFactory. It either decodes at full size with fixed
 * options, or downsamples first and then resizes to an exact width and height. Both methods return
 * null when the image cannot be decoded.
 */
package com.brivivia.sdk.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brivivia.framework.util.FileUtils;

/**
 * Bitmap简单工具
 */
public class BitmapUtils {
	/**
	 * Returns null without decoding when FileUtils.isFile rejects the path.
	 */
	public static Bitmap decodeFile(String path) {
		Bitmap bitmap = null;
		if (FileUtils.isFile(path)) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inPreferredConfig = Bitmap.Config.ALPHA_8;
			options.inDither = true;
			bitmap = BitmapFactory.decodeFile(path, options);
		}
		return bitmap;
	}

	public static Bitmap decodeScaled(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass only fills outWidth and outHeight, so the sample size can be chosen
		// before any pixels are loaded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);

		int ratio = 1;
		float srcWidth = options.outWidth;
		float srcHeight = options.outHeight;
		// Downsampling happens only when the source is larger than the target in both dimensions.
		// For example, 4000x3000 into 1000x1000 compares 3e6 > 4e6, which is false, so the ratio
		// is floor(3000/1000) = 3.
		if (srcHeight > height && srcWidth > width) {
			if ((float) width * srcHeight > (float) height * srcWidth) {
				ratio = (int) Math.floor(srcWidth / (float) width);
			} else {
				ratio = (int) Math.floor(srcHeight / (float) height);
			}
		}

		options.inJustDecodeBounds = false;
		options.inSampleSize = ratio;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap != null) {
			// The sampled bitmap is stretched to exactly width x height, so the source aspect
			// ratio is not kept.
			bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
		}

		return bitmap;
	}
}
