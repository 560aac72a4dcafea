/*
 * Delivers events on the main looper by sending itself a message and draining its queue in
 * handleMessage. enqueue sends a message only when handlerActive is false. handleMessage delivers
 * pairs until the queue is empty, or until maxMillisPerLoop has passed. In that case it sends a
 * new message and returns, so other main-thread work runs between batches.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.eventbus2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import java.util.concurrent.ConcurrentLinkedQueue;

public class MainPoster extends Handler implements Poster {


    public ConcurrentLinkedQueue<Pair<Object, Subscription>> pending = new ConcurrentLinkedQueue<>();

    public int maxMillisPerLoop = 10;

    public boolean handlerActive = false;

    public MainPoster() {
        super(Looper.getMainLooper());
    }

    public void enqueue(Object event, Subscription subscription) {
        synchronized (this) {
            pending.offer(new Pair<>(event, subscription));
            if (!handlerActive) {
                handlerActive = true;
                if (!sendMessage(obtainMessage())) {
                    Log.e("MainHandlerPoster", "MainHandlerPoster Could not send handler message");
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Every message, whatever its what-code, triggers a drain.
        super.handleMessage(msg);
        try {
            long timeBegin = System.currentTimeMillis();
            while (true) {
                Pair<Object, Subscription> pollObj = pending.poll();
                if (pollObj == null) {
                    // Rechecking under the enqueue lock covers a pair offered while handlerActive
                    // was still true; enqueue would not send a message for it, so it could
                    // otherwise sit undelivered.
                    synchronized (this) {
                        pollObj = pending.poll();
                        if (pollObj == null) {
                            handlerActive = false;
                            return;
                        }
                    }
                }
                pollObj.second.invoker.onResult(pollObj.first);
                long timeInMethod = System.currentTimeMillis() - timeBegin;
                // For example, with the limit of 10 and callbacks taking 4 ms each, three run (12
                // ms) before the poster yields to the looper.
                if (timeInMethod >= maxMillisPerLoop) {
                    if (!sendMessage(obtainMessage())) {
                        Log.e("MainHandlerPoster", "MainHandlerPoster Could not send handler message");
                    }
                    handlerActive = true;
                    return;
                }
            }
        } catch (Throwable e) {
            // Clearing the flag lets the next enqueue schedule a new message after a callback has
            // thrown.
            handlerActive = false;
            throw e;
        }
    }
}
