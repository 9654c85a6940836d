/*
 * Image view that zooms and pans its drawable through an image matrix. Pinch zoom is kept between
 * MIN_SCALE and MAX_SCALE. Dragging pans only while zoomed. The remote's centre or Enter key
 * switches between 1x and 2x. The matrix and the scale field must always change together, because
 * scale is how the code knows the matrix's current zoom.
 */
package com.renvenia.sqtwin.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 可缩放、拖动的图片（课程思维导图）。手势缩放/拖动，遥控器确认键在原大小与放大之间切换。
 */
public class ScaleView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    /**
     * Changes from gestures and keys build up in this matrix; only the key path resets it.
     */
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Running total of every factor applied to the matrix; the clamping and the toggle both use
     * it.
     */
    private float scale = 1f;
    private float lastX, lastY;

    public ScaleView(Context context) {
        this(context, null);
    }

    public ScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // MATRIX scale type is needed or the ImageView would ignore setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        // Focusable so the view receives the key events that onKeyDown handles.
        setFocusable(true);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the new total, then applies only the needed ratio. For example, at scale
                // 3.5 with a gesture factor of 1.5, the target is 4 and the matrix factor is 4 /
                // 3.5, about 1.14.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = target / scale;
                scale = target;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning waits while a pinch is in progress and while at 1x, so an unzoomed image
                // does not move.
                if (!scaleDetector.isInProgress() && scale > MIN_SCALE) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                // The last point updates on every move, even when not panning, so the first pan
                // after a pinch does not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Every touch is consumed so the detector sees the whole gesture.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            // Any zoom above 1x returns to 1x, and 1x goes to 2x around the view centre.
            float target = scale > MIN_SCALE ? MIN_SCALE : 2f;
            float factor = target / scale;
            scale = target;
            matrix.postScale(factor, factor, getWidth() / 2f, getHeight() / 2f);
            // Resetting at 1x also clears any pan, so the image returns to its original place.
            if (scale == MIN_SCALE) {
                matrix.reset();
            }
            setImageMatrix(matrix);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
