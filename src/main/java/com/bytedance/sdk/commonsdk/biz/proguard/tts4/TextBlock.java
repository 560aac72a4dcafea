/*
 * Builds the JSON object for one content block: index, type and data, plus a "text_pos" object
 * only when hasTextPosition is set. Returns null if building fails.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts4;

import org.json.JSONObject;

public class TextBlock {
    public int index;
    public String type;
    public String data;
    public boolean hasTextPosition;
    public TextPosition textPosition;

    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("index", index);
            json.put("type", type);
            json.put("data", data);
            // The flag, not a null check, decides this; if the flag is set while textPosition is
            // null, the exception is caught and null is returned.
            if(hasTextPosition) {
                json.put("text_pos", textPosition.toJson());
            }
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }
}
