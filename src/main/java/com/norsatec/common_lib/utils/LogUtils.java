/*
 * Writes debug and error lines under one fixed tag. String.valueOf turns a null message into
 * "null" before it reaches Log.
 */
package com.norsatec.common_lib.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {
    private static final String TAG = "SQTwin";

    public static void logd(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void loge(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
