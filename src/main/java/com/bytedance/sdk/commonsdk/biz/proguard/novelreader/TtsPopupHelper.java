/*
 * Reports the free TTS popup: show sends a display event and an afd show event tagged "encourage".
 * The helper keeps only a weak reference to the activity, so it does not keep the activity from
 * being garbage-collected.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelreader;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import java.lang.ref.WeakReference;

import novelreader.core.sdk.module.tts.reward.EventPayload;

public class TtsPopupHelper {

    public WeakReference<Activity> activityRef;

    public EventPayload payload;

    public TtsPopupHelper(Activity activity, EventPayload payload) {
        this.activityRef = new WeakReference<>(activity);
        this.payload = payload;
    }

    public void show() {
        NovelUtils.reportShow("novel", "show", "tts_popup", null, null, null, null, null);
        NovelUtils.reportEvent("novel", "show", "afd", "1429", "tts_free", null, "encourage");
    }
}
