package com.bytedance.sdk.commonsdk.biz.proguard.story;

import com.baidu.searchbox.story.NovelCoreDownloadStoryReceiver;
import com.bytedance.sdk.commonsdk.biz.proguard.components.SdkComponentStub;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;

import novel.reader.core.model.BookInfo;

/**
 * The story receiver's download of a book that is not on the shelf yet: once the download list
 * runs it (NovelDownloadDataManager.pendingRunnable), the book gets its shelf record and the shelf
 * is told.
 */
public class PendingStoryDownload implements Runnable {
    public final NovelCoreDownloadStoryReceiver receiver;
    public final BookInfo bookInfo;
    /** The download type the intent's saveContent chose (1 or 2). */
    public final int downloadType;

    public PendingStoryDownload(NovelCoreDownloadStoryReceiver receiver, BookInfo bookInfo, int downloadType) {
        this.receiver = receiver;
        this.bookInfo = bookInfo;
        this.downloadType = downloadType;
    }

    @Override
    public void run() {
        if (bookInfo == null) {
            return;
        }
        AnimationParser.saveReadRecord(bookInfo, downloadType);
        NovelUtils.postEvent(new SdkComponentStub());
    }
}
