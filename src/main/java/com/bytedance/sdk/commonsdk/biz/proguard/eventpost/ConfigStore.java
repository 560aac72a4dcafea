package com.bytedance.sdk.commonsdk.biz.proguard.eventpost;

import org.greenrobot.eventbus.EventBus;

/**
 * The in-process event bus of the SDK: screens, windows, dialogs and managers register here and
 * receive posted events (mostly event-name strings, also event objects such as DownloadEvent or
 * the dynamic config) through their @Subscribe methods. Backed by the default EventBus.
 */
public final class ConfigStore {

    private static final ConfigStore INSTANCE = new ConfigStore();

    private ConfigStore() {
    }

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    private static EventBus bus() {
        return EventBus.getDefault();
    }

    public void register(Object subscriber) {
        if (subscriber != null && !bus().isRegistered(subscriber)) {
            bus().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (subscriber != null && bus().isRegistered(subscriber)) {
            bus().unregister(subscriber);
        }
    }

    public boolean isRegistered(Object subscriber) {
        return subscriber != null && bus().isRegistered(subscriber);
    }

    /** Delivers the event to every registered subscriber whose @Subscribe method accepts it. */
    public void post(Object event) {
        if (event != null) {
            bus().post(event);
        }
    }

    public void postEvent(Object event) {
        post(event);
    }

    /** Posts a one-off notification event (e.g. "updateJwWithdrawal"). */
    public void sendSingleEvent(String event) {
        post(event);
    }

    /** Posts a state flag event (e.g. "hideRecommendedNodes") for the screens that react to it. */
    public void setFlag(String event) {
        post(event);
    }

    /** Posts a page/log event (e.g. the page-change tag) for the listeners that record it. */
    public void cacheLog(String event) {
        post(event);
    }

    /** Posts that a piece of data was updated (e.g. "updateWithdrawalCfg"). */
    public void markUpdated(String event) {
        post(event);
    }

    /** Hands a freshly fetched config object to the subscribers (they test it with instanceof). */
    public void setConfig(Object config) {
        post(config);
    }
}
