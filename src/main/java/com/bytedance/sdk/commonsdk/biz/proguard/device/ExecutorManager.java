/*
 * Holds one process-wide instance, created on the first getInstance call through a nested holder
 * class, that hands out two executor references and can shut both down. The getters are
 * synchronized; shutdown is not, and it skips any reference that is null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device;

import java.util.concurrent.ExecutorService;

public class ExecutorManager {
    private ExecutorService executor = null;

    private ExecutorService backgroundExecutor = null;

    private ExecutorManager() {
    }

    public static ExecutorManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        private static ExecutorManager instance = new ExecutorManager();
    }

    public synchronized ExecutorService getBackgroundExecutor() {
        return backgroundExecutor;
    }

    public void shutdown() {
        if (executor != null) {
            executor.shutdown();
        }
        if (backgroundExecutor != null) {
            backgroundExecutor.shutdown();
        }
    }

    public synchronized ExecutorService getExecutor() {
        return executor;
    }
}
