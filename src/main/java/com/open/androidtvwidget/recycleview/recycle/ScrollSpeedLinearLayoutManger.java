/*
 * A LinearLayoutManager whose smoothScrollToPosition uses its own scroller with a fixed time per
 * inch of travel, converted to pixels through the screen density.
 */
package com.open.androidtvwidget.recycleview.recycle;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * 平滑滚动较慢的 LinearLayoutManager（TV 上焦点移动时列表滚动更平稳）。
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    /**
     * Time in milliseconds to cross one inch of screen; larger values scroll more slowly.
     */
    private static final float MILLISECONDS_PER_INCH = 100f;

    public ScrollSpeedLinearLayoutManger(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel: at 320 dpi this is 100 / 320 = 0.3125 ms, so a
                // 1000 px scroll takes about 312 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
