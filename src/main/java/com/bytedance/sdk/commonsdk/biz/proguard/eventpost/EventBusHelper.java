package com.bytedance.sdk.commonsdk.biz.proguard.eventpost;

/**
 * The event bus as the base activity/fragment/window classes and the
 * dialog queues call it; every call goes to the one bus, {@link ConfigStore}.
 */
public final class EventBusHelper {

    private static final EventBusHelper INSTANCE = new EventBusHelper();

    private EventBusHelper() {
    }

    /** The shared bus instance. */
    public static EventBusHelper getDefault() {
        return INSTANCE;
    }

    /** Registers a subscriber. */
    public void register(Object subscriber) {
        ConfigStore.getInstance().register(subscriber);
    }

    /** Unregisters a subscriber. */
    public void unregister(Object subscriber) {
        ConfigStore.getInstance().unregister(subscriber);
    }

    /** Whether the subscriber is registered. */
    public boolean isRegistered(Object subscriber) {
        return ConfigStore.getInstance().isRegistered(subscriber);
    }

    /** Posts an event. */
    public void post(Object event) {
        ConfigStore.getInstance().post(event);
    }
}
