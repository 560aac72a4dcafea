/*
 * Hands the banner ad container and a NovelInfo built from the open book and reading state to the
 * host's express ad listener. It does this only when the current chapter page passes NovelAdUtils'
 * check, and does nothing unless both the static AppInfo2 listener and the reader's BookInfo
 * exist.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chaptertail;

import android.view.ViewGroup;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.adlistener.ExpressAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.novel7.NovelInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;
import novel.reader.core.model.BookInfo;

public class AttachViewRunnable implements Runnable {
    public final ReaderBannerAdManager manager;

    public AttachViewRunnable(ReaderBannerAdManager readerBannerAdManager) {
        this.manager = readerBannerAdManager;
    }

    @Override
    public void run() {
        ExpressAdListener expressAdListener = AppInfo2.mExpressListener;
        BookInfo readerMode = ReaderHelper.getReaderMode();
        if (expressAdListener != null && readerMode != null) {
            NovelInfo novelInfo = new NovelInfo();
            novelInfo.setNovelName(readerMode.novelName);
            novelInfo.setChapterName(readerMode.chapterName);
            novelInfo.setNovelId(readerMode.novelId);
            novelInfo.setReaderDuration(ReaderHelper.getReadDuration());
            novelInfo.setExtInfo(ReaderHelper.getExtraParams());

            // The container is built from whatever adView the manager holds at the moment this
            // runs, not when it was posted.
            ViewGroup ensureAdContainer = manager.ensureAdContainer(manager.adView);
            ChapterTailMetrics adHandler = ReaderAdController.getInstance().adHandler;
            TailPageView freeReaderState = ReaderHelper.getCurrentRunnable();
            // Starts true, so the ad is still attached when the ad handler or the current page
            // view is missing and the page check cannot run.
            boolean isAllowedPage = true;
            if (adHandler != null && freeReaderState != null) {
                // A null pageKey becomes the empty string before the page check.
                String orDefault = TextHelper.getOrDefault(freeReaderState.getCurrentChapter().pageKey, "");
                NovelCoreReaderManagerCallbackImpl.EmptyCallback callback =
                        (NovelCoreReaderManagerCallbackImpl.EmptyCallback) adHandler;
                isAllowedPage = NovelAdUtils.isAllowedPage(orDefault);
            }
            if (isAllowedPage) {
                expressAdListener.attachAd(ensureAdContainer, novelInfo);
            }
        }
    }
}
