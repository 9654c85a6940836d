/*
 * Base of the player's popups: a padded vertical LinearLayout in a focusable PopupWindow, to which
 * subclasses add text items through addItem. Selection lives in each child's selected state.
 * select leaves exactly the given item selected. After placing the popup, showUp gives focus to
 * the first selected child, so key navigation starts there.
 */
package com.open.androidtvwidget.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.open.androidtvwidget.R;

/**
 * 播放器控制栏弹窗的公共部分：竖排选项列表，显示在按钮上方。
 */
abstract class TvPopupWindow extends PopupWindow {
    protected final Context context;
    protected final LinearLayout contentLayout;

    TvPopupWindow(Context context) {
        super(context);
        this.context = context;
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundResource(R.drawable.bg_tvwidget_popup);
        int padding = dp(6);
        contentLayout.setPadding(padding, padding, padding, padding);
        setContentView(contentLayout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the popup gets key events and its items can take focus; touches outside it
        // dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        // The window itself gets a separate background drawable; the visible frame is
        // contentLayout's own background.
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_transparent));
    }

    /**
     * Converts dp to pixels, truncating: 6dp at density 1.5 gives 9.
     */
    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    protected TextView addItem(String text, View.OnClickListener listener) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_tvwidget_popup_text));
        tv.setBackgroundResource(R.drawable.selector_tvwidget_popup_item);
        tv.setPadding(dp(16), dp(6), dp(16), dp(6));
        tv.setFocusable(true);
        tv.setOnClickListener(listener);
        contentLayout.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    /**
     * 显示在 anchor 正上方、水平居中。
     */
    public void showUp(View anchor) {
        // The popup is not shown yet, so the content is measured unconstrained here to learn its
        // size before placing it.
        contentLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Centres the popup on the anchor: an anchor at x 400 with width 100 and content 60 wide
        // gives 400 + 50 - 30 = 420.
        int x = location[0] + anchor.getWidth() / 2 - contentLayout.getMeasuredWidth() / 2;
        // The bottom edge of the popup meets the top of the anchor; the value goes negative if the
        // content is taller than the space above.
        int y = location[1] - contentLayout.getMeasuredHeight();
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        // Focus is requested after showAtLocation, once the items are in a window.
        View selected = findSelected();
        if (selected != null) {
            selected.requestFocus();
        }
    }

    /**
     * Returns the first selected child, or null when no child is selected.
     */
    private View findSelected() {
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            if (contentLayout.getChildAt(i).isSelected()) return contentLayout.getChildAt(i);
        }
        return null;
    }

    protected void select(View item) {
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View child = contentLayout.getChildAt(i);
            // Every child except item is deselected, even when item is not a child.
            child.setSelected(child == item);
        }
    }
}
