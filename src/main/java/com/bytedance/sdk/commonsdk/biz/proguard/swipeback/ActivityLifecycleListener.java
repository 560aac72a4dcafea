package com.bytedance.sdk.commonsdk.biz.proguard.swipeback;

import android.app.Activity;
import android.os.Bundle;

/**
 * Told by ActivityTracker of each activity's lifecycle and of the app going to the foreground or
 * background.
 */
public interface ActivityLifecycleListener {
    void onActivityCreated(Activity activity, Bundle savedInstanceState);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle outState);

    void onActivityDestroyed(Activity activity);

    void onAppForeground(Activity activity);

    void onAppBackground(Activity activity);
}
