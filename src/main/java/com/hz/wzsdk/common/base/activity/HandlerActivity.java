/*
 * Gives activities a main-thread Handler that is created on first use and cleared when the
 * activity is destroyed. Final wrappers forward posting, sending and removal calls to it. Messages
 * reach the onHandler hook through a static handler that holds the activity only weakly. Both
 * messages and posted tasks are dropped once the activity is finishing or destroyed.
 */
package com.hz.wzsdk.common.base.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public abstract class HandlerActivity extends EventBusActivity {
    /**
     * Null until getHandler first runs; onDestroy checks for null, so an activity that never used
     * the handler creates none.
     */
    private Handler mHandler;

    protected Handler getHandler() {
        if (mHandler == null) {
            // Bound to the main looper, so messages and tasks run on the UI thread whichever
            // thread sends them.
            mHandler = new ActivityHandler(Looper.getMainLooper(), this);
        }
        return mHandler;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message of this handler.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
    }

    protected final void removeCallbacksAndMessages(Object token) {
        getHandler().removeCallbacksAndMessages(token);
    }

    /**
     * Removes only messages whose what equals the given code and whose obj is the same object.
     */
    protected final void removeCallbacksAndMessages(int what, Object obj) {
        getHandler().removeMessages(what, obj);
    }

    /**
     * 处理handler任务
     */
    protected void onHandler(Message msg) {
    }

    protected final void postDelayed(final Runnable task, long delayMillis) {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked when the task runs, not when it is posted, so a task that comes due
                // after finish() is skipped.
                if (!isFinishing() && !isDestroyed()) {
                    task.run();
                }
            }
        }, delayMillis);
    }

    protected final void postRunnable(final Runnable task) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing() && !isDestroyed()) {
                    task.run();
                }
            }
        });
    }

    /**
     * Matching is by Runnable identity, and postDelayed and postRunnable enqueue a wrapper rather
     * than the task passed to them.
     */
    protected final void removeCallbacks(@NonNull Runnable r) {
        getHandler().removeCallbacks(r);
    }

    protected final void removeMessages(int what) {
        getHandler().removeMessages(what);
    }

    protected final void sendEmptyMessage(int what) {
        getHandler().sendEmptyMessage(what);
    }

    /**
     * The time is on the SystemClock.uptimeMillis clock, not wall-clock time.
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

    protected final void sendMessageDelayed(@NonNull Message msg, long delayMillis) {
        getHandler().sendMessageDelayed(msg, delayMillis);
    }

    private static class ActivityHandler extends Handler {
        /**
         * Weak, so that messages still queued cannot keep a finished activity in memory.
         */
        private final WeakReference<HandlerActivity> activityRef;

        public ActivityHandler(@NonNull Looper looper, HandlerActivity activity) {
            super(looper);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            // The referent may already be cleared; then the message is ignored.
            HandlerActivity activity = activityRef == null ? null : activityRef.get();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.onHandler(msg);
            }
        }
    }
}
