/*
 * Lays items out as a GridLayoutManager and stretches each item so that one page of rows × columns
 * fills the visible area. The span count is the row count for horizontal paging and the column
 * count for vertical paging. A page is a run of getOnePageSize() consecutive adapter positions, so
 * page n starts at position n × size; PagerGridSnapHelper and smoothPrePage/smoothNextPage both
 * rely on this. After each completed layout and each return to idle scrolling, the page count and
 * current page are recomputed and sent to the PageListener only when they change.
 */
package com.open.androidtvwidget.recycleview.pageSnapHelper;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * 分页网格：每页 rows 行 × columns 列，项的宽（横向分页）或高（纵向分页）按页面均分。
 * smoothPrePage()/smoothNextPage() 翻页，PageListener 报告总页数与当前页。
 * orientation: VERTICAL(0) 纵向翻页，HORIZONTAL(1) 横向翻页。
 */
public class PagerGridLayoutManager extends GridLayoutManager {
    /**
     * These values differ from RecyclerView.HORIZONTAL/VERTICAL; the constructor maps them, and
     * any value other than HORIZONTAL gives vertical paging.
     */
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int mRows;
    private final int mColumns;
    private RecyclerView mRecyclerView;
    private PageListener mPageListener;
    /**
     * Last values sent to the listener; -1 means nothing has been sent yet, so the first
     * notification always fires.
     */
    private int mPageCount = -1;
    private int mPageIndex = -1;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        // Horizontal paging stacks the rows inside each column, so rows becomes the span count;
        // vertical paging puts the columns inside each row.
        super(null, orientation == HORIZONTAL ? rows : columns,
                orientation == HORIZONTAL ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false);
        this.mRows = rows;
        this.mColumns = columns;
    }

    public void setPageListener(PageListener pageListener) {
        this.mPageListener = pageListener;
        // Resetting the cache makes the new listener receive both the page count and the current
        // page on the next layout or idle.
        mPageCount = -1;
        mPageIndex = -1;
    }

    int getOnePageSize() {
        return mRows * mColumns;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Kept only to give the page scroller a Context; paging calls made before attachment do
        // nothing.
        mRecyclerView = view;
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        if (getOrientation() == RecyclerView.HORIZONTAL) {
            int width = (getWidth() - getPaddingLeft() - getPaddingRight()) / mColumns;
            if (width > 0) lp.width = width - lp.leftMargin - lp.rightMargin;
        } else {
            int height = (getHeight() - getPaddingTop() - getPaddingBottom()) / mRows;
            if (height > 0) lp.height = height - lp.topMargin - lp.bottomMargin;
        }
        return super.checkLayoutParams(lp);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        notifyPageState();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            notifyPageState();
        }
    }

    int getCurrentPageIndex() {
        // Prefers the first fully visible item, so a page partly scrolled off the start does not
        // count as current. Falls back to a partly visible item, then to page 0 when nothing is
        // laid out. Example: first position 7 with 6 items per page gives page 1.
        int first = findFirstCompletelyVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) first = findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) return 0;
        return first / getOnePageSize();
    }

    private void notifyPageState() {
        if (mPageListener == null) return;
        int count = getItemCount();
        // Ceiling division: 13 items at 6 per page give (13 + 5) / 6 = 3 pages; an empty adapter
        // gives 0.
        int pages = (count + getOnePageSize() - 1) / getOnePageSize();
        if (pages != mPageCount) {
            mPageCount = pages;
            mPageListener.onPageSizeChanged(pages);
        }
        int index = getCurrentPageIndex();
        if (index != mPageIndex) {
            mPageIndex = index;
            mPageListener.onPageSelect(index);
        }
    }

    public void smoothPrePage() {
        int page = getCurrentPageIndex();
        // On the first page nothing happens.
        if (page > 0) {
            smoothScrollToPageStart((page - 1) * getOnePageSize());
        }
    }

    public void smoothNextPage() {
        int target = (getCurrentPageIndex() + 1) * getOnePageSize();
        // Scrolls only when the next page holds at least one item; with 13 items and 6 per page,
        // page 2 would target 18, which is past the end.
        if (target < getItemCount()) {
            smoothScrollToPageStart(target);
        }
    }

    private void smoothScrollToPageStart(int position) {
        if (mRecyclerView == null) return;
        LinearSmoothScroller scroller = new LinearSmoothScroller(mRecyclerView.getContext()) {
            // Snapping to start on both axes lines the page's first item up with the leading edge
            // instead of merely bringing it into view.
            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    public interface PageListener {
        /**
         * 总页数变化
         */
        void onPageSizeChanged(int pageSize);

        /**
         * 当前页变化（从 0 开始）
         */
        void onPageSelect(int pageIndex);
    }
}
