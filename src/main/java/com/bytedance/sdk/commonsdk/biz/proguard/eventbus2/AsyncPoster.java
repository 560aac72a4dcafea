/*
 * Hands each event to the bus's shared executor as its own task. enqueue appends an (event,
 * subscription) pair and submits this runnable once, and each run polls one pair and calls its
 * callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.eventbus2;

import android.util.Pair;

import java.util.concurrent.ConcurrentLinkedQueue;

public class AsyncPoster implements Runnable, Poster {

    public EventBusCore bus;

    public ConcurrentLinkedQueue<Pair<Object, Subscription>> pending = new ConcurrentLinkedQueue<>();

    public AsyncPoster(EventBusCore bus) {
        this.bus = bus;
    }

    public void enqueue(Object event, Subscription subscription) {
        synchronized (this) {
            pending.offer(new Pair<>(event, subscription));
            bus.getExecutor().execute(this);
        }

    }

    @Override
    public void run() {
        // A run takes whichever pair is at the head, not necessarily the one its own enqueue
        // added. With the single-thread executor, runs execute one after another.
        Pair<Object, Subscription> pollObj = pending.poll();
        if (pollObj != null) {
            pollObj.second.invoker.onResult(pollObj.first);
        }
    }
}
