/*
 * Static shared thread pool that runs named runnables. Each call wraps the runnable and name in a
 * TaskItem and hands it to a new RunnableTask executed on the pool. The pool is built once in a
 * static initializer, sized from the processor count, with an unbounded queue and a factory that
 * makes plain threads.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.task9;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Deprecated
public abstract class TaskExecutor {
    static {
        new Handler(Looper.getMainLooper());
    }

    public final static int cpuCount;
    public final static int corePoolSize;

    public final static ThreadFactory threadFactory;
    public final static BlockingQueue<Runnable> workQueue;
    public final static Executor executor;

    static {
        cpuCount = Runtime.getRuntime().availableProcessors();
        int minimumPoolSize = Math.min(cpuCount - 1, 4);
        minimumPoolSize = Math.max(2, minimumPoolSize);
        // Keeps at least two threads even on small devices: 8 cores give 7, while 1 or 2 cores
        // give 2.
        corePoolSize = Math.max(2, cpuCount - 1);
        threadFactory = new ThreadFactoryImpl();
        workQueue = new LinkedBlockingQueue<>();

        // Core and maximum sizes are equal and the queue is unbounded, so the pool never grows
        // past corePoolSize and extra tasks wait in the queue.
        ThreadPoolExecutor threadPool = new ThreadPoolExecutor(corePoolSize, corePoolSize, 30, TimeUnit.SECONDS, workQueue, threadFactory);
        // Idle threads, core ones included, end after 30 seconds, so the pool can shrink to zero.
        threadPool.allowCoreThreadTimeOut(true);
        executor = threadPool;

    }

    @SuppressLint("NewApi")
    public static void execute(Runnable runnable, String naming) {
        TaskItem taskItem = new TaskItem();
        taskItem.runnable = runnable;
        taskItem.threadName = naming;
        // A fresh RunnableTask is needed each call because an AsyncTask instance can execute only
        // once.
        new RunnableTask().executeOnExecutor(executor, taskItem);
    }


}
