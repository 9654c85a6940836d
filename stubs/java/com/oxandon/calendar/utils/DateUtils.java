// Stand-in for the oxandon calendar library (com.oxandon.calendar, not served): only the members this
// app calls.
package com.oxandon.calendar.utils;

import java.util.Calendar;
import java.util.Date;

public final class DateUtils {
    private DateUtils() {
    }

    /** The same day (and time) one year earlier; 29 Feb gives 28 Feb. */
    public static Date getDayYearAgo(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.YEAR, -1);
        return c.getTime();
    }

    /** The last day of the date's month, at the date's time of day. */
    public static Date getLastDayFromMonth(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTime();
    }
}
