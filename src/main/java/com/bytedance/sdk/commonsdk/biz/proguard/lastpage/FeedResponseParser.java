/*
 * Parses a feed response JSON into status head, recommended book list and comment list, recording
 * the outcome in the inherited success flag as well as returning it.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lastpage;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedResponseParser extends BaseResponse {
    public BookList recommend;
    public StatusInfo head;
    public CommentListModel comment;

    public CommentListModel getComment() {
        return comment;
    }

    public boolean parseResponse(JSONObject jsonObject) {
        if (jsonObject == null) {
            success = false;
            return false;
        }
        try {
            // A missing errno defaults to "0", so such a response is treated as successful.
            if (TextUtils.equals(jsonObject.optString("errno", "0"), "0")) {
                // getJSONObject throws when a key is absent; parts assigned before that point,
                // such as head, stay set even though success ends up false.
                JSONObject headOb = jsonObject.getJSONObject("head");
                head = new StatusInfo();
                head.parse(headOb);
                JSONObject recommendOb = jsonObject.getJSONObject("rec");
                recommend = new BookList();
                recommend.parse(recommendOb);
                JSONObject commentOb = jsonObject.getJSONObject("comment");
                comment = new CommentListModel();
                comment.parse(commentOb);
                success = true;
                return true;
            } else {
                success = false;
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            success = false;
            return false;
        }
    }
}
