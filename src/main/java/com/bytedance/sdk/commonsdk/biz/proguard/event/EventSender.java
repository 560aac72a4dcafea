package com.bytedance.sdk.commonsdk.biz.proguard.event;

import com.bytedance.sdk.commonsdk.biz.proguard.flow.AdRequest;

import org.json.JSONObject;

/**
 * The novel's statistics sink (NovelUtils.getEventSender()): events are handed as (id, content)
 * to the registered listener; with none registered they are dropped. Contents go out as built.
 */
public class EventSender {

    /** Receives the novel's statistics events. */
    public interface EventListener {
        void onEvent(String eventId, String content);
    }

    /** Receives the novel's default statistics configuration. */
    public interface ConfigSink {
        void setDefaultConfig(Object config);
    }

    public static EventListener listener;
    public static ConfigSink configSink;

    public EventListener getListener() {
        return listener;
    }

    public EventListener getUbcManager() {
        return listener;
    }

    public EventListener getEventListener() {
        return listener;
    }

    public EventListener getCallback() {
        return listener;
    }

    /** Starts a timed statistics flow for the event id, with the given option bits. */
    public AdRequest createRequest(String eventId, int options) {
        return new AdRequest(eventId, options);
    }

    public AdRequest createRequest(String eventId) {
        return createRequest(eventId, 0);
    }

    public ConfigSink getConfigSink() {
        return configSink;
    }

    public String buildParams(String content) {
        return content;
    }

    public String wrap(String content) {
        return content;
    }

    public String wrapContent(String content) {
        return content;
    }

    public String encode(String content) {
        return content;
    }

    public void sink(String eventId, JSONObject content) {
        EventListener target = listener;
        if (target != null && content != null) {
            target.onEvent(eventId, content.toString());
        }
    }
}
