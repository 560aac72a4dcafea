/*
 * Holds per-chapter playback options and writes them as the "context" object of Chapter.toJson.
 * The constructor ignores its chapter argument but always creates a TtsEngineConfig, whose JSON is
 * nested under "engine". toJson returns null if any put throws.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts4;

import org.json.JSONObject;

public class TtsSettings {
    public int paragraphCount;
    public int letterCount;
    public String iconImageUrl;
    public boolean checkModel;
    public boolean isNewEntity;
    public boolean useTtsUi;
    public String streamVersion;
    /**
     * The only option that defaults to true; every other flag starts false.
     */
    public boolean shouldRemoveHover = true;
    public boolean useTtsBgMusic;
    public boolean useNotifications;
    public boolean requestFocus;
    public String keyContentSplitStrategy;
    public TtsEngineConfig engine;

    public TtsSettings(Chapter chapter) {
        engine = new TtsEngineConfig(this);
    }

    public JSONObject toJson(){
        JSONObject json  = new JSONObject();
        try {
            json.put("letterCount", letterCount);
            json.put("iconImageUrl", iconImageUrl);
            json.put("paragraphCount", paragraphCount);
            // engine is a public field; if it has been set to null, the resulting exception makes
            // toJson return null.
            json.put("engine", engine.toJson());
            json.put("check_model", checkModel);
            json.put("is_new_entity", isNewEntity);
            json.put("use_tts_ui", useTtsUi);
            json.put("stream_version", streamVersion);
            json.put("should_remove_hover",shouldRemoveHover);
            json.put("use_tts_bgmusic", useTtsBgMusic);
            json.put("use_notifications", useNotifications);
            json.put("request_focus",requestFocus);
            // This key is upper-case, unlike the camelCase and snake_case keys above.
            json.put( "KEY_CONTENT_SPLIT_STRATEGY",keyContentSplitStrategy);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

        return json;
    }
}
