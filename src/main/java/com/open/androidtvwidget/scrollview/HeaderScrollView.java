/*
 * Scrolls itself by at most the header's height to hide or reveal the first child. The last child
 * is measured to fill the view's full height, so it covers the viewport exactly once the header is
 * gone. scrollTo clamps every position to 0..maxY and reports real changes to the
 * OnScrollListener. onInterceptTouchEvent takes over a drag only when this view should move:
 * upward while the header is still showing, or downward when the header is partly hidden and the
 * inner scrollable view is at its top. Focus changes jump straight to 0 or maxY.
 */
package com.open.androidtvwidget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 头部可滚走的容器（竖直 LinearLayout：第一个子视图是头部，其后是内容，内容高度为本视图高度）。
 * 先滚动本视图把头部滚走（最大 maxY = 头部高度），头部滚走后由内部可滚动视图
 * (setCurrentScrollableContainer) 继续滚动；内部视图回到顶部后再向下拖会把头部拉回。
 * TV 上焦点进入内容区时滚走头部，焦点回到头部时恢复。每次位置变化回调 onScroll(currentY, maxY)。
 */
public class HeaderScrollView extends LinearLayout {
    private ScrollableContainer mScrollableContainer;
    private OnScrollListener mOnScrollListener;
    private int mMaxY;
    private float mLastY;
    /**
     * Minimum finger travel before a move counts as a drag.
     */
    private final int mTouchSlop;

    public HeaderScrollView(Context context) {
        this(context, null);
    }

    public HeaderScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.mScrollableContainer = scrollableContainer;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

    public int getMaxY() {
        return mMaxY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // With fewer than two children there is no header/content split; maxY keeps its last
        // value.
        if (getChildCount() < 2) return;
        View header = getChildAt(0);
        // The header's height is the whole scroll range.
        mMaxY = header.getMeasuredHeight();
        // With an unspecified height, the result of the first measure pass is used instead.
        int contentHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getMeasuredHeight() : MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();
        int used = 0;
        // Children between the header and the last child keep their own heights, and the last
        // child gets what is left. Example: 1000 px available and one 100 px middle child make the
        // last child exactly 900 px; it never goes below 0.
        for (int i = 1; i < childCount - 1; i++) {
            used += getChildAt(i).getMeasuredHeight();
        }
        View content = getChildAt(childCount - 1);
        measureChild(content, widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Math.max(0, contentHeight - used), MeasureSpec.EXACTLY));
        // Reports only contentHeight even though header plus content is taller; the extra part is
        // what scrolling hides.
        setMeasuredDimension(getMeasuredWidth(), contentHeight);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Also clamps scrollBy, which goes through scrollTo. Example: with maxY 200, a request for
        // 250 lands on 200 and a request for -30 lands on 0.
        int target = Math.max(0, Math.min(y, mMaxY));
        int old = getScrollY();
        super.scrollTo(x, target);
        // No callback when the clamped target equals the current position.
        if (old != target && mOnScrollListener != null) {
            mOnScrollListener.onScroll(target, mMaxY);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (getChildCount() < 2) return;
        // Focus anywhere in the header reveals it fully; focus anywhere else hides it fully.
        if (child == getChildAt(0)) {
            scrollTo(0, 0);
        } else {
            scrollTo(0, mMaxY);
        }
    }

    private boolean innerAtTop() {
        if (mScrollableContainer == null) return true;
        View inner = mScrollableContainer.getScrollableView();
        // With no container or no view, the inner content counts as being at its top, so downward
        // drags always reach this view.
        return inner == null || !inner.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                // dy is the total travel since the down event, because mLastY is updated here only
                // when taking over.
                if (Math.abs(dy) > mTouchSlop) {
                    // 上滑且头部未滚完，或下滑且内部已在顶部且头部未完全显示：由本视图滚动
                    if ((dy < 0 && getScrollY() < mMaxY) || (dy > 0 && getScrollY() > 0 && innerAtTop())) {
                        // Restarting from here keeps the slop distance from being applied as a
                        // jump in onTouchEvent.
                        mLastY = ev.getY();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                // Returning true claims the gesture, so the moves that follow come here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                // Moving the finger down (dy > 0) lowers scrollY and reveals the header: scrollY
                // 50 with dy 20 goes to 30. The cast drops fractions while mLastY still advances.
                // Once taken over, the whole gesture stays here, so the inner view scrolls only on
                // a later gesture.
                scrollTo(0, (int) (getScrollY() - dy));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /**
     * 提供内部可滚动视图。
     */
    public interface ScrollableContainer {
        View getScrollableView();
    }

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }
}
