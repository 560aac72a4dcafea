/*
 * Runs ChapterCache tasks one at a time on its own thread, taking them from a PriorityTaskQueue in
 * level order. enqueue and the cancel and clear methods change the queue and currentTask under
 * this object's monitor, which takeNext waits on for new work. A newly queued task may refresh the
 * running one through preemptCurrent; a current task with needsRefresh set counts as idle and is
 * neither preempted nor treated as a duplicate.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.taskqueue;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import book.data.load.info.type.Book2;

public class TaskScheduler extends Thread {

    public PriorityTaskQueue queue;
    public ChapterCache currentTask;
    public boolean stopped;

    public TaskScheduler() {
        setPriority(Thread.MAX_PRIORITY);
        queue = new PriorityTaskQueue();
        stopped = false;
    }

    public synchronized void enqueue(int cacheType, String strBookId, Book2 bookType, ChapterCache task, boolean tail) {
        if (task == null || TextUtils.isEmpty(task.appName)) {
            return;
        }
        // With tasks already waiting at level 0, the running task is left alone whatever the new
        // task's level.
        boolean hasImmidiate = queue.queues.get(0).size() > 0;

        // Tagged before preemptCurrent, which compares these fields.
        task.book = bookType;
        task.bookId = strBookId;
        task.cacheType = cacheType;

        if (!hasImmidiate) {
            preemptCurrent(task);
        }

        // A request for the app already running, and not marked for refresh, is dropped.
        if (currentTask != null && !currentTask.needsRefresh && TextUtils.equals(currentTask.appName, task.appName)) {
            return;
        }

        // A queued task with the same appName is replaced, so its level and place follow the
        // latest request.
        queue.removeById(task.appName);
        queue.addTask(cacheType, task, tail);
        this.notifyAll();
    }


    public synchronized boolean cancelTask(String taskId) {
        if (!TextUtils.isEmpty(taskId)) {
            // The running task is refreshed, not removed; false reports it was current, true
            // covers removal, no match or an empty id.
            if (currentTask != null && TextUtils.equals(taskId, currentTask.appName)) {
                currentTask.refresh();
                return false;
            }
            queue.removeById(taskId);
        }
        return true;
    }


    public synchronized void clearPriority(int priority) {
        queue.clearPriority(priority);
        if (currentTask != null && currentTask.cacheType == priority) {
            currentTask.refresh();
        }

    }

    public final synchronized void preemptCurrent(ChapterCache newTask) {
        if (currentTask == null || currentTask.needsRefresh)
            return;

        Book2 cBookType = currentTask.book;
        int cPriority = currentTask.cacheType;
        String cBookID = currentTask.bookId;

        int nPriority = newTask.cacheType;

        // 新任务优先级更高（数值更小），直接打断；
        if (cPriority > nPriority) {
            currentTask.refresh();
            return;
        }

        // 当前任务优先级更高，不打断；
        if (cPriority < nPriority)
            return;

        // 同一优先级下：换了书或书类型且新任务为在线立即任务，或新任务为离线立即任务时打断；
        if ((cBookType != newTask.book || !TextUtils.equals(cBookID, newTask.bookId))
                && newTask.book == Book2.ONLINEIMMEDIATELY
                || newTask.book == Book2.OFFLINEIMMEDIATELY) {
            // && binds before ||: a same-level OFFLINEIMMEDIATELY task always refreshes,
            // ONLINEIMMEDIATELY only for a different book kind or bookId.
            currentTask.refresh();
        }
    }


    @Override
    public void run() {
        while (!stopped) {
            if (isIdle()) {
                QueueEntry task = takeNext();
                if (task != null) {
                    synchronized (this) {
                        currentTask = task.task;
                    }
                }
            }

            if (!isIdle()) {
                // 执行当前任务
                if (currentTask != null) {
                    // reload runs outside the monitor, so enqueue and cancel calls proceed
                    // meanwhile; currentTask is then cleared for the next pass.
                    currentTask.reload();
                }
                synchronized (this) {
                    currentTask = null;
                }
            }
            try {
                // The 100 ms pause is skipped while ReaderHelper.isLoading is set.
                if (!ReaderHelper.isLoading) {
                    Thread.sleep(100);
                }
            } catch (InterruptedException e) {
                stopped = true;
            }
        }
    }


    public synchronized void removeQueuedOfType(int type, Book2 bookType) {
        queue.removeByType(type, bookType);
    }


    public QueueEntry takeNext() {
        while (true) {
            synchronized (this) {
                if (stopped) return null;

                if (queue.size2() > 0) {
                    return queue.poll();
                }

                try {
                    this.wait();
                } catch (InterruptedException e) {
                    stopped = true;
                    return null;
                }
            }
        }
    }

    public synchronized void cancelCurrent() {
        if (currentTask != null) {
            currentTask.refresh();
        }
    }


    public synchronized boolean isIdle() {
        return currentTask == null || currentTask.needsRefresh;
    }
}
