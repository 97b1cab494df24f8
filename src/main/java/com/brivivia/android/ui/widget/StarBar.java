/*
 * Draws five stars whose fill follows a fractional mark. setStarMark clamps the value to 0..5,
 * rounds it up to a whole star when integerMark is set, and redraws. onMeasure sizes the bar from
 * a 16dp star height. onDraw paints each star gray and then clips to paint its filled share in
 * orange. onTouchEvent turns the touch x into a mark and calls the listener only when the mark
 * changed, and it ignores touch while justShow is true, which is the default.
 */
package com.brivivia.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars showing a mark from 0 to 5. Unless set to just show, a touch sets the mark (whole
 * stars with setIntegerMark(true)) and tells the listener.
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float starMark;
    private boolean integerMark;
    private boolean justShow = true;
    private OnStarChangeListener onStarChangeListener;

    public StarBar(Context context) {
        super(context);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setJustShow(boolean justShow) {
        this.justShow = justShow;
    }

    public void setStarMark(float mark) {
        float value = Math.max(0, Math.min(STAR_COUNT, mark));
        // Rounding happens only here, so setIntegerMark must come before setStarMark to affect a
        // value; 2.25 becomes 3, and 0 stays 0.
        starMark = integerMark ? (float) Math.ceil(value) : value;
        invalidate();
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.onStarChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        int height = resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int starSize = height - getPaddingTop() - getPaddingBottom();
        // Each star gets a slot 5/4 of its height wide. At density 2 with no padding and
        // wrap_content, size is 32, height is 32, and width is 32*25/4 = 200.
        int width = resolveSize(starSize * STAR_COUNT * 5 / 4 + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (justShow) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        // Returning true for the gesture keeps MOVE and UP events arriving after DOWN, so dragging
        // updates the mark continuously.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float step = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
            float old = starMark;
            // With width 200 the step is 40; a touch at x 90 gives 2.25, and any x past the bar
            // clamps to 5.
            setStarMark((event.getX() - getPaddingLeft()) / step);
            if (starMark != old && onStarChangeListener != null) {
                onStarChangeListener.onStarChanged(starMark);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getHeight() - getPaddingTop() - getPaddingBottom();
        float step = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT;
        for (int i = 0; i < STAR_COUNT; i++) {
            // Stars are centered in their slots; with step 40 and size 32, the first star starts
            // at 4 and the second at 44.
            float left = getPaddingLeft() + i * step + (step - size) / 2;
            buildStar(left, getPaddingTop(), size);
            paint.setColor(0xFFDDDDDD);
            canvas.drawPath(star, paint);
            // A mark of 2.25 gives fills of 1, 1, 0.25, 0 and 0, so the third star is colored over
            // its left quarter only.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, getPaddingTop(), left + size * fill, getPaddingTop() + size);
                paint.setColor(0xFFFFB400);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        star.reset();
        float cx = left + size / 2, cy = top + size / 2, outer = size / 2, inner = outer * 0.4f;
        for (int p = 0; p < 10; p++) {
            // Ten points 36 degrees apart, starting at the top, alternate between the outer radius
            // and an inner radius of 40% of it to form the five points.
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float r = p % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle)), y = cy + (float) (r * Math.sin(angle));
            if (p == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    public interface OnStarChangeListener {
        void onStarChanged(float markValue);
    }
}
