package com.bytedance.sdk.commonsdk.biz.proguard.listeners2;

import com.baidu.searchbox.novel.view.activity.NovelDownloadListActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ChapterItem2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderConfigResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.model.ChapterNode;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldownload.NovelDownloadDataManager;

import java.util.ArrayList;

/**
 * The download list's catalog answer (ChapterTask): its chapters become the book's state, which
 * the adapter lists (refreshBook); a failed load shows the network error view.
 */
public class CatalogLoadCallback implements ResultCallback<Object> {
    public final NovelDownloadListActivity activity;

    public CatalogLoadCallback(NovelDownloadListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        if (!(result instanceof ReaderConfigResponse) || ((ReaderConfigResponse) result).getItems() == null) {
            onError();
            return;
        }
        AdResponse state = new AdResponse();
        state.items = new ArrayList<>();
        for (ChapterItem2 chapter : ((ReaderConfigResponse) result).getItems()) {
            state.items.add(new ChapterNode(chapter, state.items.size()));
        }
        // Groups of 20 chapters, as applyParseState titles them; stored now (isExpired counts from expireTime).
        state.errorCode = 20;
        state.expireTime = System.currentTimeMillis();
        NovelDownloadDataManager.bookStates.put(activity.getBookId(), state);
        activity.postLoadingVisibility(false);
        NovelDownloadListActivity.accessChapterAdapter(activity).refreshBook(activity.getBookId());
    }

    @Override
    public void onError() {
        // The shimmer gives way to the network error view.
        activity.postLoadingVisibility(false);
        activity.setLoading(true);
    }
}
