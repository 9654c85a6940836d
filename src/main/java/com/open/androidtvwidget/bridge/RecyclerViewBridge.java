/*
 * Draws a focus frame on a MainUpView around the view that holds focus, scales the focused view up
 * and scales unfocused ones back to 1. The bridge keeps the current focus view and the frame
 * drawable. setFocusView and setUnFocusView start animations, and each frame of those animations
 * invalidates the MainUpView. Its draw pass then calls onDrawMainUpView, which places the drawable
 * around the focus view.
 */
package com.open.androidtvwidget.bridge;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.open.androidtvwidget.view.MainUpView;

/**
 * 焦点框效果：MainUpView 在焦点视图外围绘制移动边框（setUpRectResource 的图片，向外扩 setDrawUpRectPadding），
 * 焦点视图按 scale 放大，失去焦点时恢复。边框在每次绘制时按焦点视图当前位置计算，随滚动与缩放移动。
 */
public class RecyclerViewBridge {
    private static final long ANIM_DURATION = 200;
    private MainUpView mMainUpView;
    private Drawable mUpRectDrawable;
    private int mUpRectResId;
    private final RectF mPadding = new RectF();
    private View mFocusView;
    private final Rect mTmpRect = new Rect();

    public void onInitBridge(MainUpView view) {
        mMainUpView = view;
        // A resource id set before the view existed is kept in mUpRectResId and resolved here,
        // because loading the drawable needs the view's context.
        if (mUpRectResId != 0) {
            setUpRectResource(mUpRectResId);
        }
    }

    public MainUpView getMainUpView() {
        return mMainUpView;
    }

    /**
     * 设置移动边框的图片。
     */
    public void setUpRectResource(int resId) {
        mUpRectResId = resId;
        if (mMainUpView != null) {
            mUpRectDrawable = ContextCompat.getDrawable(mMainUpView.getContext(), resId);
            mMainUpView.invalidate();
        }
    }

    /**
     * 边框相对焦点视图向外扩的距离（左、上、右、下）。
     */
    public void setDrawUpRectPadding(RectF rectF) {
        mPadding.set(rectF);
        invalidate();
    }

    public void setFocusView(View focusView, float scale) {
        if (focusView == null) return;
        mFocusView = focusView;
        focusView.animate().scaleX(scale).scaleY(scale).setDuration(ANIM_DURATION)
                .setUpdateListener(animation -> invalidate()).start();
        invalidate();
    }

    /**
     * The old view is unfocused first, so the new view's scale-up and frame are what remain.
     */
    public void setFocusView(View focusView, View oldFocusView, float scale) {
        setUnFocusView(oldFocusView);
        setFocusView(focusView, scale);
    }

    public void setUnFocusView(View oldFocusView) {
        if (oldFocusView == null) return;
        oldFocusView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(ANIM_DURATION)
                .setUpdateListener(animation -> invalidate()).start();
        // The focus view is dropped only when it has really lost focus, so an unfocus call for the
        // view that still holds focus keeps the frame.
        if (oldFocusView == mFocusView && !oldFocusView.hasFocus()) {
            mFocusView = null;
        }
        invalidate();
    }

    public View getFocusView() {
        return mFocusView;
    }

    private void invalidate() {
        if (mMainUpView != null) {
            mMainUpView.invalidate();
        }
    }

    /**
     * 由 MainUpView.onDraw 调用，返回是否画了边框。
     */
    public boolean onDrawMainUpView(Canvas canvas) {
        // Example: the focus view is at window (100, 50) and MainUpView at (0, 20), with size
        // 200x100, scale 1.1 and padding 10 on every side. The frame is then left 90, top 20,
        // right 330 and bottom 150.
        View focus = mFocusView;
        if (focus == null || mUpRectDrawable == null || mMainUpView == null
                || !focus.isAttachedToWindow() || focus.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] focusLoc = new int[2];
        int[] upLoc = new int[2];
        focus.getLocationInWindow(focusLoc);
        mMainUpView.getLocationInWindow(upLoc);
        // getLocationInWindow 已包含缩放后的位置
        float width = focus.getWidth() * focus.getScaleX();
        float height = focus.getHeight() * focus.getScaleY();
        float left = focusLoc[0] - upLoc[0];
        float top = focusLoc[1] - upLoc[1];
        mTmpRect.set(Math.round(left - mPadding.left), Math.round(top - mPadding.top),
                Math.round(left + width + mPadding.right), Math.round(top + height + mPadding.bottom));
        mUpRectDrawable.setBounds(mTmpRect);
        mUpRectDrawable.draw(canvas);
        return true;
    }
}
