/*
 * Moves the reader by offset chapters from the current one and clamps the target into the book's
 * chapter list. The current index comes from the page state, or from the presenter when the shift
 * reader is active. The target is announced through ReaderHelper and PerformanceUtil before
 * presenter.jumpToChapter or presenter.jumpTo runs. Nothing happens unless the presenter, its
 * view, the page-model cache and its directory all exist.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader7;

import app.reader.controller.ReaderPresenter;

import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderState;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.readerperf.PerformanceUtil;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.text.model.CachedCharStorageException;

public class PageJumpAction extends ReaderAction {
    /**
     * Signed chapter step added to the current index; for example -1 from index 3 targets 2.
     */
    public int offset;

    public PageJumpAction(FBReader fbreader, ReaderPresenter presenter, int offset) {
        super(fbreader, presenter);
        this.offset = offset;
    }

    @Override
    public void execute(Object... params) {
        try {
            if (presenter != null && presenter.getReaderView() != null) {
                int index = presenter.getReaderView().pageState.chapterIndex;
                // Split mode is the scrolling list reader; its current index is the presenter's getCurrentChapterIndex.
                if (AppContextHolder.isShiftReaderActive()) {
                    index = presenter.getCurrentChapterIndex();
                }
                ShiftPageModelCache pageModelCache = presenter.getReaderView().pageModelCache;
                if (pageModelCache != null) {
                    TextModelList textModelList = pageModelCache.bookDirectory;
                    if (textModelList != null) {
                        // ReaderHelper.jumpToPage and chapterLoadId get the raw, unclamped target:
                        // index 4 with offset 3 in a five-chapter list records 7, while the jump
                        // below lands on chapter 4.
                        int targetIndex = index + offset;
                        ReaderHelper.jumpToPage(targetIndex);
                        ReaderHelper.resetTimers();
                        ReaderState.getInstance().hideTailLayout();
                        PerformanceUtil.chapterLoadId = targetIndex;
                        // With an empty directory no index can be checked: a forward step calls
                        // jumpTo(0) with position (-1,-1,-1), and any other step opens chapter 0
                        // at (0,0,0).
                        if (textModelList.chapterItems.size() <= 0) {
                            if (offset > 0) {
                                presenter.jumpTo(0, ShiftPageModelCache.createPosition(-1, -1, -1));
                            } else {
                                presenter.jumpToChapter(0, ShiftPageModelCache.createPosition(0, 0, 0));
                            }
                        } else {
                            // In-range targets open at (0,0,0), targets past the end go to the
                            // last chapter through jumpTo with (-1,-1,-1), and negative targets
                            // open chapter 0; for example index 1 with offset -3 gives -2 and then
                            // chapter 0.
                            if (targetIndex >= 0 && targetIndex < textModelList.chapterItems.size()) {
                                presenter.jumpToChapter(targetIndex, ShiftPageModelCache.createPosition(0, 0, 0));
                            } else if (targetIndex >= 0) {
                                int lastIndex = textModelList.chapterItems.size() - 1;
                                presenter.jumpTo(lastIndex, ShiftPageModelCache.createPosition(-1, -1, -1));
                            } else {
                                presenter.jumpToChapter(0, ShiftPageModelCache.createPosition(0, 0, 0));
                            }
                        }
                        presenter.isBookLoading();
                        PerformanceUtil.onPageShown();
                    }
                }
            }
        } catch (CachedCharStorageException e) {
            // Only CachedCharStorageException is caught here; other exceptions reach the caller.
            ReaderPresenter p = (ReaderPresenter) ReaderHolder.presenter;
            if (p != null) {
                // Read as the chapter-jump callback ReaderHelper holds (a Runnable, cleared a second
                // after resetTimers), not the page view getCurrentRunnable names.
                ReaderHelper.setCallback(null);
            }
        }
    }
}
