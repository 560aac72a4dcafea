package com.bytedance.sdk.commonsdk.biz.proguard.task6;

import com.bytedance.sdk.commonsdk.biz.proguard.ttsbridge.GuideTtsIds;
import com.bytedance.sdk.commonsdk.biz.proguard.playback.ReaderVoiceController;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayOrParseTask implements Runnable {
    public final ReaderTtsController controller;

    public final String json;

    public PlayOrParseTask(ReaderTtsController controller, String json) {
        this.controller = controller;
        this.json = json;
    }

    @Override
    public void run() {
        // When the book id fails the guide check, playback is reset and then resumed, and the JSON
        // is never parsed.
        if (!GuideTtsIds.checkGuideTtsId(ReaderTtsController.getBookId(this.controller))) {
            ReaderVoiceController.getInstance().reset();
            ReaderVoiceController.getInstance().resumeTtsPlayback();
            return;
        }
        try {
            // The payload is the chapter with the block being read as its index: reading goes on
            // from there with the new settings.
            JSONObject chapter = new JSONObject(json);
            this.controller.speak(chapter, chapter.optInt("index", 0));
        } catch (JSONException e) {
            // A malformed payload ends the task quietly, so run never throws JSONException.
            return;
        }
    }
}
