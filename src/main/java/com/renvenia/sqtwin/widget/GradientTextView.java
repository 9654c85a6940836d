/*
 * A text view that paints its text with a horizontal gradient across the full view width. The two
 * colours are picked from the eye-mode preference when the view is constructed and are picked
 * again when the skin library calls applySkin. onDraw replaces the usual TextView drawing with a
 * single drawText call that centres the text's bounding box in the view.
 */
package com.renvenia.sqtwin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.renvenia.sqtwin.R;
import com.norsatec.common_lib.utils.sp.PublicPreference;

import skin.support.widget.SkinCompatSupportable;

public class GradientTextView extends AppCompatTextView implements SkinCompatSupportable {

    private Paint mPaint;
    private LinearGradient mLinearGradient;
    private int mViewWidth = 0;
    private Rect mTextBound = new Rect();
    private int startColor;
    private int endColor;

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getColor();
    }

    public GradientTextView(Context context) {
        this(context, null);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The gradient is rebuilt on every draw from the current measured width, so it follows
        // size changes.
        mViewWidth = getMeasuredWidth();
        mPaint = getPaint();
        String textString = getText().toString();
        mPaint.getTextBounds(textString, 0, textString.length(), mTextBound); //获取文本所占文件范围
        // The gradient runs from startColor at x=0 to endColor at the view width; REPEAT tiling
        // only matters outside that span.
        mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0, startColor, endColor, Shader.TileMode.REPEAT);//左右渐变
        mPaint.setShader(mLinearGradient);
        // Draws a single line centred on its text bounds; for a 200x60 view and 80x20 bounds, x =
        // 100-40 = 60 and baseline y = 30+10 = 40. super.onDraw is not called, so this call is the
        // only painting.
        canvas.drawText(textString, getMeasuredWidth() / 2 - mTextBound.width() / 2, getMeasuredHeight() / 2 + mTextBound.height() / 2, mPaint);
    }

    @Override
    public void applySkin() {
        // Called by the skin library on a skin change; the colours are read again and invalidate
        // schedules a redraw with the new gradient.
        getColor();
        invalidate();
    }

    /**
     * 获取字体颜色
     */
    private void getColor() {
        // In eye mode both ends use the same colour, so the text is painted as a flat fill.
        if (PublicPreference.getEyeMode()) {
            this.startColor = getResources().getColor(R.color.color_F5CD9E);
            this.endColor = getResources().getColor(R.color.color_F5CD9E);

        } else {
            this.startColor = getResources().getColor(R.color.color_cc0303);
            this.endColor = getResources().getColor(R.color.color_f04552);
        }
    }
}
