/*
 * Zooms the layout while a pointer hovers over it and notifies an optional callback. The scale
 * targets come from styled attributes and default to 1, meaning no zoom. On enter it brings itself
 * to the front of its siblings, scales up over 200 ms and calls innerHover. On exit it scales back
 * to 1 and calls outerHover.
 */
package com.renvenia.sqtwin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.open.androidtvwidget.R;

public class HoverRelativeLayout extends RelativeLayout {

    /**
     * The hover scale targets; for example, a value of 1.1 grows the view 10% about its pivot.
     */
    private float scaleXValue;
    private float scaleYValue;

    /**
     * Optional; when null, hover changes are not reported.
     */
    private HoverCallBack hoverCallBack;

    public void setHoverCallBack(HoverCallBack hoverCallBack) {
        this.hoverCallBack = hoverCallBack;
    }

    public HoverRelativeLayout(Context context) {
        this(context, null);
    }

    public HoverRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoverRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HoverRelativeLayout);
        // indices 0 and 1 of the styleable hold the x and y hover scale
        scaleXValue = typedArray.getFloat(0, 1f);
        scaleYValue = typedArray.getFloat(1, 1f);
        // The TypedArray must be recycled once the values are read.
        typedArray.recycle();
    }

    @Override
    public boolean onHoverEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_HOVER_ENTER:
                System.out.println("aaaa");
                // bringToFront changes the child order so the enlarged view draws over its
                // siblings. The root layout and invalidate calls make the new order take effect.
                bringToFront();
                getRootView().requestLayout();
                getRootView().invalidate();
                scaleUp();

                if (hoverCallBack != null) {
                    hoverCallBack.innerHover();
                }
                break;
            // Moves inside the view change nothing.
            case MotionEvent.ACTION_HOVER_MOVE:
                break;
            case MotionEvent.ACTION_HOVER_EXIT:
                System.out.println("cccc");
                scaleDown();

                if (hoverCallBack != null) {
                    hoverCallBack.outerHover();
                }
                break;
        }
        // Returning false leaves the hover event unconsumed.
        return false;
    }

    private void scaleUp() {
        ViewCompat.animate(this).setDuration(200).scaleX(scaleXValue).scaleY(scaleYValue).start();
    }

    private void scaleDown() {
        ViewCompat.animate(this).setDuration(200).scaleX(1).scaleY(1).start();
    }

    public interface HoverCallBack {
        void innerHover();
        void outerHover();
    }


}
