/*
 * Turns a millisecond duration into a zero-padded clock string, adding an hours field only once
 * the value reaches one hour.
 */
package com.ali.player.utils;

import java.util.Locale;

/**
 * 播放时间格式化
 */
public class TimeFormater {

    /**
     * 毫秒转为 mm:ss，超过一小时为 hh:mm:ss
     */
    public static String formatMs(long ms) {
        long totalSeconds = ms / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        // Example: 3,725,000 ms is 3725 s, which is 1 h 2 min 5 s and prints as 01:02:05.
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }
}
