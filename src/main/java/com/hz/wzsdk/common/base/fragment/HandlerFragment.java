/*
 * Gives fragments a main-thread Handler, built on first use, whose messages go to onHandler. It
 * adds thin wrappers for posting, sending and removing. The two post helpers wrap each runnable so
 * that it is skipped if the fragment is no longer added when it comes due. Through
 * EventBusFragment, subclasses get both event-bus and handler plumbing.
 */
package com.hz.wzsdk.common.base.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

public abstract class HandlerFragment extends EventBusFragment {

    private Handler mHandler;

    /**
     * The handler is bound to the main looper, so handleMessage and posted runnables run on the UI
     * thread whatever thread sends them. Every helper below goes through this method.
     */
    protected Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(@NonNull Message msg) {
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



    protected void onHandler(Message msg) {

    }

    /**
     * 延时执行，Fragment 未附加时不再执行回调
     *
     * @see #getHandler()
     */
    protected final void postDelayed(final Runnable runnable, long delayed) {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // isAdded() is checked when the runnable runs, not when it is posted. For example,
                // a runnable posted with a 2000 ms delay is dropped if the fragment is detached
                // after 500 ms.
                if (!isAdded()) {
                    return;
                }
                runnable.run();
            }
        }, delayed);
    }

    protected final void postRunnable(final Runnable runnable) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                runnable.run();
            }
        });
    }

    protected final void removeCallbacks(@NonNull Runnable r) {
        getHandler().removeCallbacks(r);
    }

    /**
     * A null token clears every pending callback and message on this handler, including the
     * wrapped post runnables.
     */
    protected final void removeCallbacksAndMessages(Object token) {
        getHandler().removeCallbacksAndMessages(token);
    }

    protected final void sendEmptyMessage(int what) {
        getHandler().sendEmptyMessage(what);
    }

    /**
     * uptimeMillis is measured on the SystemClock.uptimeMillis() clock, not on wall time.
     */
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

    protected final void sendMessageDelayed(@NonNull Message msg,
                                            long delayMillis) {
        getHandler().sendMessageDelayed(msg, delayMillis);
    }
}
