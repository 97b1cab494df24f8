/*
 * Draws a solid line of dividerSize pixels after each child of a RecyclerView, below it for
 * orientation 1 and to its right for 0. getItemOffsets reserves the same space, so the line falls
 * in the gap instead of over the next item. The constructor rejects other orientations, and init
 * fills in defaults before building the Paint, so every value used in drawing is set once
 * construction finishes.
 */
package com.brivivia.sdk.ui.widget.loadmore.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivivia.sdk.common.context.SdkState;
import com.brivivia.sdk.common.util.DeviceUtils;
import com.brivivia.sdk.common.util.ResourceIds;

/**
 * 线性布局 Recycler View Divider
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    private int orientation;

    /**
     * -1 means unset; init replaces it with 1 dp converted to pixels.
     */
    private int dividerSize = -1;

    /**
     * -1 means unset; init replaces it with the common line color resource.
     */
    private int color = -1;

    private Drawable divider;

    private Paint paint;

    /**
     * @param orientation   布局方向，1为垂直，0为水平
     * @param dividerSize   divider 宽度/高度
     * @param color         divider 颜色
     */
    public DividerDecoration(int orientation, int dividerSize, int color) {
        if (orientation != 1 && orientation != 0) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        this.color = color;
        init();
    }


    private void init() {
        if (color == -1) {
            // Resolves the default color through SdkState's application context.
            color = android.support.v4.content.ContextCompat.getColor(SdkState.getAppContext(), ResourceIds.ColorIds.ppx_common_line);
        }

        if (dividerSize == -1) {
            dividerSize = DeviceUtils.dipToPx(1.0F);
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        // The line spans the list's inner width, from the left padding to the measured width minus
        // the right padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // Starts below the child's bottom margin and extends dividerSize down; a child ending
            // at 200 with no margin and a 2 px size gets a line from 200 to 202, inside the offset
            // from getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;

            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // Mirrors drawVertical with the axes swapped: full inner height, with the line to the
        // right of each child.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }


    // 绘制分割线
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Any value but 1 draws horizontally; the constructor allows only 0 or 1.
        if (orientation == 1) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    // 为分割线留出间距
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                  RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == 1) {
            // Every item gets the offset, the last one included, and onDraw likewise draws a line
            // after the last child.
            outRect.set(0, 0, 0, dividerSize);
        } else {//水平
            outRect.set(0, 0, dividerSize, 0);
        }
    }
}
