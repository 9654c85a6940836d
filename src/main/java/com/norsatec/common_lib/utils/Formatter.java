/*
 * Converts second counts to clock strings and Chinese hour/minute text, and parses such text back.
 * Negative inputs are clamped to zero.
 */
package com.norsatec.common_lib.utils;

import android.text.SpannableStringBuilder;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 时长格式化（参数单位：秒）
 */
public class Formatter {

    /**
     * 01:02:03；不足一小时为 02:03
     */
    public static String formatMTime(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        int h = seconds / 3600;
        // 3723 gives h 1, m 2, s 3, so "01:02:03". 123 gives "02:03". Hours have no upper limit,
        // so 360000 prints "100:00:00".
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /**
     * 1小时2分钟；不足一小时为 2分钟
     */
    public static String formatMTimeText(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        int h = seconds / 3600;
        // Seconds are dropped, so 59 gives "0分钟" and 3659 gives "1小时0分钟".
        int m = seconds % 3600 / 60;
        if (h > 0) {
            return h + "小时" + m + "分钟";
        }
        return m + "分钟";
    }

    /**
     * 计时显示 00:01:05
     */
    public static SpannableStringBuilder formatTimeSpannable(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        return new SpannableStringBuilder(String.format(Locale.CHINA, "%02d:%02d:%02d",
                seconds / 3600, seconds % 3600 / 60, seconds % 60));
    }

    /**
     * 从时长文字中取出小时（part 0）或分钟（part 1）的数字。
     * 接受 formatMTimeText 的形式（"1小时2分钟"、"2分钟"）或纯秒数；取不到时为 "0"
     */
    public static String splitMTimeText(String time, int part) {
        if (time == null) {
            return "0";
        }
        time = time.trim();
        // Text of digits only is read as seconds: "3723" gives 1 for part 0 and 2 for any other
        // part.
        if (time.matches("\\d+")) {
            long seconds = Long.parseLong(time);
            return String.valueOf(part == 0 ? seconds / 3600 : seconds % 3600 / 60);
        }
        String hour = "0";
        String minute = "0";
        // Otherwise the first number before 小时 or 时 is the hour and the first number before 分 is
        // the minute, each "0" when absent. "2分钟" gives "0" and "2"; any part other than 0 returns
        // the minute.
        Matcher h = Pattern.compile("(\\d+)\\s*(小时|时)").matcher(time);
        if (h.find()) {
            hour = h.group(1);
        }
        Matcher m = Pattern.compile("(\\d+)\\s*分").matcher(time);
        if (m.find()) {
            minute = m.group(1);
        }
        return part == 0 ? hour : minute;
    }
}
