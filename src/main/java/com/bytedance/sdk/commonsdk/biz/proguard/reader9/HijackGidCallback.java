/*
 * Takes the PiratedNovelInfo returned by a request and, when it carries a hijack gid, passes that
 * id to the ChapterCallback; otherwise it reports a failure status string instead.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

import com.bytedance.sdk.commonsdk.biz.proguard.ads.RequestCallback;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ChapterCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.PiratedNovelInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

public class HijackGidCallback implements RequestCallback {


    public final ChapterCallback listener;


    @Override
    public void onResult(Object source) {
        PiratedNovelInfo piratedNovelInfo = (PiratedNovelInfo) source;
        NovelLog.logDebug("ReaderDataRepository", "LoadHijackGid:invoke success");
        if (!TextUtils.isEmpty(piratedNovelInfo.getHijackGid())) {
            // The mapping is recorded in ReaderChapterCache only when both ids are non-empty; a
            // gid on its own still reaches the listener without being marked.
            if (!TextUtils.isEmpty(piratedNovelInfo.getHijackGidIfIdSet())) {
                ReaderChapterCache.getInstance().markHijackId(piratedNovelInfo.getHijackGid(), piratedNovelInfo.getHijackGidIfIdSet());
            }
            NovelLog.logDebug("ReaderDataRepository", "load server hijackgid success");
            listener.onNovelIdReceived(piratedNovelInfo.getHijackGid());
        } else {
            listener.onStatus("load server hijackgid fail");
        }
    }

    public HijackGidCallback(AdInfo2 adInfo2, ChapterCallback listener) {

        this.listener = listener;
    }
}
