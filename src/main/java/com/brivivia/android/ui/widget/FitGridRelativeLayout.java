/*
 * Caps a RelativeLayout's height so it works as one cell of a grid that spans the screen's shorter
 * side. The constructor records that side in pixels, reads the column count, width-to-height ratio
 * and spacing from styled attributes, and subtracts the spacing once. onMeasure then divides the
 * result by the columns and then by the ratio. The width spec passes through unchanged.
 */
package com.brivivia.android.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.brivivia.android.R;

public class FitGridRelativeLayout extends RelativeLayout {

    private int columns;
    /**
     * Shorter display side in pixels, minus spacing. It is fixed at construction, so a later
     * rotation or resize is not reflected.
     */
    private int gridSize;
    private float ratio;
    private int spacing;

    public FitGridRelativeLayout(Context context) {
        this(context, null);
    }

    public FitGridRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitGridRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        measureScreenSide();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GridFitLayout);
        // Attribute indexes: 0 is columns (default 1), 1 is the ratio (required, non-zero), 2 is
        // spacing (default 0).
        ratio = a.getFloat(1, 0);
        columns = a.getInteger(0, 1);
        spacing = (int) a.getDimension(2, 0.0F);
        if (0 == ratio) {
            throw new IllegalArgumentException("The topOffset AutoFitLayout_scale is required.");
        }
        gridSize -= spacing;
        a.recycle();
    }

    private void measureScreenSide() {
        Resources resources = getContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        final int width = dm.widthPixels;
        final int height = dm.heightPixels;
        final boolean isPortrait = width < height;
        gridSize = isPortrait ? width : height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a 1080px short side, 30px spacing, 2 columns and ratio 1.5 give (1080 - 30) / 2
        // / 1.5 = 350px as the height cap.
        int height = (int) ((float) gridSize / (float) columns / ratio);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
