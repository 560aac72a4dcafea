/*
 * Holds one registration: subscriber, exact event class, the thread mode that EventBusCore.post
 * switches on, and the callback. equals and hashCode use only subscriber and event class, compared
 * by identity. List contains and remove therefore treat one subscriber and class as one entry
 * whatever the mode or callback.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.eventbus2;

import com.bytedance.sdk.commonsdk.biz.proguard.busholder.Callback2;

public class Subscription {

    public Object subscriber;

    public Class<Object> eventType;

    public int threadMode;

    public Callback2<Object> invoker;

    public Subscription(Object subscriber, Class<Object> eventType, int threadMode, Callback2<Object> invoker) {
        this.subscriber = subscriber;
        this.eventType = eventType;
        this.threadMode = threadMode;
        this.invoker = invoker;
    }

    public boolean equals(Object otherObj) {
        if (subscriber == null || eventType == null) {
            // If either key field is null, equality falls back to object identity.
            return super.equals(otherObj);
        }
        if (otherObj instanceof Subscription) {
            Subscription otherSubscription = (Subscription) otherObj;
            return subscriber == otherSubscription.subscriber && eventType == otherSubscription.eventType;
        }
        return false;
    }

    public int hashCode() {
        if (subscriber == null || eventType == null) {
            return super.hashCode();
        }
        return subscriber.hashCode() + eventType.hashCode();
    }
}
