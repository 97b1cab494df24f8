/*
 * Shows a list of images as square thumbnails in a grid of one to three rows, sized from the
 * screen width. setImagesData works out the row and column shape, then adds or removes
 * CustomImageView children so their count matches the list. It stores the list and calls
 * layoutItems, which sets this group's height and places each child directly with layout().
 * Tapping a child opens ImagePreviewActivity from the top activity, passing the whole list and
 * that child's index.
 */
package com.brivivia.android.ui.widget.gridpic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivivia.android.common.model.ImageInfo;
import com.brivivia.android.common.utils.AppUtils;
import com.brivivia.android.ui.activity.ImagePreviewActivity;
import com.brivivia.framework.manager.ActivityStack;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫图View
 */
public class NineGridlayout extends ViewGroup {

    private List<ImageInfo> imagesData;
    /**
     * Default gap of 5dp, used both between columns and between rows.
     */
    private int gap = AppUtils.dipToPx(5.0F); // 单张图片之间的距离
    /**
     * Screen width minus a fixed 81dp, recomputed on every layoutItems call.
     */
    private int availableWidth; // viewgroup可摆放的宽度
    private int rows; // 宫格布局行数
    private int columns; // 宫格布局列数

    public NineGridlayout(Context context) {
        super(context);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public int getGap() {
        return gap;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }

    public void setImagesData(List<ImageInfo> imagesData) {
        // A null or empty list returns at once, leaving the earlier children and data in place.
        if (imagesData == null || imagesData.isEmpty()) {
            return;
        }
        computeGridShape(imagesData.size());
        // The first call creates one child per image. Later calls only add or remove children at
        // the tail, so existing children keep their position and the index captured in their click
        // listener.
        if (this.imagesData == null) {
            // 首次加载
            for (int i = 0; i < imagesData.size(); i++) {
                addView(createItemView(i), generateDefaultLayoutParams());
            }
        } else {
            // FIXME 只考虑增减，未考虑替换
            int oldSize = this.imagesData.size();
            int newSize = imagesData.size();
            if (oldSize > newSize) {
                // 旧多新少
                removeViews(newSize, oldSize - newSize);
            } else if (oldSize < newSize) {
                // 旧少新多
                for (int i = 0; i < newSize - oldSize; i++) {
                    // New children take indices that continue from oldSize, so each click index
                    // matches that child's position in the data.
                    addView(createItemView(oldSize + i), generateDefaultLayoutParams());
                }
            }
        }
        // The list must be stored before layoutItems, which reads its size and URLs.
        this.imagesData = imagesData;
        layoutItems();
    }

    /**
     * 摆放 children view.
     */
    private void layoutItems() {
        availableWidth = AppUtils.getScreenSize()[0] - AppUtils.dipToPx(81.0F);
        int childCount = imagesData.size();
        // The cell size always assumes three cells and two gaps, whatever the column count. For
        // example availableWidth 300 and gap 10 give (300 - 20) / 3 = 93.
        int childWidth = (availableWidth - 2 * gap) / 3;
        ViewGroup.LayoutParams lp = getLayoutParams();
        // 更新单图和多图时的ViewGroup的高度值
        lp.height = rows * childWidth + (rows - 1) * gap;
        setLayoutParams(lp);
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            CustomImageView customImageView = (CustomImageView) view;
            // 设置图片
            customImageView.setImageUrl(imagesData.get(i).getThumbUrl());
            // 得到摆放的位置
            int[] postion = getCellPostion(i);
            // The column gives the x offset and the row gives the y offset. For example index 4
            // with 3 columns is row 1, column 1, so left = 93 + 10 = 103.
            int left = (postion[1]) * childWidth + postion[1] * gap;
            int top = (postion[0]) * childWidth + postion[0] * gap;
            int right = left + childWidth; // 根据左上角坐标摆放正方形的 child view.
            int bottom = top + childWidth; // 根据左上角坐标摆放正方形的 child view.
            view.layout(left, top, right, bottom);
        }
    }

    /**
     * 获取单元格位置
     */
    private int[] getCellPostion(int index) {
        int[] position = new int[2];
        // 矩阵式寻址，rows和columns分别是总行和列数目。
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                // Row-major order: index = columns * row + column. An index with no matching cell
                // keeps the default {0, 0}.
                if (columns * i + j == index) {
                    position[0] = i;
                    position[1] = j;
                    // Leaves only the inner loop; the outer loop keeps scanning, but no other cell
                    // can match the same index.
                    break;
                }
            }
        }
        return position;
    }

    /**
     * 计算宫格布局的行列数目
     */
    private void computeGridShape(int totalCount) {
        // Shapes: 1 to 3 images give one row with that many columns, 4 gives 2x2, 5 or 6 give 2x3,
        // and 7 or more give 3x3. A count of 0 never gets here, because setImagesData returns
        // first.
        if (totalCount <= 3) {
            rows = 1;// 1行
            columns = totalCount;
        } else if (totalCount <= 6) {
            rows = 2; // 2行
            columns = 3;// 3列
            if (totalCount == 4) {
                columns = 2;
            }
        } else {  // 更多图,3行
            rows = 3;
            columns = 3;
        }
    }

    /**
     * 创建子view并预览图片
     */
    private CustomImageView createItemView(final int index) {
        CustomImageView imageView = new CustomImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 预览图片
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if (activity != null) {
                    Intent intent = new Intent(activity, ImagePreviewActivity.class);
                    Bundle bundle = new Bundle();
                    // The list read here is imagesData as it is at tap time. The runtime cast
                    // checks only that it is an ArrayList.
                    bundle.putParcelableArrayList("IMAGE_INFOS", (ArrayList<? extends Parcelable>) imagesData);
                    // index is fixed when the child is created, and it matches the child's
                    // position because children are only added or removed at the tail.
                    bundle.putInt("CURRENT_ITEM", index);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);

                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
            }
        });
        imageView.setBackgroundColor(Color.parseColor("#f5f5f5"));
        return imageView;
    }
}
