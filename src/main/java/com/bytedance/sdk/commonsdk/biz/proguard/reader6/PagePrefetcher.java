/*
 * Keeps one shared instance holding the current reading segment, its index, and timers that decide
 * when voice playback should be stopped. selectPage and advanceBy parse string indices, update
 * state and post tasks to ThreadUtils2 with zero delay. buildCursor turns a character offset
 * within the current segment into a Chapter position, which the range checks and the two tick
 * handlers compare with the voice bounds from VoiceBookController. lastReportTime acts as a timer:
 * the first time an ad is seen at the top it is set, and later calls act only once 3000 ms have
 * passed.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.reader6;

import com.bytedance.sdk.commonsdk.biz.proguard.imageloader.ImageUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.TextElement;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.CharSlice;
import com.bytedance.sdk.commonsdk.biz.proguard.reader10.BookReader;
import com.bytedance.sdk.commonsdk.biz.proguard.reader3.ReaderMessenger;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ThreadUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.tts4.ReadingState;
import com.bytedance.sdk.commonsdk.biz.proguard.tts4.Segment;

/**
 * Tracks the selected reading segment and where the reading position lies
 * relative to the voice playback range.
 */
public class PagePrefetcher {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    public static volatile PagePrefetcher instance;

    public Segment currentPage;
    public int pageIndex = 0;
    public int lastIndex = -1;
    public boolean awaitingResult = false;
    public long lastReportTime = -1L;

    public ReadingState pageManager;
    public ReadingState readingState;
    public long cursorTime = 0L;
    public long intervalMs = 2000L;
    public long lastPrefetchTime;
    public boolean loading = false;
    public boolean pendingLoad;

    /**
     * Unparseable or negative text leaves all state unchanged. currentPage is replaced only when
     * pageManager and its map exist. awaitingResult and loading are cleared before SelectPageTask
     * is posted.
     */
    public void selectPage(String indexText) {
        int index = -1;
        try {
            index = Integer.parseInt(indexText);
        } catch (Exception ignored) {
        }
        if (index < 0) {
            return;
        }
        pageIndex = index;
        if (pageManager != null && pageManager.segmentsByIndex != null) {
            currentPage = pageManager.segmentsByIndex.get(index);
        }
        awaitingResult = false;
        loading = false;
        ThreadUtils2.postDelayed2(new SelectPageTask(this), 0L);
    }

    /**
     * Adds the offset to currentPage.position and reports the group, for example position 12 plus
     * index 3 gives 15, which is group 3. With no currentPage nothing is reported, but
     * AdvanceByTask is still posted.
     */
    public void advanceBy(String indexText) {
        int index = -1;
        try {
            index = Integer.parseInt(indexText);
        } catch (Exception ignored) {
        }
        if (index < 0) {
            return;
        }
        int targetGroup = -1;
        if (index >= 0 && currentPage != null) {
            int offsetPosition = currentPage.position + index;
            targetGroup = toGroupIndex(offsetPosition);
        }
        if (targetGroup != -1) {
            ReaderMessenger.getInstance().progressChanged(String.valueOf(targetGroup));
        }
        ThreadUtils2.postDelayed2(new AdvanceByTask(this, index), 0L);
    }

    public static PagePrefetcher getInstance() {
        if (instance == null) {
            synchronized (PagePrefetcher.class) {
                if (instance == null) {
                    instance = new PagePrefetcher();
                }
            }
        }
        return instance;
    }

    /**
     * Walks forward from the current segment's start until the given number of
     * text characters has been passed, giving up after 230 steps.
     */
    public final Chapter buildCursor(int targetOffset) {
        // Returns null without a segment. Otherwise the walk starts from a copy of the segment's
        // chapter position.
        if (currentPage == null) {
            return null;
        }
        Chapter cursor = new Chapter(currentPage.chapter);
        // Only CharSlice elements add to offset; other elements move the cursor without counting.
        // For a target of 5 over slices "ab" and "cde", offset goes 2 then 5 and the loop stops.
        // After 230 steps the cursor is returned even if it is short of the target.
        int offset = 0;
        int iterations = 0;
        while (offset < targetOffset && iterations < 230) {
            iterations++;
            // At the end of a paragraph the cursor moves into the next one before the element is
            // read.
            if (cursor.isEndOfParagraph()) {
                cursor.nextParagraph();
            }
            TextElement node = cursor.getElement();
            if (node instanceof CharSlice) {
                offset += node.toString().length();
            }
            cursor.nextWord();
        }
        return cursor;
    }

