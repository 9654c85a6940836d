/*
 * Shrinks the text size one pixel at a time, starting from the size last set by the caller, until
 * a StaticLayout of the text at the view's inner width is no taller than the inner height; it
 * stops at 10sp. It refits whenever the text changes or the view's size changes. The caller's size
 * is stored separately, so shrinking never lowers the starting point of the next fit.
 */
package com.open.androidtvwidget.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 文字过多时自动缩小字号，使全部文字放进控件的宽高（最小 10sp）。
 */
public class AutoFitTextView extends AppCompatTextView {
    /**
     * The size in pixels that each fit starts from; only the public setTextSize changes it.
     */
    private float mMaxTextSize;
    private final float mMinTextSize;
    private final TextPaint mTestPaint = new TextPaint();

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaxTextSize = getTextSize();
        mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
    }

    private void refitText(CharSequence text, int width, int height) {
        int availableWidth = width - getPaddingLeft() - getPaddingRight();
        int availableHeight = height - getPaddingTop() - getPaddingBottom();
        // Before the first layout the width is 0, so calls triggered by text set during
        // construction return here before any measuring.
        if (availableWidth <= 0 || availableHeight <= 0 || text == null) return;
        float size = mMaxTextSize;
        mTestPaint.set(getPaint());
        // Ends at or just below the minimum: with a max of 40.5 px and a min of 30 px, the loop
        // stops at 29.5, which Math.max raises to 30. At the minimum the size is applied even if
        // the text still overflows.
        while (size > mMinTextSize) {
            mTestPaint.setTextSize(size);
            StaticLayout layout = new StaticLayout(text, mTestPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL,
                    getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
            if (layout.getHeight() <= availableHeight) break;
            size -= 1;
        }
        // super.setTextSize bypasses the override below, which would otherwise record the shrunk
        // size as the new maximum.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, mMinTextSize));
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // getTextSize returns pixels whatever unit was passed, so the stored maximum is always in
        // pixels; setTextSize(float) also ends up here.
        mMaxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text, getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            refitText(getText(), w, h);
        }
    }
}
