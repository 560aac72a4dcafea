package com.bytedance.sdk.commonsdk.biz.proguard.busholder;

import com.bytedance.sdk.commonsdk.biz.proguard.eventbus2.EventBusCore;

public class ImageCache {

    public EventBusCore dispatcher;
    /**
     * Set lazily by CacheFactory.getInstance under the ImageCache class lock, and volatile for its
     * unlocked first read.
     */
    public static volatile ImageCache instance;

    /** Delivers the event to the subscribers of its class. */
    public void post(Object event) {
        dispatcher.post(event);
    }

    /** Drops every subscription the subscriber holds. */
    public void unregister(Object subscriber) {
        dispatcher.unregister(subscriber);
    }



    public ImageCache(EventBusCore dispatcher, ImageLoader imageLoader) {
        this.dispatcher = dispatcher;
    }

    public <T> void subscribe(Object subscriber, Class eventType, Callback2<T> callback) {
        dispatcher.subscribe(subscriber, eventType, 0,callback);
    }
}
