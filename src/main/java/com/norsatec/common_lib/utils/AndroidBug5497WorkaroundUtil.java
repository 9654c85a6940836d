/*
 * Keeps a full-screen Activity's content above the soft keyboard. It hooks the first child of the
 * content frame, and on every global layout compares the visible window height with the root view
 * height. It then shrinks the child's layout height or sets it back to full.
 */
package com.norsatec.common_lib.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 全屏页面弹出软键盘时 adjustResize 不生效（Android bug 5497）：
 * 监听可见区域变化，手动调整内容区高度
 */
public class AndroidBug5497WorkaroundUtil {
    private final View mChildOfContent;
    private int usableHeightPrevious;
    private final FrameLayout.LayoutParams frameLayoutParams;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497WorkaroundUtil(activity);
    }

    private AndroidBug5497WorkaroundUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        // The listener holds a reference to this instance, which keeps alive the object that
        // assistActivity otherwise discards. Call assistActivity after setContentView so that
        // child 0 exists.
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A gap of more than a quarter of the root height counts as a keyboard. For example,
            // root 1920 and visible 1000 give a gap of 920, which is above 480, so the height
            // becomes 1000. A small gap such as a status bar sets the full 1920 again.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }
}
