/*
 * Parses one recommended book from a JSON object. gid, bookname and url are required and the other
 * fields are optional. parse stores its result in success and returns it, and BookList keeps only
 * the entries that pass.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.lastpage;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BookItem extends BaseResponse {
    public String bookName;
    public String imageUrl;
    public String url;
    public String category;
    public String authorName;
    public String status;
    public String recommendWords;

    public boolean parse(JSONObject json) {
        if (json == null) {
            success = false;
            return success;
        }
        try {
            // Read only to require the key: a missing gid throws and marks the item as failed.
            json.getString("gid");
            bookName = json.getString("bookname");
            url = json.getString("url");
            // optString returns an empty string instead of throwing when one of these keys is
            // missing.
            imageUrl = json.optString("imageurl");
            category = json.optString("category");
            authorName = json.optString("authorname");
            status = json.optString("status");
            recommendWords = json.optString("recommendwords");

            // A bookname key that is present but empty is rejected as well.
            if (TextUtils.isEmpty(bookName)) {
                success = false;
                return success;
            }

            success = true;
        } catch (JSONException e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }
}
