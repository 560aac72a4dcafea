package com.bytedance.sdk.commonsdk.biz.proguard.tailconfig;

import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;

import app.reader.model.ChapterItem;

/**
 * The chapter-end ad's layout rules: the space a chapter's last page must leave below its text
 * for the ad to load (minOffset) and to show (minTailHeight), in pixels, and the switch that
 * turns the tail ad off.
 */
public final class ChapterTailConfig {

    public static volatile int minOffset = 300;
    public static volatile int minTailHeight = 200;
    public static volatile boolean disabled;

    private ChapterTailConfig() {
    }

    public static boolean isDisabled() {
        return disabled;
    }

    /** The space below the text on the chapter's last page: its end less where the text stops. */
    public static int resolveOffset(ChapterItem chapterItem) {
        if (chapterItem == null) {
            return 0;
        }
        return Math.max(0, chapterItem.pageEnd - chapterItem.pagePosition);
    }

    /**
     * Where the chapter's text stops on its last page (its end less the space below the text):
     * the tail block is laid out (getMarginTop) and its bitmap drawn (getOverlayTop) from there
     * down. 0 without a chapter.
     */
    public static int getTextBottom(ChapterItem chapterItem) {
        if (chapterItem == null) {
            return 0;
        }
        return Math.max(0, chapterItem.pageEnd - resolveOffset(chapterItem));
    }

    public static int getMarginTop(ChapterItem chapterItem) {
        return getTextBottom(chapterItem);
    }

    /**
     * The height the tail may reach down to: the page's end (ReaderState passes it as the page
     * height the tail's overflow check measures against). 0 without a chapter.
     */
    public static int getTopMargin(ChapterItem chapterItem) {
        return chapterItem == null ? 0 : chapterItem.pageEnd;
    }

    public static int getOverlayTop(ChapterItem chapterItem) {
        return getTextBottom(chapterItem);
    }

    /** The chapter the reader shows now; null without a reader. */
    public static ChapterItem currentChapter() {
        return ReaderHelper.getCurrentChapterItem();
    }
}
