/*
 * Handles the result of a bookshelf cloud sync and reports it onward through
 * NovelUtils.buildSourceJsonWithObject, using the stored source and chapter wrapper. A failure
 * reports an index JSON built from code 1001. A success first hands any returned card items to
 * BookShelfSync.syncBookShelfWithDeletions and then reports code 0.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel2;

import com.bytedance.sdk.commonsdk.biz.proguard.wrapper.ChapterInfoWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.source.NovelSource;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.CardInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.BookShelfSync;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import org.json.JSONObject;

public class CloudSyncCallback implements ResultCallback {
    public final ChapterInfoWrapper failureCallback;
    public final NovelSource successCallback;

    public CloudSyncCallback(NovelHijackHandler novelhijackhandler, NovelSource novelsource, ChapterInfoWrapper chapterinfowrapper) {
        successCallback = novelsource;
        failureCallback = chapterinfowrapper;
    }

    @Override
    public void onFailure() {
        JSONObject jsonobject = NovelUtils.buildIndexJson(1001);
        NovelUtils.buildSourceJsonWithObject(successCallback, failureCallback, jsonobject);
    }

    @Override
    public void onSuccess(Object obj) {
        // The result must be a CardInfo or null, because any other type throws ClassCastException
        // here. A null result or an empty item list skips the sync but still reports code 0 below.
        CardInfo cardInfo = (CardInfo) obj;
        if (cardInfo != null && cardInfo.items != null && cardInfo.items.size() > 0) {
            NovelLog.logDebug("NovelCloudSync", TextHelper.createBuilder("onSuccess").append(cardInfo.toString()).toString());
            if (cardInfo.items != null && !cardInfo.items.isEmpty()) {
                BookShelfSync.syncBookShelfWithDeletions(cardInfo.items);
            }
        }
        JSONObject jSONObject = NovelUtils.buildIndexJson(0);
        NovelUtils.buildSourceJsonWithObject(successCallback, failureCallback, jSONObject);
    }
}
