/*
 * Schedules two daily exact wake-up alarms, at 00:00 and 00:05 in GMT+8, and handles them when
 * they fire. Each schedule method builds a broadcast PendingIntent back to this receiver with its
 * own action and request code, and asks computeTriggerTime for the next occurrence. setExact is
 * one-shot, so onReceive re-arms the matching alarm every time it fires. The midnight alarm also
 * runs a risk refresh on the IO executor.
 */
package com.hz.wzsdk.core.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.account.RiskRefreshManager;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * alarm 定时 广播
 */

public class AlarmReceiver extends BroadcastReceiver {

    public static final String ZERO_REFRESH_ACTION = "com.hzapp.alarm.zero.refresh";  // 0点刷新
    public static final String FIVE_REFRESH_ACTION = "com.hzapp.alarm.zero.five.refresh";  // 0点5分刷新

    /**
     * 第二天0点5分执行广播
     */
    public static void scheduleFiveRefresh(Context context) {
        try {
            Intent intent = new Intent(context, AlarmReceiver.class);
            intent.setAction(AlarmReceiver.FIVE_REFRESH_ACTION);

            int reqCode = 2014;
            // Request code 2014 and the action differ from the midnight alarm's, so the two alarms
            // stay separate. Scheduling again with the same intent replaces the pending alarm
            // rather than adding a second one.
            PendingIntent operation = PendingIntent.getBroadcast(context, reqCode, intent, 0);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Any failure here is only printed, and no alarm is set until the next successful
            // schedule call.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, computeTriggerTime(0, 5, 0), operation);

        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    // 定时任务触发的时间
    private static long computeTriggerTime(int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        // setTimeZone alone keeps the device zone's date in the fields (between 16:00 and 24:00
        // UTC the GMT+8 date is a day later, and the next 00:05 came out in the past): read the
        // fields again in GMT+8.
        calendar.setTimeInMillis(System.currentTimeMillis());

        // Moves the GMT+8 calendar to today's target time. At 23:10 GMT+8 with a 00:05 target this
        // gives an instant already passed, so one day is added below to reach tomorrow's 00:05. At
        // 00:03, today's 00:05 is kept.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        long selectTime = calendar.getTimeInMillis();
        // 如果当前时间大于设置的时间，那么就从第二天的设定时间开始
        long systemTime = System.currentTimeMillis();
        Log.d("AlarmReceiver", "getTimeDiff----selectTime: " + selectTime);
        // The comparison is strict, so a target equal to the current millisecond is not pushed a
        // day ahead.
        if (systemTime > selectTime) {
            calendar.add(Calendar.DATE, 1);
        }
        selectTime = calendar.getTimeInMillis();
        Log.d("AlarmReceiver", "getTimeDiff----selectTime22: " + selectTime);
        return selectTime;
    }

    /**
     * 第二天执行广播
     */
    public static void scheduleZeroRefresh(Context context) {
        try {
            Intent intent = new Intent(context, AlarmReceiver.class);
            intent.setAction(AlarmReceiver.ZERO_REFRESH_ACTION);

            int reqCode = 2013;
            PendingIntent operation = PendingIntent.getBroadcast(context, reqCode, intent, 0);

            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, computeTriggerTime(0, 0, 0), operation);

        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();

        Log.d("AlarmReceiver", "onReceive----action: " + action);
        if (ZERO_REFRESH_ACTION.equals(action)) {
            // onReceive runs on the main thread, so the refresh is handed to the IO executor. The
            // rescheduling below does not wait for it to finish.
            AppExecutors.getInstance().executeIo(new Runnable() {
                @Override
                public void run() {
                    RiskRefreshManager.getInstance().refresh(null);
                }
            });

            /* 第二天，这样就准备好第三天了。*/
            scheduleZeroRefresh(context);
        } else if (FIVE_REFRESH_ACTION.equals(action)) {
            // The 00:05 action only re-arms itself for the following night.
            scheduleFiveRefresh(context);
        }
    }
}
