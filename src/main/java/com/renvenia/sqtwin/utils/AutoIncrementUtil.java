/*
 * Animates a TextView from zero up to a target number, either as a float shown with two decimals
 * or as a whole number. start reads an hour part and a minute part from one time string and counts
 * each up as an integer in its own TextView over one second.
 */
package com.renvenia.sqtwin.utils;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.norsatec.common_lib.utils.Formatter;

/**
 * 类说明：数值自动变化
 */

public class AutoIncrementUtil {

    /**
     * Type keys that startAnimation compares against; type must equal one of them, since for any
     * other string animator stays null and the setDuration call throws a NullPointerException.
     */
    public static final String INTTYPE = "IntType";

    public static final String FLOATTYPE = "FloatType";

    /**
     * @param type float or integer type
     * @param tvView textview object
     * @param value the value which what you want to show
     * @param isFormatRoundUp round up ,like :1.2 = 1 value is "1"
     * @param mInterval animation time
     */
    public static void startAnimation(String type, TextView tvView,
                                      float value, boolean isFormatRoundUp, int mInterval) {
        ValueAnimator animator = null;
        if (type.equals("FloatType")) {
            animator = ValueAnimator.ofFloat(0.00f, value);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float curValue = (float) animation.getAnimatedValue();
                    Log.e("curValue ", "" + curValue);
                    tvView.setText(NumUtil.FormatFloat(curValue));
                }
            });
        } else if (type.equals("IntType")) {
            // The integer end value comes from NumUtil.FormatRoundUp: for 2.6f it is "3" when
            // isFormatRoundUp is true and "2" when false, and parseInt turns that string into the
            // animation target.
            animator = ValueAnimator.ofInt(0, Integer.parseInt(
                    NumUtil.FormatRoundUp(isFormatRoundUp, value)));
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int curValue = (int) animation.getAnimatedValue();
                    tvView.setText(curValue + "");
                }
            });
        }
        //设置动画时长
        animator.setDuration(mInterval);
        // AccelerateInterpolator makes the count start slowly and speed up toward the target
        // within mInterval milliseconds.
        animator.setInterpolator(new AccelerateInterpolator());//设置差值器
        animator.start();
    }

    /**
     * Parts 0 and 1 of the split time must parse as floats, or parseFloat throws
     * NumberFormatException; with isFormatRoundUp false, any fraction is cut off rather than
     * rounded.
     */
    public static void start(String time, TextView tvHour, TextView tvMin) {
        String hour=Formatter.splitMTimeText(time,0);
        String minute=Formatter.splitMTimeText(time,1);
        startAnimation(INTTYPE, tvHour, Float.parseFloat(hour), false, 1000);
        startAnimation(INTTYPE, tvMin,  Float.parseFloat(minute), false, 1000);
    }
}
