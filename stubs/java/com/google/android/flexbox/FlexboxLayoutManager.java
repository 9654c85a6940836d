// Stand-in for Flexbox (com.google.android:flexbox; the served 3.x extends the androidx RecyclerView):
// only the members this app calls.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the items out in rows, left to right (FlexDirection.ROW, the only direction this stand-in
 * builds); with FlexWrap.WRAP (or WRAP_REVERSE, which stacks the rows upwards) an item that does not
 * fit starts a new row, with NOWRAP all stay on one row. JustifyContent places each row's items.
 * All items are laid out (no recycling); the list scrolls vertically when the rows are taller.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int flexDirection = FlexDirection.ROW;
    private int flexWrap = FlexWrap.WRAP;
    private int justifyContent = JustifyContent.FLEX_START;
    private int scrollOffset;
    private int contentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    public void setFlexDirection(int flexDirection) {
        // This stub throws for ROW_REVERSE, COLUMN and COLUMN_REVERSE, which the library lays out.
        if (flexDirection != FlexDirection.ROW) {
            throw new IllegalArgumentException("stand-in builds FlexDirection.ROW only");
        }
        if (this.flexDirection != flexDirection) {
            this.flexDirection = flexDirection;
            requestLayout();
        }
    }

    public void setFlexWrap(int flexWrap) {
        if (this.flexWrap != flexWrap) {
            this.flexWrap = flexWrap;
            requestLayout();
        }
    }

    public void setJustifyContent(int justifyContent) {
        if (this.justifyContent != justifyContent) {
            this.justifyContent = justifyContent;
            requestLayout();
        }
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    private int outerWidth(View v) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
        return getDecoratedMeasuredWidth(v) + lp.leftMargin + lp.rightMargin;
    }

    private int outerHeight(View v) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
        return getDecoratedMeasuredHeight(v) + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) {
            contentHeight = 0;
            scrollOffset = 0;
            return;
        }
        int avail = getWidth() - getPaddingLeft() - getPaddingRight();
        List<List<View>> lines = new ArrayList<>();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        // Unlike the library, which binds and lays out only the items in view and recycles the
        // rest, this stub asks the recycler for every position on each layout pass.
        for (int i = 0; i < count; i++) {
            View v = recycler.getViewForPosition(i);
            addView(v);
            measureChildWithMargins(v, 0, 0);
            int w = outerWidth(v);
            if (flexWrap != FlexWrap.NOWRAP && !line.isEmpty() && lineWidth + w > avail) {
                lines.add(line);
                line = new ArrayList<>();
                lineWidth = 0;
            }
            line.add(v);
            lineWidth += w;
        }
        lines.add(line);
        if (flexWrap == FlexWrap.WRAP_REVERSE) {
            java.util.Collections.reverse(lines);
        }
        contentHeight = 0;
        for (List<View> l : lines) {
            int h = 0;
            for (View v : l) {
                h = Math.max(h, outerHeight(v));
            }
            contentHeight += h;
        }
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - viewHeight));
        int top = getPaddingTop() - scrollOffset;
        for (List<View> l : lines) {
            int used = 0;
            int h = 0;
            for (View v : l) {
                used += outerWidth(v);
                h = Math.max(h, outerHeight(v));
            }
            int free = Math.max(0, avail - used);
            int n = l.size();
            float start = 0;
            float gap = 0;
            switch (justifyContent) {
                case JustifyContent.FLEX_END:
                    start = free;
                    break;
                case JustifyContent.CENTER:
                    start = free / 2f;
                    break;
                case JustifyContent.SPACE_BETWEEN:
                    gap = n > 1 ? free / (float) (n - 1) : 0;
                    break;
                case JustifyContent.SPACE_AROUND:
                    gap = free / (float) n;
                    start = gap / 2;
                    break;
                default:
                    break;
            }
            float left = getPaddingLeft() + start;
            for (View v : l) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) v.getLayoutParams();
                int x = Math.round(left) + lp.leftMargin;
                int y = top + lp.topMargin;
                layoutDecorated(v, x, y, x + getDecoratedMeasuredWidth(v), y + getDecoratedMeasuredHeight(v));
                left += outerWidth(v) + gap;
            }
            top += h;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return contentHeight > getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, contentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
        int target = Math.max(0, Math.min(max, scrollOffset + dy));
        int delta = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-delta);
        return delta;
    }
}
