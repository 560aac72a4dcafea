/*
 * Calls HttpSender.verifyEvent for one event name on every run and counts consecutive failures.
 * Once the count passes three, it turns off verification for that event through the AppLog
 * instance for the manager's context.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.eventtask;

import com.ralnevan.applog.AppLog;
import com.bytedance.sdk.commonsdk.biz.proguard.net.HttpSender;

/**
 * Verifies the event periodically; after more than 3 failures in a row the
 * Rangers event verify is switched off for it.
 */
public class EventVerifyTask extends ScheduledTask {

    public final String eventName;

    public final EventManager manager;

    public final AppLog appLog;
    /**
     * Any successful check resets this to 0, so only an unbroken run of failures reaches the
     * limit.
     */
    public int failCount = 0;

    public EventVerifyTask(EventManager manager, String event) {
        super(manager);
        this.eventName = event;
        this.manager = manager;
        this.appLog = AppLog.getInstance(this.manager.mReadState.getContext());
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String getName() {
        return "RangersEventVerify";
    }

    @Override
    public long getIntervalMillis() {
        return 1000;
    }

    @Override
    public long[] getBackoffIntervals() {
        return new long[]{1000};
    }

    @Override
    public boolean execute() {
        if (!HttpSender.verifyEvent(manager, null, eventName)) {
            failCount++;
        } else {
            failCount = 0;
        }
        // The fourth failure in a row is the first to disable. Each later failure repeats the
        // call, since the count is not reset.
        if (failCount > 3) {
            appLog.setRangersEventVerifyEnable(false, eventName);
        }
        return true;
    }
}
