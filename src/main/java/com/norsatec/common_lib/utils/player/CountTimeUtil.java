/*
 * Counts watched seconds of a paid video against a fixed allowance. Each one-second tick on the
 * main looper adds the playback speed to nowCount and reports it, and every tenth tick asks the
 * listener to save it. When the count reaches maxTime, the timer stops for good and timeIsOver
 * calls countFinish, insertCountToDao and haveTimeIsOver in that order. The running flag prevents
 * two loops, and timeOver makes the end final.
 */
package com.norsatec.common_lib.utils.player;

import android.os.Handler;
import android.os.Looper;

/**
 * 付费视频计时：按播放倍速累计观看秒数，每秒回报一次，定期要求写入本地记录，
 * 累计到可用时长（余额，秒）时停止并通知时间已用完。
 */
public class CountTimeUtil {
    private static final long TICK_MS = 1000;
    /**
     * 每计时这么多次写一次本地记录
     */
    private static final int INSERT_PERIOD = 10;

    /**
     * Allowance in seconds; a value of 0 or less ends the count on the first continueStart,
     * because nowCount starts at 0.
     */
    private final int maxTime;
    /**
     * A float because speed can be fractional; for example, three ticks at 1.5x give 4.5.
     */
    private float nowCount;
    private float speed = 1f;
    /**
     * Never reset, so the ten-tick save rhythm carries across pauses.
     */
    private int tickCount;
    private boolean running;
    private boolean timeOver;
    private onCountTimeListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable countRunnable = new Runnable() {
        @Override
        public void run() {
            // A tick already queued when pause ran exits here without counting.
            if (!running) {
                return;
            }
            nowCount += speed;
            tickCount++;
            if (listener != null) {
                listener.updateCount(nowCount);
            }
            // The count can overshoot; for example, with maxTime 10 at speed 2 from 9, it ends at
            // 11.
            if (nowCount >= maxTime) {
                timeIsOver();
                return;
            }
            // Saves on ticks 10, 20 and so on; the finishing tick skips this because timeIsOver
            // saves the count itself.
            if (tickCount % INSERT_PERIOD == 0 && listener != null) {
                listener.insertCountToDao(nowCount);
            }
            handler.postDelayed(this, TICK_MS);
        }
    };

    /**
     * @param maxTime 可用时长（秒）
     */
    public CountTimeUtil(int maxTime) {
        this.maxTime = maxTime;
    }

    public void setOnCountTimeListener(onCountTimeListener listener) {
        this.listener = listener;
    }

    /**
     * 播放倍速，之后每秒按该倍速计时
     */
    public void setSpeed(float speed) {
        // Applies from the next tick on; a speed of 0 keeps the ticks running while the count
        // stays the same.
        this.speed = speed;
    }

    /**
     * 开始/继续计时；时长已用完时立即再次通知，不再计时
     */
    public void continueStart() {
        // timeOver is never cleared, so a finished timer cannot be restarted.
        if (timeOver) {
            if (listener != null) {
                listener.haveTimeIsOver();
            }
            return;
        }
        if (nowCount >= maxTime) {
            timeIsOver();
            return;
        }
        // Prevents a second loop from being queued.
        if (running) {
            return;
        }
        running = true;
        // The first tick comes a full second after each start, so stretches of under a second
        // between pause and continue add nothing.
        handler.postDelayed(countRunnable, TICK_MS);
    }

    /**
     * 暂停计时
     */
    public void pauseRunnableCount() {
        running = false;
        handler.removeCallbacks(countRunnable);
    }

    /**
     * 停止计时
     */
    public void stopRunnableCount() {
        // Same as pause; the count is kept.
        pauseRunnableCount();
    }

    /**
     * 销毁；insertRecord 为 true 时把已计时长最后写入一次记录
     */
    public void onDestroy(boolean insertRecord) {
        pauseRunnableCount();
        // A zero count is not saved.
        if (insertRecord && listener != null && nowCount > 0) {
            listener.insertCountToDao(nowCount);
        }
        // Dropping the listener silences any later calls.
        listener = null;
    }

    private void timeIsOver() {
        running = false;
        timeOver = true;
        handler.removeCallbacks(countRunnable);
        if (listener != null) {
            listener.countFinish(nowCount);
            listener.insertCountToDao(nowCount);
            listener.haveTimeIsOver();
        }
    }

    public interface onCountTimeListener {
        /**
         * 每秒回报已计时长
         */
        void updateCount(float now);

        /**
         * 计时到达可用时长
         */
        void countFinish(float now);

        /**
         * 需要写入本地记录
         */
        void insertCountToDao(float now);

        /**
         * 可用时长已用完
         */
        void haveTimeIsOver();
    }
}
