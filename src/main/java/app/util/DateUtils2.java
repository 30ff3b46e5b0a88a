/*
 * Static date and time helpers that format durations, timestamps and relative or day labels, parse
 * ISO-like strings, and compare calendar days in the device's default time zone. Several methods
 * accept either seconds or milliseconds and tell them apart by digit count: a value whose decimal
 * form has exactly 10 digits is taken as seconds and multiplied by 1000. Day comparisons go
 * through isSameDay, which matches both day of year and year, and isToday, isYesterday,
 * isConsecutiveDay and formatDayLabel build on it.
 */
package app.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

@SuppressWarnings("unused")
public class DateUtils2 {
    /**
     * Keeps one formatter per thread because SimpleDateFormat is not thread-safe; the pattern
     * expects a trailing numeric zone offset such as +0800.
     */
    public static final ThreadLocal<DateFormat> isoDateFormat = new ThreadLocal<DateFormat>() {
        @Override
        public DateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ",Locale.CHINA);
        }
    };

    // 格式化剩余时间
    public static String formatDuration(String format, long remainingTime) {
        // 格式化时间
        int seconds = (int) Math.floor(remainingTime / 1000);
        // Splits whole seconds into days, hours, minutes and seconds, dropping leftover
        // milliseconds, and passes them to format in that order, so the format must take four
        // integers. For example, 90061000 ms is 90061 s, which is 1 d, 1 h, 1 m and 1 s.
        int d = 0, h = 0, m = 0;
        if (seconds >= 24 * 60 * 60) {
            d = seconds / (24 * 60 * 60);
            seconds -= d * 24 * 60 * 60;
        }
        if (seconds >= 60 * 60) {
            h = seconds / (60 * 60);
            seconds -= h * 60 * 60;
        }
        if (seconds >= 60) {
            m = seconds / 60;
            seconds -= m * 60;
        }

        return String.format(format, d, h, m, seconds);
    }

    /**
     * Returns null when the string does not match the pattern, because the parse error is
     * swallowed.
     */
    public static Date parseIso(String s){
        Date date = null;
        try {
            date = isoDateFormat.get().parse(s);
        } catch (ParseException e) {
        }

        return date;
    }

    /**
     * Takes seconds, so 1 is one second past the epoch.
     */
    public static Date toDate(long timestamp){
        return new Date(timestamp * 1000);
    }

    /**
     * Uses the device's default zone and locale; values with any other digit count, such as 13
     * digits, are used as milliseconds.
     */
    public static String formatTimestamp(String format, long timestamp){
        String sTime = String.valueOf(timestamp);
        if(sTime.length() == 10){//10位时间戳以秒为单位，转换为毫秒
            timestamp = timestamp * 1000;
        }
        return new SimpleDateFormat(format).format(timestamp);
    }

    public static String formatDate(String format, Date date){
        return new SimpleDateFormat(format).format(date.getTime());
    }

    public static String getRelativeTime(long timestamp){
        return formatRelativeTime(timestamp);
    }

    // 格式化相对时间
    public static String formatRelativeTime(long time) {
        // A non-positive time gives null, where formatDayLabel gives an empty string.
        if (time <= 0) {
            return null;
        }

        String sTime = String.valueOf(time);
        if(sTime.length() == 10){//10位时间戳以秒为单位，转换为毫秒
            time = time * 1000;
        }

        Date date = new Date(time);
        Calendar now = Calendar.getInstance();
        // Despite its name, seconds holds elapsed milliseconds; a future time makes it negative,
        // and such a time falls into the first branch.
        long seconds = now.getTimeInMillis() - date.getTime();

        final long minute = 60 * 1000;// 1分钟
        final long hour = 60 * minute;// 1小时
        final long day = 24 * hour;// 1天
        final long week = 7 * day;// 1周

        // 刚刚
        if (seconds <= minute) {
            return "刚刚";
        }

        // xx分钟前
        if (seconds < hour) {
            // Everything up to and including one minute is caught earlier, so the division is at
            // least 1; for example, 150000 ms gives 2.
            return Math.max(seconds / minute, 1) + "分钟前";
        }

        // xx小时前
        if (seconds < day) {
            // The division truncates, so 5400000 ms (90 minutes) gives 1 hour.
            return (int)(seconds / hour) + "小时前";
        }

        // xx天前
        if (seconds < week) {
            return (int)(seconds / day) + "天前";
        }

        // xx月xx日
        if (isSameYear(date)) {
            // Anything a week old or older shows month and day within the current year, and the
            // full date otherwise.
            return formatDate("MM-dd", date);
        }

        // yyyy年xx月xx日
        return formatDate("yyyy-MM-dd", date);
    }

    /**
     * 格式化日期标签：今日、昨日或MM/dd
     */
    public static String formatDayLabel(long paramLong) {
        // Zero or a negative value gives an empty label.
        if (paramLong <= 0) {
            return ("");
        }

        String sTime = String.valueOf(paramLong);
        if(sTime.length() == 10){//10位时间戳以秒为单位，转换为毫秒
            paramLong = paramLong * 1000;
        }

        if (isSameDay(System.currentTimeMillis(), paramLong)) {
            return "今日";
        }

        if (isYesterday(paramLong)) {
            return "昨日";
        }

        // Any other day, including future ones, shows month/day.
        return formatDate("MM/dd", new Date(paramLong));
    }


    /**
     *
     * @return yyyy-MM-dd
     */
    public static  String getDateOffset(int curDate, boolean isAdd){
        // Shifts by curDate days forward or back; the lenient Calendar rolls a day of year past
        // either end of the year into the next or previous year.
        Calendar calendar = Calendar.getInstance();
        if (isAdd){
            calendar.set(Calendar.DAY_OF_YEAR,calendar.get(Calendar.DAY_OF_YEAR)+curDate);
        }else {
            calendar.set(Calendar.DAY_OF_YEAR,calendar.get(Calendar.DAY_OF_YEAR)-curDate);
        }
        Date date= calendar.getTime();
        SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd");
        return  sdf.format(date);
    }


    /**
     * 获取星期几的说明
     */
    public static String getWeekdayName(Date time) {
        String[] weekDays = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
        Calendar cal = Calendar.getInstance();
        if (time != null){
            cal.setTime(time);
        }
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
        // array from Sunday; a null time uses the current moment.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0){
            w = 0;
        }

        return weekDays[w];
    }
    /**
     * 根据时间获取星期几的说明
     */
    public static String getWeekdayNameOf(long timeMillis) {
        String[] weekDays = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeMillis);
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0){
            w = 0;
        }

        return weekDays[w];
    }


    /**
     * Both values are read in the default time zone; comparing the year as well keeps the same day
     * of year in different years apart.
     */
    public static boolean isSameDay(long paramLong1, long paramLong2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(paramLong1);
        int i = calendar.get(Calendar.DAY_OF_YEAR);
        int year = calendar.get(Calendar.YEAR);
        calendar.setTimeInMillis(paramLong2);
        return i == calendar.get(Calendar.DAY_OF_YEAR) && year == calendar.get(Calendar.YEAR);
    }

    public static boolean isSameYear(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar da = Calendar.getInstance();
        da.setTime(date);
        if (now.get(Calendar.YEAR) != da.get(Calendar.YEAR)) {
            return false;
        }
        return true;
    }

    public static boolean isToday(long paramLong){
        return isSameDay(System.currentTimeMillis(), paramLong);
    }
    public static boolean isYesterday(long paramLong){
        Calendar calendar = Calendar.getInstance();
        // add rolls back across a year boundary, so the first day of a year is compared with the
        // last day of the year before.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        return isSameDay(calendar.getTimeInMillis(), paramLong);
    }

    /**
     * Checks for adjacent calendar days, in either order, including across a year end.
     */
    public static boolean isConsecutiveDay(long paramLong1, long paramLong2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(paramLong1);
        // Checks whether the second time falls on the day before the first, then the reverse; two
        // times on the same day give false.
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        if (isSameDay(calendar.getTimeInMillis(), paramLong2)) {
            return true;
        }
        calendar.setTimeInMillis(paramLong2);
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        return isSameDay(calendar.getTimeInMillis(), paramLong1);
    }

    /**
     * Like formatTimestamp, in the given time zone instead of the device's.
     */
    public static String format(String format, long timestamp, TimeZone timeZone) {
        // Builds a new formatter on each call, and toMillis applies the same 10-digit rule as
        // formatTimestamp.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        dateFormat.setTimeZone(timeZone);
        return dateFormat.format(toMillis(timestamp));
    }

    /**
     * Whether time lies after reference; a 10-digit value on either side is read as seconds.
     */
    public static boolean isAfter(long time, long reference) {
        return toMillis(time) > toMillis(reference);
    }

    private static long toMillis(long timestamp) {
        // Only the digit count of the decimal form decides. For example, 1234567890 has 10 digits
        // and becomes 1234567890000, while 999999999 has 9 digits and stays as milliseconds.
        return String.valueOf(timestamp).length() == 10 ? timestamp * 1000 : timestamp;
    }
}
