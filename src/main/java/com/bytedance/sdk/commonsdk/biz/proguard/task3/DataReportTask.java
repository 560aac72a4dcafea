/*
 * start posts reportRunnable after 100 ms. That runnable removes any pending post of itself from
 * the main handler, then executes a new DataReportTask on ThreadManager, built with the main
 * handler, delay 0, period 30000 and a context from the insight library. run makes two insight
 * library calls, feeding the map from the first into the second.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task3;

import android.content.Context;
import android.os.Handler;

import com.ralnevan.insight.entity.b;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadManager;

import java.util.Map;

public class DataReportTask extends Task {

    private static Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            // Removing pending posts first means repeated start calls that are still waiting
            // collapse into the one run.
            ThreadManager.getInstance().getMainHandler().removeCallbacks(this);
            ThreadManager.getInstance().execute(
                    new DataReportTask(ThreadManager.getInstance().getMainHandler(),
                            0, 30000, com.ralnevan.insight.EeKkXgu104EeKkXgu3eeu104.RkyixĦRkyixའĦ()));
        }
    };
    private Context context;

    public DataReportTask(Handler handler, long delay, long period, Context context) {
        super(handler, delay, period);
        this.context = context;
    }

    public static void start() {
        ThreadManager.getInstance().postDelayed(reportRunnable, 100);
    }

    @Override
    public void run() {
        // Stays null if the first call throws; because each call has its own catch, the second
        // call still runs, with null.
        Map<String, Object> headerInfo = null;
        try {
            headerInfo = com.ralnevan.insight.EeKkXgu104EeKkXgu3eeu104.pv4ItZĂpv4ItZޒĂ().HATDArĆHATDArƃĆ();
        } catch (Throwable throwable) {
        }
        try {
            com.ralnevan.insight.runtime.EeKkXgu104EeKkXgu3eeu104.pv4ItZĂpv4ItZޒĂ().ZZvbyċZZvbyઝċ(headerInfo, b.b());
        } catch (Throwable throwable) {
        }
    }
}
