/*
 * Shows classification entries as a four-column vertical grid of tiles, each labelled with its
 * class name and tinted by position. The adapter's bind sets the name, then recolours the tile's
 * background shape for positions 0 to 7. A tap on a tile goes through onItemClick to the
 * classification screen with that entry's class id.
 */
package com.brivivia.android.ui.widget.container;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivia.android.R;
import com.brivivia.android.common.model.ClassifyInfo;
import com.brivivia.android.common.navigation.ActivityNavigator;
import com.brivivia.framework.base.BaseAdapter;
import com.brivivia.sdk.ui.widget.container.ItemCollectionView;

public class SpecialClassCollectionView
        extends ItemCollectionView<ClassifyInfo, SpecialClassCollectionView.ViewHolder> {

    public SpecialClassCollectionView(Context context) {
        super(context);
    }

    public SpecialClassCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialClassCollectionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Four columns, so the eight colours in onBindViewHolder cover exactly the first two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        return layoutManager;
    }

    @Override
    public void onItemClick(int position, ClassifyInfo classInfo) {
        // The first argument is always -1; only the class id varies from tile to tile.
        ActivityNavigator.openClassify(-1, classInfo.getClassId());
    }

    @Override
    protected BaseAdapter<ClassifyInfo, ViewHolder> createAdapter() {
        return new BaseAdapter<ClassifyInfo, ViewHolder>() {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                ClassifyInfo classInfo = getItem(position);
                holder.mTvClassName.setText(classInfo.getClassName());
                try {
                    // Assumes the layout background is a GradientDrawable. Any other background
                    // makes this cast throw, and a null one throws at setColor for positions 0 to
                    // 7; both are caught below.
                    GradientDrawable drawable = (GradientDrawable) holder.mLayoutClass.getBackground();
                    // Positions 8 and beyond get no setColor call. Their tile keeps whatever
                    // colour its background already has, which for a recycled holder may be the
                    // colour of the position it showed before.
                    switch (position) {
                        case 0:
                            drawable.setColor(Color.parseColor("#ffb068"));
                            break;
                        case 1:
                            drawable.setColor(Color.parseColor("#ff8e78"));
                            break;
                        case 2:
                            drawable.setColor(Color.parseColor("#08c6b2"));
                            break;
                        case 3:
                            drawable.setColor(Color.parseColor("#ffc64c"));
                            break;
                        case 4:
                            drawable.setColor(Color.parseColor("#9982ff"));
                            break;
                        case 5:
                            drawable.setColor(Color.parseColor("#70befa"));
                            break;
                        case 6:
                            drawable.setColor(Color.parseColor("#dab464"));
                            break;
                        case 7:
                            drawable.setColor(Color.parseColor("#ff6767"));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated with attachToRoot false because the RecyclerView attaches the row
                // itself.
                return new ViewHolder(LayoutInflater.from(SpecialClassCollectionView.this.getContext()).inflate(R.layout.app_item_special_class, parent, false));
            }
        };
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, through the matching binding
     * class.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_class)
        LinearLayout mLayoutClass;
        @BindView(R.id.tv_class_name)
        TextView mTvClassName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
