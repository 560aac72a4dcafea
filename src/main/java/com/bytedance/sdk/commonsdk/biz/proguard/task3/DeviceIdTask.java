/*
 * Polls for a device id until the insight library's check reports it done. Each run returns at
 * once when that check is true. Otherwise it reads the id: a non-empty value other than "0" is
 * passed to the library and logged, ending the polling. An empty or "0" value reschedules the task
 * one period later, which is 15000 ms as ScheduleTaskManager creates it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task3;

import android.os.Handler;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.util.ErrorLog;

public class DeviceIdTask extends Task {

    DeviceIdTask(Handler handler, long delay, long period) {
        super(handler, delay, period);
    }

    @Override
    public void run() {
        if (com.ralnevan.insight.EeKkXgu104EeKkXgu3eeu104.VWyxoęVWyxoഖę().EeKkXgĄEeKkXgϮĄ()) {
            ErrorLog.info("[DeviceIdTask] did is done, stop check.");
            return;
        }
        String did = com.ralnevan.insight.EeKkXgu104EeKkXgu3eeu104.pv4ItZĂpv4ItZޒĂ().ZZvbyċZZvbyઝċ();
        // "0" counts as no id, the same as null or empty.
        if (!TextUtils.isEmpty(did) && !"0".equals(did)) {
            com.ralnevan.insight.EeKkXgu104EeKkXgu3eeu104.VWyxoęVWyxoഖę().pv4ItZĂpv4ItZޒĂ(did);
            ErrorLog.info("[DeviceIdTask] did is " + did);
        } else {
            // No device id yet: check again after one period.
            scheduleAfter(getPeriod());
            ErrorLog.info("[DeviceIdTask] did is null, continue check.");
        }
    }
}
