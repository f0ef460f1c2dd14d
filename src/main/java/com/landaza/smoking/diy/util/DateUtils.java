/*
 * Formats and parses the app's day strings and date-time strings. Each call builds its own
 * SimpleDateFormat in the China locale and the device's default time zone. getToday and getNowTime
 * only forward to getCurrentDate and getCurrentDateTime.
 */
package com.landaza.smoking.diy.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Days are kept as "yyyy-MM-dd" and times as "yyyy-MM-dd HH:mm:ss".
 */
public final class DateUtils {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String getCurrentDate() {
        return format(new Date(), DATE);
    }

    public static String getToday() {
        return getCurrentDate();
    }

    public static String getYesterday() {
        Calendar calendar = Calendar.getInstance();
        // Calendar carries the change into the month and year, so on the first of a month this
        // gives the last day of the month before.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return format(calendar.getTime(), DATE);
    }

    public static String getCurrentDateTime() {
        return format(new Date(), DATE_TIME);
    }

    public static String getNowTime() {
        return getCurrentDateTime();
    }

    /**
     * The time from one date-time to a later one, as hours and minutes: "2小时5分钟".
     */
    public static String getTimeDifference(String from, String to) {
        // Integer division drops the seconds. For example, 23:59:30 to 02:00:59 two days on is
        // 1561 minutes, shown as 26 hours 1 minute. A from later than to gives negative parts.
        long minutes = (parse(to, DATE_TIME).getTime() - parse(from, DATE_TIME).getTime()) / 60000;
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }

    /**
     * A date-time in another pattern, such as "HH:mm".
     */
    public static String formatDate(String dateTime, String pattern) {
        return getformatdate(dateTime, DATE_TIME, pattern);
    }

    public static String getformatdate(String date, String fromPattern, String toPattern) {
        return format(parse(date, fromPattern), toPattern);
    }

    private static String format(Date date, String pattern) {
        // A new formatter on each call means no formatter instance is shared between threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            // A parse failure becomes unchecked, so callers need no try/catch, but a malformed
            // string aborts the calling method.
            throw new IllegalArgumentException("Not a " + pattern + " date: " + text, e);
        }
    }
}
