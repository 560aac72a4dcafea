/*
 * Writes a text range's group, chapter and segment ids with its length and start offset into a
 * JSON object using short keys, or returns null on failure.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.tts4;

import org.json.JSONObject;

public class TextPosition {

    public String groupId;
    public String chapterId;
    public int segmentId;
    public int rangeLength;
    public int rangeLocation;

    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("gid", groupId);
            json.put("cid", chapterId);
            json.put("sid", segmentId);
            // The dotted keys are flat names, not nested objects.
            json.put("range.len", rangeLength);
            json.put("range.loc", rangeLocation);
        }catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }
}
