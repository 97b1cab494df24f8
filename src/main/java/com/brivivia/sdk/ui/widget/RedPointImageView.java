/*
 * ImageView that draws a red dot near its top-right corner, over the image, when enabled. The
 * dot's size follows the view width, and its position follows the padding plus an extra offset. A
 * version string is stored alongside but plays no part in drawing.
 */
package com.brivivia.sdk.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 带有新消息提示点的ImageView
 * 
 */
public class RedPointImageView extends ImageView {

	/**
	 * 当前可见性
	 */
	private boolean redPointVisible;

	/**
	 * 版本号
	 */
	private String redPointVersion;

	/**
	 * 距离四角的位置偏左
	 */
	private int redPointOffset = 0;

	public RedPointImageView(Context context) {
		this(context, null);
	}

	public RedPointImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RedPointImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 获取当前红点版本
	 */
	public String getRedPointVersion() {
		return redPointVersion;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// 让图像先画
		super.onDraw(canvas);
		// 画红点
		if (redPointVisible) {
			// Radius is width/13, and the centre is inset by the radius plus half of
			// offset-plus-padding. E.g. width 130, offset 0 and paddings of 4 give radius 10 at
			// (118, 12).
			int dotWidth = getWidth() / 13;
			int offsetX = redPointOffset + getPaddingRight();
			int offsetY = redPointOffset + getPaddingTop();
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setColor(Color.RED);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(getWidth() - dotWidth - offsetX / 2, dotWidth
					+ offsetY / 2, dotWidth, paint);
		}
	}

	/**
	 * 设置红点是否可见
	 */
	public void setRedPointVisible(boolean visible) {
		redPointVisible = visible;
		// Redraws so the dot appears or disappears immediately.
		invalidate();
	}

	/**
	 * 设置偏左的数值
	 * 
	 */
	public void setRedPointOffset(int redPointOffset) {
		// Does not invalidate, so a new offset shows on the next redraw.
		this.redPointOffset = redPointOffset;
	}

	/**
	 * 设置红点版本
	 */
	public void setRedPointVersion(String newVersion) {
		redPointVersion = newVersion;
	}
}
