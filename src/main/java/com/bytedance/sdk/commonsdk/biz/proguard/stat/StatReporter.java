package com.bytedance.sdk.commonsdk.biz.proguard.stat;

import com.bytedance.sdk.commonsdk.biz.proguard.stats.EventLogger;

import org.json.JSONObject;

/** Reports states of the reader's parts (e.g. the TTS library check) with a JSON value. */
public final class StatReporter {

    private static final StatReporter INSTANCE = new StatReporter();

    public static StatReporter getInstance() {
        return INSTANCE;
    }

    /** A part's state: its name, status code, step, message and a JSON value. */
    public void report(String part, String status, String step, String message, JSONObject value) {
        EventLogger.logEvent(part, status, step, message, null, value == null ? null : value.toString(), null);
    }

    /** A status check the reader asks for, with its JSON content. */
    public void reportStatusCheck(String content) {
        EventLogger.logEvent("novel", "check", "reader", "status", null, content, null);
    }
}
