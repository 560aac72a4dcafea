/*
 * Runs a lazily created singleton with its own DelayedHandler thread, which notifies every
 * registered TimeListener with the wall-clock time and then reposts itself intervalMillis later.
 * Each registration cancels the pending tick and schedules a new one a full interval ahead. Unlike
 * AsyncEventManager it offers no way to post arbitrary work.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.async;

import java.util.concurrent.CopyOnWriteArraySet;

public class LogSendManager
{

    private static long intervalMillis = 30000;

    private volatile boolean running = true;

    /**
     * Iterates a copy-on-write set, so registrations made during a tick do not disturb it.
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

                // A runtime exception from one listener does not skip the others or this repost.
                if (running)
                {
                    handler.postDelayed(this, intervalMillis);
                }
            } catch (OutOfMemoryError ignore)
            {
            }
        }
    };

    CopyOnWriteArraySet<TimeListener> listeners = new CopyOnWriteArraySet<TimeListener>();

    private DelayedHandler handler = new DelayedHandler("LogSendManager-Thread");

    public void addListener(TimeListener listener)
    {
        if (null != listener)
        {
            try
            {
                listeners.add(listener);

                if (running)
                {
                    // Removing first leaves only one self-reposting tick chain pending.
                    handler.removeCallbacks(timeTask);
                    handler.postDelayed(timeTask, intervalMillis);
                }
            } catch (Throwable ignore)
            {
            }
        }
    }

    private LogSendManager()
    {
        handler.startThread();
    }

    private static final class Holder
    {
        /**
         * Created, and its thread started, on the first getInstance call.
         */
        static final LogSendManager instance = new LogSendManager();
    }

    public static LogSendManager getInstance()
    {
        return Holder.instance;
    }

}
