/*
 * Parses the comment card JSON: the header fields, the card type and the "list" array of comments.
 * Each comment is parsed by CommentItem and tagged with the card type, and success records the
 * outcome.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lastpage;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListModel extends BaseResponse {
    public List<CommentItem> items = new ArrayList<>();
    public String name;//模块标题
    public String type;//0=默认展示书评,1=小说吧评，2=web评
    public String totalNum;//吧评总评论数
    public String followNum;//吧评总关注数
    public String listCommand;//吧评跳转地址
    public String infoCommand;//吧评跳转地址

    public boolean parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            this.success = false;
            return success;
        } else {
            try {
                this.name = jsonObject.optString("name");
                // A missing "type" gives "0". An empty one is kept as it is and read as "0" by
                // CommentCardHolder.
                this.type = jsonObject.optString("type", "0");
                this.totalNum = jsonObject.optString("totalnum");
                this.followNum = jsonObject.optString("follownum");
                this.listCommand = jsonObject.optString("listcommand");
                this.infoCommand = jsonObject.optString("infocommand");
                // Counts are cleaned the same way as in CommentItem: non-numeric text becomes "0",
                // and empty text stays empty.
                if (!TextUtils.isEmpty(totalNum) && !TextUtils.isDigitsOnly(totalNum)) {
                    totalNum = "0";
                }
                if (!TextUtils.isEmpty(followNum) && !TextUtils.isDigitsOnly(followNum)) {
                    followNum = "0";
                }
                // "list" must be an array of objects; otherwise parse returns false, though the
                // header fields set above stay assigned and items parsed so far stay in the list.
                JSONArray array = jsonObject.getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject commentItem = array.getJSONObject(i);
                    CommentItem item = new CommentItem();
                    // Entries whose parse fails are skipped, and the rest are put at the front, so
                    // JSON order A,B,C is stored as C,B,A.
                    if (item.parse(commentItem)) {
                        item.type = this.type;
                        items.add(0, item);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                this.success = false;
                return success;
            }
            this.success = true;
            return success;
        }
    }
}
