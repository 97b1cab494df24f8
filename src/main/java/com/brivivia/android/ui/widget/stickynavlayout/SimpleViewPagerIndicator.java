/*
 * Builds a row of tabs, one per title, each showing the title text and a badge that is either a
 * count or a red dot, then draws a sliding underline and optional dividers over them. setTabs
 * stores the titles and counts, rebuilds the child views and works out tabWidth, which
 * onSizeChanged recomputes once the view has a size. A pager calls onPageScrolled to move the
 * underline and restyle the tab nearest the current position, and setBadgeCount updates one tab's
 * badge in place. Tabs are found again by their Integer tag, and a tab click passes that index to
 * the listener.
 */
package com.brivivia.android.ui.widget.stickynavlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivia.android.R;
import com.brivivia.android.common.utils.AppUtils;

/**
 * 线性布局的指示器
 */
public class SimpleViewPagerIndicator extends LinearLayout {

    private String[] titles;
    private int[] counts;

    /**
     * Number of tabs from the last setTabs; when it is zero, onPageScrolled does nothing and no
     * dividers are drawn.
     */
    private int tabCount;

    /**
     * Set by setFixTabWidth, setTabs and onSizeChanged. With no fixed width it is the view width split
     * evenly, e.g. 1080 / 3 tabs = 360, with any remainder dropped.
     */
    private int tabWidth;

    /**
     * Horizontal pixel shift of the underline, set in onPageScrolled and applied in dispatchDraw.
     */
    private float indicatorOffset;

    private Paint indicatorPaint = new Paint();
    private Paint dividerPaint = new Paint();

    private boolean drawVerticalLine = false;

    private int textDpSize = 14;
    private int textSelectDpSize = 14;
    private int indicatorColor = getResources().getColor(R.color.common_c1);
    private int colorTextNormal = getResources().getColor(R.color.common_w1);
    private int colorTextSelected = getResources().getColor(R.color.ppx_common_w4);
    private int colorNumNormal = getResources().getColor(R.color.common_w1);
    private int colorNumSelected = getResources().getColor(R.color.common_w1);
    private int colorDivider = getResources().getColor(R.color.common_line);
    private OnIndicatorItemClickListener itemClickListener;

    private boolean redPoint;
    private int fixTabWidth;

    public SimpleViewPagerIndicator(Context context) {
        this(context, null);
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        indicatorPaint.setColor(indicatorColor);
        indicatorPaint.setStrokeWidth(AppUtils.dipToPx(2));

        dividerPaint.setColor(colorDivider);
        dividerPaint.setStrokeWidth(1);
    }

    private int dp2px(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;

        // Rounds to the nearest pixel; e.g. 5dp at density 2.75 gives 13.75 + 0.5 = 14.25, which
        // casts to 14.
        return (int) (dp * scale + 0.5f);
    }

