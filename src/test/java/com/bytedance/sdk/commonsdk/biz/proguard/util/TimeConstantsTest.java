package com.bytedance.sdk.commonsdk.biz.proguard.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** The date patterns print the hour of the day as 00–23. */
public class TimeConstantsTest {

    private static String format(String pattern, long millis) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    @Test
    public void afternoonPrintsAsAfternoon() {
        long afternoon = 15 * TimeConstants.millisPerHour + 30 * TimeConstants.millisPerMinute;
        assertEquals("1970-01-01 15:30:00", format(TimeConstants.dateTimeFormat, afternoon));
    }

    @Test
    public void midnightPrintsAsHourZero() {
        long midnight = TimeConstants.millisPerDay + 30 * TimeConstants.millisPerMinute;
        assertEquals("1月02日 00:30", format(TimeConstants.monthDayHourMinuteFormat, midnight));
        assertEquals("1970-01-02 00:30:00", format(TimeConstants.dateTimeSecondsFormat, midnight));
        assertEquals("1970年1月02日 00:30", format(TimeConstants.chineseDateTimeFormat, midnight));
    }
}
