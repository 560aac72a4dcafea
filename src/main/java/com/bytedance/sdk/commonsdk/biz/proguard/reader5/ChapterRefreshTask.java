/*
 * Rebuilds a reader adapter's page list and everything derived from it, all while holding the
 * adapter's lock. It installs the given chapter pages, may append a book-tail thanks page, may
 * insert a chapter-end comment page after each chapter-end page, and then notifies the adapter.
 * Next it rebuilds the adapter's "chapter:page" to position map and looks up the current page in
 * it. If the page just before the current one belongs to the pending jump chapter, it posts a
 * scroll to that page on the UI thread. Views are refreshed and finishRefresh runs last, inside
 * the same synchronized block, so overlapping runs of this task cannot interleave their list and
 * map updates.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader5;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderState;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import java.util.concurrent.CopyOnWriteArrayList;

import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.model.ChapterItem;
import app.reader.model.book.page.ChapterState;
import app.reader.ui.android.library.impl.ReaderApp;

/**
 * 章节刷新任务，负责：
 * 1. 将章节列表设置到适配器中
 * 2. 尝试添加书尾感谢项
 * 3. 在章节结尾插入章末评论项
 * 4. 通知适配器数据已更改
 * 5. 处理挂起的跳转位置
 * 6. 刷新并结束本次更新
 */
public class ChapterRefreshTask implements Runnable {
    public final ShiftPageAdapter reader;
    public final CopyOnWriteArrayList pendingChapters;
    public final boolean isSilent;

    public ChapterRefreshTask(ShiftPageAdapter reader, CopyOnWriteArrayList chapters, boolean isSilent) {
        this.reader = reader;
        this.pendingChapters = chapters;
        this.isSilent = isSilent;
    }

