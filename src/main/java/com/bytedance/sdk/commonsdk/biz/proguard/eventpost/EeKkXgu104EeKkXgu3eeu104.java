package com.bytedance.sdk.commonsdk.biz.proguard.eventpost;

/**
 * The event bus under its obfuscated name, as the base activity/fragment/window classes and the
 * dialog queues call it; every call goes to the one bus, {@link ConfigStore}.
 */
public final class EeKkXgu104EeKkXgu3eeu104 {

    private static final EeKkXgu104EeKkXgu3eeu104 INSTANCE = new EeKkXgu104EeKkXgu3eeu104();

    private EeKkXgu104EeKkXgu3eeu104() {
    }

    /** The shared bus instance. */
    public static EeKkXgu104EeKkXgu3eeu104 ZZvbyċZZvbyઝċ() {
        return INSTANCE;
    }

    /** Registers a subscriber. */
    public void HgK2nĢHgK2nໜĢ(Object subscriber) {
        ConfigStore.getInstance().register(subscriber);
    }

    /** Unregisters a subscriber. */
    public void qMPweĩqMPweށĩ(Object subscriber) {
        ConfigStore.getInstance().unregister(subscriber);
    }

    /** Whether the subscriber is registered. */
    public boolean Dq8zgĖDq8zgłĖ(Object subscriber) {
        return ConfigStore.getInstance().isRegistered(subscriber);
    }

    /** Posts an event. */
    public void OKtjBĘOKtjBԃĘ(Object event) {
        ConfigStore.getInstance().post(event);
    }
}
