package com.bytedance.sdk.commonsdk.biz.proguard.bookmark;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bytedance.sdk.commonsdk.biz.proguard.reader7.ReaderAction;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.readerperf.PerformanceUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.UBCStatistic;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ThreadUtils2;

import novel.reader.core.session.event.ReaderEvent;

import app.reader.core.model.Chapter;
import app.reader.controller.ReaderPresenter;

public class ChapterClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a current reader the click is ignored.
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if (presenter == null) return;
        
        // the list shows the entries in reverse order
        int realPosition = presenter.bookInfo.getChapterList().items.size() - position - 1;
        // With 10 chapters, tapping row 0 opens chapter 9, and tapping row 9 opens chapter 0.
        Chapter chapter = presenter.bookInfo.getChapterList().getChapter(realPosition);
        int chapterIndex = chapter.index;
        String fileName = chapter.getId();
        Object[] args = new Object[0];
        // The menu is hidden before the jump, but only if a hide action is registered.
        ReaderAction hideAction = presenter.actionMap.get("menu_hide");
        if (hideAction != null) {
            hideAction.checkAndRun(args);
        }
        
        // The id "-1:-1:-1" goes through sendReadingEvent instead of a normal chapter jump.
        if (TextUtils.equals(fileName, "-1:-1:-1")) {
            presenter.sendReadingEvent(chapterIndex, fileName);
        } else {
            presenter.jumpToChapter(chapterIndex, fileName);
        }
        
        presenter.isBookLoading();
        
        PerformanceUtil.onPageShown();
        UBCStatistic.sendToolBarClick(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                "catalog_bookmark", "bookmark_item");
        ChapterTailAdManager.getInstance().refresh();
        
        // Follow-up work runs on the main thread half a second after the click.
        ThreadUtils2.runOnMainThreadDelayed(new ResetSelectionTask(this), 500L);
    }

    public ChapterClickListener(BookmarkFragment fragment) {}
}
