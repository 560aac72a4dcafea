/*
 * Shows queued dialogs one at a time in arrival order. enqueue adds a task and starts dispatch
 * when idle. showNext shows the head and hooks its dismiss callback, and each dismissal drops the
 * head and shows the next. The dispatching and adShowing flags are shared between enqueue and
 * those callbacks, and reset empties the queue, then notifies listeners and the event bus.
 */
package com.hz.wzsdk.core.bll.dialog;

import com.bytedance.sdk.commonsdk.biz.proguard.eventpost.EventBusHelper;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.ui.dialog.AdDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class BlockingDialogQueue {
    /**
     * FIFO order. The task being shown stays at the head until its dialog is dismissed, so isEmpty
     * is false while a dialog is on screen.
     */
    LinkedBlockingQueue<DialogTaskQueue.DialogTask> tasks;
    List<BlockingQueueListener> listeners;
    boolean dispatching;
    /**
     * True only from the AdDialog show call until that dialog reports onShow.
     */
    boolean adShowing;
    public final String eventName = "queue_empty_event";

    public BlockingDialogQueue() {
        tasks = new LinkedBlockingQueue<>();
        listeners = new ArrayList<>();
    }


    /**
     * Clears every remaining task, not only the head, so listeners and queue_empty_event
     * subscribers are told the queue is empty even when an unshowable dialog ended the run.
     */
    private void reset() {

        dispatching = false;

        tasks.clear();

        for (BlockingQueueListener listener : listeners) {
            listener.onQueueEmpty();
        }

        EventBusHelper.getDefault().post(eventName);
    }


    private boolean hasUserClickTask() {

        Iterator<DialogTaskQueue.DialogTask> iterator = tasks.iterator();

        while (iterator.hasNext()) {
            DialogTaskQueue.DialogTask next = iterator.next();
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

        DialogTaskQueue.DialogTask head = tasks.peek();

        BaseDialog dialog = head.dialog;

        // A null or unshowable head discards the whole queue rather than skipping to the next
        // task.
        if (dialog == null || !dialog.canShow()) {
            reset();
            return;
        }


        dialog.setDialogEventListener(new BaseDialog.DialogEventListener() {
            @Override
            public void onResume() {

            }

            @Override
            public void onShow() {
                adShowing = false;
            }

            @Override
            public void onDismiss() {
                // poll removes whatever is at the head. In this FIFO queue that is the task this
                // listener was set for, since new tasks only join the tail.
                tasks.poll();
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


    public void enqueue(DialogTaskQueue.DialogTask task) {

        if (task == null) {
            return;
        }


        // Only one user-click task is kept: a second click task is dropped while one is queued or
        // on screen.
        boolean cleanNormalTask = hasUserClickTask();


        if (task.userClick && cleanNormalTask) {
            return;
        }

        DialogTaskQueue.DialogTask head = tasks.peek();

        // A user-click task interrupts an ad dialog that is being shown
        if (task.userClick && head != null && adShowing) {
            if (head.dialog instanceof AdDialog) {
                AdDialog adDialog = (AdDialog) head.dialog;
                adDialog.interruptShow();
                adShowing = false;
                // Clearing dispatching lets startDispatch below call showNext again instead of
                // returning early. showNext then peeks the head, which here is still the
                // interrupted ad task because the click task joined the tail.
                dispatching = false;
            }
        }

        tasks.add(task);

        startDispatch();


    }


    public void removeListener(BlockingQueueListener listener) {

        if (listener == null) {
            return;
        }

        int i = listeners.indexOf(listener);

        if (i >= 0) {
            listeners.remove(i);
        }

    }


    public void clearAll() {
        reset();
    }

    public void enqueueDialog(BaseDialog dialog) {
        enqueue(new DialogTaskQueue.DialogTask(dialog));
    }

    public void enqueueDialogWithClick(BaseDialog dialog, boolean userClick) {
        enqueue(new DialogTaskQueue.DialogTask(dialog, userClick));
    }

    public boolean isEmpty() {

        return tasks.isEmpty();
    }

    public void addListener(BlockingQueueListener taskQueueListener) {

        if (taskQueueListener == null) {
            return;
        }

        listeners.add(taskQueueListener);
    }

    /**
     * 队列监听回调
     */
    public interface BlockingQueueListener {

        void onQueueEmpty();

    }
}
