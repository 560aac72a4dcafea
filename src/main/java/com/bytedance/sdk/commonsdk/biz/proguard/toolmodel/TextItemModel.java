package com.bytedance.sdk.commonsdk.biz.proguard.toolmodel;

import org.json.JSONObject;

/**
 * One toolbar item as a page describes it in {"toolids": [...]}: its tool key, the "0"/"1"
 * visible and enable flags, the event it sends, whether it animates, and its topic data.
 */
public class TextItemModel {
    public String id;
    public String visible;
    public String enable;
    public String eventName;
    public String animate;
    /** Null when the item's "data" object is missing or empty. */
    public ToolItemTopic topic;

    public static TextItemModel fromJson(JSONObject json) {
        TextItemModel item = new TextItemModel();
        item.id = json.optString("id");
        item.visible = json.optString("visible");
        item.enable = json.optString("enable");
        item.eventName = json.optString("eventName");
        item.animate = json.optString("animate");
        JSONObject data = json.optJSONObject("data");
        if (data != null && data.length() > 0) {
            item.topic = ToolItemTopic.fromJson(data);
        }
        return item;
    }
}