    private void createTabs() {
        if (getChildCount() > 0) {
            removeAllViews();
        }
        // titles and counts must already be set, and counts needs at least as many entries as
        // titles or the loop throws.
        int count = titles.length;
        setWeightSum(count);
        for (int i = 0; i < count; i++) {
            LinearLayout tabView = new LinearLayout(getContext());
            tabView.setOrientation(LinearLayout.HORIZONTAL);
            // When fixTabWidth is 0, each tab has zero width and weight 1, so the weight sum of
            // count splits the row evenly.
            LayoutParams lp = new LayoutParams(fixTabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            if (fixTabWidth <= 0) {
                lp.weight = 1;
            }
            tabView.setLayoutParams(lp);
            tabView.setGravity(Gravity.CENTER);
            addView(tabView, lp);

            // This Integer tag is how onPageScrolled and setBadgeCount find the tab again, and it
            // is the position the click listener reports.
            tabView.setTag(i);
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick((int) view.getTag());
                    }
                }
            });

            TextView title = new TextView(getContext());
            title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            title.setTag("title");
            title.setTextColor(colorTextNormal);
            title.setText(titles[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textDpSize);
            tabView.addView(title);

            TextView num = new TextView(getContext());
            LinearLayout.LayoutParams numLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            numLp.bottomMargin = redPoint ? dp2px(5) : dp2px(5);
            num.setLayoutParams(numLp);
            num.setTag("num");
            num.setTextColor(colorNumNormal);
            // The badge is hidden for counts of zero or below; in number mode, counts above 99
            // show "99+", e.g. 150 becomes "99+".
            num.setVisibility(counts[i] > 0 ? View.VISIBLE : View.GONE);
            num.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7);
            num.setText(redPoint ? "" : counts[i] > 99 ? "99+" : String.valueOf(counts[i]));
            num.setBackgroundResource(redPoint ? R.drawable.app_shape_round_red : R.drawable.app_bg_gamedetail_indicator_num);
            // Red-point mode draws an empty 5dp dot; number mode uses a 10dp-high centered pill at
            // least 15dp wide.
            if (redPoint) {
                num.setHeight(dp2px(5));
                num.setWidth(dp2px(5));
            } else {
                numLp.height = dp2px(10);
                num.setGravity(Gravity.CENTER);
                num.setMinWidth(dp2px(15));
                num.setPadding(dp2px(4), 0, dp2px(4), 0);
            }
            tabView.addView(num);
        }
    }

    public void onPageScrolled(int position, float positionOffset) {
        if (tabCount == 0) {
            return;
        }
        // E.g. tabWidth 360, position 1 and offset 0.5 give 540 px, and Math.round(1.5) = 2 makes
        // tab 2 the highlighted one.
        indicatorOffset = tabWidth * (position + positionOffset);
        for (int i = 0; i < titles.length; i++) {
            LinearLayout tabView = (LinearLayout) findViewWithTag(i);
            if (tabView == null) {
                continue;
            }
            TextView title = (TextView) tabView.findViewWithTag("title");
            TextView num = (TextView) tabView.findViewWithTag("num");
            title.setTextColor(i == Math.round(position + positionOffset) ? colorTextSelected : colorTextNormal);
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, i == Math.round(position + positionOffset) ? textSelectDpSize : textDpSize);
            num.setTextColor(i == Math.round(position + positionOffset) ? colorNumSelected : colorNumNormal);
        }
        invalidate();
    }

    public void setBadgeCount(int position, int count) {
        // Does nothing before setTabs; otherwise position must index counts. Only the badge's
        // visibility and text change, not its style.
        if (counts == null) {
            return;
        }
        counts[position] = count;
        LinearLayout tabView = (LinearLayout) findViewWithTag(position);
        if (null != tabView) {
            TextView num = (TextView) tabView.findViewWithTag("num");
            num.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            num.setText(redPoint ? "" : count > 99 ? "99+" : String.valueOf(count));
        }
    }

    public void setTabs(String[] titles, int[] counts) {
        this.titles = titles;
        this.counts = counts;
        this.tabCount = titles.length;
        createTabs();
        // Before layout getWidth() is 0, so tabWidth stays 0 until onSizeChanged recomputes it.
        if (tabCount > 0 && fixTabWidth == 0) {
            tabWidth = getWidth() / tabCount;
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (drawVerticalLine) {
            // Draws one divider at each boundary between tabs, giving tabCount - 1 lines at
            // multiples of tabWidth.
            for (int i = 0; i < tabCount - 1; i++) {
                canvas.drawLine(tabWidth * (i + 1), 0, tabWidth * (i + 1), getHeight(), dividerPaint);
            }
        }
        canvas.save();
        // Draws the underline 2 px above the bottom, across the middle third of the current tab
        // span; e.g. from 120 to 240 for tabWidth 360, using integer division.
        canvas.translate(indicatorOffset, getHeight() - 2);
        canvas.drawLine(tabWidth / 3, 0, tabWidth * 2 / 3, 0, indicatorPaint);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public int getColorTextNormal() {
        return colorTextNormal;
    }

    public int getColorTextSelected() {
        return colorTextSelected;
    }

    public int getFixTabWidth() {
        return fixTabWidth;
    }

    public int getTextDpSize() {
        return textDpSize;
    }

    public int getTextSelectDpSize() {
        return textSelectDpSize;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (tabCount > 0 && fixTabWidth == 0) {
            tabWidth = w / tabCount;
        } else {
            // Also reached with no tabs and no fixed width, which leaves tabWidth at 0.
            tabWidth = fixTabWidth;
        }
    }

    /**
     * Color and size setters take effect only at the next setTabs or onPageScrolled; they do not
     * trigger a redraw.
     */
    public void setColorTextNormal(int colorTextNormal) {
        this.colorTextNormal = colorTextNormal;
    }

    public void setColorTextSelected(int colorTextSelected) {
        this.colorTextSelected = colorTextSelected;
    }

    /**
     * Takes effect at the next redraw, since nothing invalidates here.
     */
    public void setDrawVerticalLine(boolean drawVerticalLine) {
        this.drawVerticalLine = drawVerticalLine;
    }

    /**
     * Call this before setTabs so the tabs get this width; setTabs then does not recompute
     * tabWidth from the view width.
     */
    public void setFixTabWidth(int fixTabWidth) {
        this.fixTabWidth = fixTabWidth;
        this.tabWidth = this.fixTabWidth;
    }

    public void setOnIndicatorItemClickListener(OnIndicatorItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Applies to tabs built by the next setTabs and to badge text set after that.
     */
    public void setRedPoint(boolean redPoint) {
        this.redPoint = redPoint;
    }

    public void setTextDpSize(int textDpSize) {
        this.textDpSize = textDpSize;
    }

    public void setTextSelectDpSize(int textSelectDpSize) {
        this.textSelectDpSize = textSelectDpSize;
    }

    public interface OnIndicatorItemClickListener {
        void onItemClick(int position);
    }
}
