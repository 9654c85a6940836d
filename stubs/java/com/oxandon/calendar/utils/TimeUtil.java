// Stand-in for the oxandon calendar library (com.oxandon.calendar, not served): only the members this
// app calls.
package com.oxandon.calendar.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtil {
    private TimeUtil() {
    }

    /** The time in milliseconds formatted with the SimpleDateFormat pattern. */
    public static String dateText(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
