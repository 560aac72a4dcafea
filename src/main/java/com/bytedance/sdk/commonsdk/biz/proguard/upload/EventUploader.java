package com.bytedance.sdk.commonsdk.biz.proguard.upload;

import com.bytedance.sdk.commonsdk.biz.proguard.callback5.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.eventstat.EventStatReporter;
import com.hz.stat.bean.CustomEventInfo;
import com.hz.stat.bean.EventStat;

/**
 * Sends the custom events of event.EventReporter (plain ones, timed ones and measured action
 * durations) to the backend's event record, through the batching EventStatReporter: each becomes
 * one entry under its key. The callback hears that the entry was queued.
 */
public final class EventUploader {
    private static final EventUploader INSTANCE = new EventUploader();

    private EventUploader() {
    }

    public static EventUploader getInstance() {
        return INSTANCE;
    }

    /** A custom event (or a timed one, with its type and tag); its JSON is the entry's param. */
    public void upload(CustomEventInfo info, ResultCallback callback) {
        if (info == null) {
            if (callback != null) {
                callback.onFail("no event");
            }
            return;
        }
        queue(info.eventKey, info.toJson().toString(), callback);
    }

    /** The duration (in ms, as msg) measured for the timed action code. */
    public void endTimedEvent(int code, String msg, ResultCallback callback) {
        queue(String.valueOf(code), msg, callback);
    }

    private void queue(String key, String param, ResultCallback callback) {
        EventStat stat = new EventStat();
        stat.eventKey = key;
        stat.eventParam = param;
        EventStatReporter.getInstance().addEvent(stat);
        if (callback != null) {
            callback.onSuccess(param);
        }
    }
}
