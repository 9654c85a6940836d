/*
 * Aligns a PagerGridLayoutManager to whole pages when a drag or fling ends. A fling picks the
 * target page from the current page and the sign of the velocity. A plain settle picks the
 * page-start child closest to the leading edge. Either way, the final distance is that child's
 * offset from the padded start. Other layout managers get no snap view and no target position.
 */
package com.open.androidtvwidget.recycleview.pageSnapHelper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.View;

/**
 * 配合 PagerGridLayoutManager：拖动或快速滑动结束后对齐到整页。
 */
public class PagerGridSnapHelper extends SnapHelper {

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            // Scrolling by this amount brings the item's decorated edge onto the padding edge; an
            // axis the manager cannot scroll stays 0.
            out[0] = layoutManager.getDecoratedLeft(targetView) - layoutManager.getPaddingLeft();
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = layoutManager.getDecoratedTop(targetView) - layoutManager.getPaddingTop();
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) return null;
        int pageSize = ((PagerGridLayoutManager) layoutManager).getOnePageSize();
        View closest = null;
        int minDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            // Only the first item of a page, whose position is a multiple of the page size, can be
            // a snap view, so the list never rests mid-page.
            if (layoutManager.getPosition(child) % pageSize != 0) continue;
            int distance = Math.abs(layoutManager.canScrollHorizontally()
                    ? layoutManager.getDecoratedLeft(child) - layoutManager.getPaddingLeft()
                    : layoutManager.getDecoratedTop(child) - layoutManager.getPaddingTop());
            if (distance < minDistance) {
                minDistance = distance;
                closest = child;
            }
        }
        return closest;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof PagerGridLayoutManager)) return RecyclerView.NO_POSITION;
        PagerGridLayoutManager manager = (PagerGridLayoutManager) layoutManager;
        int page = manager.getCurrentPageIndex();
        int velocity = manager.canScrollHorizontally() ? velocityX : velocityY;
        // A positive velocity moves one page past the current one, a negative one goes to the page
        // of the first partly visible item, and zero keeps the current page.
        if (velocity > 0) {
            page++;
        } else if (velocity < 0) {
            // 向前滑动：目标是露出一部分的前一页，即第一个可见项所在的页
            page = manager.findFirstVisibleItemPosition() / manager.getOnePageSize();
        }
        int target = page * manager.getOnePageSize();
        // Clamps to the start of the last page: with 13 items and 6 per page, a target of 18
        // becomes 12 / 6 × 6 = 12.
        if (target >= manager.getItemCount()) {
            target = (manager.getItemCount() - 1) / manager.getOnePageSize() * manager.getOnePageSize();
        }
        return target;
    }
}
