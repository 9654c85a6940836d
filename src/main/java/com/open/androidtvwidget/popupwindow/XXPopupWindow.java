/*
 * Builds a wrap-content PopupWindow around an inflated layout, with outside touches enabled and a
 * transparent background. The subclass fills in the content through convert during construction.
 */
package com.open.androidtvwidget.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 通用弹出窗：构造时加载布局并调用 convert(holder)；showUp(anchor, x) 显示在 anchor 上方、
 * 以 anchor 左边起 x 像素处为水平中心。
 */
public abstract class XXPopupWindow {
    private final View mRootView;
    private final PopupWindow popupWindow;

    public XXPopupWindow(Context context, int layoutId) {
        mRootView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        convert(new PopupWindowViewHolder(mRootView));
    }

    public abstract void convert(PopupWindowViewHolder holder);

    public View getmRootView() {
        return mRootView;
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dissmiss() {
        popupWindow.dismiss();
    }

    public void showUp(View anchor, int xOffset) {
        // The view is measured without limits, so the popup reports its natural size before it has
        // ever been shown.
        mRootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = mRootView.getMeasuredWidth();
        int popupHeight = mRootView.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Example: with the anchor on screen at (200, 600), xOffset 50 and a 120x80 popup, x = 200
        // + 50 - 60 = 190 and y = 600 - 80 = 520. The popup's bottom edge then meets the anchor's
        // top.
        int x = location[0] + xOffset - popupWidth / 2;
        int y = location[1] - popupHeight;
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }
}
