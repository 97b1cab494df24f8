/*
 * Scrolls this vertical layout's own content so a top view slides out of sight and the indicator
 * row then stays pinned, while cooperating with nested scrolling children and forwarding nested
 * events to its own parent. Touch input enters dispatchTouchEvent, which tracks velocity and may
 * fling on release; onInterceptTouchEvent decides when to take a drag from children; onTouchEvent
 * scrolls by finger movement. Nested pre-scroll and pre-fling events from a child are absorbed
 * while the top view is still partly visible. Every move, including OverScroller steps driven by
 * computeScroll, ends in scrollTo, which clamps the offset and notifies the listener. The views
 * located in onFinishInflate must exist before measuring or touching.
 */
package com.brivivia.android.ui.widget.stickynavlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.brivivia.android.R;

public class StickyNavLayout extends LinearLayout implements NestedScrollingChild, NestedScrollingParent {
    /**
     * Set on ACTION_DOWN when the touch lands at or above the indicator, and cleared on UP or
     * CANCEL; while set, drags move this layout instead of the nested child.
     */
    boolean touchedIndicator;
    private static final String tag = StickyNavLayout.class.getSimpleName();
    /**
     * Raw down position used by onInterceptTouchEvent; it is not updated on MOVE, so deltas are
     * measured from the down point.
     */
    float lastInterceptX = 0;
    float lastInterceptY = 0;
    private View topView;
    private View indicatorView;
    private ViewGroup contentContainer;
    /**
     * Raw Y of the previous event seen by onTouchEvent, seeded by onInterceptTouchEvent on
     * ACTION_DOWN.
     */
    private int lastTouchY;
    private int maxFlingVelocity;
    private int minFlingVelocity;
    private OverScroller scroller;
    private VelocityTracker velocityTracker;
    private int touchSlop;
    /**
     * Holds a timestamp set in onStopNestedScroll, then is overwritten with the elapsed
     * milliseconds when the child reaches its top.
     */
    private Long lastScrollTime = 0L;
    /**
     * Sum of absolute dy values in the current nested scroll; scrolling starts only once it
     * reaches touchSlop.
     */
    private int nestedScrollDistance = 0;
    private final NestedScrollingParentHelper parentHelper;
    private final NestedScrollingChildHelper childHelper;
    /**
     * Reused output arrays for the calls that forward nested events to this view's own parent.
     */
    private final int[] parentConsumed = new int[2];
    private final int[] parentOffset = new int[2];
    private boolean hasSpecifyNestedScrollingChildView;
    private float flingVelocityY;
    /**
     * When true, all three touch methods defer entirely to LinearLayout.
     */
    private boolean disableScroll;
    /**
     * Pixels of the top view that stay visible when sticky; it shrinks the scroll range and adds
     * to the measured height.
     */
    private int donotToScrollDistance;
    private boolean debugEnabled = false;
    private float downX = 0;
    private float downY = 0;
    /**
     * Direction of the last completed gesture (true when the finger ended above its start), read
     * by scrollTo to hand off momentum.
     */
    private boolean isMovingUp = false;
    private StickyNavLayoutListener stickyNavLayoutListener;
    private NestedScrollingChild specifyNestedScrollingChildView;
    /**
     * Child currently running a nested scroll with this layout; null between gestures.
     */
    private View nestedScrollTarget;

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        parentHelper = new NestedScrollingParentHelper(this);
        childHelper = new NestedScrollingChildHelper(this);
        // Enables the child helper so nested events can be forwarded to an outer scrolling parent.
        setNestedScrollingEnabled(true);
    }

    private void debugLog(String tag, String msg) {
        if (debugEnabled) {
            // Falls back to the class's simple name when the given tag is null or empty.
            Log.d(TextUtils.isEmpty(tag) ? this.tag : tag, msg);
        }
    }

    /**
     * Top view height minus a positive reserve; e.g. top 400 and reserve 100 give a range of 300,
     * while a reserve of zero or below is ignored.
     */
    private int getCanScrollDistance() {
        return topView.getMeasuredHeight() - (donotToScrollDistance > 0 ? donotToScrollDistance : 0);
    }

    public void fling(int velocityY) {
        // Only the Y range is bounded here; scrollTo clamps each step to the real range.
        // invalidate triggers computeScroll, which runs the animation.
        scroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, 100000);
        invalidate();
    }

    /**
     * True once the top view has scrolled away as far as the range allows.
     */
    public boolean isAtStickyPosition() {
        return getScrollY() >= getCanScrollDistance();
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the scroller's current Y and requests another frame until the
        // animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean mustCallSuper = false;
        if (disableScroll) {
            mustCallSuper = super.dispatchTouchEvent(ev);
        } else {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            // Every event is recorded so velocity is available on release.
            velocityTracker.addMovement(ev);
            int[] location = new int[2];
            indicatorView.getLocationOnScreen(location);
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A new touch stops any running fling and forgets the previous nested target.
                    scroller.abortAnimation();
                    nestedScrollTarget = null;
                    downY = ev.getRawY();
                    downX = ev.getRawX();
                    //判断是否点到tab
                    if (location[1] + indicatorView.getHeight() > ev.getRawY()) {
                        // Any touch above the indicator's bottom edge on screen counts, so touches
                        // on the top view set the flag too.
                        touchedIndicator = true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Velocity in pixels per second, capped at the system maximum; ACTION_UP reads
                    // the value computed on the last MOVE.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    break;
                case MotionEvent.ACTION_UP:
                    float deltaX = ev.getRawX() - downX;
                    float deltaY = ev.getRawY() - downY;
                    // Positive deltaY means the finger moved down the screen, so the content is
                    // pulled back toward the top.
                    if (deltaY > 0) {
                        isMovingUp = false;
                    } else {
                        isMovingUp = true;
                    }
                    int mVelocityY = (int) velocityTracker.getYVelocity();

                    debugLog(tag, "dispatchTouchEvent,mVelocityY=" + mVelocityY + ",isMoveUp=" + isMovingUp);
                    //判断是否手势过快
                    if (Math.abs(deltaY) > Math.abs(deltaX)) {
                        // Only vertical-dominant gestures are considered.
                        if (isMovingUp) {//上推过快时，只能让整体可以滑动到定位距离，不能再fling子View
                            // Upward finger velocity is negative, so fling(-mVelocityY) is
                            // positive and increases the scroll offset, but only while the top
                            // view is not yet fully hidden.
                            if (Math.abs(mVelocityY) > 0 && getScrollY() < getCanScrollDistance()) {
                                if (Math.abs(deltaY) > touchSlop) {
                                    fling(-mVelocityY);
                                }
                            }
                        } else {
                            if (Math.abs(mVelocityY) > 0 && getScrollY() > 0) {
                                // Scrolling back is allowed when no child is nested scrolling,
                                // when the drag started on the indicator, or when a
                                // NestedScrollView target is already at its top.
                                if (nestedScrollTarget == null || (touchedIndicator || (nestedScrollTarget instanceof NestedScrollView && !ViewCompat.canScrollVertically(nestedScrollTarget, -1)))) {
                                    if (Math.abs(deltaY) > touchSlop) {
                                        fling(-mVelocityY);
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
            // Super runs after the fling decision, so the nested target set during this gesture is
            // still available above.
            mustCallSuper = super.dispatchTouchEvent(ev);
        }
        return mustCallSuper;
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        // Reports true regardless of the value stored in the child helper.
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These three ids must be present among the inflated children; measuring and touch
        // handling dereference them.
        topView = findViewById(R.id.id_stickynavlayout_topview);
        indicatorView = findViewById(R.id.id_stickynavlayout_indicator);
        contentContainer = (ViewGroup) findViewById(R.id.id_stickynavlayout_viewgroup);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercept = false;
        if (disableScroll) {
            intercept = super.onInterceptTouchEvent(event);
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchY = (int) event.getRawY();
                    lastInterceptX = event.getRawX();
                    lastInterceptY = event.getRawY();
                    intercept = super.onInterceptTouchEvent(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float absMoveX = Math.abs(event.getRawX() - lastInterceptX);
                    float absMoveY = Math.abs(event.getRawY() - lastInterceptY);
                    float deltaY = event.getRawY() - lastInterceptY;
                    // Horizontal-dominant moves (at least 5 pixels more horizontal than vertical)
                    // are left to children, such as a horizontal pager.
                    if (absMoveX >= absMoveY + 5) {
                        intercept = false;
                    } else {
                        //正在滑动tab时，不滑动nestedScrollTarget
                        if ((touchedIndicator || (nestedScrollTarget != null && deltaY > 0 && nestedScrollTarget instanceof NestedScrollView && !ViewCompat.canScrollVertically(nestedScrollTarget, -1)))
                                && Math.abs(deltaY) >= touchSlop) {
                            // Takes the gesture when it started on the indicator, or when the
                            // finger moves down while a NestedScrollView target is already at its
                            // top, once the movement passes the touch slop.
                            intercept = true;
                        } else {
                            intercept = super.onInterceptTouchEvent(event);
                        }
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // The gesture is over, so the indicator flag must not leak into the next
                    // touch.
                    touchedIndicator = false;
                    intercept = super.onInterceptTouchEvent(event);
                    break;
                default:
                    intercept = super.onInterceptTouchEvent(event);
                    break;
            }
        }
        return intercept;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //撑开除indicatorView外的高度
        getChildAt(0).measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The first child was just re-measured with an unspecified height, so it takes its full
        // natural height.
        ViewGroup.LayoutParams layoutParams = contentContainer.getLayoutParams();
        //给容器定义初始高度
        layoutParams.height = getMeasuredHeight() - indicatorView.getMeasuredHeight() - donotToScrollDistance;
        // Makes the layout taller than its viewport by the top view plus reserve; e.g. viewport
        // 1000, indicator 100, reserve 0 and top 400 give a content height of 900 and a total of
        // 1400, so scrolling 400 pins the indicator above a full-height content area.
        setMeasuredDimension(getMeasuredWidth(), topView.getMeasuredHeight() + indicatorView.getMeasuredHeight() + donotToScrollDistance + contentContainer.getMeasuredHeight());
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Remembered for onStopNestedScroll, which uses it to continue the motion once the child
        // reaches its top.
        flingVelocityY = velocityY;
        debugLog(tag, "onNestedFling,velocityY=" + velocityY);
        return dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        debugLog(tag, "onNestedPreFling,velocityY=" + velocityY + ",target.toString()=" + target.toString());
        flingVelocityY = velocityY;
        // The outer parent gets the first chance at the fling.
        boolean res = dispatchNestedPreFling(velocityX, velocityY);
        // Downward flings (negative velocity) from a RecyclerView or
        // CanListenScrollNestedScrollView are left to the child, since onStopNestedScroll
        // continues them once it reaches its top; upward flings when already sticky also pass
        // through.
        if (!(velocityY < 0 && (target instanceof RecyclerView || target instanceof CanListenScrollNestedScrollView))
                && !(velocityY > 0 && getScrollY() >= getCanScrollDistance())) {
            fling((int) velocityY);
            // Reports the fling as consumed when it is mainly vertical, so the child does not
            // fling as well.
            res = Math.abs(velocityX) < Math.abs(velocityY);
        }
        return res;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        debugLog(tag, "onNestedPreScroll,dy=" + dy + ",getScrollY()=" + getScrollY());
        // The outer parent consumes first, and its share is added to what the child sees.
        if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], parentConsumed, null)) {
            consumed[0] += parentConsumed[0];
            consumed[1] += parentConsumed[1];
        }
        nestedScrollDistance += Math.abs(dy);
        // Positive dy pushes content up, which this layout absorbs until the top view is hidden.
        boolean canContentScrollUp = dy > 0 && getScrollY() < getCanScrollDistance();
        // Negative dy is absorbed only once the target cannot scroll any further toward its own
        // top.
        boolean canContentScrollDown = dy < 0 && getScrollY() >= 0 && !ViewCompat.canScrollVertically(target, -1);

        if (canContentScrollUp || canContentScrollDown) {
            // The whole dy is claimed even below the slop, so the first few pixels are swallowed;
            // e.g. with a slop of 8 and three steps of 3, the first two are consumed unmoved and
            // the third scrolls 3.
            if (nestedScrollDistance >= touchSlop) {
                scrollBy(0, dy);
            }
            consumed[1] = dy;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        debugLog(tag, "onNestedScroll");
        // Whatever the child left unconsumed is passed on to this view's own parent.
        dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, parentOffset);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
        parentHelper.onNestedScrollAccepted(child, target, nestedScrollAxes);
        // Starts a nested scroll with this view's own parent on the vertical axis only (2 is
        // SCROLL_AXIS_VERTICAL).
        startNestedScroll(nestedScrollAxes & 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        debugLog(tag, "onStartNestedScroll");
        // Resets per-gesture state so values from the previous scroll do not carry over.
        flingVelocityY = 0;
        nestedScrollDistance = 0;
        nestedScrollTarget = target;
        return (nestedScrollAxes & 2) != 0; // contains SCROLL_AXIS_VERTICAL
    }

    @Override
    public void onStopNestedScroll(View target) {
        nestedScrollTarget = null;
        debugLog(tag, "onStopNestedScroll,velocityY=" + flingVelocityY);
        nestedScrollDistance = 0;
        // Start time for measuring how long the child takes to reach its top.
        lastScrollTime = System.currentTimeMillis();
        // Adds a one-shot listener; on the first scroll state change, if the list is at its top,
        // the remaining downward fling is continued on this layout.
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    debugLog(tag, "recyclerView,velocityY=" + flingVelocityY);
                    if (!recyclerView.canScrollVertically(-1)) {
                        // Converts the stored timestamp into elapsed milliseconds.
                        lastScrollTime = (System.currentTimeMillis() - lastScrollTime);
                        float density = getContext().getResources().getDisplayMetrics().density;
                        // Decays the fling by time; e.g. velocity -4000, 200 ms and density 3 give
                        // -4000 + 3000 = -1000, so the layout flings, while 300 ms gives +500 and
                        // no fling.
                        int endVelocityY = (int) (flingVelocityY + lastScrollTime * density * 5);
                        if (endVelocityY < 0 && getScrollY() >= 0) {
                            fling(endVelocityY);
                        }
                    }
                    // Removed after its first callback, whether or not it flung, so listeners do
                    // not pile up across gestures.
                    recyclerView.removeOnScrollListener(this);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        } else if (target instanceof CanListenScrollNestedScrollView) {
            ((CanListenScrollNestedScrollView) target).setOnScrollChangeToTopOrBottomListener(new CanListenScrollNestedScrollView.ScrollEdgeListener() {
                @Override
                public void onReachBottom(CanListenScrollNestedScrollView scrollView) {
                }

                @Override
                public void onReachTop(CanListenScrollNestedScrollView scrollView) {
                    // Same decay as for RecyclerView, applied when the scroll view reports
                    // reaching its top.
                    lastScrollTime = (System.currentTimeMillis() - lastScrollTime);
                    float density = getContext().getResources().getDisplayMetrics().density;
                    debugLog(tag, "NestedScrollView,velocityY=" + flingVelocityY);
                    int endVelocityY = (int) (flingVelocityY + lastScrollTime * density * 5);
                    if (endVelocityY < 0 && getScrollY() >= 0) {
                        fling(endVelocityY);
                    }
                    // Unregisters so later top reaches from unrelated scrolls do not fling the
                    // layout.
                    scrollView.setOnScrollChangeToTopOrBottomListener(null);
                }
            });
        }
        // Ends the nested scroll started with the outer parent in onNestedScrollAccepted.
        stopNestedScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean valueToReturn = false;
        if (disableScroll) {
            valueToReturn = super.onTouchEvent(event);
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                    // Returning true makes this view receive the rest of the gesture.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // Delta since the previous event, not since the down point; the stored value
                    // is updated right after.
                    float dy = event.getRawY() - lastTouchY;
                    lastTouchY = (int) event.getRawY();
                    boolean canScrollUp = dy < 0 && getScrollY() >= 0;
                    boolean canScrollDown = dy > 0 && getScrollY() <= getCanScrollDistance();
                    //正在滑动tab时，不滑动nestedScrollTarget
                    if (nestedScrollTarget == null || touchedIndicator || (dy > 0 && nestedScrollTarget instanceof NestedScrollView && !ViewCompat.canScrollVertically(nestedScrollTarget, -1))) {
                        // Runs only when no child owns the drag, the drag began on the indicator,
                        // or a NestedScrollView target at its top is pulled down.
                        if (canScrollUp || canScrollDown) {
                            // The content moves opposite to the finger; scrollTo clamps the result
                            // to the valid range.
                            scrollBy(0, -((int) dy));
                        }
                    }
                    valueToReturn = super.onTouchEvent(event);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Ends the drag and the nested scroll started on ACTION_DOWN.
                    touchedIndicator = false;
                    stopNestedScroll();
                    valueToReturn = super.onTouchEvent(event);
                    break;
                default:
                    valueToReturn = super.onTouchEvent(event);
                    break;
            }
        }
        return valueToReturn;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Negative offsets are raised to zero, and larger ones are capped at getCanScrollDistance
        // below.
        if (y < 0) {
            y = 0;
        }
        if (y != getScrollY()) {
            super.scrollTo(x, y > getCanScrollDistance() ? getCanScrollDistance() : y);
        }
        if (stickyNavLayoutListener != null) {
            // The listener is called on every scrollTo, even when the offset did not change.
            stickyNavLayoutListener.onStickyStateChanged(getScrollY() >= getCanScrollDistance());
            stickyNavLayoutListener.onScrollChanged(getScrollY());
        }

        // When the layout reaches its sticky position during an upward gesture, the scroller's
        // remaining speed is handed to the chosen child.
        if (hasSpecifyNestedScrollingChildView && isMovingUp && getScrollY() >= getCanScrollDistance() && specifyNestedScrollingChildView != null) {

            if (specifyNestedScrollingChildView instanceof RecyclerView) {
                ((RecyclerView) specifyNestedScrollingChildView).fling(0, (int) scroller.getCurrVelocity());
                // Stops this layout's own animation once the requested offset reaches the limit,
                // so only the child keeps moving.
                if (y >= getCanScrollDistance()) {
                    scroller.abortAnimation();
                }
            }
        }
    }

    /**
     * Applied on the next touch event; a running fling is not stopped.
     */
    public void setDisableScoll(boolean flag) {
        disableScroll = flag;
    }

    /**
     * Only redraws; the new value takes effect in getCanScrollDistance immediately and in the
     * sizes the next time onMeasure runs.
     */
    public void setDonotToScrollDistance(int donotToScrollDistance) {
        this.donotToScrollDistance = donotToScrollDistance;
        invalidate();
    }

    /**
     * Enables the momentum hand-off in scrollTo; it also needs a child set through
     * setSpecifyNestedScrollingChildView.
     */
    public void setHasSpecifyNestedScrollingChildView(boolean hasSpecifyNestedScrollingChildView) {
        this.hasSpecifyNestedScrollingChildView = hasSpecifyNestedScrollingChildView;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Only affects forwarding to the outer parent, since isNestedScrollingEnabled always
        // returns true.
        childHelper.setNestedScrollingEnabled(enabled);
    }

    public void setOnStickyNavLayoutListener(StickyNavLayoutListener stickyNavLayoutListener) {
        this.stickyNavLayoutListener = stickyNavLayoutListener;
    }

    /**
     * Only a RecyclerView receives the hand-off in scrollTo; other child types are stored but not
     * flung.
     */
    public void setSpecifyNestedScrollingChildView(NestedScrollingChild specifyNestedScrollingChildView) {
        this.specifyNestedScrollingChildView = specifyNestedScrollingChildView;
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // Used for this view's own parent, both on touch down and when a child's nested scroll is
        // accepted.
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    /**
     * 监听滑动变化
     */
    public interface StickyNavLayoutListener {

        /**
         * 粘连状态变化
         */
        void onStickyStateChanged(boolean isAttached);

        /**
         * 滑动位置变化
         */
        void onScrollChanged(int distance);
    }
}
