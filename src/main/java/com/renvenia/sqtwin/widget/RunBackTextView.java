/*
 * Marquee text view that draws its text itself, moving it left by 2 pixels per frame and
 * restarting from the right edge. init must run first: it captures the text, paint, width and
 * baseline, and until then onDraw draws normally. startScroll and stopScroll only set a flag and
 * redraw, and text changes after init are not drawn until init runs again.
 */
package com.renvenia.sqtwin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 系统广播跑马灯：文字从右向左循环滚动。先 init(WindowManager) 量好宽度，再 startScroll()。
 */
public class RunBackTextView extends AppCompatTextView {

    private float textLength;
    private float viewWidth;
    private float step;
    private float y;
    private String text = "";
    private boolean isStarting;
    private Paint paint;

    public RunBackTextView(Context context) {
        super(context);
    }

    public RunBackTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RunBackTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 按当前文字和屏幕宽度准备滚动
     */
    public void init(WindowManager windowManager) {
        paint = getPaint();
        paint.setColor(getCurrentTextColor());
        text = getText() == null ? "" : getText().toString();
        textLength = paint.measureText(text);
        // Before the first layout getWidth is 0, so the screen width from the WindowManager is
        // used instead.
        viewWidth = getWidth();
        if (viewWidth == 0 && windowManager != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            viewWidth = metrics.widthPixels;
        }
        // step starts at textLength, so the drawing x, viewWidth + textLength - step, starts
        // exactly at the right edge.
        step = textLength;
        // Baseline is set to text size plus top padding, a rough first-line baseline that ignores
        // font metrics.
        y = getTextSize() + getPaddingTop();
    }

    public void startScroll() {
        isStarting = true;
        invalidate();
    }

    public void stopScroll() {
        isStarting = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paint == null) {
            super.onDraw(canvas);
            return;
        }
        // 文字起点从右边缘 (viewWidth) 移到完全移出左边 (-textLength)
        canvas.drawText(text, viewWidth + textLength - step, y, paint);
        // When stopped, the text is drawn once at its current position, so stopScroll freezes it
        // in place.
        if (!isStarting) {
            return;
        }
        step += 2;
        // Resets once x drops below -textLength, meaning fully off the left. For example, with
        // width 1000 and length 200, x goes from 1000 and resets when step passes 1400.
        if (step > viewWidth + textLength * 2) {
            step = textLength;
        }
        // Invalidating from onDraw schedules the next frame, which makes the scroll run
        // continuously while isStarting is true.
        invalidate();
    }
}
