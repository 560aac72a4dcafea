/*
 * Turns a chapter's styled text into a list of laid-out pages and keeps those lists in a shared
 * map keyed by chapter index. buildChapterTextPages answers from that map when it can; otherwise
 * it posts a ChapterPagesTask, which calls loadChapterItems. That method checks the presenter and
 * page model cache and locates the chapter's start, and buildChapterItems then lays out pages one
 * after another until the chapter ends. fillPage lays out a single page through the presenter's
 * layout, clearCache empties the map, and loadChapterContent and render both route to
 * buildChapterTextPages.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reading;

import app.reader.controller.ReaderPresenter;
import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.action.ActionMap;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.TextLayout;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterSlice;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.reader2.DurationLogger;
import com.bytedance.sdk.commonsdk.biz.proguard.piracy.PiratedBookRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.rendering.StyledTextBase;
import com.bytedance.sdk.commonsdk.biz.proguard.thread.ThreadUtils;
import app.reader.ui.page.model.LoadStatus;
import com.bytedance.sdk.commonsdk.biz.proguard.colorscheme.TailPageView;
import app.reader.model.ChapterItem;
import app.reader.model.book.page.ChapterState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class TextRenderEngine {
    /**
     * Single shared engine, created on the first getInstance call.
     */
    public static TextRenderEngine instance;
    /**
     * Maps chapter index to its pages. It is created on the first build request, filled by
     * ChapterPagesTask and emptied by clearCache.
     */
    public ConcurrentHashMap<Integer, List<ChapterItem>> chapterPagesCache;
    public int cacheVersion = 1;

    public static TextRenderEngine getInstance() {
        if (instance == null) {
            instance = new TextRenderEngine();
        }
        return instance;
    }

    public void buildChapterTextPages(StyledTextBase styledText, int chapterIndex,
                                         ContentCallback contentCallback) {
        // Paired with the logEnd in ChapterPagesTask, which runs only when pages were produced.
        DurationLogger.logStart("buildChapterTextPages");
        ReaderLog.logDebugWithTag("TextRenderEngine",
                new StringBuilder().append("buildChapterTextPages:").append(chapterIndex).toString());
        List<ChapterItem> list_TextPage = null;
        // When the map is missing it is created here, so the call that creates it always misses.
        if (this.chapterPagesCache != null) {
            list_TextPage = this.chapterPagesCache.get(chapterIndex);
        } else {
            this.chapterPagesCache = new ConcurrentHashMap<>();
        }
        // A cached list is returned synchronously on the caller's thread. With a null callback,
        // even a hit falls through to the task, which rebuilds the pages and replaces the cached
        // entry.
        if (list_TextPage != null && contentCallback != null) {
            ReaderLog.logDebugWithTag("TextRenderEngine",
                    new StringBuilder().append("match chapter pages cache, chapterindex:").append(chapterIndex).toString());
            contentCallback.onChaptersLoaded(list_TextPage);
            return;
        }
        if (this.chapterPagesCache == null) {
            this.chapterPagesCache = new ConcurrentHashMap<>();
        }
        // On a miss the layout runs in the posted task rather than inline, and the callback is
        // invoked from that task.
        ThreadUtils.postDelayed(new ChapterPagesTask(this, styledText, chapterIndex, contentCallback), 0L);
    }

    /**
     * Returns null in each of these cases: a negative index, no presenter, an empty page model
     * cache, a load status of FAILED_NETWORK_DATA_ERROR, an unlocatable first paragraph, or any
     * exception. ChapterPagesTask treats every null as the "no textpage list" error.
     */
    public final List<ChapterItem> loadChapterItems(StyledTextBase paragraphCursor, int chapterIndex) {
        try {
            if (chapterIndex < 0) {
                ReaderLog.logDebugWithTag("TextRenderEngine", "currentChapterIndex is invalid");
                return null;
            }
            // A presenter of another type throws ClassCastException here, which the catch below
            // turns into null.
            ReaderPresenter readerPresenter = (ReaderPresenter) ReaderHolder.presenter;
            if (readerPresenter != null) {
                ShiftPageModelCache pageModelCache = PiratedBookRepository.getInstance().modelList;
                if (pageModelCache != null && pageModelCache.chapterModels.size() != 0) {
                    LoadStatus chapterStatus = pageModelCache.getLoadStatus(chapterIndex);
                    if (chapterStatus == LoadStatus.FAILED_NETWORK_DATA_ERROR) {
                        ReaderLog.logDebugWithTag("TextRenderEngine", "ChapterState is error");
                        return null;
                    }
                    // The zero position requests the very start of the chapter, so layout begins
                    // with its first page.
                    Chapter currentPageStartCursor = pageModelCache.locateParagraph(chapterIndex,
                            ShiftPageModelCache.formatPosition(0, 0, 0));
                    if (currentPageStartCursor == null) {
                        ReaderLog.logDebugWithTag("TextRenderEngine", "currentPageStartCursor is null");
                        return null;
                    }
                    // Only the first page's item is created here; buildChapterItems creates the
                    // rest.
                    ChapterItem chapterItem = new ChapterItem();
                    chapterItem.chapterIndex = chapterIndex;
                    return buildChapterItems(paragraphCursor, readerPresenter.getReaderView(), chapterIndex, chapterItem, currentPageStartCursor);
                }
                ReaderLog.logDebugWithTag("TextRenderEngine", "chapter content is empty");
                return null;
            }
            ReaderLog.logDebugWithTag("TextRenderEngine", "fbReaderApp is invalid");
            return null;
        } catch (Exception e) {
            ReaderLog.logErrorWithTag("TextRenderEngine", e.getMessage());
            return null;
        }
    }

    /**
     * Returns null if the view, text, first item or chapter is null. Otherwise the list holds at
     * least the first page, plus one more item for each layout step until an end cursor reports
     * the chapter end.
     */
    public final List<ChapterItem> buildChapterItems(StyledTextBase paragraphCursor, TailPageView textModel, int chapterIndex, ChapterItem item, Chapter chapter) {
        if (textModel == null || paragraphCursor == null || item == null || chapter == null) {
            return null;
        }
        // Layout is set up once from the styled text before any page is prepared.
        textModel.beginLayout(paragraphCursor);
        List<ChapterItem> list_TextPage = new ArrayList<>();
        item.startCursor.moveTo(chapter);
        textModel.prepareItem(item);
        // layoutItem fills endCursor starting from startCursor, and the loop below starts each
        // next page from that end position.
        textModel.layoutItem(item, item.startCursor, item.endCursor);
        ShiftPageModelCache pageModelCache = PiratedBookRepository.getInstance().modelList;
        // The page's position key ("paragraph:element:0" in its chapter) and its paragraph index
        // are set only for a non-empty start and only when the page model cache exists.
        if (!item.startCursor.isEmpty() && pageModelCache != null) {
            item.pageKey = pageModelCache.getPositionInfo(item.chapterIndex, item.startCursor);
            item.pageIndex = ShiftPageModelCache.parseFirstField(item.pageKey);
        }
        item.state = ChapterState.Ready;
        list_TextPage.add(item);
        // Each next page starts where the previous one ended, until the chapter's end is reached
        while (!item.endCursor.isChapterEnd()) {
            ChapterItem spaceItem = new ChapterItem();
            spaceItem.chapterIndex = chapterIndex;
            // For example, a chapter needing three pages gets the first layout above plus two loop
            // passes, returning three items with the third ending at the chapter end.
            spaceItem.startCursor.moveTo(item.endCursor);
            textModel.prepareItem(spaceItem);
            textModel.layoutItem(spaceItem, spaceItem.startCursor, spaceItem.endCursor);
            if (!spaceItem.startCursor.isEmpty() && pageModelCache != null) {
                spaceItem.pageKey = pageModelCache.getPositionInfo(chapterIndex, spaceItem.startCursor);
                spaceItem.pageIndex = ShiftPageModelCache.parseFirstField(spaceItem.pageKey);
            }
            spaceItem.state = ChapterState.Ready;
            list_TextPage.add(spaceItem);
            item = spaceItem;
        }
        return list_TextPage;
    }

    /**
     * Returns true when a slice was laid out, or when layout gave none but the page has no end
     * cursor yet. Returns false for a missing presenter, layout or page, or on any exception or
     * OutOfMemoryError.
     */
    public boolean fillPage(StyledTextBase paragraphCursor, ChapterItem currentPage) {
        try {
            // Here the presenter is read as an ActionMap, whereas loadChapterItems reads it as a
            // ReaderPresenter.
            ActionMap readerPresenter = (ActionMap) ReaderHolder.presenter;
            if (readerPresenter == null) {
                return false;
            }
            TextLayout textModel = readerPresenter.layout;
            if (textModel == null) {
                return false;
            }
            if (currentPage == null) {
                return false;
            }
            ChapterSlice pagePosition = textModel.layoutChapterSlice(paragraphCursor, currentPage);
            // A page without an end cursor falls back to an empty page at the start
            if (pagePosition == null && currentPage.endCursor.isEmpty()) {
                pagePosition = new ChapterSlice(currentPage, -1);
            }
            return pagePosition != null;
        } catch (Exception e) {
            // Both failure kinds request a collection and report false instead of propagating.
            System.gc();
            return false;
        } catch (OutOfMemoryError error) {
            System.gc();
            return false;
        }
    }

    /**
     * Makes the next request for each chapter lay its pages out again; before any build the map is
     * null and nothing happens.
     */
    public void clearCache() {
        if (this.chapterPagesCache != null) {
            this.chapterPagesCache.clear();
        }
    }

    /** Lays out the chapter's pages with the given measurer and hands them to the callback. */
    public void loadChapterContent(StyledTextBase styledText, int chapterIndex, ContentCallback callback) {
        buildChapterTextPages(styledText, chapterIndex, callback);
    }

    /**
     * Same behaviour as loadChapterContent: a plain forward to buildChapterTextPages.
     */
    public void render(StyledTextBase styledText, int chapterIndex, ContentCallback callback) {
        buildChapterTextPages(styledText, chapterIndex, callback);
    }
}
