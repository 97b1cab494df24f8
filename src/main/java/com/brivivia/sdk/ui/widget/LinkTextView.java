/*
 * TextView whose links go through a custom movement method. A tap on a URL span opens http-style
 * URLs via AppUtils. Any other URL is URL-decoded and passed to ActionObject.parse and
 * Navigator.handleJump.
 */
package com.brivivia.sdk.ui.widget;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.brivivia.sdk.common.helper.Navigator;
import com.brivivia.sdk.common.model.ActionObject;
import com.brivivia.sdk.common.util.AppUtils;

import java.net.URLDecoder;

/**
 * 超链接处理的TextView，包括自定义的大部跳转协议
 */
public class LinkTextView extends TextView {
	/**
	 * Finds the URL span under the finger on release and reports it to onUrlClick instead of
	 * letting LinkMovementMethod run the span's own click.
	 */
	public abstract class LinkMovementHandler extends
			LinkMovementMethod {
		public abstract void onUrlClick(String url);

		@Override
		public boolean onTouchEvent(TextView widget, Spannable buffer,
				MotionEvent event) {
			// Only release events are intercepted; down and move events keep the default handling.
			if (event.getAction() != MotionEvent.ACTION_UP)
				return super.onTouchEvent(widget, buffer, event);

			int x = (int) event.getX();
			int y = (int) event.getY();

			// Converts the touch point into layout coordinates by removing padding and adding
			// scroll, then maps it to a line and a character offset.
			x -= widget.getTotalPaddingLeft();
			y -= widget.getTotalPaddingTop();

			x += widget.getScrollX();
			y += widget.getScrollY();

			Layout layout = widget.getLayout();
			int line = layout.getLineForVertical(y);
			int off = layout.getOffsetForHorizontal(line, x);

			URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);

			// When several spans cover the offset, only the first is used.
			if (link.length != 0)
				onUrlClick(link[0].getURL());

			// A release is always consumed, even when no link was hit.
			return true;
		}
	}

	public LinkTextView(Context context) {
		super(context);
	}

	public LinkTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LinkTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		setLinksClickable(true);

		// http链接直接打开，其余按跳转协议解析
		setMovementMethod(new LinkMovementHandler() {
			@Override
			public void onUrlClick(String url) {
				if (TextUtils.isEmpty(url)) {
					return;
				}

				// The prefix check ignores case, so https also takes this branch.
				if (url.toLowerCase().startsWith("http")) {
					AppUtils.openUrl(url);
				} else {
					try {
						// Decode, parse and jump failures are caught and printed, so a bad link
						// does nothing.
						Navigator.handleJump(ActionObject
								.parse(URLDecoder.decode(url)));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
}
