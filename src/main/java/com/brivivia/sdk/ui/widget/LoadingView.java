/*
 * ImageView that plays the loading animation whenever it is made visible and clears it when hidden
 * or gone. After inflation it forces itself visible, so it starts animating as soon as it is laid
 * out.
 */
package com.brivivia.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.brivivia.sdk.common.util.ResourceIds;

public class LoadingView extends ImageView {

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setVisibility(View.VISIBLE);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		// Every call with VISIBLE reloads and restarts the animation, even if the view is already
		// visible.
		if (visibility == View.VISIBLE) {
			Animation rotateAnim = AnimationUtils.loadAnimation(getContext(),
					ResourceIds.AnimIds.ppx_loading);
			startAnimation(rotateAnim);
		} else {
			clearAnimation();
		}
	}
}
