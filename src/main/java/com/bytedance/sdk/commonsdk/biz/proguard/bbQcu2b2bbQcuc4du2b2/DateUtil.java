/*
 * Turns a millisecond timestamp into display text, choosing the form by how far the time lies from
 * now. A time in another year gets the full date. An earlier day this year gets month-day and
 * hour:minute. A time today gets localized "hours ago", "minutes ago" or "just now" strings.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bbQcu2b2bbQcuc4du2b2;

import android.content.Context;
import android.text.format.DateUtils;

import com.bytedance.common.utility.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期工具类。
 */
@Deprecated
public final class DateUtil implements TimeConstants {

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * 格式化时间。
     *
     * <p>根据时间长度选择合适的显示形式。</p>
     *
     * @param context 应用 context
     * @param time 要格式化的时间
     * @return 格式化后的时间字符串
     */
    public static String formatTime(Context context, long time) {
        // The year check runs first, so DateUtils.isToday is only asked about times in the current
        // year.
        if (!isSameYear(time)) {
            return DATE_FORMAT.format(time);
        } else if (!DateUtils.isToday(time)) {
            return TIME_FORMAT.format(time);
        } else {
            // A future time today gives a negative difference, which falls through to "just now".
            long diffTime = (System.currentTimeMillis() - time);
            // Integer division rounds down. For example, 9,000,000 ms is 2.5 hours and shows as 2
            // hours; 90,000 ms shows as 1 minute; 30,000 ms shows as just now.
            if (diffTime >= ONE_HOUR) {
                return context.getString(R.string.hours_ago, diffTime / ONE_HOUR);
            } else if (diffTime >= ONE_MINUTE) {
                return context.getString(R.string.minutes_ago, diffTime / ONE_MINUTE);
            } else {
                return context.getString(R.string.just_now);
            }
        }
    }

    /**
     * 判断给定时间是否与当前日期同年。
     *
     * @param time 要判断的时间
     * @return 是否同年
     */
    public static boolean isSameYear(long time) {
        // Both calendars use the default time zone, so a time near New Year can fall in different
        // years in different zones.
        Calendar thenCalendar = Calendar.getInstance();
        thenCalendar.setTimeInMillis(time);
        int thenYear = thenCalendar.get(Calendar.YEAR);
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(System.currentTimeMillis());
        int nowYear = nowCalendar.get(Calendar.YEAR);
        return thenYear == nowYear;
    }

    private DateUtil() {
        // 工具类，禁止实例化
    }
}
