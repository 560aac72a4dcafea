/*
 * Tracks the app's activities and forwards each lifecycle event to registered listeners. A lazily
 * created singleton registers itself with the Application from AppContext the first time
 * getInstance runs, so it sees no events from before that call. Created activities are appended as
 * weak references, and destroyed ones are removed by identity. getTopActivity reads the newest
 * entry. A started-activity counter turns lifecycle events into app-level transitions: the first
 * start fires onAppForeground and the last stop fires onAppBackground.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.swipeback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bytedance.sdk.commonsdk.biz.proguard.app.AppContext;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Volatile so that the double-checked lock in getInstance gives other threads a fully built
     * tracker.
     */
    public static volatile ActivityTracker instance;
    /**
     * Weak references keep this list from holding activities alive; entries are in creation order,
     * newest last.
     */
    public LinkedList<WeakReference<Activity>> activities = new LinkedList<>();
    public boolean isForeground = false;
    /**
     * Copy-on-write lets listeners be added or removed while a callback loop is iterating, without
     * a concurrent modification error.
     */
    public CopyOnWriteArrayList<ActivityLifecycleListener> listeners = new CopyOnWriteArrayList<>();
    // Number of activities currently started
    public int startedCount;

    /**
     * Creation and registration happen together inside the lock, so the tracker is registered with
     * the Application exactly once; AppContext.getContext() must return an Application or the cast
     * throws.
     */
    public static ActivityTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityTracker.class) {
                if (instance == null) {
                    instance = new ActivityTracker();
                    ((Application) AppContext.getContext()).registerActivityLifecycleCallbacks(instance);
                }
            }
        }
        return instance;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.activities.add(new WeakReference<>(activity));
        if (this.listeners != null && this.listeners.size() > 0) {
            for (ActivityLifecycleListener listener : this.listeners) {
                listener.onActivityCreated(activity, savedInstanceState);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (!this.activities.isEmpty()) {
            // -1 means not found; the scan starts at the newest entry, and entries whose activity
            // was collected are skipped and left in the list.
            int i = -1;
            for (int i2 = this.activities.size() - 1; i2 >= 0; i2--) {
                Activity activity2 = this.activities.get(i2).get();
                if (activity2 != null && activity2 == activity) {
                    i = i2;
                    break;
                }
            }
            // An activity that was never recorded, for example one created before registration, is
            // not removed here, but listeners still receive its destroy event.
            if (i != -1) {
                this.activities.remove(i);
            }
        }
        if (this.listeners != null && this.listeners.size() > 0) {
            for (ActivityLifecycleListener listener : this.listeners) {
                listener.onActivityDestroyed(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (this.listeners != null && this.listeners.size() > 0) {
            for (ActivityLifecycleListener listener : this.listeners) {
                listener.onActivityPaused(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (this.listeners != null && this.listeners.size() > 0) {
            for (ActivityLifecycleListener listener : this.listeners) {
                listener.onActivityResumed(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (this.listeners != null && this.listeners.size() > 0) {
            for (ActivityLifecycleListener listener : this.listeners) {
                listener.onActivitySaveInstanceState(activity, outState);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.listeners != null && this.listeners.size() > 0) {
            for (ActivityLifecycleListener listener : this.listeners) {
                listener.onActivityStarted(activity);
            }
        }
        // Example: A starts (1, foreground), B starts (2), A stops (1), B stops (0, background),
        // so moving between activities never changes isForeground.
        this.startedCount++;
        // First started activity: the app came to the foreground
        if (this.startedCount == 1) {
            this.isForeground = true;
            if (this.listeners != null && this.listeners.size() > 0) {
                for (ActivityLifecycleListener listener : this.listeners) {
                    listener.onAppForeground(activity);
                }
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (this.listeners != null && this.listeners.size() > 0) {
            for (ActivityLifecycleListener listener : this.listeners) {
                listener.onActivityStopped(activity);
            }
        }
        // The count reaches 0 only when each counted start has been matched by a stop; listeners
        // get onActivityStopped before any onAppBackground.
        this.startedCount--;
        // No started activity left: the app went to the background
        if (this.startedCount == 0) {
            this.isForeground = false;
            if (this.listeners != null && this.listeners.size() > 0) {
                for (ActivityLifecycleListener listener : this.listeners) {
                    listener.onAppBackground(activity);
                }
            }
        }
    }

    /**
     * Returns null when the list is empty or when the newest entry's activity has been collected;
     * it does not look back to older entries.
     */
    public Activity getTopActivity() {
        if (!this.activities.isEmpty()) {
            WeakReference<Activity> weakReference = this.activities.getLast();
            if (weakReference != null) {
                return weakReference.get();
            }
        }
        return null;
    }
}
