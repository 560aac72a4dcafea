package com.hz.lib.xutil.data;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time formatting in the device's time zone.
 */
public final class DateUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateUtils() {
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String millis2String(long millis, String pattern) {
        return date2String(new Date(millis), pattern);
    }

    /**
     * Formatted as yyyy-MM-dd HH:mm:ss.
     */
    public static String millis2String(long millis) {
        return millis2String(millis, DEFAULT_PATTERN);
    }

    /**
     * The time the text names in the given format, or -1 when it does not parse.
     */
    public static long string2Millis(String time, DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException | RuntimeException e) {
            return -1;
        }
    }

    public static long string2Millis(String time, String pattern) {
        return string2Millis(time, new SimpleDateFormat(pattern, Locale.getDefault()));
    }

    /**
     * Time left until the first instant of next month, as "D天H小时M分" (minutes rounded down).
     */
    public static String endMonthDiff() {
        Calendar end = Calendar.getInstance();
        end.set(Calendar.DAY_OF_MONTH, 1);
        end.set(Calendar.HOUR_OF_DAY, 0);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        end.add(Calendar.MONTH, 1);
        long diff = Math.max(0, end.getTimeInMillis() - System.currentTimeMillis());
        long minutes = diff / 60000;
        long days = minutes / (24 * 60);
        long hours = minutes / 60 % 24;
        return days + "天" + hours + "小时" + (minutes % 60) + "分";
    }
}
