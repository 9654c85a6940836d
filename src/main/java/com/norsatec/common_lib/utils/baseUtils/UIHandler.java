/*
 * Lazily creates one Handler on the main Looper using double-checked locking on a volatile field,
 * so posts from any thread run on the main thread. The instance is rebuilt if its Looper differs
 * from the main one.
 */
package com.norsatec.common_lib.utils.baseUtils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler
 */
public class UIHandler extends Handler {
    private static volatile UIHandler instance;

    private UIHandler() {
        super(Looper.getMainLooper());
    }

    public static UIHandler getInstance() {
        if (instance == null || instance.getLooper() != Looper.getMainLooper()) {
            synchronized (UIHandler.class) {
                if (instance == null || instance.getLooper() != Looper.getMainLooper()) {
                    instance = new UIHandler();
                }
            }
        }
        return instance;
    }
}
