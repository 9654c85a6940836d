/*
 * Drawer layout that always measures itself with EXACTLY specs. It keeps the size the parent
 * offers and only changes the mode, so the drawer can sit inside parents that measure with AT_MOST
 * or UNSPECIFIED.
 */
package com.renvenia.sqtwin.widget;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;

/**
 * 播放区的抽屉布局（右侧课程节点）。DrawerLayout 只接受 EXACTLY 的测量，
 * 这里在父布局给出 AT_MOST/UNSPECIFIED 时按给定尺寸改为 EXACTLY，避免测量时抛异常。
 */
public class ResDrawerLayout extends DrawerLayout {

    public ResDrawerLayout(Context context) {
        this(context, null);
    }

    public ResDrawerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the mode changes, not the size. Under UNSPECIFIED the given size may be 0, which
        // then becomes an exact 0.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
