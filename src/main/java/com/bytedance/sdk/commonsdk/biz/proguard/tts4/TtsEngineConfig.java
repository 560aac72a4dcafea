/*
 * Carries the TTS engine choices that TtsSettings nests under its "engine" key. toJson writes each
 * field under its own key and returns null if a put throws.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts4;

import org.json.JSONObject;

public class TtsEngineConfig {

    public String pid;
    public String engineType;
    public int speaker;
    public int pitch;
    public int speed;
    public String modelId;

    /**
     * The settings argument is ignored, so every field starts at null or 0 until assigned
     * directly.
     */
    public TtsEngineConfig(TtsSettings settings) {
    }

    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("pid", pid);
            json.put("ttsengine_type", engineType);
            json.put("ttsengine_speaker", speaker);
            json.put("ttsengine_modelId", modelId);
            json.put("ttsengine_pitch", pitch);
            json.put("ttsengine_speed", speed);
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

}
