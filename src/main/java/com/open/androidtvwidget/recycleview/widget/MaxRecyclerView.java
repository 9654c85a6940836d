/*
 * A RecyclerView that measures its height with a nearly unbounded AT_MOST limit, so it takes the
 * height of all its content. Nested scrolling is turned off so an enclosing scroll view does all
 * the scrolling.
 */
package com.open.androidtvwidget.recycleview.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 按全部内容测量高度的 RecyclerView，用于嵌在 ScrollView 中整体显示。
 */
public class MaxRecyclerView extends RecyclerView {
    public MaxRecyclerView(Context context) {
        this(context, null);
    }

    public MaxRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Shifted right by 2 because a MeasureSpec keeps its mode in the top two bits, leaving 30
        // bits for the size; the width spec is passed on unchanged.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
}
