package com.bytedance.sdk.commonsdk.biz.proguard.toolmodel;

import org.json.JSONObject;

/**
 * The "data" of a toolbar item a page sets: the comment count and topic the comment tools show.
 */
public class ToolItemTopic {
    public String num;
    public String topicId;
    public String parentId;
    public String content;
    public String contentColor;
    public String imageUrl;
    public String commentConf;
    public String source;

    /**
     * Reads the keys ToolbarDelegate.toJsonString writes ("num", "topic_id", "parent_id", ...).
     */
    public static ToolItemTopic fromJson(JSONObject json) {
        ToolItemTopic topic = new ToolItemTopic();
        topic.num = json.optString("num");
        topic.topicId = json.optString("topic_id");
        topic.parentId = json.optString("parent_id");
        topic.content = json.optString("content");
        topic.contentColor = json.optString("content_color");
        topic.imageUrl = json.optString("image_url");
        topic.commentConf = json.optString("comment_conf");
        topic.source = json.optString("source");
        return topic;
    }
}
