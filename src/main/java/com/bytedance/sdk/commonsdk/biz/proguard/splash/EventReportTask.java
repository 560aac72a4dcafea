/*
 * Runnable that wraps an event payload's content in a JSON object under the key "content" and
 * passes it to TrackerManager's track method, together with the current time and the given tag.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.splash;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.tracking.TrackerManager;

import org.json.JSONException;
import org.json.JSONObject;

import novelreader.core.sdk.module.tts.reward.EventPayload;

public final class EventReportTask implements Runnable {
    public final EventPayload payload;
    public final String tag;

    @Override
    public void run() {
        TrackerManager tracker = TrackerManager.getInstance();
        // The timestamp is taken when run starts, before the JSON is built.
        long l = System.currentTimeMillis();
        // 获取事件payload的内容
        String jsontobeW = payload.content;

        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("content", jsontobeW);
            jsontobeW = jsonObj.toString();
        } catch (JSONException e) {
            NovelLog.logErrorMessage(e.toString());
        }

        tracker.track(l, null, jsontobeW,
                tag);
    }

    public EventReportTask(EventPayload payload, String tag) {
        this.payload = payload;
        this.tag = tag;
    }
}
