package com.bytedance.sdk.commonsdk.biz.proguard.flow;

import com.bytedance.sdk.commonsdk.biz.proguard.event.EventSender;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The timed part of a statistics flow: it keeps its start time and the last value given with the
 * time elapsed since the start, and sends that value to the event listener once when it ends.
 */
public class FlowEvent {
    public final String eventId;
    public final long startTime = System.currentTimeMillis();
    public String value;
    public boolean ended;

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

    /** Sends the kept value (if any) to the event listener; later calls send nothing. */
    public void end() {
        if (ended) {
            return;
        }
        ended = true;
        EventSender.EventListener listener = EventSender.listener;
        if (listener != null && value != null) {
            listener.onEvent(eventId, value);
        }
    }
}
