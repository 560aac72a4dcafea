/*
 * Rating bar that creates a Handler in each constructor and posts delayed runnables on it, tagging
 * each one with a token unique to the instance.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ratingbar;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.hz.lib.xui.widget.progress.ratingbar.RatingBar;

import java.util.UUID;

public class HandlerRatingBar extends RatingBar {
    protected Handler handler;
    // Token that marks the callbacks posted by this view
    protected String handlerToken = UUID.randomUUID().toString();
    protected Runnable pendingTask;

    protected HandlerRatingBar(Context context) {
        super(context);
        initHandler();
    }

    protected HandlerRatingBar(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initHandler();
    }

    protected HandlerRatingBar(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initHandler();
    }

    private void initHandler() {
        // The no-argument Handler constructor binds to the Looper of the thread that builds the
        // view, so posted tasks run on that thread.
        this.handler = new Handler();
    }

    protected void postDelayedTask(Runnable runnable, long delayMillis) {
        // If the handler has been cleared to null, it is created again here before posting.
        if (this.handler == null) {
            this.handler = new Handler();
        }
        // Posting with the token lets Handler.removeCallbacksAndMessages(token) drop only this
        // view's tasks. Times use uptime, so a 500 ms delay posted at uptime 10000 runs at 10500,
        // and deep-sleep time is not counted.
        this.handler.postAtTime(runnable, this.handlerToken, SystemClock.uptimeMillis() + delayMillis);
    }
}
