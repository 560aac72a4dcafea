/*
 * Runnable that asks the presenter to load the stored item's chapter by its id and title. After
 * loadChapter returns, it reports the same item to ReaderHelper.onChapterLoaded, always in that
 * order.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.controller.ReaderPresenter;
import app.reader.model.ChapterItem;

public class PageLoadTask implements Runnable {
    public final ReaderPresenter presenter;
    public final ChapterItem pageItem;
    public PageLoadTask(ZLAndroidWidget widget, ReaderPresenter presenter, ChapterItem item) {
        this.presenter = presenter;
        this.pageItem = item;
    }

    @Override
    public void run() {
        presenter.loadChapter(pageItem.chapterId, pageItem.title);
        ReaderHelper.onChapterLoaded(pageItem);
    }
}
