/*
 * Shows queued dialogs one at a time, using a priority queue that puts user-click tasks ahead of
 * others, and defines the DialogTask used by both queues. enqueue adds a task and starts dispatch
 * when idle. showNext shows the head and hooks its dialog's dismiss callback, which removes that
 * task and shows the next, until the queue empties and reset notifies listeners and the event bus.
 * A click task arriving while an ad dialog has not yet reported onShow interrupts that ad and
 * takes the screen.
 */
package com.hz.wzsdk.core.bll.dialog;

import android.annotation.SuppressLint;

import com.bytedance.sdk.commonsdk.biz.proguard.eventpost.EventBusHelper;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.ui.dialog.AdDialog;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.PriorityQueue;

public class DialogTaskQueue {

    /**
     * Pairs a dialog with whether it came from a user click. The one-argument constructor leaves
     * userClick false.
     */
    public static class DialogTask {
        public BaseDialog dialog;
        public boolean userClick;

        public   DialogTask(BaseDialog dialog) {
            this.dialog = dialog;
        }

        public   DialogTask(BaseDialog dialog, boolean userClick) {
            this.dialog = dialog;
            this.userClick = userClick;
        }

    }


    @SuppressLint("NewApi")
    PriorityQueue<DialogTask> tasks;
    List<TaskQueueListener> listeners;
    boolean dispatching;
    boolean adShowing;
    public final String eventName = "queue_empty_event";


    /**
     * Orders user-click tasks ahead of the others.
     */
    public class TaskPriorityComparator implements Comparator<DialogTask> {
        public TaskPriorityComparator() {
        }

        /**
         * Click tasks sort before non-click tasks and all other pairs tie. PriorityQueue gives no
         * order among ties, so equal-priority tasks are not promised arrival order.
         */
        @Override
        public int compare(DialogTask o1, DialogTask o2) {
            if (o1.userClick && !o2.userClick) {
                return -1;
            } else if (!o1.userClick && o2.userClick) {
                return 1;
            } else if (o1.userClick && o2.userClick) {
                return 0;
            }
            return 0;
        }
    }

    public DialogTaskQueue() {

        tasks = new PriorityQueue<>(new TaskPriorityComparator());
        listeners = new ArrayList<>();
    }


    private void reset() {

        dispatching = false;

        tasks.clear();

        for (TaskQueueListener listener : listeners) {
            listener.onQueueEmpty();
        }

        EventBusHelper.getDefault().post(eventName);
    }


    private boolean hasUserClickTask() {

        Iterator<DialogTask> iterator = tasks.iterator();

        while (iterator.hasNext()) {
            DialogTask next = iterator.next();
            if (next.userClick) {
                return true;
            }
        }

        return false;
    }


    private void showNext() {
        if (tasks.isEmpty()) {
            reset();
            return;
        }

        DialogTask head = tasks.peek();

        BaseDialog dialog = head.dialog;

        // A null or unshowable head discards the whole queue, not just this task.
        if (dialog == null || !dialog.canShow()) {
            reset();
            return;
        }


        // Each call replaces the dialog's listener. The listener keeps its own head, so a later
        // dismissal removes exactly that task even if another task now sorts first.
        dialog.setDialogEventListener(new BaseDialog.DialogEventListener() {
            @Override
            public void onResume() {

            }

            @Override
            public void onShow() {
                // Ends the window in which a new click task may interrupt this ad.
                adShowing = false;
            }

            @Override
            public void onDismiss() {
                // This is the only place a shown task leaves the queue (a click task queued while
                // it showed may be the head now). showNext then shows the new head, or resets if
                // the queue is empty.
                tasks.remove(head);
                showNext();


            }

            @Override
            public void onCancel() {

            }
        });


        if (head.dialog instanceof AdDialog) {
            adShowing = true;
            ((AdDialog) head.dialog).show();

        } else {
            dialog.show();
        }


    }


    private void startDispatch() {
        if (dispatching) {
            return;
        }

        dispatching = true;

        showNext();

    }


    public void enqueue(DialogTask task) {

        if (task == null) {
            return;
        }


        // Only one click task is kept: a second is dropped while one is queued or on screen.
        boolean cleanNormalTask = hasUserClickTask();


        if (task.userClick && cleanNormalTask) {
            return;
        }

        DialogTask head = tasks.peek();

        // A user-click task interrupts an ad dialog that is being shown
        if (task.userClick && head != null && adShowing) {
            if (head.dialog instanceof AdDialog) {
                AdDialog adDialog = (AdDialog) head.dialog;
                adDialog.interruptShow();
                adShowing = false;
                // Example: ad A was shown but has not reported onShow, and click task C arrives. A
                // is interrupted, C is added and sorts to the head, and with dispatching cleared,
                // startDispatch calls showNext. If C's dialog can show, C appears while A stays
                // queued behind it.
                dispatching = false;
            }
        }

        tasks.add(task);

        startDispatch();


    }


    public void removeListener(TaskQueueListener listener) {

        if (listener == null) {
            return;
        }

        // indexOf matches by equals and only the first match is removed, so a listener added twice
        // stays registered once.
        int i = listeners.indexOf(listener);

        if (i >= 0) {
            listeners.remove(i);
        }

    }


    public void clearAll() {
        reset();
    }

    public void enqueueDialog(BaseDialog dialog) {
        enqueue(new DialogTask(dialog));
    }

    public void enqueueDialogWithClick(BaseDialog dialog, boolean userClick) {
        enqueue(new DialogTask(dialog, userClick));
    }

    public boolean isEmpty() {

        return tasks.isEmpty();
    }

    public void addListener(TaskQueueListener taskQueueListener) {

        if (taskQueueListener == null) {
            return;
        }

        listeners.add(taskQueueListener);
    }

    public interface TaskQueueListener {

        void onQueueEmpty();

    }


}
