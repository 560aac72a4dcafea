package com.bytedance.sdk.commonsdk.biz.proguard.task6;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonSeekTask implements Runnable {
    public final ReaderTtsController controller;

    public final String json;

    public JsonSeekTask(ReaderTtsController controller, String json) {
        this.controller = controller;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject(json);
            jsonObject.put("playReason", "NEW_BEGINNING");
            // A missing or non-numeric "index" gives 0 through optInt.
            ReaderTtsController.passThrough(this.controller, jsonObject.optInt("index"));
            // Audio focus is requested only after the index is passed on; a parse failure skips
            // these calls and speaks nothing.
            ReaderTtsController.requestAudioFocus(this.controller);
            this.controller.speak(jsonObject);
        } catch (JSONException e) {
        }
    }
}
