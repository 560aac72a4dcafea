/*
 * Acts as a result callback that, when a result arrives, builds an index JSON for 1001 through
 * NovelUtils. It then passes that object, the stored NovelSource and the ChapterInfoWrapper to
 * NovelUtils.buildSourceJsonWithObject.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.bytedance.sdk.commonsdk.biz.proguard.wrapper.ChapterInfoWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.source.NovelSource;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import org.json.JSONObject;

public class ShelfTaskCallback implements ResultCallback {

    public final ChapterInfoWrapper sender;
    public final NovelSource target;

    /**
     * Holds the chapter wrapper and source so that onResult can use them when the result arrives
     * later.
     */
    public ShelfTaskCallback(NovelHijackHandler novelHijackHandler, ChapterInfoWrapper chapterInfoWrapper, NovelSource novelSource) {
        this.sender = chapterInfoWrapper;
        this.target = novelSource;
    }

    @Override
    public void onResult(Object obj) {
        // The cast throws ClassCastException when the result is not a String, so no JSON is built
        // in that case.
        String result = (String) obj;
        JSONObject channelJson = NovelUtils.buildIndexJson(1001);
        NovelUtils.buildSourceJsonWithObject(target, sender, channelJson);
    }
}
