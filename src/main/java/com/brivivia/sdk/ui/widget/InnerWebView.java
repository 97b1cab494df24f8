/*
 * WebView that always measures its height under an AT_MOST spec with a very large limit, so it can
 * size to its content instead of to a height the parent imposes.
 */
package com.brivivia.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class InnerWebView extends WebView {
	public InnerWebView(Context context) {
		this(context, null);
	}

	public InnerWebView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public InnerWebView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifted right by two because MeasureSpec keeps the mode in the top two bits.
		int height = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, height);
	}
}
