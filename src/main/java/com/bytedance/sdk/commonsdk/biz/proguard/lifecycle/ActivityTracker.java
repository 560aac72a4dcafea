/*
 * Records page-view events for activities through the application lifecycle callbacks. On resume
 * it builds an AppLogEvent named after the activity class, with the previous page as referrer, and
 * sends it to AppLog. On pause it sends a copy that carries the time spent and clears the current
 * event. createdActivities marks activities that were created but not yet resumed, which sets the
 * coldStart flag, and startedCount resets the referrer chain once stops bring it to zero. All
 * state is static and shared across instances.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.ralnevan.applog.AppLog;
import com.bytedance.sdk.commonsdk.biz.proguard.ReaderMenuHolder.AppLogEvent;

import java.util.HashMap;
import java.util.HashSet;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public static AppLogEvent currentEvent;
    public static String lastActivityName;
    public static long lastPauseTime;
    public static final HashSet<Integer> createdActivities = new HashSet<>(8);
    private static final HashMap<Integer, AppLogEvent> activityEvents = new HashMap<>();
    public static int startedCount;
    public static AppLogEvent fallbackEvent;


    /**
     * Returns fallbackEvent whenever it is set, otherwise currentEvent, which is null between a
     * pause and the next resume.
     */
    public static AppLogEvent getEvent() {
        AppLogEvent event = currentEvent;

        if (fallbackEvent != null) {
            event = fallbackEvent;
        } else if (event == null) {
            event = null;
        }

        return event;
    }

    /**
     * A non-empty page is appended after a colon, e.g. name "Main" and page "home" give
     * "Main:home". Duration -1 marks an event that has just started, and a null referrer becomes
     * an empty string.
     */
    public static AppLogEvent createEvent(String eventName, String page, long timeStamp, String referrer) {
        AppLogEvent appLogEvent = new AppLogEvent();
        if (!TextUtils.isEmpty(page)) {
            appLogEvent.name = eventName + ":" + page;
        } else {
            appLogEvent.name = eventName;
        }
        appLogEvent.setTime(timeStamp);
        appLogEvent.duration = -1L;
        appLogEvent.referrer = referrer != null ? referrer : "";
        AppLog.receive(appLogEvent);
        return appLogEvent;
    }

    public void recordLaunch(String activityName, int hash) {
        long timeStamp = System.currentTimeMillis();

        currentEvent = createEvent(activityName, "", timeStamp, lastActivityName);
        // remove returns true only on the first resume after onActivityCreated added the hash, so
        // coldStart is 0 then and 1 on later resumes.
        currentEvent.coldStart = !createdActivities.remove(hash) ? 1 : 0;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (currentEvent == null) {
            return;
        }
        lastActivityName = currentEvent.name;
        long timestamp = System.currentTimeMillis();
        lastPauseTime = timestamp;

        AppLogEvent event = (AppLogEvent) currentEvent.clone();
        event.setTime(timestamp);
        long duration = timestamp - currentEvent.startTime;
        // A zero or negative difference is reported as 1000 ms instead.
        event.duration = (duration > 0) ? duration : 1000;
        AppLog.receive(event);
        currentEvent = null;

        if (activity != null) {
            activity.isChild();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        long timeStamp = System.currentTimeMillis();
        currentEvent = createEvent(activity.getClass().getName(), "", timeStamp, lastActivityName);
        currentEvent.coldStart = !createdActivities.remove(activity.hashCode()) ? 1 : 0;

        if (!activity.isChild()) {
            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    decorView.hashCode();
                }
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (lastActivityName != null) {
            // The count is decremented only while a referrer exists; once it reaches zero, the
            // next resume starts with no referrer.
            if (--startedCount <= 0) {
                lastActivityName = null;
                lastPauseTime = 0;
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        createdActivities.add(activity.hashCode());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        createdActivities.remove(activity.hashCode());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
    }
}
