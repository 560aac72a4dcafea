package com.hz.lib.xutil.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Tracks the live activities (oldest first) and how many are started, and forwards every
 * lifecycle event to the callbacks added by tag.
 */
public class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {

    /**
     * Lifecycle events of any activity of the app, as handed to addTask.
     */
    public interface ActivityLifeCallback {
        void onCreated(Activity activity, Bundle savedInstanceState);

        void onStarted(Activity activity);

        void onResumed(Activity activity);

        void onPaused(Activity activity);

        void onStopped(Activity activity);

        void onDestroyed(Activity activity);
    }

    private final LinkedList<Activity> activities = new LinkedList<>();
    private final Map<String, ActivityLifeCallback> tasks = new LinkedHashMap<>();
    private int startedCount;

    /**
     * A callback added under a tag already in use replaces the earlier one.
     */
    public synchronized void addTask(String tag, ActivityLifeCallback callback) {
        tasks.put(tag, callback);
    }

    public synchronized void removeTask(String tag) {
        tasks.remove(tag);
    }

    private synchronized List<ActivityLifeCallback> callbacks() {
        return new ArrayList<>(tasks.values());
    }

    /**
     * The most recently created activity that is still alive, or null.
     */
    public synchronized Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.getLast();
    }

    /**
     * The activity below the current one, or null when there is at most one.
     */
    public synchronized Activity getPreActivity() {
        return activities.size() < 2 ? null : activities.get(activities.size() - 2);
    }

    public synchronized boolean isActivityExist(Class<?> clazz) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(clazz)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True while at least one activity of the app is started.
     */
    public synchronized boolean isRunningForeground() {
        return startedCount > 0;
    }

    /**
     * Finishes every tracked activity, newest first, and forgets them.
     */
    public void finishAllActivity() {
        List<Activity> copy;
        synchronized (this) {
            copy = new ArrayList<>(activities);
            activities.clear();
        }
        for (int i = copy.size() - 1; i >= 0; i--) {
            Activity activity = copy.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (this) {
            activities.remove(activity);
            activities.add(activity);
        }
        for (ActivityLifeCallback callback : callbacks()) {
            callback.onCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        synchronized (this) {
            startedCount++;
        }
        for (ActivityLifeCallback callback : callbacks()) {
            callback.onStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (ActivityLifeCallback callback : callbacks()) {
            callback.onResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (ActivityLifeCallback callback : callbacks()) {
            callback.onPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        synchronized (this) {
            if (startedCount > 0) {
                startedCount--;
            }
        }
        for (ActivityLifeCallback callback : callbacks()) {
            callback.onStopped(activity);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (this) {
            activities.remove(activity);
        }
        for (ActivityLifeCallback callback : callbacks()) {
            callback.onDestroyed(activity);
        }
    }
}
