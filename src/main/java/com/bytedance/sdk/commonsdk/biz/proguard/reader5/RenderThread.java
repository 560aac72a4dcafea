/*
 * A single worker thread takes draw tasks from a FIFO queue and calls refresh on each one until
 * the task marks itself done (heightMeasured). Producers call addTask, which wakes the thread
 * blocked in takeTask. Calling quit ends the loop, and the thread then wakes with null. The loop
 * sleeps 15 ms between rounds, so a task that is not yet done has refresh called again on later
 * rounds.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import java.util.LinkedList;

import org.geometerplus.zlibrary.text.model.CachedCharStorageException;

import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;

import app.reader.controller.ReaderPresenter;

public class RenderThread extends Thread {
    public final PageBitmapCache bitmapCache; // 关联缓存管理器
    public LinkedList<ReaderStateBase> taskQueue;
    public boolean stopped;
    public ReaderStateBase currentTask; // 当前正在处理的任务

    /**
     * A null task counts as idle, and so does a task whose done flag (heightMeasured) is set.
     */
    public final boolean isIdle() {
        synchronized (this) {
            ReaderStateBase task = this.currentTask;
            return task == null || task.heightMeasured;
        }
    }

    @Override
    public void run() {
        while (!this.stopped) {
            boolean idle = this.isIdle();
            if (idle) {
                // Blocks until a task arrives or the thread stops; a null result leaves the thread
                // idle.
                this.currentTask = this.takeTask();
            }

            if (!this.isIdle()) {
                try {
                    this.currentTask.refresh();
                } catch (CachedCharStorageException e) {
                    // 缓存读取异常：通知界面并清空任务队列
                    ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
                    if (presenter != null) {
                        presenter.onReaderError(null);
                    }

                    this.currentTask = null;
                    synchronized (this) {
                        this.taskQueue.clear();
                    }

                    // A storage failure drops the current task and everything queued, then resets
                    // the cache's states.
                    this.bitmapCache.resetStates();
                }
            }

            try {
                sleep(15L);
            } catch (InterruptedException e) {
                // Interruption ends the loop at its next check.
                this.stopped = true;
            }
        }

    }

    public RenderThread(PageBitmapCache bitmapCache) {
        this.bitmapCache = bitmapCache;
        // 10 is Thread.MAX_PRIORITY.
        this.setPriority(10);
        this.taskQueue = new LinkedList<>();
    }

    public static LinkedList getTaskQueue(RenderThread thread) {
        return thread.taskQueue;
    }

    public void addTask(ReaderStateBase task) {
        // Tasks are filtered by mode: tile flip mode drops TileLoadTask, and the other mode drops
        // PageFlipTask.
        if (AppContextHolder.isTileFlipMode() && task instanceof TileLoadTask) {
            return;
        }

        if (!AppContextHolder.isTileFlipMode() && task instanceof PageFlipTask) {
            return;
        }

        synchronized (this) {
            if (task != null) {
                this.taskQueue.add(task);
            }

            // Notifies even for a null task, which only wakes the waiting thread.
            this.notifyAll();
        }
    }

    public final ReaderStateBase takeTask() {
        while (true) {
            synchronized (this) {
                if (this.stopped) {
                    return null;
                }

                if (this.taskQueue.size() > 0) {
                    return this.taskQueue.removeFirst();
                }

                try {
                    // Waits for addTask or quit to notify; an interrupt stops the thread and
                    // returns null.
                    this.wait();
                } catch (InterruptedException e) {
                    this.stopped = true;
                    return null;
                }
            }
        }
    }

    /**
     * Notifies, so a thread waiting in takeTask wakes and returns null.
     */
    public synchronized void quit() {
        this.taskQueue.clear();
        this.stopped = true;
        this.notifyAll();
    }

    public synchronized void clearTasks() {
        this.taskQueue.clear();
    }
}
