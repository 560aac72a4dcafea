package com.bytedance.sdk.commonsdk.biz.proguard.bookmark;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.bytedance.sdk.commonsdk.biz.proguard.action.BaseAction;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.readerperf.PerformanceUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.UBCStatistic;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ThreadUtils2;

import novel.reader.core.session.event.ReaderEvent;

import reader.core.book.model.BookmarkEntry;
import reader.core.book.model.BookmarkList;
import app.reader.controller.ReaderPresenter;

public class ChapterClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a current reader the click is ignored.
        ReaderPresenter presenter = (ReaderPresenter) ReaderHolder.presenter;
        if (presenter == null) return;
        
        // the list shows the entries in reverse order (the book's bookmarks, newest first)
        BookmarkList bookmarks = presenter.mBookmarkStore.getBookmarks();
        int realPosition = bookmarks.bookmarks.size() - position - 1;
        // With 10 bookmarks, tapping row 0 opens bookmark 9, and tapping row 9 opens bookmark 0.
        BookmarkEntry chapter = bookmarks.bookmarks.get(realPosition);
        // A bookmark holds its chapter index and its position ("paragraph:element:char") there.
        int chapterIndex = chapter.paragraphIndex;
        String fileName = chapter.getPosition();
        Object[] args = new Object[0];
        // The menu is hidden before the jump, but only if a hide action is registered.
        BaseAction hideAction = presenter.actions.get("menu_hide");
        if (hideAction != null) {
            hideAction.checkAndRun(args);
        }
        
        // The position "-1:-1:-1" (the chapter's end) goes to that position (jumpTo, the
        // gotoPosition path) instead of a normal chapter jump.
        if (TextUtils.equals(fileName, "-1:-1:-1")) {
            presenter.jumpTo(chapterIndex, fileName);
        } else {
            presenter.jumpToChapter(chapterIndex, fileName);
        }
        
        presenter.isBookLoading();
        
        PerformanceUtil.onPageShown();
        UBCStatistic.sendToolBarClick(ReaderEvent.UBC_EVENT_TOOLBAR_MENU_CLICK,
                "catalog_bookmark", "bookmark_item");
        // The tail ad is refreshed for the new chapter (as the menu's refreshAdState does).
        ChapterTailAdManager.getInstance().resetTailData();
        
        // Follow-up work runs on the main thread half a second after the click.
        ThreadUtils2.runOnMainThreadDelayed(new ResetSelectionTask(this), 500L);
    }

    public ChapterClickListener(BookmarkFragment fragment) {}
}
