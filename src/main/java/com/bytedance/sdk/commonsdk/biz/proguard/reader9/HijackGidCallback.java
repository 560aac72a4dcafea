package com.bytedance.sdk.commonsdk.biz.proguard.reader9;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.novel.PiratedNovelInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;

public class HijackGidCallback implements ResultCallback {


    public final ChapterCallback listener;


    @Override
    public void onResult(Object source) {
        PiratedNovelInfo piratedNovelInfo = (PiratedNovelInfo) source;
        NovelLog.logDebug("ReaderDataRepository", "LoadHijackGid:invoke success");
        if (!TextUtils.isEmpty(piratedNovelInfo.getHijackGid())) {
            if (!TextUtils.isEmpty(piratedNovelInfo.getHijackGidIfIdSet())) {
                ChapterCache.getInstance().markHijackId(piratedNovelInfo.getHijackGid(), piratedNovelInfo.getHijackGidIfIdSet());
            }
            NovelLog.logDebug("ReaderDataRepository", "load server hijackgid success");
            listener.onHijackGid(piratedNovelInfo.getHijackGid());
        } else {
            listener.onFail("load server hijackgid fail");
        }
    }

    public HijackGidCallback(AdInfo2 adInfo2, ChapterCallback listener) {

        this.listener = listener;
    }
}
