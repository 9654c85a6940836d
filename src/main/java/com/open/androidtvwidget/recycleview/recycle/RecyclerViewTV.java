/*
 * Tracks which direct child holds focus and reports each change as two callbacks, first for the
 * previous item and then for the new one, so a focus frame can move from one to the other. When
 * scrolling comes to rest and that item still has focus, onReviseFocusFollow is sent so the frame
 * can follow the item to its new position. The focused child is also drawn last, above its
 * neighbours.
 */
package com.open.androidtvwidget.recycleview.recycle;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * TV 列表：某一项获得焦点时回调 onItemPreSelected(上一项) 与 onItemSelected(当前项)，
 * 滚动停止后回调 onReviseFocusFollow(当前焦点项) 以便焦点框跟随到滚动后的位置。
 */
public class RecyclerViewTV extends RecyclerView {
    private OnItemListener mOnItemListener;
    /**
     * The direct child that last contained focus; both the callbacks and the drawing order read
     * it.
     */
    private View mSelectedItem;

    public RecyclerViewTV(Context context) {
        this(context, null);
    }

    public RecyclerViewTV(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewTV(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without this, getChildDrawingOrder is never consulted.
        setChildrenDrawingOrderEnabled(true);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.mOnItemListener = onItemListener;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Focus moving within the same item gives no callback; the first selection reports a null
        // previous view with NO_POSITION.
        if (child != null && child != mSelectedItem) {
            View old = mSelectedItem;
            mSelectedItem = child;
            if (mOnItemListener != null) {
                mOnItemListener.onItemPreSelected(this, old, old == null ? NO_POSITION : getChildAdapterPosition(old));
                mOnItemListener.onItemSelected(this, child, getChildAdapterPosition(child));
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // The hasFocus check skips the callback when focus left the list while it was scrolling.
        if (state == SCROLL_STATE_IDLE && mOnItemListener != null && mSelectedItem != null
                && mSelectedItem.hasFocus()) {
            mOnItemListener.onReviseFocusFollow(this, mSelectedItem, getChildAdapterPosition(mSelectedItem));
        }
    }

    /**
     * 焦点项绘制在最上层，放大时不被相邻项遮住。
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Moves the focused child to the last drawing slot and shifts the children after it one
        // place forward. Example: 5 children with focus at index 1 draw in the order 0, 2, 3, 4,
        // 1.
        int focusIndex = mSelectedItem == null ? -1 : indexOfChild(mSelectedItem);
        if (focusIndex < 0) return i;
        if (i == childCount - 1) return focusIndex;
        if (i >= focusIndex) return i + 1;
        return i;
    }

    public interface OnItemListener {
        void onItemPreSelected(RecyclerViewTV parent, View itemView, int position);

        void onItemSelected(RecyclerViewTV parent, View itemView, int position);

        void onReviseFocusFollow(RecyclerViewTV parent, View itemView, int position);
    }

    /**
     * 滑到底部时加载更多。
     */
    public interface PagingableListener {
        /**
         * RecyclerViewTV2 takes this listener for its load-more callback.
         */
        void onLoadMoreItems();
    }
}
