/*
 * Runs a lazily created singleton that owns one background DelayedHandler thread, used both for
 * Runnables passed to post and postDelayed and for a periodic tick. Each tick passes the current
 * wall-clock time to every registered TimeListener, then schedules the next tick intervalMillis
 * later. Each addListener call cancels the pending tick and schedules a new one, so the next tick
 * comes a full interval after the latest registration. Null listeners and null runnables are
 * ignored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.async;

import java.util.concurrent.CopyOnWriteArraySet;

public class AsyncEventManager
{
    private static long intervalMillis = 30000;

    private volatile boolean running = true;

    /**
     * Reposts itself after notifying listeners. A runtime exception from one listener is ignored so
     * the remaining listeners and later ticks still run.
     */
    private final Runnable timeTask = new Runnable()
    {
        @Override
        public void run()
        {
            try
            {
                for (TimeListener listener : listeners)
                {
                    try
                    {
                        listener.onTimeEvent(System.currentTimeMillis());
                    } catch (RuntimeException ignore)
                    {
                    }
                }

                if (running)
                {
                    handler.postDelayed(this, intervalMillis);
                }
            } catch (OutOfMemoryError ignore)
            {
            }
        }
    };

    /**
     * Copy-on-write, so a listener added during a tick does not disturb the loop that is running.
     */
    CopyOnWriteArraySet<TimeListener> listeners = new CopyOnWriteArraySet<TimeListener>();

    private DelayedHandler handler = new DelayedHandler("AsyncEventManager-Thread");

    public void addListener(TimeListener listener)
    {
        if (null != listener)
        {
            try
            {
                listeners.add(listener);

                if (running)
                {
                    // Removing first keeps a single tick chain pending; without it each
                    // registration would start another self-reposting chain.
                    handler.removeCallbacks(timeTask);
                    handler.postDelayed(timeTask, intervalMillis);
                }
            } catch (Throwable ignore)
            {
            }
        }
    }

    private AsyncEventManager()
    {
        // Messages posted before the thread's looper is ready are buffered by DelayedHandler, so
        // callers need not wait for the thread.
        handler.startThread();
    }

    private static final class Holder
    {
        /**
         * Built when getInstance first reads this field, and class initialization makes that
         * creation thread-safe.
         */
        static final AsyncEventManager instance = new AsyncEventManager();
    }

    public static AsyncEventManager getInstance()
    {
        return Holder.instance;
    }

    public void post(Runnable r)
    {
        if (null != r)
        {
            handler.post(r);
        }
    }

    public void postDelayed(Runnable r, long delayMillis)
    {
        if (null != r)
        {
            handler.postDelayed(r, delayMillis);
        }
    }
}
