/*
 * Gives subclasses one main-looper Handler that is created on first use, plus protected wrappers
 * that post runnables or send messages through it. Messages delivered to that handler are passed
 * to onHandler, which subclasses override to react to the what codes they send.
 */
package com.hz.wzsdk.common.base.window;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public abstract class HandlerHost {

    private Handler mHandler;

    /**
     * Builds the handler on the first call and returns the same one afterward. It is bound to the
     * main looper, so everything sent through these wrappers runs on the main thread whichever
     * thread sent it.
     */
    protected Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    // Each message is forwarded here, so a subclass sees it in onHandler on the
                    // main thread.
                    onHandler(msg);
                }
            };
        }
        return mHandler;
    }

    protected final void removeMessages(int what) {
        getHandler().removeMessages(what);
    }

    protected final void removeMessages(int what, Object object) {
        getHandler().removeMessages(what, object);
    }

    /**
     * Does nothing by default, so messages are dropped unless a subclass overrides this.
     */
    protected void onHandler(Message msg) {

    }

    protected final void postDelayed(final Runnable runnable, long delayMillis) {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runnable.run();
            }
        }, delayMillis);
    }

    protected final void postRunnable(final Runnable runnable) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                runnable.run();
            }
        });
    }

    protected final void removeCallbacks(@NonNull Runnable r) {
        getHandler().removeCallbacks(r);
    }

    /**
     * With a null token the Handler removes every pending callback and message, including the
     * wrapper runnables made by postDelayed and postRunnable.
     */
    protected final void removeCallbacksAndMessages(Object token) {
        getHandler().removeCallbacksAndMessages(token);
    }

    protected final void sendEmptyMessage(int what) {
        getHandler().sendEmptyMessage(what);
    }

    protected final void sendEmptyMessageAtTime(int what, long uptimeMillis) {
        getHandler().sendEmptyMessageAtTime(what, uptimeMillis);
    }

    protected final void sendEmptyMessageDelayed(int what, long delayMillis) {
        getHandler().sendEmptyMessageDelayed(what, delayMillis);
    }

    protected final void sendMessage(@NonNull Message msg) {
        getHandler().sendMessage(msg);
    }

    protected final void sendMessageAtFrontOfQueue(@NonNull Message msg) {
        getHandler().sendMessageAtFrontOfQueue(msg);
    }

    protected final void sendMessageAtTime(@NonNull Message msg, long uptimeMillis) {
        getHandler().sendMessageAtTime(msg, uptimeMillis);
    }

    protected final void sendMessageDelayed(@NonNull Message msg, long delayMillis) {
        getHandler().sendMessageDelayed(msg, delayMillis);
    }
}
