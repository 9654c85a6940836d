/*
 * Callback pair fired from item views by CommonRecycleViewAdapter; onItemLongClick returns whether
 * the long press was consumed.
 */
package com.open.androidtvwidget.adapter.baseadapterL.commonadcpter;

import android.view.View;
import android.view.ViewGroup;

/**
 * 列表项点击（TV 上确认键即点击）与长按。
 */
public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
