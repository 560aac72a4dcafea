/*
 * Delivers events off the main thread through one long-lived loop on the bus executor. enqueue
 * adds a pair and starts the loop only when executorRunning is false. The loop keeps taking pairs
 * until the queue has stayed empty for 1000 ms, then clears the flag and exits, so the next
 * enqueue starts a fresh loop.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.eventbus2;

import android.util.Log;
import android.util.Pair;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class BackgroundPoster implements Runnable, Poster {

    public EventBusCore eventBus;

    public BlockingQueue<Pair<Object, Subscription>> queue = new LinkedBlockingQueue<>();

    public volatile boolean executorRunning = false;

    public BackgroundPoster(EventBusCore eventBus) {
        this.eventBus = eventBus;
    }

    public void enqueue(Object event, Subscription subscription) {
        synchronized (this) {
            queue.offer(new Pair<>(event, subscription));
            if (!executorRunning) {
                executorRunning = true;
                eventBus.getExecutor().execute(this);
            }
        }
    }

    @Override
    public void run() {
        try {
            while (true) {
                Pair<Object, Subscription> poll = queue.poll(1000, TimeUnit.MILLISECONDS);
                if (poll == null) {
                    // Rechecking under the enqueue lock covers a pair that arrives after the timed
                    // poll while executorRunning is still true; enqueue would not start a loop for
                    // it.
                    synchronized (this) {
                        poll = queue.poll();
                        if (poll == null) {
                            executorRunning = false;
                            return;
                        }
                    }
                }
                try {
                    poll.second.invoker.onResult(poll.first);
                } catch (Exception e) {
                    Log.d("BackgroundPoster", String.valueOf(e.getMessage()));
                }
            }
        } catch (Exception e) {
            Log.d("BackgroundPoster", String.valueOf(e.getMessage()));
        } finally {
            executorRunning = false;
        }
    }
}
