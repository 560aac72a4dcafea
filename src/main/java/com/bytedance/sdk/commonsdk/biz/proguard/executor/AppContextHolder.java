package com.bytedance.sdk.commonsdk.biz.proguard.executor;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * AppExecutor's default delegate: disk work on a pool of four threads, network work on a cached
 * pool.
 */
public class AppContextHolder extends TaskExecutor {
    private final ExecutorService diskIO = Executors.newFixedThreadPool(4);
    private final ExecutorService network = Executors.newCachedThreadPool();

    @Override
    public void runOnDiskIO(Runnable runnable) {
        diskIO.execute(runnable);
    }

    @Override
    public void runOnNetwork(Runnable runnable) {
        network.execute(runnable);
    }

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
