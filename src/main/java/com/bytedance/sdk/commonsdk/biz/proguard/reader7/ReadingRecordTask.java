/*
 * Reports the current reading state to whichever of the two registered ad listeners exist. For
 * each one it builds a fresh NovelInfo from the reader's book info (novel name, chapter name and
 * id) and the reading duration, then hands it over. Only the express listener also gets the extra
 * params. With neither listener set, run does nothing.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader7;

import com.bytedance.sdk.commonsdk.biz.proguard.adlistener.ExpressAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.adlistener.RewardAdListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.novel7.NovelInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.geometerplus.android.fbreader.FBReader;

import novel.reader.core.model.BookInfo;

public class ReadingRecordTask implements Runnable {
    public final FBReader reader;

    public ReadingRecordTask(FBReader reader) {
        this.reader = reader;
    }

    public void run() {
        ExpressAdListener expressListener = AppInfo2.mExpressListener;
        if (expressListener != null) {
            NovelInfo novelInfo = new NovelInfo();
            BookInfo bookInfo = FBReader.getBookInfo(this.reader);
            novelInfo.setNovelName(bookInfo.novelName);
            novelInfo.setChapterName(bookInfo.chapterName);
            novelInfo.setNovelId(bookInfo.novelId);
            novelInfo.setReaderDuration(ReaderHelper.getReadDuration());
            novelInfo.setExtInfo(ReaderHelper.getExtraParams());
            expressListener.setListener(novelInfo);
        }
        RewardAdListener rewardListener = AppInfo2.mRewardListener;
        if (rewardListener != null) {
            NovelInfo info = new NovelInfo();
            // Book info and reading duration are read again here rather than shared with the
            // express listener's object.
            BookInfo bookInfo = FBReader.getBookInfo(this.reader);
            info.setNovelName(bookInfo.novelName);
            info.setChapterName(bookInfo.chapterName);
            info.setNovelId(bookInfo.novelId);
            info.setReaderDuration(ReaderHelper.getReadDuration());
            rewardListener.setListener(info);
        }
    }

}
