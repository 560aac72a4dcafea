package com.bytedance.sdk.commonsdk.biz.proguard.action;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.commonsdk.biz.proguard.layout.TextLayout;
import com.bytedance.sdk.commonsdk.biz.proguard.menuhost.ReaderMenuController;

import java.util.HashMap;
import java.util.Map;

/** The reader application's actions by id ("nextPage", "increaseFont", "night"...). */
public abstract class ActionMap {
    public final Map<String, BaseAction> actions = new HashMap<>();
    /** The view the application shows (the reader's page view). */
    public TextLayout layout;
    /** The menu controller over these actions (it sets itself here when made). */
    public ReaderMenuController menuController;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Runs the action of that id when it is known and can run now; false otherwise. */
    public boolean performAction(String actionId, Object... params) {
        BaseAction action = actionId == null ? null : actions.get(actionId);
        return action != null && action.checkAndRun(params);
    }

    /** Runs task on the main thread after delayMs; scheduling it again drops its earlier run. */
    public void scheduleTask(Runnable task, int delayMs) {
        mainHandler.removeCallbacks(task);
        mainHandler.postDelayed(task, delayMs);
    }
}
