/*
 * A ViewPager whose pages change only from code: touch and key handling are refused, and
 * setCurrentItem switches pages without animation.
 */
package com.open.androidtvwidget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * 不能手势滑动、也不随左右方向键翻页的 ViewPager，只由 setCurrentItem 切换页面。
 */
public class NoScrollViewPager extends ViewPager {
    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false from both touch methods means pages are never dragged, and the touches
        // go to other views.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean executeKeyEvent(KeyEvent event) {
        // Returning false leaves arrow and tab keys to normal focus handling instead of paging.
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this one-argument form is forced to jump; setCurrentItem(item, true) still
        // animates.
        super.setCurrentItem(item, false);
    }
}
