/*
 * The drag is a small state machine over state and offset. onDrag moves between PULLING and
 * RELEASE by comparing the pull with threshold. On release, the layout either snaps to the
 * threshold and enters REFRESHING or returns to RESET, and stopLoading always ends in RESET.
 * onLayout places content, header and footer from offset alone, so every change of offset is
 * followed by requestLayout. dragDirection picks the header or the footer for the whole gesture
 * and for the refresh it starts.
 */
package com.torsarel.xlibrary.ptr2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Wraps one scrolling view (its first child). Pulled down while the content is at its top, or up
 * while it is at its bottom (pull-up can be switched off), it shows a MyLoadingLayout above or below
 * the content; released past that header's size it stays open and calls the OnRefreshListener
 * (onPullDownToRefresh / onPullUpToRefresh) until stopLoading closes it.
 */
public class PullToRefreshLayout extends ViewGroup {
    private static final int STATE_RESET = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_REFRESHING = 3;

    public interface OnRefreshListener {
        void onPullDownToRefresh();

        void onPullUpToRefresh();
    }

    private final LoadingLayout header;
    private final LoadingLayout footer;
    private final int touchSlop;
    private View content;
    private OnRefreshListener onRefreshListener;
    private boolean pullUpEnable = true;
    private int state = STATE_RESET;
    /** How far the content is moved: above 0 pulled down, below 0 pulled up. */
    private int offset;
    private float downY;
    /**
     * 1 while pulling down, -1 while pulling up, 0 while no drag has started.
     */
    private int dragDirection;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new MyLoadingLayout(context);
        footer = new MyLoadingLayout(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Read before header and footer are added, so content is the first inflated child and
        // header and footer come after it.
        content = getChildAt(0);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setPullUpEnable(boolean pullUpEnable) {
        this.pullUpEnable = pullUpEnable;
    }

    /**
     * Opens the header and refreshes as if pulled down.
     */
    public void autoRefresh() {
        dragDirection = 1;
        // Setting offset first lets the next layout show the header fully open.
        offset = threshold(header);
        startRefresh();
    }

    /**
     * Ends a refresh (or load) and closes the header and footer.
     */
    public void stopLoading() {
        state = STATE_RESET;
        offset = 0;
        dragDirection = 0;
        header.reset();
        footer.reset();
        // Also used when a pull is released short of the threshold.
        requestLayout();
    }

    private int threshold(LoadingLayout layout) {
        // The larger of measured height and getContentSize: 120 and 80 give 120; before the first
        // measure, the measured height is 0 and getContentSize decides.
        return Math.max(layout.getMeasuredHeight(), layout.getContentSize());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = content.getMeasuredHeight();
            }
        }
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // An unspecified height lets header and footer measure to their natural height, which
        // threshold and onLayout both use.
        int freeHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        header.measure(exactWidth, freeHeight);
        footer.measure(exactWidth, freeHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) {
            // The header ends where the content starts and the footer starts where it ends: height
            // 800, offset 100 and a 120 px header give a header from -20 to 100 and content from
            // 100 to 900.
            content.layout(0, offset, width, offset + height);
        }
        header.layout(0, offset - header.getMeasuredHeight(), width, offset);
        footer.layout(0, height + offset, width, height + offset + footer.getMeasuredHeight());
    }

    /**
     * Starts a drag when the move goes past the slop in a direction the content cannot scroll.
     */
    private boolean checkStartDrag(float y) {
        if (state == STATE_REFRESHING || content == null) {
            return false;
        }
        float dy = y - downY;
        // canScrollVertically(-1) returning false means the content is at its top;
        // canScrollVertically(1) returning false means it is at its bottom.
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && pullUpEnable && !content.canScrollVertically(1)) {
            dragDirection = -1;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                if (state != STATE_REFRESHING) {
                    dragDirection = 0;
                }
                // Returning false lets the content receive the down event; the layout only takes
                // over on a later move.
                return false;
            case MotionEvent.ACTION_MOVE:
                // Once a direction is set, later moves are intercepted except while refreshing.
                return dragDirection == 0 ? checkStartDrag(ev.getY()) : state != STATE_REFRESHING;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_REFRESHING || (dragDirection == 0 && !checkStartDrag(ev.getY()))) {
                    return true;
                }
                // dy is measured from the down point, so the travel through the slop counts toward
                // the pull.
                onDrag(ev.getY() - downY);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_RELEASE) {
                    // A release past the threshold settles exactly at it: pulled to 150 with
                    // threshold 120, the content settles at 120, or at -120 for the footer.
                    offset = dragDirection * threshold(dragDirection > 0 ? header : footer);
                    startRefresh();
                } else if (state == STATE_PULLING) {
                    stopLoading();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Moves the content by half the finger's travel, only in the drag's direction.
     */
    private void onDrag(float dy) {
        // Half the finger's travel, clamped at 0 so moving back past the start never pulls the
        // other way: dy 300 gives offset 150, and dy -40 while pulling down gives 0.
        offset = dragDirection > 0 ? Math.max(0, (int) (dy / 2)) : Math.min(0, (int) (dy / 2));
        LoadingLayout layout = dragDirection > 0 ? header : footer;
        int threshold = threshold(layout);
        // With threshold 120 and offset 150, onPull gets 1.25 and the state becomes RELEASE; the
        // zero check avoids dividing by zero.
        layout.onPull(threshold == 0 ? 0 : Math.abs(offset) / (float) threshold);
        int newState = Math.abs(offset) >= threshold ? STATE_RELEASE : STATE_PULLING;
        // pullToRefresh and releaseToRefresh run only when the state changes, not on every move.
        if (newState != state) {
            state = newState;
            if (state == STATE_RELEASE) {
                layout.releaseToRefresh();
            } else {
                layout.pullToRefresh();
            }
        }
        requestLayout();
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        // Keeps the header or footer open at offset until stopLoading.
        requestLayout();
        if (dragDirection > 0) {
            header.refreshing();
            if (onRefreshListener != null) {
                onRefreshListener.onPullDownToRefresh();
            }
        } else {
            footer.refreshing();
            if (onRefreshListener != null) {
                onRefreshListener.onPullUpToRefresh();
            }
        }
    }
}
