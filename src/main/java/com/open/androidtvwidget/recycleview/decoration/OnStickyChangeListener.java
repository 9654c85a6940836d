package com.open.androidtvwidget.recycleview.decoration;

/**
 * 吸顶状态变化。
 */
public interface OnStickyChangeListener {
    /**
     * 吸顶头需要显示，offset 为头部被下一个分组头顶上去的距离（0 或负数）。
     */
    void onScrollable(int offset);

    /**
     * 第一项之上没有分组头，吸顶头隐藏。
     */
    void onInVisible();
}
