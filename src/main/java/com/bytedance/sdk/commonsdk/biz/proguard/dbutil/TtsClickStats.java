/*
 * A lazily created singleton that holds TTS click state and turns it into a click event JSON.
 * updateFromJson can change isLegal on every call, but it sets ttsSpeaker only while that field is
 * still empty. buildClickEvent combines both fields with the pay source.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dbutil;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;

import org.json.JSONObject;

public class TtsClickStats {
    public String ttsSpeaker;
    /**
     * The volatile modifier lets the double-checked locking in getInstance publish a fully built
     * instance to other threads.
     */
    public static volatile TtsClickStats instance;
    public boolean isLegal = true;

    public void updateFromJson(Object source) {
        // Null input and anything that is not a JSONObject are ignored, and no state changes.
        if (source != null && source instanceof JSONObject) {
            JSONObject json = (JSONObject) source;
            if (json.has("isLegal")) {
                // If the key is present but its value cannot be read as a boolean, isLegal falls
                // back to true.
                this.isLegal = json.optBoolean("isLegal", true);
            }
            if (json.has("ttsSpeaker")) {
                String speaker = json.optString("ttsSpeaker", "");
                // An already set speaker is not overwritten
                if (TextUtils.isEmpty(this.ttsSpeaker)) {
                    this.ttsSpeaker = speaker;
                }
            }
        }
    }

    public static TtsClickStats getInstance() {
        if (instance == null) {
            synchronized (TtsClickStats.class) {
                if (instance == null) {
                    instance = new TtsClickStats();
                }
            }
        }
        return instance;
    }

    public JSONObject buildClickEvent() {
        JSONObject event = new JSONObject();
        try {
            event.put("type", "click");
            event.put("page", "ttstone");
            // isLegal chooses the from label: true gives novel, and false gives novel_encode.
            event.put("from", isLegal ? "novel" : "novel_encode");
            event.put("value", NovelPayEvents.getFromSource());
            // While ttsSpeaker is null, put removes the key, so the event has no source field.
            event.put("source", ttsSpeaker);
        } catch (Exception e) {
            // Errors are only printed, so a partly filled event can still be returned.
            e.printStackTrace();
        }
        return event;
    }
}
