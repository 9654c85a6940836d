/*
 * Provides the same focus tracking, focus-follow callback and focused-on-top drawing as
 * RecyclerViewTV, plus load-more paging. While a PagingableListener is set, a scroll that shows
 * the last adapter item calls onLoadMoreItems once and sets a loading flag. Further scrolls are
 * ignored until setOnLoadMoreComplete clears that flag. Only LinearLayoutManager and its
 * subclasses can trigger loading, because the last visible position is read from them.
 */
package com.open.androidtvwidget.recycleview.recycle;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带分页的 TV 列表：焦点回调同 RecyclerViewTV；最后一项出现时回调一次 onLoadMoreItems()，
 * 直到 setOnLoadMoreComplete() 后才会再次回调。
 */
public class RecyclerViewTV2 extends RecyclerView {
    private OnItemListener mOnItemListener;
    private RecyclerViewTV.PagingableListener mPagingableListener;
    private View mSelectedItem;
    /**
     * Blocks repeated load requests; it stays true until setOnLoadMoreComplete, so if that call
     * never comes, no further loading is requested.
     */
    private boolean isLoading;

    public RecyclerViewTV2(Context context) {
        this(context, null);
    }

    public RecyclerViewTV2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewTV2(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setChildrenDrawingOrderEnabled(true);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.mOnItemListener = onItemListener;
    }

    public void setPagingableListener(RecyclerViewTV.PagingableListener pagingableListener) {
        this.mPagingableListener = pagingableListener;
    }

    /**
     * 本次加载更多结束。
     */
    public void setOnLoadMoreComplete() {
        // Does not check whether more items arrived; the next scroll that shows the last item will
        // ask again.
        isLoading = false;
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
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (mPagingableListener == null || isLoading || getAdapter() == null) return;
        int count = getAdapter().getItemCount();
        // An empty list never requests more items.
        if (count == 0) return;
        LayoutManager lm = getLayoutManager();
        int last = NO_POSITION;
        // Other layout managers leave last at NO_POSITION, which can never reach count - 1 because
        // an empty adapter has already returned above.
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        // Requires real movement, because onScrolled also runs with 0, 0 after a layout. Example:
        // with 20 items, a scroll that shows position 19 triggers a load.
        if (last >= count - 1 && (dx != 0 || dy != 0)) {
            // Set before calling out, so any scroll reported during the callback is already
            // blocked.
            isLoading = true;
            mPagingableListener.onLoadMoreItems();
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

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        // Same ordering as RecyclerViewTV: the focused child is drawn last and the children after
        // it shift forward one slot.
        int focusIndex = mSelectedItem == null ? -1 : indexOfChild(mSelectedItem);
        if (focusIndex < 0) return i;
        if (i == childCount - 1) return focusIndex;
        if (i >= focusIndex) return i + 1;
        return i;
    }

    public interface OnItemListener {
        void onItemPreSelected(RecyclerViewTV2 parent, View itemView, int position);

        void onItemSelected(RecyclerViewTV2 parent, View itemView, int position);

        void onReviseFocusFollow(RecyclerViewTV2 parent, View itemView, int position);
    }
}
