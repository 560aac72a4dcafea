/*
 * Sends runnables to one lazily created scheduled pool shared by all instances, on threads from
 * the nested factory that carry a set priority and a name numbered by a shared counter.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.threadpool;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class SendExecutor {
    public static int threadPriority = Thread.MIN_PRIORITY;
    public static ScheduledExecutorService executor;
    public final static AtomicInteger threadCounter = new AtomicInteger();
    public Integer poolSize = 2;

    public synchronized void send(Runnable runnable) {
        try {
            synchronized (SendExecutor.class) {
                if (executor == null) {
                    // The pool is static, so poolSize and threadPriority only take effect at the
                    // first send; later changes do not alter the pool.
                    executor = Executors.newScheduledThreadPool(poolSize, new NamedThreadFactory(threadPriority));
                }
            }
            // The returned Future is dropped, so exceptions thrown by the task stay inside it
            // unseen.
            executor.submit(runnable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    static class NamedThreadFactory implements ThreadFactory{
        private int priority;

        public NamedThreadFactory(int priority) {
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable r) {
            // The counter is static, so names run RestSend:0, RestSend:1 and onward across every
            // factory.
            final int threadIndex = threadCounter.getAndIncrement();
            final Thread thread = new Thread(r, "RestSend:" + threadIndex);
            thread.setPriority(priority);
            return thread;
        }
    }


}
