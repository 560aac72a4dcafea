package com.bytedance.sdk.commonsdk.biz.proguard.stats;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.event.EventSender;

import org.json.JSONObject;

import novel.reader.core.session.event.EventDispatcher;
import novel.reader.core.session.event.ReaderEvent;
import novel.reader.core.session.event.ReaderInstanceHolder;

/**
 * The novel's statistics events: reader events go to the host's statistics listener, the common
 * (from, type, page, source, value) events to the statistics sink.
 */
public final class EventLogger {

    private static final EventSender SENDER = new EventSender();

    private EventLogger() {
    }

    /** A reader event with its values, handed to the statistics listener when one is set. */
    public static void trackEvent(ReaderEvent event, String... content) {
        EventDispatcher dispatcher = ReaderInstanceHolder.sInstance.statisticListener;
        if (dispatcher != null && event != null) {
            dispatcher.onStatisticEvent(event, content);
        }
    }

    /** A novel event of the common shape: from, type ("click", "show"), page, source and value. */
    public static void handleWebEvent(String from, String type, String page, String source, String value) {
        logEvent(from, type, page, source, value, null, null);
    }

    /**
     * A novel event; empty fields are left out. ext is sent as "ext" and category (an ad's kind,
     * e.g. "encourage") as "category" when given.
     */
    public static void logEvent(String from, String type, String page, String source, String value,
                                String ext, String category) {
        send("", from, type, page, source, value, ext, category);
    }

    /** Builds the event's JSON and hands it to the sink under the event id. */
    public static void send(String eventId, String from, String type, String page, String source, String value,
                     String ext, String category) {
        try {
            JSONObject json = new JSONObject();
            put(json, "from", from);
            put(json, "type", type);
            put(json, "page", page);
            put(json, "source", source);
            put(json, "value", value);
            put(json, "category", category);
            if (!TextUtils.isEmpty(ext)) {
                try {
                    json.put("ext", new JSONObject(ext));
                } catch (Exception e) {
                    json.put("ext", ext);
                }
            }
            SENDER.sink(eventId == null ? "" : eventId, json);
        } catch (Exception ignored) {
            // a statistics event that cannot be built is dropped
        }
    }

    private static void put(JSONObject json, String key, String value) throws Exception {
        if (!TextUtils.isEmpty(value)) {
            json.put(key, value);
        }
    }
}
