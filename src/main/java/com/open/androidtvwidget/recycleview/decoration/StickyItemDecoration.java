/*
 * Finds, on every draw pass, the nearest group header at or above the first visible item and
 * passes its adapter position to the StickyHeadContainer. It then works out how far the pinned
 * header must be pushed up by the next header. The result reaches the OnStickyChangeListener as
 * onScrollable(offset), where offset is 0 or negative, or as onInVisible() when there is no
 * adapter, no items, no children, or no header above the first item. Nothing carries over between
 * passes, so each frame is recomputed from the current children.
 */
package com.open.androidtvwidget.recycleview.decoration;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分组吸顶：类型为 stickyViewType 的项是分组头。滚动时把第一项所在分组告诉 StickyHeadContainer，
 * 下一个分组头到达顶部时把吸顶头顶上去。
 */
public class StickyItemDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeadContainer mStickyHeadContainer;
    private final int mStickyViewType;
    private OnStickyChangeListener mOnStickyChangeListener;

    public StickyItemDecoration(StickyHeadContainer stickyHeadContainer, int stickyViewType) {
        this.mStickyHeadContainer = stickyHeadContainer;
        this.mStickyViewType = stickyViewType;
    }

    /**
     * Optional; without a listener the offset and visibility results are computed but not
     * delivered.
     */
    public void setOnStickyChangeListener(OnStickyChangeListener onStickyChangeListener) {
        this.mOnStickyChangeListener = onStickyChangeListener;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || parent.getChildCount() == 0) {
            invisible();
            return;
        }
        int firstPosition = parent.getChildAdapterPosition(parent.getChildAt(0));
        // If the first child is not yet bound to an adapter position, the whole pass is skipped
        // and the listener keeps whatever it was told last.
        if (firstPosition == RecyclerView.NO_POSITION) return;
        int stickyPosition = -1;
        // Walks backwards from the first visible position, clamped to the last adapter index, so
        // the header found is the group that item belongs to.
        for (int i = Math.min(firstPosition, adapter.getItemCount() - 1); i >= 0; i--) {
            if (adapter.getItemViewType(i) == mStickyViewType) {
                stickyPosition = i;
                break;
            }
        }
        if (stickyPosition < 0) {
            invisible();
            return;
        }
        // Called on every draw, not only when the group changes.
        mStickyHeadContainer.onDataChange(stickyPosition);

        int headHeight = mStickyHeadContainer.getHeight();
        int offset = 0;
        // Looks for the first later header among the children. Example: a header height of 80 and
        // the next header's top at 30 give an offset of -50, pushing the pinned header up by 50; a
        // top of 80 or more leaves 0. A header height of 0, which means not yet measured, never
        // pushes.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position > firstPosition && position != RecyclerView.NO_POSITION
                    && adapter.getItemViewType(position) == mStickyViewType) {
                int top = child.getTop();
                if (headHeight > 0 && top < headHeight) {
                    offset = top - headHeight;
                }
                break;
            }
        }
        if (mOnStickyChangeListener != null) {
            mOnStickyChangeListener.onScrollable(offset);
        }
    }

    private void invisible() {
        if (mOnStickyChangeListener != null) {
            mOnStickyChangeListener.onInVisible();
        }
    }
}
