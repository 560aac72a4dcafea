/*
 * Runs on the bus's own handler thread. For messages whose what equals the bus's messageWhat, it
 * moves pending subscriptions into the live subscription maps.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.eventbus2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class BusHandler extends Handler {

    public final EventBusCore bus;

    public BusHandler(EventBusCore bus, Looper looper) {
        super(looper);
        this.bus = bus;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == EventBusCore.getMessageWhat(bus)) {
            EventBusCore.drainPendingSubscriptions(bus);
        }
    }

}
