/*
 * Sizes a RelativeLayout from one required scale factor read from its styled attributes. During
 * measurement, an explicit positive layout height caps the width at height times scale. Otherwise
 * the incoming width caps the height at width divided by scale. setWidthDp lets callers change the
 * width afterwards, which triggers a new layout.
 */
package com.brivivia.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brivivia.android.R;
import com.brivivia.android.common.utils.AppUtils;

public class AutoFitLayout extends RelativeLayout {

    /**
     * Read from the first AutoFitLayout attribute. Zero is rejected in the constructor, so
     * onMeasure never divides by it.
     */
    private float scale;

    public AutoFitLayout(Context context) {
        this(context, null);
    }

    public AutoFitLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoFitLayout);
        scale = a.getFloat(0, 0f);
        if (0 == scale) {
            throw new IllegalArgumentException("The topOffset AutoFitLayout_scale is required.");
        }
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h;
        ViewGroup.LayoutParams params = getLayoutParams();
        // Example: a height of 200px with scale 1.5 gives an AT_MOST width of 300. With no fixed
        // height and a 300px width spec, the height cap is 300 / 1.5 = 200. The view must already
        // have layout params here.
        if (params.height > 0) {
            h = (int) (params.height * scale);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST);
        } else {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int height = (int) ((float) w / scale);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    public void setWidthDp(int widthDp) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Converted from dp by AppUtils.dipToPx; re-setting the changed params requests a new
        // layout.
        params.width = AppUtils.dipToPx(widthDp);
        setLayoutParams(params);
    }

}
