/*
 * Shows toasts built on the application context from any thread. Every public entry point funnels
 * into show(), which builds and shows the toast at once when already on the main looper and
 * otherwise posts the same work to the UI handler. String-resource overloads resolve the text on
 * the calling thread before handing off.
 */
package com.norsatec.common_lib.utils.toast;

import android.os.Looper;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.widget.Toast;

import com.norsatec.common_lib.utils.baseUtils.AppUtils;
import com.norsatec.common_lib.utils.baseUtils.UIHandler;

/**
 * Toast 工具，任意线程可调用
 */
public class ToastUtils {

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT, false);
    }

    public static void showShort(@StringRes int resId) {
        show(AppUtils.getApp().getString(resId), Toast.LENGTH_SHORT, false);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG, false);
    }

    public static void showLong(@StringRes int resId) {
        show(AppUtils.getApp().getString(resId), Toast.LENGTH_LONG, false);
    }

    /**
     * 屏幕中间显示
     */
    public static void showCenter(String text, int duration) {
        show(text, duration, true);
    }

    /**
     * The center flag only changes gravity; duration goes to Toast.makeText unchanged, so
     * showCenter callers pass Toast.LENGTH_SHORT or Toast.LENGTH_LONG straight through.
     */
    private static void show(String text, int duration, boolean center) {
        Runnable r = () -> {
            Toast toast = Toast.makeText(AppUtils.getApp(), text, duration);
            if (center) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
        };
        // Toast creation needs a looper thread, so off-main calls are posted instead of run, and
        // the toast then appears after the caller has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            UIHandler.getInstance().post(r);
        }
    }
}
