/*
 * Wraps an inflated popup view and caches child lookups by id in a SparseArray. getView casts the
 * result to the caller's type. setText requires the id to name a TextView and returns the holder
 * for chaining.
 */
package com.open.androidtvwidget.popupwindow;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * XXPopupWindow 的视图持有者。
 */
public class PopupWindowViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    public PopupWindowViewHolder(View convertView) {
        this.convertView = convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public PopupWindowViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }
}
