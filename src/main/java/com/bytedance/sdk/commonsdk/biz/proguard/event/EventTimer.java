/*
 * Measures how long numbered actions take and reports custom statistic events. startAction stores
 * a millisecond reading of the monotonic clock for an id. endAction subtracts that reading from a
 * fresh one and sends the id and duration text through EventReporter.endTimedEvent, so start must
 * come before end for the same id. Custom events go instead to EventStatReporter, optionally
 * limited to once per day via timestamps in MmkvStorage.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.event;

import android.text.format.DateUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.callback5.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.eventstat.EventStatReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.Task;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.MmkvStorage;
import com.hz.stat.bean.EventStat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Start times live in a concurrent static map keyed by action id, so concurrent start/end
 * calls on different threads share it safely.
 */
public class EventTimer {
    private static final Map<Integer, Long> startTimes = new ConcurrentHashMap<>();

    public static void startAction(int actionId, ResultCallback callback) {
        // 记录启动时间
        long currentTime = System.nanoTime();
        // Milliseconds on the nanoTime clock, whose origin is arbitrary, so the value only means
        // something as a difference: 5_000_000_000 ns gives 5000.
        long ms = currentTime / 1_000_000L;

        // Starting the same id again overwrites the earlier start. Ending does not remove it, so
        // repeated ends all measure from this start.
        startTimes.put(actionId, ms);
        if (callback != null) {
            callback.onSuccess("event action: " + actionId + "start time update success!");
        }
    }

    public static void endAction(int actionId, ResultCallback callback) {
        if (startTimes != null && startTimes.containsKey(actionId)) {
            try {
                // 记录结束时间
                long endTime = System.nanoTime() / 1_000_000L;
                // 计算时间差
                Long startTime = startTimes.get(actionId);
                // Example: a start of 5000 and an end of 7350 give 2350, sent as the string
                // "2350".
                long duration = endTime - startTime;
                finishAction(actionId, duration + "", callback);
            } catch (Throwable e) {
                callback.onFail("add event end action fail: " + e.getMessage());
            }
        } else {
            if (callback != null) {
                // Reached when no start was recorded for this id.
                callback.onFail("event action:" + actionId + "please call addEventStartAction()!!!");
            }
        }
    }

    public static void startActionSilently(int actionId) {
        startAction(actionId, null);
    }

    public static void endActionSilently(int actionId) {
        endAction(actionId, null);
    }

    public static void finishAction(int actionId, String duration, ResultCallback callback) {
        EventReporter.getInstance().endTimedEvent(actionId, duration, callback);
    }

    public static void trackAction(int actionId, String duration) {
        EventReporter.getInstance().endTimedEvent(actionId, duration, null);
    }

    public static void init() {
        // Locking the class serializes concurrent init calls, so cached events are flushed by one
        // caller at a time.
        synchronized (EventTimer.class) {
            EventStatReporter.getInstance().flushCachedEvents();
        }
    }


    /**
     * This path uses the background executor and EventStatReporter, not EventUploader.
     */
    public static void reportCustomEvent(String eventKey, String eventParam) {
        // 提交到执行器
        AppExecutors.getInstance().executeBackground(new Task(eventKey, eventParam) {
            @Override
            public void work(Object... objects) {
                String eventKey = (String) objects[0];
                String eventParam = (String) objects[1];

                EventStat eventStat = new EventStat();
                eventStat.eventKey = eventKey;
                eventStat.eventParam = eventParam;
                EventStatReporter.getInstance().addEvent(eventStat);
            }
        });
    }
    public static void reportThrottled(String eventKey, String msg, boolean throttleFlag) {
        // With the flag set, the storage key is the plain concatenation eventKey + msg, so "a" +
        // "bc" and "ab" + "c" share one daily limit.
        if (throttleFlag) {
            // 获取上次上报事件的时间戳
            long lastReportTime = MmkvStorage.getDefault().getLong(eventKey + msg);
            boolean isReportToday = DateUtils.isToday(lastReportTime);
            if (!isReportToday) {
                // The timestamp is stored right after queuing, not after the upload succeeds, so a
                // failed send still blocks this key for the rest of the day.
                reportCustomEvent(eventKey, msg);
                // 记录本次上报时间
                MmkvStorage.getDefault().putLong(eventKey + msg, System.currentTimeMillis());
            }
        } else {
            // 直接上报
            reportCustomEvent(eventKey, msg);
        }
    }
}
