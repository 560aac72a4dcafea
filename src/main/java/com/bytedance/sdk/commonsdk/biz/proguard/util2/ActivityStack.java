package com.bytedance.sdk.commonsdk.biz.proguard.util2;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.ubc.UBCManager;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.event.EventSender;
import com.bytedance.sdk.commonsdk.biz.proguard.provider.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.provider.ServiceHandlerCursor;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeConstants;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's live activities in start order, kept by activity lifecycle callbacks once register
 * has been called with the Application.
 */
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();
    private Application registered;

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Application application) {
        if (registered != application) {
            application.registerActivityLifecycleCallbacks(this);
            registered = application;
        }
    }

    /** The most recently created activity that is still alive, or null. */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** The activity on top of the stack, null when none is alive. */
    public static Activity getCurrentActivity() {
        return getInstance().getTopActivity();
    }

    /** Finishes every activity on the stack that is not already finishing. */
    public static void finishAll() {
        for (Activity activity : getInstance().getActivities()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** The activity's place in the stack (0 = oldest), -1 when it is not on it. */
    public static int getActivityIndex(Activity activity) {
        synchronized (getInstance()) {
            return getInstance().activities.indexOf(activity);
        }
    }

    /** Puts the activity back at the given place in the stack; -1 leaves the stack unchanged. */
    public static void setActivityIndex(Activity activity, int index) {
        ActivityStack stack = getInstance();
        synchronized (stack) {
            if (index < 0 || !stack.activities.remove(activity)) {
                return;
            }
            stack.activities.add(Math.min(index, stack.activities.size()), activity);
        }
    }

    /** Runs the task on the main thread once the current frame's work (the decor view's layout) is done. */
    public static void postDecorViewTask(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public synchronized List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    /**
     * Opens a web address in the app that shows it (a browser); the app's own scheme links
     * (scheme://novel/openReader?...) go through the app's scheme router, as no other app takes them.
     */
    public static boolean openUrl(Context context, String url) {
        if (url != null && url.startsWith(SchemeConstants.SCHEME + "://")) {
            return NetworkUtils2.openUri(context, Uri.parse(url), "inside");
        }
        return openLink(context, url);
    }

    /** Opens an app link (a deep link) in the app that handles it; false when none does. */
    public static boolean openLink(Context context, String link) {
        if (context == null || TextUtils.isEmpty(link)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * The service registered under the reference: the statistics service (UBCManager) hands its
     * events to the novel's statistics sink (EventSender's listener; dropped while none is set).
     * Null for any other reference.
     */
    /** The bundle ServerProvider answers "_get_service_handler" with: this process's handler binder. */
    public static Bundle createServiceHandlerBundle() {
        return ServiceHandlerCursor.createBundle(AppContextHolder.get());
    }

    /** Closes the stream, ignoring a null one and any failure (StreamReader's finally block). */
    public static void closeQuietly(java.io.Closeable closeable) {
        StreamCloser.closeQuietly(closeable);
    }

    public static Object getService(String reference) {
        return UBCManager.SERVICE_REFERENCE.equals(reference) ? UBC_SERVICE : null;
    }

    private static final UBCManager UBC_SERVICE = new UBCManager() {
        @Override
        public void onEvent(String eventId, String content) {
            EventSender.EventListener listener = EventSender.listener;
            if (listener != null) {
                listener.onEvent(eventId, content);
            }
        }

        @Override
        public void onEvent(String eventId, Map<String, String> content) {
            onEvent(eventId, content == null ? null : new JSONObject(content).toString());
        }
    };
}
