package com.bytedance.sdk.commonsdk.biz.proguard.reader7;

import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.adlistener.ExpressAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.adlistener.RewardAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.novel7.NovelInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.geometerplus.android.fbreader.FBReader;

import novel.reader.core.model.BookInfo;

/**
 * Reports the book now open in the reader to whichever ad listeners are registered on AppInfo2,
 * building a fresh NovelInfo for each one. The express and reward listeners are checked
 * separately, so either, both or neither may be called.
 */
public class StyleUpdater implements Runnable {

    public final FBReader fbReader;

    public StyleUpdater(FBReader fbReader) {
        this.fbReader = fbReader;
    }

    @Override
    public void run() {
        // Listeners are read from static fields when run executes, so a listener registered after
        // this object was built is still found.
        ExpressAdListener expressAdListener = AppInfo2.mExpressListener;
        if (expressAdListener != null) {
            NovelInfo novelInfo = new NovelInfo();
            BookInfo bookInfo = fbReader.getCurrentBookInfo();
            novelInfo.setNovelName(bookInfo.bookName);
            novelInfo.setChapterName(bookInfo.chapterName);
            novelInfo.setNovelId(bookInfo.bookId);
            novelInfo.setReaderDuration(ReaderHelper.getReadDuration());
            // Only the express listener receives the extra parameters; the NovelInfo built for the
            // reward listener leaves them out.
            novelInfo.setExtInfo(ReaderHelper.getExtraParams());
            expressAdListener.removeListener(novelInfo);
        }

        RewardAdListener rewardAdListener = AppInfo2.mRewardListener;
        if (rewardAdListener != null) {
            NovelInfo novelInfo = new NovelInfo();
            // Book info is fetched again for this listener rather than shared with the express
            // branch.
            BookInfo bookInfo = fbReader.getCurrentBookInfo();
            novelInfo.setNovelName(bookInfo.bookName);
            novelInfo.setChapterName(bookInfo.chapterName);
            novelInfo.setNovelId(bookInfo.bookId);
            novelInfo.setReaderDuration(ReaderHelper.getReadDuration());
            rewardAdListener.removeListener(novelInfo);
        }
    }
}
