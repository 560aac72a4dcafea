/*
 * Lazily created singleton that builds a general task pool, an IO pool and a scheduled pool once
 * and runs submitted tasks on the general pool.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.executor2;

import com.bytedance.base.thread.pool.executor.ExecutorFactory;
import com.bytedance.base.thread.pool.executor.Task;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 单例线程池管理类 提供预定义的线程池
 *
 */
public class ExecutorManager {
    /**
     * The pools are static but assigned in the private constructor, so they stay null until
     * getInstance first runs.
     */
    private volatile static ThreadPoolExecutor taskExecutor;
    private volatile static ThreadPoolExecutor ioExecutor;
    private volatile static ScheduledExecutorService scheduledExecutor;
    private volatile static ExecutorManager instance;
    private static final ConcurrentHashMap<String, Task> taskCache = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<String, Task> taskMap = new ConcurrentHashMap<>();

    /**
     * 单例对象
     */
    public static ExecutorManager getInstance() {
        // Double-checked locking; the volatile instance field keeps other threads from seeing a
        // half-built object.
        if (instance == null) {
            synchronized (ExecutorManager.class) {
                if (instance == null) {
                    instance = new ExecutorManager();
                }
            }
        }
        return instance;
    }

    private ExecutorManager() {
        taskExecutor = ExecutorFactory.createDefaultExecutor();
        ioExecutor = ExecutorFactory.createIoExecutor();
        scheduledExecutor = ExecutorFactory.createScheduledExecutor();
    }

    /**
     * 添加任务
     */
    public void execute(Task task) {
        // A null task throws instead of being passed to the pool; if the pool is null the task is
        // silently dropped.
        if (task == null) {
            throw new IllegalArgumentException("param is not be null");
        } else {
            if (taskExecutor != null)
                taskExecutor.execute(task);
        }
    }
}
