package com.bytedance.sdk.commonsdk.biz.proguard.chapter;

import com.bytedance.sdk.commonsdk.biz.proguard.layout.BookPage;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.TextPosition;

import org.geometerplus.zlibrary.text.model.ZLTextModel;

/**
 * Plain text (chapters come from the novel server as text) as the engine's model: one paragraph
 * per line, with the character offset where each paragraph starts.
 */
public class ChapterTextModel implements ZLTextModel {
    private final String[] paragraphs;
    private final BookDirectory directory;
    /** Start offset of each paragraph; offsetCount entries. */
    public final long[] offsetTable;
    public final int offsetCount;
    private final long textLength;
    /** Where reading stood in this text (a character offset), kept with the model. */
    public long lastReadOffset;

    public ChapterTextModel(String text, BookDirectory directory) {
        this.paragraphs = (text == null ? "" : text).replace("\r", "").split("\n", -1);
        this.directory = directory;
        this.offsetCount = paragraphs.length;
        this.offsetTable = new long[offsetCount];
        long offset = 0;
        for (int i = 0; i < offsetCount; i++) {
            offsetTable[i] = offset;
            offset += paragraphs[i].length();
        }
        this.textLength = offset;
    }

    @Override
    public BookDirectory getBookDirectory() {
        return directory;
    }

    @Override
    public int getParagraphsNumber() {
        return paragraphs.length;
    }

    @Override
    public String getParagraphText(int index) {
        return index >= 0 && index < paragraphs.length ? paragraphs[index] : "";
    }

    @Override
    public int getTextLength(int index) {
        return (int) (index < offsetCount ? offsetTable[Math.max(index, 0)] : textLength);
    }

    @Override
    public int getCurrentChapterIndex(int index) {
        return directory == null || directory.paragraphIndexes == null ? 0 : directory.findParagraphIndex(index);
    }

    public long getParagraphOffset(int paragraph) {
        return paragraph >= 0 && paragraph < offsetCount ? offsetTable[paragraph] : textLength;
    }

    /**
     * The paragraph holding offset: the last of the first count entries of table that starts at or
     * before it (floor), or the first that starts at or after it.
     */
    public int findParagraph(long[] table, int count, long offset, boolean floor) {
        int low = 0;
        int high = count - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (table[mid] < offset) {
                low = mid + 1;
            } else if (table[mid] > offset) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return floor ? Math.max(high, 0) : Math.min(low, Math.max(count - 1, 0));
    }

    /** A cursor at paragraph, element, char. */
    public TextPosition getPositionAt(int paragraph, int element, int ch) {
        Chapter cursor = new Chapter(BookPage.create(this, paragraph));
        cursor.setPosition(element, ch);
        return cursor;
    }
}
