/*
 * Reports download speed once a second. start records the device's total received byte count, and
 * speedRunnable, repeating on the main looper, turns the growth since the last sample into text
 * such as "512KB/s" or "1.5MB/s" for the SpeedListener. The loop holds the Activity weakly and
 * ends itself, dropping the listener, once that Activity is gone or finishing. init must come
 * before start, or the first tick ends the loop.
 */
package com.norsatec.common_lib.utils.player;

import android.app.Activity;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * 网速显示：每秒按接收字节数的增量计算下载速度，页面关闭后自动停止
 */
public class ConnectSpeedUtil {
    private static final long PERIOD_MS = 1000;
    private static ConnectSpeedUtil instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private WeakReference<Activity> activityRef;
    private SpeedListener listener;
    /**
     * -1 means no usable sample yet.
     */
    private long lastBytes = -1;

    private final Runnable speedRunnable = new Runnable() {
        @Override
        public void run() {
            Activity activity = activityRef == null ? null : activityRef.get();
            // Ends the loop by not reposting; start must be called again to resume.
            if (activity == null || activity.isFinishing() || listener == null) {
                listener = null;
                return;
            }
            long bytes = TrafficStats.getTotalRxBytes();
            // A negative count means the counter is unsupported, and a drop in the counter gives 0
            // rather than a negative speed.
            long diff = (bytes < 0 || lastBytes < 0) ? 0 : Math.max(bytes - lastBytes, 0);
            lastBytes = bytes;
            // With PERIOD_MS at 1000, diff * 1000 / 1000 is just the bytes received in one second.
            listener.getSpeed(format(diff * 1000 / PERIOD_MS));
            handler.postDelayed(this, PERIOD_MS);
        }
    };

    public static synchronized ConnectSpeedUtil getInstance() {
        if (instance == null) {
            instance = new ConnectSpeedUtil();
        }
        return instance;
    }

    public ConnectSpeedUtil init(Activity activity) {
        activityRef = new WeakReference<>(activity);
        return this;
    }

    public void start(SpeedListener speedListener) {
        // Removes any running loop first, so repeated starts never run two loops.
        handler.removeCallbacks(speedRunnable);
        listener = speedListener;
        lastBytes = TrafficStats.getTotalRxBytes();
        handler.postDelayed(speedRunnable, PERIOD_MS);
    }

    private static String format(long bytesPerSecond) {
        if (bytesPerSecond >= 1024 * 1024) {
            // Bytes are converted to megabytes; for example, 1572864 B/s gives "1.5MB/s".
            return String.format(Locale.CHINA, "%.1fMB/s", bytesPerSecond / 1024f / 1024f);
        }
        // Integer division truncates; for example, 524288 gives "512KB/s" and anything under 1024
        // gives "0KB/s".
        return (bytesPerSecond / 1024) + "KB/s";
    }

    public interface SpeedListener {
        void getSpeed(String speed);
    }
}
