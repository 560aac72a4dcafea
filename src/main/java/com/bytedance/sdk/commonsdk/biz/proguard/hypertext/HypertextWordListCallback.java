package com.bytedance.sdk.commonsdk.biz.proguard.hypertext;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;

/**
 * The answer of the word list request: a new list replaces the cached one; without one (or on
 * failure) the cached list (the JSON the request was sent for) stays the session's word data.
 */
public class HypertextWordListCallback implements ResultCallback<String> {
    public final HypertextAdManager manager;
    public final String cachedList;

    public HypertextWordListCallback(HypertextAdManager manager, String cachedList) {
        this.manager = manager;
        this.cachedList = cachedList;
    }

    @Override
    public void onSuccess(String result) {
        manager.cacheWordList(result == null ? "" : result, cachedList);
    }

    @Override
    public void onFailure() {
        manager.cacheWordList("", cachedList);
    }
}
