/*
 * Pull-to-refresh container: touch handling measures how far the finger has dragged below its down
 * point, and layout shifts the content and the header by that distance. A release at or past the
 * header's height enters the refreshing state and tells the listener, and setRefreshing(false)
 * from the caller ends it. The listener also hears each distance and whether a release would
 * refresh, and it must be set before any pull or setRefreshing call.
 */
package com.yr.cdread.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Wraps one scrolling child. Pulling down while the child is at its top draws the header in; a release past
 * the header's height starts a refresh, a shorter one springs back.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {
    private final int touchSlop;
    private View header;
    private OnPullRefreshListener listener;
    private boolean refreshing;
    private float downY;
    /**
     * How far the content is pushed down, in pixels: 0 at rest and the header height while
     * refreshing.
     */
    private int distance;

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View view) {
        // Removes any earlier header so this method keeps a single header child; the header is
        // added after the content, and getTarget takes the other child.
        removeView(header);
        header = view;
        addView(view);
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        setDistance(refreshing ? header.getMeasuredHeight() : 0);
    }

    private void setDistance(int distance) {
        this.distance = distance;
        requestLayout();
        listener.onPullDistance(distance);
    }

    private View getTarget() {
        return getChildAt(0) == header ? getChildAt(1) : getChildAt(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        // With a 120 px header and distance 60, the content's top sits at 60 and the header spans
        // -60 to 60, half shown.
        getTarget().layout(0, distance, width, distance + b - t);
        if (header != null) {
            header.layout(0, distance - header.getMeasuredHeight(), width, distance);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        // Takes over a downward move beyond the touch slop only when not refreshing and when the
        // content is already at its top.
        return !refreshing && ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop
                && !getTarget().canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) {
            return false;
        }
        int headerHeight = header.getMeasuredHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Upward motion clamps to 0; from a down at y 100, a move to y 200 gives distance
                // 100.
                setDistance((int) Math.max(0, ev.getY() - downY));
                listener.onPullEnable(distance >= headerHeight);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (distance >= headerHeight) {
                    setRefreshing(true);
                    listener.onRefresh();
                } else {
                    setDistance(0);
                }
                break;
        }
        return true;
    }

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }
}
