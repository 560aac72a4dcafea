/*
 * Keeps one DialogTaskQueue per activity, keyed by the activity's hashCode. The queue is created
 * on the first addTask for that key, and tasks are forwarded to it. hasDialogTask and removeTask
 * only look up an existing queue and do nothing further when none exists.
 */
package com.hz.wzsdk.core.bll.dialog;

import android.app.Activity;
import android.util.Log;

import com.hz.wzsdk.common.base.dialog.BaseDialog;

import java.util.concurrent.ConcurrentHashMap;

public enum DialogQueueManager {
    INSTANCE;

    /**
     * Entries are never removed here. removeTask empties a queue but leaves it in the map, so a
     * later addTask for the same activity reuses it.
     */
    ConcurrentHashMap<Integer, DialogTaskQueue> taskQueues = new ConcurrentHashMap<>();
    ConcurrentHashMap<Integer, BlockingDialogQueue> blockingQueues = new ConcurrentHashMap<>();

    /**
     * Returns false both when no queue was ever created for the activity and when its queue has
     * drained. A dialog still on screen counts as a task.
     */
    public boolean hasDialogTask(Activity activity) {
        int activityKey = activity.hashCode();

        DialogTaskQueue dialogTaskQueue = taskQueues.get(activityKey);

        if (dialogTaskQueue == null) {
            return false;
        }

        return !dialogTaskQueue.isEmpty();
    }

    public void removeTask(Activity activity) {
        int activityKey = activity.hashCode();

        DialogTaskQueue dialogTaskQueue = taskQueues.get(activityKey);

        if (dialogTaskQueue != null) {
            dialogTaskQueue.clearAll();
        }
    }

    public void addTask(Activity activity, DialogTaskQueue.DialogTask dialogTask) {
        int activityKey = activity.hashCode();

        DialogTaskQueue dialogTaskQueue = taskQueues.get(activityKey);

        if (dialogTaskQueue == null) {
            dialogTaskQueue = new DialogTaskQueue();
            taskQueues.put(activityKey, dialogTaskQueue);
        }

        dialogTaskQueue.enqueue(dialogTask);

    }

    /**
     * Same as the task overload, but wraps the dialog as a non-click task.
     */
    public void addTask(Activity activity, BaseDialog baseDialog) {

        int activityKey = activity.hashCode();

        DialogTaskQueue dialogTaskQueue = taskQueues.get(activityKey);

        if (dialogTaskQueue == null) {
            dialogTaskQueue = new DialogTaskQueue();
            taskQueues.put(activityKey, dialogTaskQueue);
        }

        dialogTaskQueue.enqueueDialog(baseDialog);


    }

    public void addTask(Activity activity, BaseDialog baseDialog, boolean userClick) {

        int activityKey = activity.hashCode();

        DialogTaskQueue dialogTaskQueue = taskQueues.get(activityKey);

        if (dialogTaskQueue == null) {
            dialogTaskQueue = new DialogTaskQueue();
            taskQueues.put(activityKey, dialogTaskQueue);
        }

        dialogTaskQueue.enqueueDialogWithClick(baseDialog, userClick);

        // Logs the sizes of both maps at error level on every call of this overload.
        Log.e("pgaipcdialogqueue", "hashMap" + "-->" + taskQueues.size());
        Log.e("pgaipcdialogqueue", "hashMap2" + "-->" + blockingQueues.size());


    }


}
