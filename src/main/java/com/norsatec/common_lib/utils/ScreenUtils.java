/*
 * Reads the display width in pixels from the given context's resource metrics, without conversion.
 */
package com.norsatec.common_lib.utils;

import android.content.Context;

/**
 * 屏幕信息
 */
public class ScreenUtils {

    /**
     * 屏幕宽度（px）
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
