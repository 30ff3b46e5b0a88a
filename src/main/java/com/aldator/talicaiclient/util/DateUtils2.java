/*
 * Static date helpers that format timestamps, parse ISO-like strings and turn elapsed time into
 * short Chinese labels. Timestamps may arrive in seconds or milliseconds. The formatting and
 * relative-time methods take a value with exactly 10 decimal digits as seconds, and any other
 * length as milliseconds. Formatting uses a new SimpleDateFormat per call, while ISO parsing
 * reuses one formatter per thread.
 */
package com.aldator.talicaiclient.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@SuppressWarnings("unused")
public class DateUtils2 {

    public static String formatTimestamp(String pattern, long timestamp) {
        // For example, 1600000000 has 10 digits, so it becomes 1600000000000 ms. A 13-digit value
        // is used unchanged.
        int length = String.valueOf(timestamp).length();
        if (length == 10) {
            timestamp = timestamp * 1000L;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(timestamp);
    }

    public static String formatDate(String pattern, Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(date.getTime());
    }

    /**
     * Each thread gets its own formatter because SimpleDateFormat keeps mutable parse state and is
     * not thread-safe. The Z in the pattern expects a numeric offset such as +0800.
     */
    private static final ThreadLocal<DateFormat> dateFormatHolder = new ThreadLocal<DateFormat>() {
        @Override
        protected DateFormat initialValue() {
            return createDateFormat();
        }

        protected DateFormat createDateFormat() {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.CHINA);
        }
    };

    public static Date parseIsoDate(String dateTimeString) {
        Date date = null;
        try {
            date = dateFormatHolder.get().parse(dateTimeString);
        } catch (ParseException e) {
            // 解析失败返回null
        }
        return date;
    }

    /**
     * Unlike the other helpers, this always multiplies by 1000 with no digit-count check.
     */
    public static Date fromUnixSeconds(long unixSeconds) {
        return new Date(unixSeconds * 1000);
    }

    /**
     * A null date falls back to the current time. DAY_OF_WEEK runs from 1 (Sunday) to 7, so Monday
     * (2) maps to index 1.
     */
    public static String getWeekdayName(Date date) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
        Calendar cal = Calendar.getInstance();
        if (date != null) {
            cal.setTime(date);
        }
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    /**
     * 计算时间差
     * 1分钟内返回刚刚
     * 1分钟至60分钟 返回x分钟前
     * ......
     * @param date 时间戳（秒或毫秒）
     */
    public static String relativeTime(long date) {
        // Trace: a timestamp 90 s old gives timeSpan 90000, which is above 60000 and below an
        // hour, so the label is 1分钟前. A future timestamp gives a negative span and shows as 刚刚.
        // Anything a day or older shows as MM-dd in the current year, or as yyyy-MM-dd otherwise.
        if (date <= 0) {
            return "";
        }
        int length = String.valueOf(date).length();
        if (length == 10) {
            date = date * 1000L;
        }
        Date nowDate = new Date(date);
        long nowTamp = Calendar.getInstance().getTimeInMillis();
        long timeSpan = nowTamp - nowDate.getTime();
        long oneMinute = 60 * 1000;
        long oneHour = oneMinute * 60;
        long oneDay = oneHour * 24;

        long miu, hou;
        String result = "";

        if (timeSpan <= oneMinute) {
            result = "刚刚";
        } else if (timeSpan < oneHour) {
            miu = timeSpan / oneMinute;
            miu = Math.max(miu, 1);
            result = miu + "分钟前";
        } else if (timeSpan < oneDay) {
            hou = timeSpan / oneHour;
            result = hou + "小时前";
        } else {
            if (isSameYear(nowDate)) {
                result = formatDate("MM-dd", nowDate);
            }else{
                result = formatDate("yyyy-MM-dd", nowDate );
            }
        }
        return result;
    }

    /**
     * 计算时间差，
     * 时间戳不大于0时返回null
     *
     * @param date 时间戳（秒或毫秒）
     */
    public static String relativeTimeNullable(long date) {
        // This works like relativeTime but adds day, week and month steps. For example, 10 days
        // ago gives 10/7 = 1, so the label is 1周前. From 30 days on, the label counts 30-day months
        // within the current year, and falls back to yyyy-MM-dd for other years.
        if (date <= 0) {
            return null;
        }
        int length = String.valueOf(date).length();
        if (length == 10) {
            date = date * 1000L;
        }
        Date nowDate = new Date(date);
        long nowTamp = Calendar.getInstance().getTimeInMillis();
        long timeSpan = nowTamp - nowDate.getTime();
        long oneMinute = 60 * 1000;
        long oneHour = oneMinute * 60;
        long oneDay = oneHour * 24;
        long oneWeek = oneDay * 7;
        long oneMonth = oneDay * 30;

        long miu, hou, tian, day;
        String result = "";

        if (timeSpan <= oneMinute) {
            result = "刚刚";
        } else if (timeSpan < oneHour) {
            miu = timeSpan / oneMinute;
            miu = Math.max(miu, 1);
            result = miu + "分钟前";
        } else if (timeSpan < oneDay) {
            hou = timeSpan / oneHour;
            result = hou + "小时前";
        } else if (timeSpan < oneWeek) {
            tian = timeSpan / oneDay;
            result = tian + "天前";
        } else if (timeSpan < oneMonth) {
            day = timeSpan / oneWeek;
            result = day + "周前";
        } else if(isSameYear(nowDate)){
            long month = timeSpan / oneMonth;
            result = month + "月前";
        }else{
            result = formatDate("yyyy-MM-dd", nowDate );
        }
        return result;
    }

    /**
     * This compares calendar years in the default time zone, so a date late last year still counts
     * as a different year.
     */
    public static boolean isSameYear(Date nowDate) {
        //A同一年内，显示x月前，xx-xx
        Calendar now = Calendar.getInstance();
        Calendar nowPost = Calendar.getInstance();
        nowPost.setTime(nowDate);
        return now.get(Calendar.YEAR) == nowPost.get(Calendar.YEAR);
    }

    /**
     * duration is in milliseconds. The format gets day, hour, minute and second as four ints, in
     * that order. For example, 90061000 ms gives 90061 s, which is 1 day, 1 hour, 1 minute and 1
     * second.
     */
    public static String formatDuration(String format, long duration) {
        int totalSeconds = (int) Math.floor(duration / 1000);
        int day = 0, hour = 0, min = 0, sec = 0;
        if (totalSeconds >= 86400) {
            day = totalSeconds / 86400;
            totalSeconds -= day*86400;
        }
        if (totalSeconds >= 3600) {
            hour = totalSeconds / 3600;
            totalSeconds -= hour*3600;
        }
        if (totalSeconds >= 60) {
            min = totalSeconds / 60;
            totalSeconds -= min*60;
        }
        sec = totalSeconds;
        return String.format(format, day, hour, min, sec);
    }
}
