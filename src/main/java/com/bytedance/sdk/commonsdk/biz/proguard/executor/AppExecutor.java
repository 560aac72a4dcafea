/*
 * Process-wide TaskExecutor whose three operations forward to a swappable delegate, which starts
 * as an AppContextHolder. getInstance lazily builds the single instance. Each call reads the
 * delegate at that moment, so callers and the two Executor adapters follow whatever delegate is
 * currently set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.executor;

public class AppExecutor extends TaskExecutor {
    /**
     * Volatile so a thread that takes the unlocked fast path in getInstance sees a fully built
     * object.
     */
    public static volatile AppExecutor instance;

    static {
        new DefaultExecutor();
        new BackgroundExecutor();
    }

    /**
     * Public and non-final: reassigning it redirects every later call here and every command sent
     * through DefaultExecutor or BackgroundExecutor.
     */
    public TaskExecutor delegate;
    public TaskExecutor defaultDelegate = new AppContextHolder();

    public AppExecutor() {
        delegate = defaultDelegate;
    }

    public static AppExecutor getInstance() {
        if (instance != null) {
            return instance;
        }

        // The second null check under the lock stops two threads that both passed the first check
        // from creating two instances.
        synchronized (AppExecutor.class) {
            if (instance == null) {
                instance = new AppExecutor();
            }
        }

        return instance;
    }

    @Override
    public void runOnDiskIO(Runnable runnable) {
        delegate.runOnDiskIO(runnable);
    }

    @Override
    public void runOnNetwork(Runnable runnable) {
        delegate.runOnNetwork(runnable);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }
}
