/*
 * A FrameLayout that holds the sticky header over a list. onDataChange forwards a group position
 * to DataCallback only when it differs from the last one. scrollChild shifts the first child
 * vertically so the header can be pushed up, and reset forgets the position and restores the
 * offset.
 */
package com.open.androidtvwidget.recycleview.decoration;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 吸顶头容器（放在列表上方，内含一个头部视图）。StickyItemDecoration 通知它当前分组位置与推移距离。
 */
public class StickyHeadContainer extends FrameLayout {
    private DataCallback mDataCallback;
    private int mDataPosition = -1;

    public StickyHeadContainer(Context context) {
        this(context, null);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDataCallback(DataCallback dataCallback) {
        this.mDataCallback = dataCallback;
    }

    /**
     * 当前吸顶分组变为 position。
     */
    void onDataChange(int position) {
        // Repeat calls with the same position are ignored; after reset sets -1, any position fires
        // again.
        if (position == mDataPosition) return;
        mDataPosition = position;
        if (mDataCallback != null) {
            mDataCallback.onDataChange(position);
        }
    }

    /**
     * 头部视图按 offset 上移（被下一个分组头顶上去）。
     */
    public void scrollChild(int offset) {
        View child = getChildAt(0);
        if (child != null) {
            // Only the first child moves and the container itself stays in place; without a child,
            // this does nothing.
            child.setTranslationY(offset);
        }
    }

    public void reset() {
        mDataPosition = -1;
        scrollChild(0);
    }

    /**
     * 吸顶头盖住的列表项不响应触摸。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public interface DataCallback {
        void onDataChange(int pos);
    }
}
