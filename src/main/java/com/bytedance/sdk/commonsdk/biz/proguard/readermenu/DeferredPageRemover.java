/*
 * Runnable that removes a reader page unless the shift cache maps it to a chapter starting at
 * exactly that index. It does nothing without a cache and a reader, and any exception is printed
 * and swallowed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readermenu;

import app.reader.controller.ReaderPresenter;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;

public final class DeferredPageRemover implements Runnable {
    public final int pageIndex;

    @Override
    public void run() {
        try {
            ShiftPageModelCache recordCache = ReaderHelper.getShiftCache();
            ReaderPresenter reader = ReaderHelper.getCurrentReader();
            if (recordCache != null && reader != null) {
                int currentChapterIndexByCache = recordCache.findChapterIndex(this.pageIndex);
                ChapterRecord byIndex = recordCache.getChapterRecord(recordCache.findChapterIndex(this.pageIndex));
                // The page is kept only when its index equals the found chapter's offset. For
                // example, page 40 in a chapter at offset 40 stays, while page 41 there, or a page
                // with no chapter (-1), is removed.
                if (currentChapterIndexByCache == -1 || byIndex == null || this.pageIndex != byIndex.chapterOffset) {
                    reader.removePage(this.pageIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public DeferredPageRemover(int page) {
        this.pageIndex = page;
    }
}