    public final boolean isInVoiceRange(Chapter cursor) {
        Chapter start = VoiceBookController.getInstance().getVoiceProgress();
        Chapter end = VoiceBookController.getInstance().getChapterInfo();
        if (start == null) {
            start = VoiceBookController.getInstance().getVoiceProgress();
        }
        if (end == null) {
            end = VoiceBookController.getInstance().getChapterInfo();
        }
        // When both bounds are missing while awaitingResult is set, the reader is exited and the
        // method returns false.
        if (start == null && end == null && awaitingResult) {
            awaitingResult = true;
            ReaderManager.getInstance().exitReader();
        }
        // In range means the cursor is at or after start and end is at or after the cursor, with
        // all three non-null.
        return cursor != null
                && end != null
                && start != null
                && cursor.isAtOrAfter(start)
                && end.isAtOrAfter(cursor);
    }

    public final boolean isInPlayRange(Chapter cursor) {
        Chapter start = VoiceBookController.getInstance().getVoiceProgress();
        Chapter end = VoiceBookController.getInstance().getChapterInfo();
        if (start == null) {
            start = VoiceBookController.getInstance().getVoiceProgress();
        }
        if (end == null) {
            end = VoiceBookController.getInstance().getChapterInfo();
        }
        if (start == null && end == null && awaitingResult) {
            awaitingResult = true;
            ReaderManager.getInstance().exitReader();
        }
        // In the shift reader the end bound becomes the reader's current item when one exists.
        if (AppContextHolder.isShiftReaderActive()) {
            Chapter current = ReaderManager.getInstance().getCurrentItem();
            if (current != null) {
                end = current;
            }
        }
        return cursor != null
                && end != null
                && start != null
                && cursor.isAtOrAfter(start)
                && end.isAtOrAfter(cursor);
    }

    public final int toGroupIndex(int value) {
        // Integer division: values 0 to 4 give group 0, 9 gives 1.
        return value / 5;
    }

    public final void onPrefetchTick(int readerIndex) {
        Chapter segment = VoiceBookController.getInstance().getChapterInfo();
        Chapter cursor = VoiceBookController.getInstance().getVoiceProgress();
        Chapter currentCursor = buildCursor(readerIndex);
        // Stops unless both positions exist and share a chapter. It also stops when the cursor is
        // more than two paragraphs past the segment, for example paragraph 7 against 4.
        if (segment == null || currentCursor == null || segment.getChapterIndex() != currentCursor.getChapterIndex()) {
            return;
        }
        if (currentCursor.getParagraphIndex() - segment.getParagraphIndex() > 2) {
            return;
        }
        boolean isAd = ReaderManager.getInstance().isAdAtTop();
        if (currentCursor.isAtOrAfter(cursor)) {
            // The first ad sighting stores the time. A later sighting over 3000 ms after it posts
            // ReaderCloseTask on the main thread without resetting the time.
            if (isAd) {
                long now = System.currentTimeMillis();
                if (lastReportTime > 0L) {
                    if (now - lastReportTime > 3000L) {
                        ThreadUtils2.runOnMainThread(new ReaderCloseTask(this));
                    }
                    return;
                }
                lastReportTime = now;
                return;
            }
            // With no ad at the top the timer is cleared.
            lastReportTime = -1L;
        }
    }

    public void scheduleInitialPrefetch() {
        // Loading is posted only when ImageUtils2.isCurrentBook reports true.
        if (ImageUtils2.isCurrentBook()) {
            ThreadUtils2.runOnMainThread(new InstanceLoader(this));
        }
    }

    public final void onPageSelected(int readerIndex) {
        Chapter segment = VoiceBookController.getInstance().getChapterInfo();
        Chapter currentCursor = buildCursor(readerIndex);
        if (segment == null || currentCursor == null || segment.getChapterIndex() != currentCursor.getChapterIndex()) {
            return;
        }
        if (currentCursor.getParagraphIndex() - segment.getParagraphIndex() > 2) {
            return;
        }
        // next becomes the new lastReportTime. It is -1 with no ad or after reportIfDue, and now
        // on a first sighting. For example, an ad at t=1000 stores 1000, t=3500 returns early, and
        // t=4500 calls reportIfDue and resets to -1.
        if (currentCursor.isAtOrAfter(segment)) {
            boolean isAd = ReaderManager.getInstance().isAdAtTop();
            long next = -1L;
            if (isAd) {
                if (lastReportTime > 0L) {
                    if (System.currentTimeMillis() - lastReportTime <= 3000L) {
                        return;
                    }
                    reportIfDue();
                } else {
                    next = System.currentTimeMillis();
                }
            }
            lastReportTime = next;
        }
    }

    public final void reportIfDue() {
        // Nothing happens while this setting reads true.
        if (ReaderSession.getInstance().readBooleanSetting()) {
            return;
        }
        long now = System.currentTimeMillis();
        // lastPrefetchTime limits closing the player to once per 1000 ms. Its initial value of 0
        // lets the first call through.
        if (now - lastPrefetchTime > 1000L) {
            now = System.currentTimeMillis();
            lastPrefetchTime = now;
            BookReader reader = VoiceBookController.getInstance().player;
            if (reader != null) {
                reader.close();
            }
        }
    }
}
