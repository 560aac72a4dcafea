/*
 * Builds a list of NovelItem from the "data" array under a reply's "novel" object. The method
 * returns null when the json, "novel" or "data" is missing or the array is empty. Otherwise it
 * returns a list, which may be empty if no element converts.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.NovelItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReaderState implements JsonParser {

    @Override
    public Object parse(JSONObject json) {
        JSONArray dataArray;
        List<NovelItem> items = null;
        if (json != null) {
            JSONObject novelObj = json.optJSONObject("novel");
            if (novelObj != null && (dataArray = novelObj.optJSONArray("data")) != null && dataArray.length() > 0) {
                int length = dataArray.length();
                items = new ArrayList<>(length);
                for (int i = 0; i < length; i++) {
                    try {
                        // get throws for a null element; that element is skipped and the loop
                        // continues with the next index.
                        Object raw = dataArray.get(i);
                        if (raw instanceof JSONObject) {
                            // Non-object elements and null results from fromJson are left out, so
                            // the list can be shorter than the array.
                            NovelItem item = NovelItem.fromJson((JSONObject) raw);
                            if (item != null) {
                                items.add(item);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return items;
    }
}
