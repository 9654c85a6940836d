/*
 * Formats floats as text: with exactly two decimals, or as a whole number either rounded or
 * truncated toward zero.
 */
package com.renvenia.sqtwin.utils;

import java.text.DecimalFormat;

/**
 * 类说明： 数字格式化
 */

public class NumUtil {

    private NumUtil() {
    }

    public static String FormatFloat(float num) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(num);
    }

    public static String FormatRoundUp(boolean isRoundUp, float num) {
        if (isRoundUp) {
            // DecimalFormat rounds half-even by default: 2.5f gives "2", 3.5f gives "4".
            return new DecimalFormat("######0").format(num);

        } else {
            return String.valueOf(new Float(num).intValue());
        }
    }
}
