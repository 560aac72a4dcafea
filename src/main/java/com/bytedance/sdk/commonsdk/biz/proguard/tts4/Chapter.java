/*
 * Builds one JSON string for a chapter. toJson writes the id, category, title and index, then a
 * "content" array filled from each TextBlock's own JSON, then a "context" object from TtsSettings.
 * The constructor ties a new TtsSettings to the chapter, and getSettings rebuilds it if the public
 * field was set to null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts4;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Chapter {
    public String chapterId;
    public String category;      //题材
    public String title;         //标题
    public int index;
    public List<TextBlock> segments;
    public TtsSettings settings;

    public Chapter(){
        settings = new TtsSettings(this);
    }

    public String toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("id", chapterId);
            json.put("category", category);
            json.put("title", title);
            json.put("index",index);
            List<TextBlock> segments = this.segments;
            JSONArray jsonArray =  new JSONArray();
            // A null segments list still writes an empty "content" array rather than leaving the
            // key out.
            if (segments != null) {
                for(int i = 0; i < segments.size(); i++) {
                    TextBlock textBlock = segments.get(i);
                    jsonArray.put(textBlock.toJson());
                }
            }
            json.put("content", jsonArray);
            json.put("context",settings.toJson());
        }catch (Exception e){
            e.printStackTrace();
            // Any failure returns null instead of partial JSON, so callers must check for null.
            return null;
        }

        return json.toString();
    }

    public TtsSettings getSettings(){
        if(settings == null){
            settings = new TtsSettings(this);
        }
        return settings;
    }
}
