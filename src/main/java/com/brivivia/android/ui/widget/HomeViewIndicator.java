/*
 * A horizontal row of tab titles that highlights the item nearest the current pager position.
 * setTitles rebuilds the row with one FrameLayout per title, tagged with its index and holding a
 * title text tagged "title" plus a hidden "NEW" badge tagged "new". updateSelection,
 * setNewBadgeVisible and item clicks all find items again through these tags rather than keeping
 * references. The colour and size setters only store values, which take effect on the next rebuild
 * or selection update.
 */
package com.brivivia.android.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.android.R;

public class HomeViewIndicator extends LinearLayout {

    /**
     * Zero until setTitles runs, which keeps updateSelection away from the still-null titles
     * array.
     */
    private int titleCount;
    /**
     * Half-transparent white set in the constructor; no setter changes it.
     */
    private int normalColor;
    /**
     * Text sizes are in dp. normalTextSize is applied when items are built, and both sizes on each
     * selection update.
     */
    private int normalTextSize = 14;
    private int selectedColor;
    private int selectedTextSize = 14;
    private String[] titles;
    private OnItemClickListener itemClickListener;

    public HomeViewIndicator(Context context) {
        this(context, null);
    }

    public HomeViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalColor = Color.parseColor("#80ffffff");
        selectedColor = getResources().getColor(R.color.common_white);
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        setPadding(dpToPx(10), 0, 0, 0);
    }

    private int dpToPx(float dp) {
        Resources resources = getContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Adds 0.5 before truncating to round to the nearest pixel; for example, 10dp at density
        // 2.625 gives 26.25 + 0.5, which truncates to 26px.
        return (int) (dp * dm.density + 0.5F);
    }

    private void populateItems() {
        // Clearing first lets setTitles be called again without doubling the row.
        if (getChildCount() > 0) {
            removeAllViews();
        }
        final int count = titles.length;
        for (int i = 0; i < count; i++) {
            final String title = titles[i];
            FrameLayout frameLayout = new FrameLayout(getContext());
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                     ViewGroup.LayoutParams.WRAP_CONTENT
            );
            frameLayout.setLayoutParams(layoutParams);
            // findViewWithTag(position) later matches this Integer index tag, and the click
            // handler casts it back to report the position.
            frameLayout.setTag(i);
            frameLayout.setOnClickListener(new OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   if (itemClickListener != null) {
                                                       itemClickListener.onItemClick((int) v.getTag());
                                                   }
                                               }
                                           }
            );

            TextView titleView = new TextView(getContext());
            FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                                                                     FrameLayout.LayoutParams.WRAP_CONTENT);
            // A 20dp right margin separates neighbouring titles, and the 50dp minimum width gives
            // short titles a common size.
            textParams.setMargins(0, 0, dpToPx(20), 0);
            titleView.setMinWidth(dpToPx(50));
            titleView.setGravity(Gravity.CENTER);
            titleView.setLayoutParams(textParams);
            titleView.setTag("title");
            titleView.setTextColor(normalColor);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, normalTextSize);
            frameLayout.addView(titleView);

            TextView newView = new TextView(getContext());
            FrameLayout.LayoutParams newViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                                                                               FrameLayout.LayoutParams.WRAP_CONTENT);
            // The badge sits in the top-right corner of the frame over the title, 10dp tall with a
            // 15dp minimum width.
            newViewParams.gravity = Gravity.TOP | Gravity.RIGHT;
            newViewParams.rightMargin = dpToPx(5);
            newView.setTag("new");
            newView.setLayoutParams(newViewParams);
            newView.setTextColor(Color.WHITE);
            newView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
            newView.setBackgroundResource(R.drawable.app_shape_round_red);
            newViewParams.bottomMargin = dpToPx(5);
            newViewParams.height = dpToPx(10);
            newView.setGravity(Gravity.CENTER);
            newView.setMinWidth(dpToPx(15));
            newView.setPadding(dpToPx(4), 0, dpToPx(4), 0);
            newView.setText("NEW");
            // Hidden until setNewBadgeVisible turns it on for this position.
            newView.setVisibility(View.GONE);
            frameLayout.addView(newView);

            addView(frameLayout, layoutParams);
        }

    }

    public void updateSelection(int prevIndex, float positionOffset) {
        if (titleCount == 0) {
            return;
        }

        for (int position = 0; position < titles.length; position++) {
            FrameLayout frameLayout = (FrameLayout) findViewWithTag(position);
            if (frameLayout == null) {
                continue;
            }
            TextView titleView = (TextView) frameLayout.findViewWithTag("title");
            // Rounding picks the item the swipe is closer to. prevIndex 1 with offset 0.6 rounds
            // 1.6 to 2, so item 2 lights up once past halfway, while offset 0.4 keeps item 1.
            boolean isSelected = (position == Math.round(prevIndex + positionOffset));

            titleView.setTextColor(isSelected ? selectedColor : normalColor);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, isSelected ? selectedTextSize : normalTextSize);
            titleView.setTypeface(isSelected ? Typeface.defaultFromStyle(Typeface.BOLD)
                                            : Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        invalidate();
    }

    public void setNewBadgeVisible(int position, boolean newBadge) {
        // Does nothing for positions without an item, such as before setTitles or beyond the last
        // title.
        FrameLayout frameLayout = (FrameLayout) findViewWithTag(position);
        if (frameLayout != null) {
            TextView newBadgeView = (TextView) frameLayout.findViewWithTag("new");
            newBadgeView.setVisibility(newBadge ? VISIBLE : GONE);
        }
    }

    public void setColorTextSelected(int color) {
        // Existing items pick this up only at the next updateSelection.
        selectedColor = color;
    }

    public void setOnIndicatorItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setTextDpSize(int size) {
        normalTextSize = size;
    }

    public void setTextSelectDpSize(int size) {
        selectedTextSize = size;
    }

    /**
     * Replaces all items and resets them to the unselected style; call updateSelection afterwards
     * to mark the current one. titles must be non-null.
     */
    public void setTitles(String[] titles) {
        this.titles = titles;
        this.titleCount = titles.length;
        populateItems();
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

}
