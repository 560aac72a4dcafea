/*
 * Shared executors and a main-thread handler for running work off or on the UI thread. One lazily
 * created instance holds a cached pool for IO and four single-thread executors, each running its
 * own queue in submission order. A Handler on the main looper serves immediate and delayed UI
 * posts.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.threading;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors {
    private static AppExecutors instance;

    private final ExecutorService cachedIoExecutor;
    private final ExecutorService singleIoExecutor;
    private final ExecutorService serialExecutor;

    private final ExecutorService workerExecutor;
    private final ExecutorService backgroundExecutor;

    private final Handler mainHandler;

    public AppExecutors() {
        // The cached pool creates threads named "wz-io" as needed and reuses idle ones, so IO
        // tasks may run in parallel.
        this.cachedIoExecutor = Executors.newCachedThreadPool(r -> new Thread(r, "wz-io"));
        this.singleIoExecutor = Executors.newSingleThreadExecutor(r -> new Thread(r, "wz-single-io"));
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.backgroundExecutor = Executors.newSingleThreadExecutor();
        this.serialExecutor = Executors.newSingleThreadExecutor();
        this.workerExecutor = Executors.newSingleThreadExecutor();
    }

    public static AppExecutors getInstance() {
        // Locks on the class for every call, so concurrent first calls still create only one
        // instance.
        synchronized (AppExecutors.class) {
            if (instance == null) {
                instance = new AppExecutors();
            }
            return instance;
        }
    }

    public void runOnUiThread(Runnable runnable) {
        // On the main thread the task runs inline before this returns; from any other thread it is
        // queued and runs later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public void executeSerial(Runnable runnable) {
        serialExecutor.execute(runnable);
    }

    public void executeSingleIo(Runnable runnable) {
        singleIoExecutor.execute(runnable);
    }

    public void postMainDelayed(Runnable runnable, long delayMs) {
        mainHandler.postDelayed(runnable, delayMs);
    }

    public void executeIo(Runnable runnable) {
        cachedIoExecutor.execute(runnable);
    }

    public void removeMainCallbacks(Runnable runnable) {
        // Removes pending posts of this same Runnable object, whether delayed or posted through
        // runOnUiThread; a run already in progress is not stopped.
        mainHandler.removeCallbacks(runnable);
    }

    public void executeBackground(Runnable runnable) {
        backgroundExecutor.execute(runnable);
    }

    public void executeWorker(Runnable runnable) {
        workerExecutor.execute(runnable);
    }

    /**
     * Runs the task on the cached IO pool, as executeIo does.
     */
    public void execute(Runnable runnable) {
        executeIo(runnable);
    }

    /** Runs a Task (a Runnable with its arguments) on the cached IO pool. */
    public void executeTask(Task task) {
        // Task is accepted by executeIo, so it is a Runnable and shares the cached IO pool.
        executeIo(task);
    }
}
