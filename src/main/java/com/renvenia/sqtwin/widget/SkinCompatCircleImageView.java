/*
 * Clips an AppCompatImageView to the largest circle centred in its bounds on every draw, and
 * redraws when the skin library applies a new skin.
 */
package com.renvenia.sqtwin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import skin.support.widget.SkinCompatSupportable;

/**
 * 圆形显示的图片（换肤时重绘）
 */
public class SkinCompatCircleImageView extends AppCompatImageView implements SkinCompatSupportable {

    /**
     * Reused on each draw and reset before it is rebuilt, so no Path is allocated per frame.
     */
    private final Path clipPath = new Path();

    public SkinCompatCircleImageView(Context context) {
        this(context, null);
    }

    public SkinCompatCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinCompatCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        clipPath.reset();
        // The radius is half the shorter side. For example, a 200×100 view gets a circle of radius
        // 50 centred at (100, 50).
        clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // save and restore keep the clip to this view's own drawing.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public void applySkin() {
        invalidate();
    }
}
