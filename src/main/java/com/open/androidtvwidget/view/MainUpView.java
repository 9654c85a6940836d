/*
 * Draws the focus frame by handing its canvas to a RecyclerViewBridge, and takes no part in input.
 * setEffectBridge stores the bridge and calls onInitBridge with this view. setFocusView and
 * setUnFocusView only forward to the bridge and do nothing while none is set. While the view is
 * attached, scroll and global-layout events of its view tree call invalidate, so onDraw runs again
 * and the frame follows the focused view.
 */
package com.open.androidtvwidget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.open.androidtvwidget.bridge.RecyclerViewBridge;

/**
 * 焦点框视图：覆盖在页面上，由 RecyclerViewBridge 在焦点视图外围画边框。
 * 页面滚动或布局变化时重画，边框跟随焦点视图。
 */
public class MainUpView extends View {
    private RecyclerViewBridge mEffectBridge;
    /**
     * The listeners are kept in final fields so the same instances added in onAttachedToWindow can
     * be removed in onDetachedFromWindow.
     */
    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::invalidate;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::invalidate;

    public MainUpView(Context context) {
        this(context, null);
    }

    public MainUpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainUpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A plain View skips onDraw by default, so this flag must be cleared or the bridge is
        // never asked to draw.
        setWillNotDraw(false);
        // The overlay never takes focus or clicks away from the views whose frame it draws.
        setFocusable(false);
        setClickable(false);
    }

    public void setEffectBridge(RecyclerViewBridge effectBridge) {
        this.mEffectBridge = effectBridge;
        if (effectBridge != null) {
            effectBridge.onInitBridge(this);
        }
        invalidate();
    }

    public RecyclerViewBridge getEffectBridge() {
        return mEffectBridge;
    }

    public void setFocusView(View view, float scale) {
        if (mEffectBridge != null) {
            mEffectBridge.setFocusView(view, scale);
        }
    }

    public void setUnFocusView(View view) {
        if (mEffectBridge != null) {
            mEffectBridge.setUnFocusView(view);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mEffectBridge != null) {
            mEffectBridge.onDrawMainUpView(canvas);
        }
    }
}
