/*
 * A TextView that collapses to a line limit and animates between its collapsed and full heights,
 * driven by two optional caller-supplied toggle views. setExpandableViews registers the toggles
 * and, before the next draw, compares the laid-out line count with the limit to choose the
 * starting state. After that, a click on the view shown while collapsed runs expandFully, and a
 * click on the view shown while expanded collapses back to collapsedLines. Each click also swaps
 * which toggle is visible, and both animations drive the view's height property through
 * ObjectAnimator.
 */
package com.brivivia.android.ui.widget;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.brivivia.android.common.utils.AppUtils;

public class ExpandTextView extends AppCompatTextView {

    /**
     * Shown while the text is collapsed; clicking it expands the text.
     */
    private View collapseView;
    /**
     * Shown while the text is expanded; clicking it collapses the text.
     */
    private View expandView;
    /**
     * Set only when the text exceeded the limit at the first pre-draw; the collapse listener
     * reuses it.
     */
    private int collapsedLines;

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    View.OnClickListener expandListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            expandFully(ExpandTextView.this);
            if (collapseView != null) {
                collapseView.setVisibility(GONE);
            }
            if (expandView != null) {
                expandView.setVisibility(VISIBLE);
            }
        }
    };

    OnClickListener collapseListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            collapseToLines(ExpandTextView.this, collapsedLines, true);
            if (collapseView != null) {
                collapseView.setVisibility(VISIBLE);
            }
            if (expandView != null) {
                expandView.setVisibility(GONE);
            }
        }
    };

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void expandFully(TextView view) {
        // The current height is pinned first, so lifting the line limit does not make the view
        // jump before the animation starts.
        int beforeHeight = view.getMeasuredHeight();
        view.setHeight(beforeHeight);
        view.setMaxLines(Integer.MAX_VALUE);
        // Remeasuring at the same width with an unspecified height gives the full text height,
        // which becomes the animation's end value.
        view.measure(MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(),
                                                 MeasureSpec.EXACTLY
                     ),
                     MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                 MeasureSpec.UNSPECIFIED
                     )
        );
        // ObjectAnimator calls setHeight on each frame, moving from the pinned height to the full
        // height over 250ms.
        ObjectAnimator.ofInt(view,
                             "height",
                             beforeHeight,
                             view.getMeasuredHeight()
        ).setDuration(250).start();
    }


    private void collapseToLines(TextView view, int lines, boolean anim) {
        int beforeHeight = view.getMeasuredHeight();
        view.setHeight(beforeHeight);
        view.setMaxLines(lines);
        view.measure(MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(),
                                                 MeasureSpec.EXACTLY
                     ),
                     MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                 MeasureSpec.UNSPECIFIED
                     )
        );
        // The collapsed target comes from the line height rather than from measurement. With a
        // 40px line height, 3 lines and dipToPx(2) returning 4px, it is 124px.
        int height = getLineHeight() * lines + AppUtils.dipToPx(2);
        // Even without animation the change runs as a 10ms animator, so the final height is
        // reached through the animator and not directly by this call.
        ObjectAnimator.ofInt(view, "height", beforeHeight, height).setDuration(anim ? 250 : 10).start();
    }

    private void setHeightByLineCount(int lineCount) {
        int height = getLineHeight() * lineCount + AppUtils.dipToPx(2);
        setHeight(height);
    }

    /**
     * Null views are skipped and any earlier ones are kept. The listener captures maxLines for its
     * one-time check.
     */
    public void setExpandableViews(final int maxLines, View collapseView, View expandView) {
        if (collapseView != null) {
            this.collapseView = collapseView;
            this.collapseView.setOnClickListener(expandListener);
        }
        if (expandView != null) {
            this.expandView = expandView;
            this.expandView.setOnClickListener(collapseListener);
        }
        getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Removed at once, so the check runs only for the first draw after this
                        // call.
                        getViewTreeObserver().removeOnPreDrawListener(this);

                        final int lineCount = getLineCount();
                        // When the text fits, both toggles stay hidden and the height is fixed to
                        // the actual line count.
                        if (lineCount > maxLines) {
                            collapsedLines = maxLines;
                            if (ExpandTextView.this.collapseView != null) {
                                ExpandTextView.this.collapseView.setVisibility(VISIBLE);
                            }
                            if (ExpandTextView.this.expandView != null) {
                                ExpandTextView.this.expandView.setVisibility(GONE);
                            }
                            collapseToLines(ExpandTextView.this, maxLines, false);
                        } else {
                            if (ExpandTextView.this.collapseView != null) {
                                ExpandTextView.this.collapseView.setVisibility(GONE);
                            }
                            if (ExpandTextView.this.expandView != null) {
                                ExpandTextView.this.expandView.setVisibility(GONE);
                            }
                            collapseToLines(ExpandTextView.this, lineCount, false);
                        }
                        // Returning false cancels the current draw pass.
                        return false;
                    }
                });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }
}
