/*
 * Date helpers: format pattern constants, reformatting a date string from one pattern to another,
 * and testing whether the current local hour and minute fall in a daily window.
 */
package com.norsatec.common_lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期时间工具
 */
public class TimeUtils {
    public static final String YYYYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss";
    public static final String YYYYMMDDHHMM = "yyyy-MM-dd HH:mm";
    public static final String YYYYMMDD = "yyyy-MM-dd";
    public static final String YYYYMMDD_CH = "yyyy年MM月dd日";

    /**
     * 日期字符串换格式；解析失败时原样返回
     */
    public static String stringDateToStringDate(String date, String fromFormat, String toFormat) {
        if (date == null) {
            return null;
        }
        try {
            // New formatters on each call, so concurrent callers share no formatter state. Only
            // ParseException is caught, so an invalid pattern string still throws.
            return new SimpleDateFormat(toFormat, Locale.CHINA)
                    .format(new SimpleDateFormat(fromFormat, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * 当前时间是否在 [开始时:分, 结束时:分) 之内；结束早于开始时按跨零点计算
     */
    public static boolean isCurrentInTimeScope(int beginHour, int beginMin, int endHour, int endMin) {
        Calendar now = Calendar.getInstance();
        int current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int begin = beginHour * 60 + beginMin;
        int end = endHour * 60 + endMin;
        // Works in minutes since midnight. For a 22:00–06:00 window, begin is 1320 and end is 360,
        // so 23:30 (1410) and 05:00 (300) are inside. Equal begin and end make an empty window.
        if (begin <= end) {
            return current >= begin && current < end;
        }
        return current >= begin || current < end;
    }
}
