package com.aldator.common.calendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers of the calendar screens.
 */
public class CalendarUtils {

    /** Formats a time in milliseconds with the pattern, in the given time zone. */
    public static String formatDate(String pattern, long timeInMillis, TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(timeZone);
        return format.format(new Date(timeInMillis));
    }

    /** Whether two times in milliseconds fall on the same calendar day in the default time zone. */
    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(time1);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(time2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
