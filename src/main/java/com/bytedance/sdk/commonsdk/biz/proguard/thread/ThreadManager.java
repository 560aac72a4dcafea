package com.bytedance.sdk.commonsdk.biz.proguard.thread;

import android.os.Handler;
import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The background pool of the novel and the main thread's Handler. */
public final class ThreadManager {

    private static final ThreadManager INSTANCE = new ThreadManager();

    private final AtomicInteger count = new AtomicInteger();
    private final ExecutorService executor;

    private ThreadManager() {
        int size = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4));
        ThreadPoolExecutor pool = new ThreadPoolExecutor(size, size, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                runnable -> new Thread(runnable, "novel-pool-" + count.incrementAndGet()));
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public Handler getMainHandler() {
        return MainThread.getHandler();
    }

    public void execute(Runnable task) {
        if (task != null) {
            executor.execute(task);
        }
    }

    /**
     * Runs the task on the pool in a thread named after it; priority 1 is the highest, higher
     * numbers run at background priority.
     */
    public void execute(final Runnable task, final String name, final int priority) {
        if (task == null) {
            return;
        }
        executor.execute(() -> {
            Thread thread = Thread.currentThread();
            String oldName = thread.getName();
            if (name != null) {
                thread.setName(name);
            }
            if (priority > 1) {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            }
            try {
                task.run();
            } finally {
                thread.setName(oldName);
                Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            }
        });
    }

    public void postDelayed(Runnable task, long delayMillis) {
        if (task != null) {
            getMainHandler().postDelayed(task, delayMillis);
        }
    }
}
