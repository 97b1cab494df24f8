/*
 * Sets item offsets for a grid so that each item gets spacing on its top and left. Items in the
 * final line (a row for vertical grids, a column for horizontal ones) also get spacing on the far
 * side, and items that end a span line get spacing on their right (or bottom). It casts the layout
 * manager to GridLayoutManager and assumes every item takes exactly one span.
 */
package com.brivivia.sdk.ui.widget.loadmore.decoration;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格布局间距控制器
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int verticalSpacing;

    private int horizontalSpacing;

    /**
     * @param verticalSpacing   垂直间距
     * @param horizontalSpacing 水平间距
     */
    public GridSpacingDecoration(int verticalSpacing, int horizontalSpacing) {
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
    }

    // 计算条目间距
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
        int totalCount = gridLayoutManager.getItemCount();

        // Number of items in an incomplete final line; 10 items over 3 spans leaves 1, and 9 items
        // leaves 0.
        int remnantCount = totalCount % gridLayoutManager.getSpanCount();

        int position = parent.getChildAdapterPosition(view);

        //垂直方向
        if (gridLayoutManager.getOrientation() == 1) {

            // Picks the final row: with 9 items and 3 spans it is positions above 5, so 6 to 8;
            // with 10 items it is positions above 8, so only 9.
            if (remnantCount == 0 && position > totalCount - gridLayoutManager.getSpanCount() - 1) {
                outRect.bottom = verticalSpacing;
            } else if (remnantCount != 0 && position > totalCount - remnantCount - 1) {
                outRect.bottom = verticalSpacing;
            }

            // The last item in each row, such as positions 2, 5 and 8 with 3 spans, also gets
            // right spacing.
            if ((position + 1) % gridLayoutManager.getSpanCount() == 0) {
                outRect.right = horizontalSpacing;
            }

            outRect.top = verticalSpacing;
            outRect.left = horizontalSpacing;

        } else {//水平方向

            // Same arithmetic as the vertical case, with the final line being the last column.
            if (remnantCount == 0 && position > totalCount - gridLayoutManager.getSpanCount() - 1) {
                outRect.right = horizontalSpacing;
            } else if (remnantCount != 0 && position > totalCount - remnantCount - 1) {
                outRect.right = horizontalSpacing;
            }

            if ((position + 1) % gridLayoutManager.getSpanCount() == 0) {
                outRect.bottom = verticalSpacing;
            }

            outRect.top = verticalSpacing;
            outRect.left = horizontalSpacing;
        }
    }
}
