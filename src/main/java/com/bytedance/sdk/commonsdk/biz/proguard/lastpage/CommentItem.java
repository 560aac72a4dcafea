/*
 * Parses one comment JSON object into plain string fields and stores the outcome in success, which
 * it also returns; CommentListModel calls it for each list entry.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lastpage;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentItem extends BaseResponse {
    /**
     * Stays "0" unless CommentListModel copies the card type in after a successful parse.
     */
    public String type = "0";//0 展示书评 1 展示吧子评 2 展示web评
    public String command;//吧评跳转地址
    public String userName, content, userIcon, createTime;
    public String upNum, replyNum;

    public boolean parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            success = false;
            return success;
        } else {
            try {
                // "uname" and "content" are required: a missing key throws, and parse returns
                // false. The other keys fall back to an empty string.
                userName = jsonObject.getString("uname");
                content = jsonObject.getString("content");
                userIcon = jsonObject.optString("usericon");
                createTime = jsonObject.optString("createtime");
                upNum = jsonObject.optString("upnum");
                replyNum = jsonObject.optString("replynum");
                command = jsonObject.optString("command");
                // Non-numeric counts such as "1.2k" or "-3" become "0", while an empty count stays
                // empty.
                if (!TextUtils.isEmpty(upNum) && !TextUtils.isDigitsOnly(upNum)) {
                    upNum = "0";
                }
                if (!TextUtils.isEmpty(replyNum) && !TextUtils.isDigitsOnly(replyNum)) {
                    replyNum = "0";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                success = false;
                return success;
            }
            success = true;
            return success;
        }
    }
}
