package org.geometerplus.zlibrary.ui.android.view;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.PageResult;

import app.reader.controller.ReaderPresenter;

/**
 * The page surface's callback on the change-source menu (ReaderMenuController.pageJumpCallback):
 * a picked source becomes the shown chapter's source and the chapter is loaded from it anew.
 * (ZLAndroidWidget itself declares no anonymous class, so this name stays its own.)
 */
public class ZLAndroidWidget$2 {
    public final ZLAndroidWidget this$0;

    public ZLAndroidWidget$2(ZLAndroidWidget widget) {
        this.this$0 = widget;
    }

    /**
     * The shown chapter's catalog entry takes the picked source's extra info (its {"url": source}
     * JSON, what the online loader reads the source from), then the chapter is loaded again and the
     * old source's rendered pages are dropped.
     */
    public void a0BA9sāa0BA9sতā(PageResult result) {
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if (presenter == null || result == null) {
            return;
        }
        ShiftPageModelCache pageModelCache = presenter.getPageModelCache();
        TextModelList chapters = pageModelCache != null ? pageModelCache.bookDirectory : null;
        int index = presenter.getCurrentChapterIndex();
        if (chapters == null || chapters.chapterItems == null || index < 0 || index >= chapters.chapterItems.size()) {
            return;
        }
        ChapterEntry chapter = chapters.getChapter(index);
        if (chapter == null) {
            return;
        }
        chapter.extraInfo = result.extraInfo;
        presenter.loadChapter(index);
        if (this$0 != null) {
            this$0.reset();
            this$0.postInvalidate();
        }
    }
}