    @Override
    public void run() {
        // Every read and write of the items, the page map and the pending index below happens
        // under this one lock, so a concurrent refresh sees either the old state or the new state,
        // never a mix.
        synchronized (ShiftPageAdapter.getLock(reader)) {
            ShiftPageAdapter.setItems(reader, pendingChapters);

            // A thanks page is appended only when thanks text exists, the list has at least two
            // items, and isLastPage accepts the final item; a list with a single item never gets
            // one.
            if (!TextUtils.isEmpty(ReaderState.getInstance().getThanksText())
                    && ShiftPageAdapter.getItems(reader) != null
                    && ShiftPageAdapter.getItems(reader).size() > 1) {
                ChapterItem last1 = (ChapterItem) ShiftPageAdapter.getItems(reader)
                        .get(ShiftPageAdapter.getItems(reader).size() - 1);
                if (ShiftPageAdapter.isLastPage(reader, last1)) {
                    // The thanks page copies the chapter index and params of the page it follows,
                    // so it sorts and reports as part of that chapter.
                    ChapterItem lastChapterBoolean = new ChapterItem();
                    lastChapterBoolean.state = ChapterState.BOOK_TAIL_THANKS;
                    lastChapterBoolean.chapterIndex = last1.chapterIndex;
                    lastChapterBoolean.extra.setParams(last1.extra.params);
                    ShiftPageAdapter.getItems(reader).add(lastChapterBoolean);
                }
            }

            // Comment pages are inserted only in an interactive, visible reading session: not
            // silent, no voice playback, no auto-scroll running or paused, and a non-empty list.
            if (ReaderHelper.isReaderShowing() && !isSilent && !ReaderHelper.isVoicePlaying()
                    && !AutoScrollHelper.scrolling && !AutoScrollHelper.scrollPaused
                    && ShiftPageAdapter.getItems(reader) != null
                    && !ShiftPageAdapter.getItems(reader).isEmpty()) {
                // Inserts into a copy instead of the list being iterated. Example: [3:0, 3:1(end),
                // 4:0] becomes [3:0, 3:1, comment 3:1, 4:0].
                CopyOnWriteArrayList<ChapterItem> newChapterList = new CopyOnWriteArrayList();
                for (ChapterItem mChapterList : (CopyOnWriteArrayList<ChapterItem>) ShiftPageAdapter.getItems(reader)) {
                    newChapterList.add(mChapterList);
                    // 章节结尾后插入章末评论项
                    if (mChapterList != null && mChapterList.isChapterEnd()) {
                        ChapterItem emptyTailChapter = new ChapterItem();
                        emptyTailChapter.state = ChapterState.CHAPTER_END_COMMENT;
                        emptyTailChapter.chapterIndex = mChapterList.chapterIndex;
                        emptyTailChapter.pageIndex = mChapterList.pageIndex;
                        emptyTailChapter.extra.setParams(mChapterList.extra.params);
                        newChapterList.add(emptyTailChapter);
                    }
                }
                ShiftPageAdapter.setItems(reader, newChapterList);
            }

            reader.notifyDataSetChanged();

            // The data change above interrupts auto-scroll, so it is started again when it was
            // active.
            if (AutoScrollHelper.scrolling) {
                AutoScrollHelper.startAutoScroll(false);
            }

            // Maps "chapterIndex:pageIndex" to list position, for example chapter 12 page 0 at
            // position 5 gives "12:0" -> 5. A comment page shares its chapter-end page's key, and
            // because it comes later, its put replaces the earlier entry.
            if (ShiftPageAdapter.getPageIndexMap(reader) != null) {
                ShiftPageAdapter.getPageIndexMap(reader).clear();
                for (ChapterItem item : (CopyOnWriteArrayList<ChapterItem>) ShiftPageAdapter.getItems(reader)) {
                    ShiftPageAdapter.getPageIndexMap(reader).put(
                            String.valueOf(item.chapterIndex) + ":" + item.pageIndex,
                            ShiftPageAdapter.getItems(reader).indexOf(item));
                }

                // The current chapter and the current source are combined in the same
                // "chapter:page" key format used by the map.
                String key = String.valueOf(ShiftPageAdapter.getCurrentChapterIndex(reader)) + ":" +
                        ShiftPageAdapter.getCurrentSource(reader);
                if (ShiftPageAdapter.getItems(reader) != null
                        && ShiftPageAdapter.getPageIndexMap(reader).get(key) != null) {
                    final int i = ((Integer) ShiftPageAdapter.getPageIndexMap(reader).get(key)).intValue();
                    // Requiring i > 1 keeps position2 at 1 or above.
                    if (ShiftPageAdapter.getListener(reader) != null && i > 1) {
                        int position2 = i - 1;
                        // Example: with the current chapter 5, lastPendingIndex 4 and i = 7, the
                        // jump runs only if the item at 6 has chapterIndex 4.
                        ChapterItem item = (ChapterItem) ShiftPageAdapter.getItems(reader).get(position2);
                        // 前一项属于上一章且正是挂起的跳转章节时，执行跳转
                        if (item.chapterIndex == ShiftPageAdapter.getCurrentChapterIndex(reader) - 1
                                && ShiftPageAdapter.getCurrentChapterIndex(reader) - 1 == AppContextHolder.lastPendingIndex) {
                            ShiftPageAdapter.getListener(reader).removeAt(position2);

                            AppContextHolder holder = ShiftPageAdapter.getListener(reader);
                            if (AppContextHolder.getListView(holder) != null) {
                                Activity activity = ((ReaderApp) ZLibrary.Instance()).getActivity();
                                if (activity != null) {
                                    // The jump is posted to the UI thread. It is skipped with no
                                    // list view or no activity, but lastPendingIndex is still reset
                                    // to -1.
                                    activity.runOnUiThread(new ScrollToPositionTask(holder, position2));
                                }
                            }
                            // Clearing the pending index stops later refreshes from matching this
                            // jump again.
                            AppContextHolder.lastPendingIndex = -1;
                            ZLAndroidWidget widget = AppContextHolder.getWidget();
                            if (widget != null) {
                                widget.repaint();
                            }
                            // Reads the item at position2 from the list again, after removeAt has
                            // run on the listener.
                            ShiftPageAdapter.syncChapterInfo(reader, (ChapterItem) ShiftPageAdapter.getItems(reader).get(position2));
                        }
                    }
                }
            }

            // Views are refreshed on every run, whether or not a jump happened.
            if (ShiftPageAdapter.getListener(reader) != null) {
                ShiftPageAdapter.getListener(reader).refreshViews();
            }

            // Called last and still under the lock, so the refresh is marked finished only after
            // the list, the map and the jump are settled.
            ShiftPageAdapter.finishRefresh(reader);
        }
    }
}
