/*
 * Parsed ad response holding paging, error and id fields. Gson fills items from the JSON key
 * items, and isExpired judges staleness from expireTime.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.model.AbstractParseNode;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class AdResponse {
    public boolean isCached;
    public long expireTime;
    @SerializedName("items")
    public ArrayList<AbstractParseNode> items;
    public String requestId;
    public int errorCode;
    public String adId;
    public int pageIndex;
    public String message;
    public int pageSize;

    public boolean isExpired() {
        // An expireTime of -1 counts as expired at once, and the chapter cache is then left
        // untouched.
        if (expireTime == -1) return true;
        NovelUtility.clearChapterCache(NovelUtility.getLastSyncTime());

        if (!TextUtils.isEmpty(null))
            throw null;

        // Otherwise the response is stale once at least 60000 ms have passed since expireTime; for
        // example, 59999 ms returns false and 60000 ms returns true.
        return System.currentTimeMillis() - expireTime >= 60 * 1000;
    }
}
