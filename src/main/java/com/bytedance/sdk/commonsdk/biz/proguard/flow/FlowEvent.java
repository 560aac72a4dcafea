package com.bytedance.sdk.commonsdk.biz.proguard.flow;

import com.bytedance.sdk.commonsdk.biz.proguard.event.EventSender;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The timed part of a statistics flow: it keeps its start time and the last value given with the
 * time elapsed since the start, and sends that value to the event listener once when it ends.
 */
public class FlowEvent {
    public final String eventId;
    public final long startTime = System.currentTimeMillis();
    public String value;
    public boolean ended;
    /** Extra fields sent with the value (setValue replaces them). */
    public final Map<String, String> fields = new HashMap<>();
    /** Sub-events marked inside the flow: {"id": id, "time": ms since the start}. */
    public final JSONArray events = new JSONArray();

    public FlowEvent(String eventId) {
        this.eventId = eventId;
    }

    public long getStartTime() {
        return startTime;
    }

    /** Keeps {"value": value, "duration": ms since the start}; a later call replaces it. */
    public void setValueWithDuration(String value) {
        JSONObject json = new JSONObject();
        try {
            json.put("value", value);
            json.put("duration", System.currentTimeMillis() - startTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.value = json.toString();
    }

    /** Replaces the extra fields sent with the value. */
    public void setValue(Map<String, String> values) {
        fields.clear();
        if (values != null) {
            fields.putAll(values);
        }
    }

    /** Marks a sub-event of the flow with the time elapsed since the start. */
    public void addEvent(String id) {
        JSONObject event = new JSONObject();
        try {
            event.put("id", id);
            event.put("time", System.currentTimeMillis() - startTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        events.put(event);
    }

    /**
     * Sends the kept value (if any, with the extra fields and marked sub-events) to the event
     * listener; later calls send nothing.
     */
    public void end() {
        if (ended) {
            return;
        }
        ended = true;
        EventSender.EventListener listener = EventSender.listener;
        if (listener != null && value != null) {
            String sent = value;
            if (!fields.isEmpty() || events.length() > 0) {
                try {
                    JSONObject json = new JSONObject(value);
                    for (Map.Entry<String, String> field : fields.entrySet()) {
                        json.put(field.getKey(), field.getValue());
                    }
                    if (events.length() > 0) {
                        json.put("events", events);
                    }
                    sent = json.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            listener.onEvent(eventId, sent);
        }
    }
}
