/*
 * Wraps an Android Handler bound to its own HandlerThread, and accepts messages before that
 * thread's looper exists. Until onLooperPrepared creates the handler, sendMessageAtTime stores
 * each message in pendingMessages with its absolute uptime. The first thing the new looper runs is
 * a QueueDispatcher, which forwards frontMessages and then pendingMessages to the real handler.
 * Because the null check and the buffering both happen under lock, and handler is assigned under
 * that same lock, no message can be buffered after the dispatcher has been posted. Nothing runs
 * until startThread is called.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.async;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bytedance.sdk.commonsdk.biz.proguard.util.HandlerUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util.HandlerUtils.MessageMatcher;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class DelayedHandler
{
    /**
     * Checks whether a buffered entry holds the given runnable. A null runnable matches entries
     * with no message or no callback; otherwise the callback must equal it.
     */
    static final MessageMatcher<PendingMessage, Runnable> callbackMatcher = new MessageMatcher<PendingMessage, Runnable>()
    {
        @Override
        public boolean matches(PendingMessage pendingMessage, Runnable o)
        {
            if (null == o)
            {
                return null == pendingMessage || null == pendingMessage.message || null == pendingMessage.message.getCallback();
            } else
            {
                return null != pendingMessage && null != pendingMessage.message && o.equals(pendingMessage.message.getCallback());
            }
        }
    };

    static final MessageMatcher<Message, Runnable> messageMatcher = new MessageMatcher<Message, Runnable>()
    {
        @Override
        public boolean matches(Message message, Runnable o)
        {
            if (null == o)
            {
                return null == message || null == message.getCallback();
            } else
            {
                return null != message && o.equals(message.getCallback());
            }
        }
    };

    /**
     * Stays null until the thread's looper is prepared. It is volatile because it is read without
     * the lock on the fast path.
     */
    private volatile Handler handler;

    private final HandlerThread thread;

    private final Queue<PendingMessage> pendingMessages = new ConcurrentLinkedQueue<>();

    private final Queue<Message> frontMessages = new ConcurrentLinkedQueue<>();

    /**
     * Serialises the check-then-buffer step in sendMessageAtTime with the creation of the handler.
     */
    private final Object lock = new Object();

    public DelayedHandler(String threadName)
    {
        this.thread = new DelayedHandlerThread(threadName);
    }

    public final void removeCallbacks(Runnable r)
    {
        // Once the buffers have been drained, only the real handler needs to be searched.
        if (!pendingMessages.isEmpty() || !frontMessages.isEmpty())
        {
            HandlerUtils.removeMatching(pendingMessages, r, callbackMatcher);
            HandlerUtils.removeMatching(frontMessages, r, messageMatcher);
        }
        if (null != handler)
        {
            handler.removeCallbacks(r);
        }
    }

    public final boolean sendMessageAtTime(Message msg, long uptimeMillis)
    {
        if (null == handler)
        {
            synchronized (lock)
            {
                // Checked again under the lock because the handler may have been created while
                // this thread waited.
                if (null == handler)
                {
                    // The absolute time is kept, so the delay counts from the original call. For
                    // example, postDelayed(r, 500) at uptime 1000 is stored with 1500 and still
                    // runs at 1500 if the looper becomes ready at 1200.
                    pendingMessages.add(new PendingMessage(msg, uptimeMillis));
                    return true;
                }
            }
        }

        return handler.sendMessageAtTime(msg, uptimeMillis);
    }

    private Message obtainMessage(Runnable r)
    {
        // Before the looper is ready the handler is null, so the message has no target yet;
        // Handler.sendMessageAtTime assigns one when the message is forwarded.
        return Message.obtain(handler, r);
    }

    public void startThread()
    {
        thread.start();
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis)
    {
        // A negative delay is clamped, so a delay of -5 at uptime 1000 is sent for 1000. The
        // uptime clock does not advance during deep sleep.
        if (delayMillis < 0) delayMillis = 0;
        return sendMessageAtTime(msg, SystemClock.uptimeMillis() + delayMillis);
    }

    public final boolean postDelayed(Runnable r, long delayMillis)
    {
        return sendMessageDelayed(obtainMessage(r), delayMillis);
    }

    public final boolean post(Runnable r)
    {
        return sendMessageDelayed(obtainMessage(r), 0);
    }

    static class PendingMessage
    {
        Message message;
        long whenMillis;

        PendingMessage(Message message, long whenMillis)
        {
            this.message = message;
            this.whenMillis = whenMillis;
        }
    }

    class QueueDispatcher implements Runnable
    {
        void dispatchPending()
        {
            while (!pendingMessages.isEmpty())
            {
                PendingMessage pendingMessage = pendingMessages.poll();
                if (null != handler)
                {
                    // Buffered times are usually already past, so these messages run as soon as
                    // the dispatcher returns, in the order of their times.
                    handler.sendMessageAtTime(pendingMessage.message, pendingMessage.whenMillis);
                }
            }
        }

        void dispatchFront()
        {
            while (!frontMessages.isEmpty())
            {
                if (null != handler)
                {
                    handler.sendMessageAtFrontOfQueue(frontMessages.poll());
                }
            }
        }

        @Override
        public void run()
        {
            dispatchFront();
            dispatchPending();
        }
    }

    class DelayedHandlerThread extends HandlerThread
    {
        DelayedHandlerThread(String name)
        {
            super(name);
        }

        @Override
        protected void onLooperPrepared()
        {
            super.onLooperPrepared();
            synchronized (lock)
            {
                // Created on this thread, so the handler is bound to this thread's looper.
                handler = new Handler();
            }

            // Posted as the first message, so buffered messages are forwarded before anything else
            // runs on this looper.
            handler.post(new QueueDispatcher());
            // keep the looper running even after an uncaught error
            while (true)
            {
                try
                {
                    Looper.loop();
                } catch (Throwable ignore){}
            }
        }
    }
}
