/*
 * Shows a member number in a TextView and moves it every ten seconds to a random spot inside its
 * parent view. start sets the text and queues moveRunnable on the main looper. The runnable
 * reposts itself until stop is called or the weakly held TextView or Activity is gone or
 * finishing. init must supply the Activity first, or the first move finds none and the loop ends.
 */
package com.norsatec.common_lib.utils.player;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Random;

/**
 * 播放水印：显示用户编号，并定时移动到随机位置
 */
public class WatermarkUtil {
    /**
     * 10 * 1000 = 10000 ms; the first move comes one full period after start.
     */
    private static final long MOVE_PERIOD_MS = 10 * 1000;
    private static WatermarkUtil instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private WeakReference<Activity> activityRef;
    private WeakReference<TextView> textRef;

    private final Runnable moveRunnable = new Runnable() {
        @Override
        public void run() {
            TextView tv = textRef == null ? null : textRef.get();
            Activity activity = activityRef == null ? null : activityRef.get();
            if (tv == null || activity == null || activity.isFinishing()) {
                return;
            }
            View parent = (View) tv.getParent();
            if (parent != null) {
                // The range in which the view still fits inside its parent; for example, a parent
                // 1080 wide with text 200 wide gives x from 0 to 880.
                int maxX = Math.max(parent.getWidth() - tv.getWidth(), 0);
                int maxY = Math.max(parent.getHeight() - tv.getHeight(), 0);
                // Translation is an offset from the layout position, so subtracting getLeft puts
                // the visible left edge at the random x; for example, left 100 with a random 500
                // gives translation 400. A range of 0 resets the offset.
                tv.setTranslationX(maxX == 0 ? 0 : random.nextInt(maxX + 1) - tv.getLeft());
                tv.setTranslationY(maxY == 0 ? 0 : random.nextInt(maxY + 1) - tv.getTop());
            }
            handler.postDelayed(this, MOVE_PERIOD_MS);
        }
    };

    public static synchronized WatermarkUtil getInstance() {
        if (instance == null) {
            instance = new WatermarkUtil();
        }
        return instance;
    }

    public WatermarkUtil init(Activity activity) {
        activityRef = new WeakReference<>(activity);
        return this;
    }

    /**
     * 显示水印并开始移动
     */
    public void start(TextView textView, String memberId) {
        // Cancels any earlier loop; with a null view the movement stays stopped.
        handler.removeCallbacks(moveRunnable);
        if (textView == null) {
            return;
        }
        textRef = new WeakReference<>(textView);
        textView.setText(memberId);
        textView.setVisibility(View.VISIBLE);
        handler.postDelayed(moveRunnable, MOVE_PERIOD_MS);
    }

    public void stop() {
        handler.removeCallbacks(moveRunnable);
        // Stops the movement but leaves the text visible where it last moved.
        textRef = null;
    }
}
