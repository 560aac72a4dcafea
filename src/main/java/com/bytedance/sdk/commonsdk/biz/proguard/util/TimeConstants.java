/*
 * Holds fixed millisecond durations and date or time pattern strings as static constants. The
 * private constructor stops instances, so callers read the values through the class name.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

public class TimeConstants {
    public static final long millisPerSecond = 1000L;
    public static final long millisPerMinute = 60000L;
    public static final long millisPerHour = 3600000L;
    public static final long millisPerDay = 86400000L;
    public static final long millisPerEightHours = 28800000L;
    /**
     * Equals 364 days (364 × 86400000), which is 52 weeks rather than a 365-day year.
     */
    public static final long millisPerYear = 31449600000L;
    public static final String dateFormat = "yyyy-MM-dd";

    public static final String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
    /**
     * Pattern letter M leaves the month unpadded while dd pads the day, so 5 March gives "3月05日".
     */
    public static final String monthDayHourMinuteFormat = "M月dd日 HH:mm";
    public static final String chineseDateFormat = "yyyy年M月dd日";
    public static final String monthDayFormat = "M月dd日";

    public static final String dateTimeSecondsFormat = "yyyy-MM-dd HH:mm:ss";
    public static final int defaultLimit = 200;

    private TimeConstants() {
    }

    public static final String chineseDateTimeFormat = "yyyy年M月dd日 HH:mm";
}
