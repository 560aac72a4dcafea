/*
 * Caches one book's chapter layout as a list of chapter records, each covering a run of absolute
 * chapter indices with an optional loaded text model. It converts between absolute chapters,
 * "paragraph:element:char" position strings, character offsets and reading progress. Chapter
 * lookups binary-search the records with findChapterIndex, check that the found record really
 * covers the index, then ask its model for paragraphs and text lengths; for PLAIN_OFFLINE books a
 * record can span several chapters, located through the model's own BookDirectory. addModel keeps
 * the records sorted and, for the other read types, keeps loaded models in pageKeys by recency,
 * releases the oldest and marks released or displaced ranges with TextStyle.EMPTY spans in a
 * second sorted list. The records are saved to and restored from cache files, and the synchronized
 * entry points call unsynchronized helpers such as findChapterIndex, insertSpan and locatePosition
 * while holding the instance lock.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapter;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.novelhost.ReaderHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.BookPage;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.TextElement;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.TextPosition;
import com.bytedance.sdk.commonsdk.biz.proguard.layout.CharSlice;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ChapterPosition;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader5.AppContextHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.preload.PreloadHudongTask;
import com.bytedance.sdk.commonsdk.biz.proguard.reader4.ThreadUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import novel.sdk.reader.core.proto.ChapterListProto;
import reader.core.text.model.type.Chapter;
import app.reader.ui.page.model.LoadStatus;
import reader.core.text.model.type.TextStyle;
import app.reader.controller.ReaderPresenter;

public class ShiftPageModelCache {
    /**
     * Fallback count of models kept when the presenter's prefetch number is below 1; addModel
     * keeps up to twice the count of entries in pageKeys, so this default keeps 12 loaded models.
     */
    private static final int MAX_CACHE_SIZE = 6;

    public String bookId;
    public String language;
    /**
     * The book's catalog: its chapterItems count sets each chapter's equal share of progress in
     * getReadProgress and bounds the chapter index in the fallback ReadPositions; hasData, isDirty
     * and the chapter name and range lookups read it too.
     */
    public TextModelList bookDirectory;
    public TextModelList sourceDirectory;
    /**
     * Chapter records sorted by chapterOffset, each covering chapterOffset up to but not including
     * chapterOffset + chapterLength; the binary searches depend on this order, which addModel
     * keeps when it inserts. A record can lose its model (clearModels, cache trimming) and still
     * stay in the list.
     */
    public LinkedList<ChapterRecord> chapterModels;
    /**
     * Reading positions stored under TaskInfo.retries by setLastPosition and read back by chapter
     * index in getTaskInfo; addModel drops the entry for the offset it adds. The three-argument
     * constructor leaves this null, so it is created on the first setLastPosition.
     */
    public ConcurrentHashMap<Integer, TaskInfo> positionMap;
    public TaskInfo lastPosition;
    /**
     * Style spans sorted by start and kept from overlapping by addSpan and insertSpan; each
     * LockObject's end field holds a length, so a span covers start up to start + end. addModel
     * records EMPTY spans over ranges whose models it released or displaced.
     */
    public LinkedList<LockObject> spans;
    /**
     * Decides how positions map to paragraphs: for PLAIN_OFFLINE one record can hold several
     * chapters, located through the model's BookDirectory, and addModel then skips overlap
     * removal, cache trimming and preloading.
     */
    public Chapter readType;
    /**
     * Sum of the text lengths of models added through addModel, less those of overlapped records
     * it removes; clearModels and cache trimming do not lower it. getReadProgress divides by it
     * for PLAIN_OFFLINE books.
     */
    public int textLength;
    public boolean initialized;
    public boolean cacheValid;
    public boolean pendingSave;
    public boolean clearOnLoad;
    public boolean fullyLoaded;
    public boolean pageTurnFlag;
    /** Set while the book's text is being loaded, and when setting the book up failed. */
    public boolean loading;
    public boolean failed;
    /** Set when the last page's command was not handled, so the last page waits for a refresh. */
    public boolean pendingRefresh;
    /** Set while this model's pages are being refreshed (the last-page ad page). */
    public boolean refreshing;

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }
    /** Each chapter's load status, by the book's chapter index. */
    public final ConcurrentHashMap<Integer, LoadStatus> loadStatus = new ConcurrentHashMap<>();

    /** Sets the load status of count chapters from chapterIndex on. */
    public void setStatus(int chapterIndex, int count, LoadStatus status) {
        // Marks count consecutive indices, so setStatus(5, 3, s) sets 5, 6 and 7; a count of 0 or
        // less changes nothing, and later calls overwrite earlier ones.
        for (int i = chapterIndex; i < chapterIndex + count; i++) {
            loadStatus.put(i, status);
        }
    }

    /** A chapter's load status; PREPARING while nothing was recorded. */
    public LoadStatus getLoadStatus(int chapterIndex) {
        LoadStatus status = loadStatus.get(chapterIndex);
        return status != null ? status : LoadStatus.PREPARING;
    }
    /**
     * Keys (offset, length) of records whose models addModel loaded, oldest first; addModel moves
     * a re-added key to the tail and removes keys from the head, releasing their models, once the
     * list passes twice the cache count.
     */
    public LinkedList<PageKey> pageKeys = new LinkedList<>();

    /**
     * Field positions inside a position string "paragraph:element:char", as read by
     * parseFirstField, parseMiddleField and parseLastField.
     */
    private static final int KEY_FIRST = 0;
    private static final int KEY_SECOND = 1;
    private static final int KEY_THIRD = 2;

    /**
     * Turns a layout position into "paragraph:element:0" for the chapter at absoluteOffset; the
     * character index is always dropped. For PLAIN_OFFLINE the paragraph is counted from the first
     * paragraph of that chapter inside its record. Example: record at 10, absoluteOffset 12, the
     * model's directory puts that chapter's first paragraph at 40, and position paragraph 45 with
     * element e gives "5:e:0". A null or empty position, an uncovered offset or a record without a
     * model gives "0:0:0".
     */
    public synchronized String getPositionInfo(int absoluteOffset, com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter position) {
        if (position != null && !position.isEmpty()) {
            int chapterIdx = findChapterIndex(absoluteOffset);
            if (chapterIdx >= 0 && chapterIdx < chapterModels.size()) {
                ChapterRecord chapter = chapterModels.get(chapterIdx);
                if (chapter != null) {
                    int relativeStart = chapter.chapterOffset;
                    int pageOffset = chapter.chapterLength;

                    // findChapterIndex returns the nearest record even when none covers the
                    // offset, so the range is checked again before the model is used.
                    if (absoluteOffset >= relativeStart && absoluteOffset < pageOffset + relativeStart) {
                        ZLTextModel model = chapter.model;
                        if (model != null) {
                            int relativeOffset = absoluteOffset - relativeStart;
                            BookDirectory bookDir = model.getBookDirectory();
                            // Relative chapter 0 starts at paragraph 0 of the model, so the
                            // directory is consulted only for later chapters and only inside its
                            // count.
                            int i = readType == Chapter.PLAIN_OFFLINE && relativeOffset > 0 && bookDir != null
                                    && bookDir.getCount() > 0 && relativeOffset < bookDir.getCount()
                                    ? bookDir.getParagraphIndex(relativeOffset) : 0;

                            return formatPosition(position.getParagraphIndex() - i, position.elementIndex, 0);
                        }
                    }
                }
            }

            return formatPosition(0, 0, 0);
        } else {
            return formatPosition(0, 0, 0);
        }
    }

    /**
     * Returns reading progress from 0 to 1 for the chapter at chapterIndex and a
     * "paragraph:element:char" string. PLAIN_OFFLINE books count characters: the offset inside the
     * record's model plus the full text of every earlier record, over textLength. Other books give
     * each catalog chapter an equal share of Integer.MAX_VALUE and add the fraction read inside
     * the chapter. An element index at or past the paragraph's element count keeps the initial
     * fraction 1.0, the paragraph's end.
     */
    public synchronized float getReadProgress(int chapterIndex, String textPosition) {
        float fraction = 1.0F;
        int progress = 0;
        int total;
        if (this.readType == Chapter.PLAIN_OFFLINE) {
            total = this.textLength;
            int recordIndex = findChapterIndex(chapterIndex);
            int offset;
            if (recordIndex >= 0 && recordIndex < this.chapterModels.size()) {
                ChapterRecord record = this.chapterModels.get(recordIndex);
                if (record != null) {
                    int chapterStart = record.chapterOffset;
                    int chapterLength = record.chapterLength;
                    ZLTextModel model;
                    if (chapterIndex >= chapterStart && chapterIndex < chapterLength + chapterStart
                            && (model = record.model) != null) {
                        int relative = chapterIndex - chapterStart;
                        BookDirectory bookDir = model.getBookDirectory();
                        int firstParagraph = relative > 0 && bookDir != null && bookDir.getCount() > 0
                                && relative < bookDir.getCount() ? bookDir.getParagraphIndex(relative) : 0;
                        // Position fields are counted from the chapter's first paragraph, as
                        // getPositionInfo writes them, so firstParagraph is added back to reach
                        // the model's own paragraph.
                        int paragraphIndex = parseFirstField(textPosition);
                        int elementIndex = parseMiddleField(textPosition);
                        int paragraph;
                        if (paragraphIndex >= 0 && (paragraph = paragraphIndex + firstParagraph) < model.getParagraphsNumber()) {
                            // getTextLength(n) is the model's text length before paragraph n, so
                            // the difference to n + 1 is paragraph n's length.
                            int paragraphStart = model.getTextLength(paragraph);
                            int paragraphLength = model.getTextLength(paragraph + 1) - paragraphStart;
                            BookPage page = BookPage.create(model, paragraph);
                            if (page.elements.size() > 0) {
                                if (elementIndex < page.elements.size()) {
                                    if (elementIndex >= 0) {
                                        fraction = (float) elementIndex / page.elements.size();
                                    } else {
                                        fraction = 0.0F;
                                    }
                                }
                            } else {
                                fraction = 0.0F;
                            }
                            // Example: a paragraph starting at 300 with length 100 and element 5
                            // of 10 gives 0.5 * 100 + 300 = 350.
                            offset = (int) (fraction * paragraphLength + paragraphStart);
                        } else {
                            // A negative or out-of-range paragraph places the reader at the end of
                            // the model's text.
                            offset = model.getTextLength(model.getParagraphsNumber());
                        }
                    } else {
                        offset = 0;
                    }
                } else {
                    offset = 0;
                }
            } else {
                offset = 0;
            }
            if (recordIndex > this.chapterModels.size()) {
                recordIndex = this.chapterModels.size();
            }
            // add the text length of all records before the current one
            for (int i = 0; i < recordIndex; i++) {
                // Example: earlier records of 1000 and 2000 characters turn 350 into 3350, which
                // over a textLength of 10000 reports 0.335. Records without a model add nothing.
                ZLTextModel model = this.chapterModels.get(i).model;
                if (model != null) {
                    offset += model.getTextLength(model.getParagraphsNumber());
                }
            }
            progress = offset;
        } else {
            // With Integer.MAX_VALUE as the total, chapterWeight is each catalog chapter's share;
            // it stays -1 when the catalog is missing or empty, and progress then stays 0.
            total = Integer.MAX_VALUE;
            float chapterWeight = -1.0F;
            int paragraphIndex = parseFirstField(textPosition);
            int elementIndex = parseMiddleField(textPosition);
            TextModelList directory = this.bookDirectory;
            int offset;
            if (directory != null && directory.chapterItems.size() > 0) {
                // Example: 100 catalog chapters give each chapter about 21474836, one hundredth of
                // the total.
                chapterWeight = (float) Integer.MAX_VALUE / this.bookDirectory.chapterItems.size();
                int recordIndex = findChapterIndex(chapterIndex);
                if (recordIndex >= 0 && recordIndex < this.chapterModels.size()) {
                    ChapterRecord record = this.chapterModels.get(recordIndex);
                    if (record != null) {
                        int chapterStart = record.chapterOffset;
                        int chapterLength = record.chapterLength;
                        ZLTextModel model;
                        if (chapterIndex >= chapterStart && chapterIndex < chapterStart + chapterLength
                                && (model = record.model) != null) {
                            // Here the paragraph index is used on the model directly, without the
                            // per-chapter shift of the PLAIN_OFFLINE branch.
                            if (paragraphIndex >= 0 && paragraphIndex < model.getParagraphsNumber()) {
                                int paragraphStart = model.getTextLength(paragraphIndex);
                                int paragraphLength = model.getTextLength(paragraphIndex + 1) - paragraphStart;
                                BookPage page = BookPage.create(model, paragraphIndex);
                                float elementFraction;
                                if (page.elements.size() > 0) {
                                    if (elementIndex >= page.elements.size()) {
                                        elementFraction = 1.0F;
                                    } else if (elementIndex >= 0) {
                                        elementFraction = (float) elementIndex / page.elements.size();
                                    } else {
                                        elementFraction = 0.0F;
                                    }
                                } else {
                                    elementFraction = 0.0F;
                                }
                                offset = (int) (elementFraction * paragraphLength + paragraphStart);
                            } else {
                                offset = model.getTextLength(model.getParagraphsNumber());
                            }
                        } else {
                            offset = 0;
                        }
                    } else {
                        offset = 0;
                    }
                } else {
                    offset = 0;
                }
            } else {
                offset = 0;
            }
            if (!(chapterWeight < 0.0F)) {
                float chapterPosition;
                // A negative paragraph counts as the end of the chapter, chapterIndex + 1.
                if (paragraphIndex < 0) {
                    chapterPosition = chapterIndex + 1;
                } else {
                    int chapterTextLength = getChapterTextLength(chapterIndex);
                    // fraction keeps its initial 1.0 when the offset runs past the chapter's text,
                    // and a chapter with no measured text counts as 0. Example: offset 500 of 2000
                    // in chapter 9 gives 9.25, so with 100 chapters the result is about 0.0925.
                    if (chapterTextLength <= 0 || offset <= chapterTextLength) {
                        if (chapterTextLength > 0) {
                            fraction = (float) offset / chapterTextLength;
                        } else {
                            fraction = 0.0F;
                        }
                    }
                    chapterPosition = chapterIndex + fraction;
                }
                progress = (int) (chapterPosition * chapterWeight);
            }
        }
        // total is 0 for a PLAIN_OFFLINE book with no model text added, and the result is then 0
        // instead of a division by zero.
        if (total > 0) {
            return (float) progress / total;
        }
        return 0.0F;
    }

    /**
     * Second field of "a:b:c": "3:7:0" gives 7. Null, empty, non-numeric input or any other field
     * count gives 0; split drops trailing empty fields, so "3:7:" has two fields and also gives 0.
     */
    public static int parseMiddleField(String position) {
        if (!TextUtils.isEmpty(position)) {
            String[] fields = position.split(":");
            if (fields != null && fields.length == 3) {
                try {
                    return Integer.valueOf(fields[KEY_SECOND]);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * Third field, parsed the same way: "3:7:2" gives 2.
     */
    public static int parseLastField(String position) {
        if (!TextUtils.isEmpty(position)) {
            String[] fields = position.split(":");
            if (fields != null && fields.length == 3) {
                try {
                    return Integer.valueOf(fields[KEY_THIRD]);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * Joins three integers as "i:i2:i3"; (-1, -1, -1) gives "-1:-1:-1", which getTextPosition
     * returns for an offset it cannot place and which parseFirstField reads back as -1.
     */
    public static String formatPosition(int i, int i2, int i3) {
        return i + ":" + i2 + ":" + i3;
    }

    /** formatPosition under the names other callers use (a page key, offset or cursor "a:b:c"). */
    public static String formatOffset(int i, int i2, int i3) {
        return formatPosition(i, i2, i3);
    }

    /**
     * Same string as formatPosition; copyOfStrings and buildEmptyText below return it as well.
     */
    public static String createPosition(int i, int i2, int i3) {
        return formatPosition(i, i2, i3);
    }

    public static String copyOfStrings(int i, int i2, int i3) {
        return formatPosition(i, i2, i3);
    }

    public static String buildEmptyText(int i, int i2, int i3) {
        return formatPosition(i, i2, i3);
    }

    /**
     * First field, the paragraph index, parsed like the other two: a malformed string gives 0, the
     * chapter's first paragraph, while "-1:..." gives -1, which locateParagraph treats as the
     * chapter's end.
     */
    public static int parseFirstField(String position) {
        if (!TextUtils.isEmpty(position)) {
            String[] fields = position.split(":");
            if (fields != null && fields.length == 3) {
                try {
                    return Integer.valueOf(fields[KEY_FIRST]);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * Lays a span of textStyle over i2 positions from i. Spans it overlaps are cut: their parts
     * outside the new span are re-added separately, and the new span goes in first so insertSpan
     * drops everything starting inside it before the remnants return. Example: A over [0,10) plus
     * B over [4,6) leaves A [0,4), B [4,6), A [6,10). A start below 0, a length below 1 or a null
     * style is ignored.
     */
    public synchronized void addSpan(int i, int i2, TextStyle textStyle) {
        if (i >= 0 && i2 >= 1 && textStyle != null) {
            LockObject np = new LockObject(i, i2, textStyle);
            if (this.spans.size() != 0) {
                int sta = i;
                int end = i2 + i;
                // The scan starts at the span covering or nearest the new start and stops at the
                // first span beginning at or after the new end.
                int first = findSpanIndex(np.start);
                ArrayList<LockObject> need = new ArrayList<>();
                need.add(np);
                // split the spans overlapped by the new one so their uncovered parts stay
                for (int index = first; index >= 0 && index < this.spans.size(); index++) {
                    int i3 = ((LockObject)this.spans.get(index)).start;
                    int end2 = ((LockObject)this.spans.get(index)).end + i3;
                    if (end <= i3) {
                        break;
                    }
                    // Tail remnant: the old span runs past the new end, so its part from end to
                    // end2 keeps its style.
                    if (end > i3 && end < end2) {
                        need.add(new LockObject(end, end2 - end, ((LockObject)this.spans.get(index)).style));
                    }
                    // The span lies wholly before the new one; nothing of it is cut.
                    if (sta >= end2) {
                        continue;
                    }
                    // Head remnant: the part of the old span before the new start.
                    if (sta > i3 && sta < end2) {
                        need.add(new LockObject(i3, sta - i3, ((LockObject)this.spans.get(index)).style));
                    }
                }
                for (int k = 0; k < need.size(); k++) {
                    insertSpan((LockObject)need.get(k));
                }
                return;
            }
            insertSpan(np);
        }
    }

    /**
     * Inserts one span in start order and removes the spans after it that begin before its end,
     * whole, even when they reach past it; a span before it is left as it is. Callers that overlap
     * existing spans therefore go through addSpan, which re-adds the uncut parts. Spans with a
     * negative start, a length below 1 or a null style are ignored.
     */
    public final void insertSpan(LockObject obj) {
        if (obj != null && obj.start >= 0 && obj.end >= 1 && obj.style != null) {
            int index = 0;
            if (this.spans.size() == 0) {
                this.spans.add(obj);
            } else {
                int found = findSpanIndex(obj.start);
                if (found >= 0 && found < this.spans.size()) {
                    // findSpanIndex can return the span just before the new start; starting at or
                    // after that span's end puts the new one after it.
                    if (obj.start >= ((LockObject)this.spans.get(found)).start + ((LockObject)this.spans.get(found)).end) {
                        found++;
                    }
                    index = found;
                } else if (found >= 0) {
                    index = this.spans.size();
                }
                this.spans.add(index, obj);
            }
            // drop following spans that start inside the inserted one
            while (index < this.spans.size() - 1) {
                // index stays fixed while the next span is removed, so removal repeats until a
                // span starts at or after the inserted span's end. Example: inserting [4,6) in
                // front of [0,10) removes [0,10), since 6 > 0.
                int a = ((LockObject)this.spans.get(index)).start + ((LockObject)this.spans.get(index)).end;
                int b = ((LockObject)this.spans.get(index + 1)).start;
                if (a <= b) {
                    return;
                }
                this.spans.remove(index + 1);
            }
        }
    }

    /**
     * Starts empty with every flag false and a position map ready.
     */
    public ShiftPageModelCache() {
        this.bookId = null;
        this.language = null;
        this.bookDirectory = null;
        this.sourceDirectory = null;
        this.chapterModels = new LinkedList<>();
        this.positionMap = new ConcurrentHashMap<>();
        this.spans = new LinkedList<>();
        this.readType = null;
        this.textLength = 0;
        this.initialized = false;
        this.fullyLoaded = false;
    }

    /**
     * Sets book id, language and read type; unlike the no-argument constructor, positionMap stays
     * null until setLastPosition creates it.
     */
    public ShiftPageModelCache(String id, String language, Chapter type) {
        this.bookId = id;
        this.language = language;
        this.bookDirectory = null;
        this.sourceDirectory = null;
        this.chapterModels = new LinkedList<>();
        this.spans = new LinkedList<>();
        this.readType = type;
        this.textLength = 0;
        this.initialized = false;
        this.fullyLoaded = false;
    }

    /** The read type's name, for logs. */
    public static String getReadTypeName(Chapter type) {
        return type == null ? "null" : type.name();
    }

    /** The read-type code as it stands in cache file names (readTypeCode). */
    public static int chapterKey(Chapter type) {
        return readTypeCode(type);
    }

    /**
     * Numeric code for a read type: the enum ordinal when it is 1 to 4, and 0 for null or any
     * other ordinal. Cache file names, the char-based cache file and toString use it.
     */
    public static int readTypeCode(Chapter type) {
        if (type == null) {
            return 0;
        }
        switch (type.ordinal()) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Maps a code back to a read type; codes outside 0 to 4 give ORGANIZED_ONLINE.
     */
    public static Chapter toChapterType(int code) {
        switch (code) {
            case 0:
                return Chapter.PLAIN_OFFLINE;
            case 1:
                return Chapter.ORGANIZED_ONLINE;
            case 2:
                return Chapter.ORGANIZED_OFFLINE;
            case 3:
                return Chapter.ORGANIZED_MIXTURE;
            case 4:
                return Chapter.LOCAL_TXT;
            default:
                return Chapter.ORGANIZED_ONLINE;
        }
    }

    /**
     * The mapping readChapterType uses for the char-based cache file; unlike toChapterType, 1 is
     * PLAIN_OFFLINE and 2 ORGANIZED_OFFLINE, and 0 or any unlisted code gives ORGANIZED_ONLINE.
     */
    public static Chapter toChapterTypeOneBased(int code) {
        switch (code) {
            case 1:
                return Chapter.PLAIN_OFFLINE;
            case 2:
                return Chapter.ORGANIZED_OFFLINE;
            case 3:
                return Chapter.ORGANIZED_MIXTURE;
            case 4:
                return Chapter.LOCAL_TXT;
            default:
                return Chapter.ORGANIZED_ONLINE;
        }
    }

    /**
     * Takes over id, language, read type and chapter records from other, returning false and
     * changing nothing when other is null, has no id or has no read type. The records are appended
     * as the same objects other holds, after any records kept here; this list is emptied first
     * only when clearOnLoad is set. Catalogs, spans and textLength are not copied.
     */
    public final boolean initFrom(ShiftPageModelCache other) {
        if (other == null) {
            return false;
        }
        if (TextUtils.isEmpty(other.bookId) || other.readType == null) {
            return false;
        }
        this.bookId = other.bookId;
        this.language = other.language;
        this.readType = other.readType;

        clearIfOnLoad();
        for (int i = 0; i < other.chapterModels.size(); i++) {
            ChapterRecord chapter = other.getChapterRecord(i);
            if (chapter != null) {
                this.chapterModels.add(chapter);
            }
        }

        return true;
    }

    public static String buildCachePath(String bookId, Chapter type) {
        if (TextUtils.isEmpty(bookId) || type == null) {
            return null;
        }

        // Path in the cache directory built from the book id, "_" and the read-type code, with
        // "_pb" and ".mlinfo" passed to TextHelper.appendTwo; null when the id is empty or the
        // type null. loadFromCacheFile builds its own name without "_pb".
        return TextHelper.appendTwo(new StringBuilder().append(Paths.cacheDirectory()).append(File.separator).append(bookId).append("_").append(readTypeCode(type)), "_pb", ".mlinfo");
    }

    /**
     * Restores this cache from the file saveToCacheFile writes: the bytes are parsed as a
     * ChapterListProto, converted by AppInfo2.toCache and merged through initFrom, whose result is
     * returned. A missing path or file, or an IOException while reading, gives false.
     */
    public synchronized boolean loadFromPbCache(String bookId, Chapter type) {
        String path = buildCachePath(bookId, type);
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }

        FileInputStream input = null;

        try {
            input = new FileInputStream(file);
            ChapterListProto cache = ChapterListProto.parseFrom(input);
            ShiftPageModelCache modelList = AppInfo2.toCache(cache);
            return initFrom(modelList);
        } catch (IOException e) {
            return false;
        } finally {
            // The stream is closed on every path, and a failure to close is ignored so it cannot
            // change the result.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Reads exactly i chars; 0 or less gives null, and more than 1024, or one read call returning
     * a different count, throws UnsupportedEncodingException, which callers catch as an
     * IOException. A read call may return fewer chars than asked for, and that too counts as a
     * failure.
     */
    public final char[] readChars(InputStreamReader reader, int i) throws IOException {
        if (reader == null) {
            return null;
        }
        if (i > 0) {
            if (i > 1024) {
                throw new UnsupportedEncodingException("decode model list char array failed!");
            }

            char[] array = new char[i];
            if (reader.read(array) != i) {
                throw new UnsupportedEncodingException("decode model list char array failed!");
            }

            return array;
        }

        return null;
    }

    /**
     * Every int in the char-based file takes four chars, turned into a value by
     * AppInfo2.bytesToInt.
     */
    public final int readInt(InputStreamReader reader) throws IOException {
        char[] buffer = readChars(reader, 4);
        if (buffer == null) {
            throw new UnsupportedEncodingException("decode model list int value failed!");
        }

        return AppInfo2.bytesToInt(buffer);
    }

    /**
     * A negative code throws; any other goes through toChapterTypeOneBased, so unknown codes read
     * as ORGANIZED_ONLINE.
     */
    public final Chapter readChapterType(InputStreamReader reader) throws IOException {
        if (reader == null) {
            return null;
        }

        int readType = readInt(reader);
        if (readType < 0) {
            throw new UnsupportedEncodingException("decode model list read type failed!");
        }

        return toChapterTypeOneBased(readType);
    }

    /**
     * Strings are stored as an int length followed by that many chars; a length of 0 or less reads
     * as null, and one over 1024 throws.
     */
    public final String readString(InputStreamReader reader) throws IOException {
        if (reader == null) {
            return null;
        }

        int length = readInt(reader);
        if (length > 0) {
            if (length > 1024) {
                throw new UnsupportedEncodingException("decode model list string failed!");
            }

            char[] chars = readChars(reader, length);
            if (chars != null) {
                return new String(chars);
            }
        }

        return null;
    }

    /**
     * Reads the char-based cache file "<id>_<code>.mlinfo": book id, language, read type, record
     * count, then for each record offset, length, read type, model site and source site. Returns
     * true once the count is exhausted and false on a missing file or any IOException; fields read
     * before a failure stay set. Records are built without models and go through addModel, which
     * keeps them in order.
     */
    public synchronized boolean loadFromCacheFile(String bookId, Chapter type) {
        String path;
        if (!TextUtils.isEmpty(bookId) && type != null) {
            path = Paths.cacheDirectory() + File.separator + bookId + "_" + readTypeCode(type) + ".mlinfo";
        } else {
            path = null;
        }
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        File file = new File(path);
        if (!file.exists()) {
            return false;
        }

        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(file), "UTF-8");

            this.bookId = readString(reader);
            this.language = readString(reader);
            // readType is set before any record is added because addModel branches on it.
            this.readType = readChapterType(reader);

            int chapterCount = readInt(reader);
            while (chapterCount > 0) {
                int offset = readInt(reader);
                int length = readInt(reader);
                Chapter chapterType = readChapterType(reader);
                String modelSite = readString(reader);
                String sourceSite = readString(reader);

                ChapterRecord record = null;
                // An invalid record is still read in full, so the following records stay aligned
                // in the stream.
                if (offset >= 0 && length > 0) {
                    record = new ChapterRecord(offset, length, null, chapterType, modelSite, sourceSite);
                }

                // Records are added only when AppContextHolder.isShiftReaderActive() is false, and always
                // with a null model.
                if (record != null && !AppContextHolder.isShiftReaderActive()) {
                    addModel(record.chapterOffset, record.chapterLength, record.model, record.readType, record.modelSite, record.sourceSite);
                }

                chapterCount--;
            }
        } catch (IOException e) {
            return false;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return true;
    }

    /**
     * Stores taskInfo both as the last position and in positionMap under its retries value.
     */
    public void setLastPosition(TaskInfo taskInfo) {
        this.lastPosition = taskInfo;
        if (positionMap == null) {
            positionMap = new ConcurrentHashMap<>();
        }
        this.positionMap.put(taskInfo.retries, taskInfo);
    }

    public TaskInfo getTaskInfo(int chapterIndex) {
        return this.positionMap != null ? this.positionMap.get(chapterIndex) : null;
    }

    /**
     * Keeps the record ranges but drops their models, so model-based lookups fall back to their
     * defaults until addModel supplies models again; spans are cleared, while pageKeys and
     * textLength are left as they are.
     */
    public synchronized void clearModels() {
        for (ChapterRecord model : this.chapterModels) {
            if (model != null) {
                model.model = null;
            }
        }

        this.spans.clear();
    }

    /**
     * Only a record with exactly this offset and length matches (see indexOfChapter); otherwise
     * null.
     */
    public synchronized ZLTextModel getModel(int chapterOffset, int chapterLength) {
        int index = indexOfChapter(chapterOffset, chapterLength);
        if (index >= 0 && index < this.chapterModels.size()) {
            ChapterRecord chapterModel = (ChapterRecord) this.chapterModels.get(index);
            return chapterModel != null ? chapterModel.model : null;
        }
        return null;
    }

    /**
     * Same exact match as getModel, returning the record's model site.
     */
    public synchronized String getModelSite(int chapterOffset, int chapterLength) {
        int index = indexOfChapter(chapterOffset, chapterLength);
        if (index >= 0 && index < this.chapterModels.size()) {
            ChapterRecord chapterModel = (ChapterRecord) this.chapterModels.get(index);
            return chapterModel != null ? chapterModel.modelSite : null;
        }
        return null;
    }

    /**
     * Index of the record that starts exactly at chapterOffset with exactly chapterLength, else
     * -1. Example: with a record (10, 5), (10, 5) finds it, while (12, 5) and (10, 3) give -1.
     */
    public final int indexOfChapter(int chapterOffset, int chapterLength) {
        if (chapterOffset >= 0 && chapterLength >= 1 && this.chapterModels.size() != 0) {
            int index = findChapterIndex(chapterOffset);
            if (index < 0 || index >= this.chapterModels.size() || ((ChapterRecord) this.chapterModels.get(index)).chapterOffset != chapterOffset || ((ChapterRecord) this.chapterModels.get(index)).chapterLength != chapterLength) {
                return -1;
            }
            return index;
        }
        return -1;
    }

    /**
     * Style of the span covering target; TextStyle.EMPTY both when no span covers it and when the
     * covering span is an EMPTY one.
     */
    public synchronized TextStyle getStyleAt(int target) {
        int index;
        if (this.spans.size() > 0) {
            index = findSpanIndex(target);
            if (index >= 0 && index < this.spans.size()) {
                int st = ((LockObject) this.spans.get(index)).start;
                int ed = ((LockObject) this.spans.get(index)).end;
                if (target >= st && target < st + ed) {
                    return ((LockObject) this.spans.get(index)).style;
                }
            }
        }
        return TextStyle.EMPTY;
    }

    // binary search for the span covering the offset, or the nearest one
    public final int findSpanIndex(int countStart) {
        // Halves the distance to the current bound each step and stops when that step reaches 0,
        // so on a miss it returns a neighbour of the offset rather than a not-found value, and 0
        // for an empty list; callers check the returned span. Example: spans [0,4), [4,6), [6,10)
        // and offset 7 probe index 1, then 2, which covers it.
        int center = this.spans.size() / 2;
        int begin = -1;
        int end = this.spans.size();
        while (begin < center && center < end) {
            int st = ((LockObject) this.spans.get(center)).start;
            int ed = ((LockObject) this.spans.get(center)).end + st;
            if (countStart >= st && countStart < ed) {
                break;
            }
            int temp;
            if (countStart >= ed) {
                temp = (end - center) / 2;
                if (temp == 0) {
                    break;
                }
                begin = center;
                center += temp;
            } else {
                temp = (center - begin) / 2;
                if (temp == 0) {
                    break;
                }
                end = center;
                center -= temp;
            }
        }
        return center;
    }

    /**
     * Adds a record covering chapterLength indices from chapterOffset with an optional model;
     * offsets below 0 or lengths below 1 are ignored. The record goes in sorted position, the
     * positionMap entry for chapterOffset is dropped and the model's text length joins textLength.
     * For read types other than PLAIN_OFFLINE it also removes records the new one overlaps,
     * refreshes pageKeys, releases the oldest models beyond twice the cache count and posts a
     * PreloadHudongTask for the chapter.
     */
    public synchronized void addModel(int chapterOffset, int chapterLength, ZLTextModel model, Chapter type, String modelSite, String sourceSite) {
        if (chapterOffset >= 0 && chapterLength >= 1) {
            int pos;
            Log.d("ShiftPageViewController", "addModel: chapterIndex" + chapterOffset);
            ZLAndroidWidget zlAndroidWidget = AppContextHolder.getWidget();
            int pageCount = 0;
            // While the shift reader is active, requestChapter is called on the widget's
            // controller with the chapter and "0:0:0".
            if (zlAndroidWidget != null) {
                AppContextHolder readerController = zlAndroidWidget.PGbBB3ŐPGbBB3ܯŐ();
                if (AppContextHolder.isShiftReaderActive() && readerController != null) {
                    readerController.requestChapter(chapterOffset, formatPosition(0, 0, 0));
                }
            }
            ChapterRecord target = new ChapterRecord(chapterOffset, chapterLength, model, type, modelSite, sourceSite);
            if (this.chapterModels.size() == 0) {
                this.chapterModels.add(target);
                pos = 0;
            } else {
                // Example: records (0,1), (1,1), (2,1) and a new (1,1): index 1 covers 1, so the
                // new record goes in at 1, ahead of the old one, and the overlap loop below
                // removes the old one. An offset past the found record's end goes after it
                // instead.
                int first = findChapterIndex(chapterOffset);
                if (first < 0 || first >= this.chapterModels.size()) {
                    pos = first >= 0 ? this.chapterModels.size() : 0;
                } else if (chapterOffset >= ((ChapterRecord) this.chapterModels.get(first)).chapterOffset + ((ChapterRecord) this.chapterModels.get(first)).chapterLength) {
                    pos = first + 1;
                } else {
                    pos = first;
                }
                this.chapterModels.add(pos, target);
            }
            if (!(this.positionMap == null || this.positionMap.get(chapterOffset) == null)) {
                this.positionMap.remove(chapterOffset);
            }
            if (model != null) {
                // A null model leaves textLength unchanged; for PLAIN_OFFLINE this running total
                // is what getReadProgress divides by.
                this.textLength += model.getTextLength(model.getParagraphsNumber());
            }
            if (this.readType != Chapter.PLAIN_OFFLINE) {
                // remove following records overlapped by the new one, keeping their uncovered parts as empty spans
                while (pos < this.chapterModels.size() - 1) {
                    // The removed record's text length leaves textLength and its key leaves
                    // pageKeys. In the (1,1) example the old record lies wholly inside the new
                    // one, so no EMPTY span is added for it.
                    if (((ChapterRecord) this.chapterModels.get(pos)).chapterOffset + ((ChapterRecord) this.chapterModels.get(pos)).chapterLength <= ((ChapterRecord) this.chapterModels.get(pos + 1)).chapterOffset) {
                        break;
                    }
                    ChapterRecord s = (ChapterRecord) this.chapterModels.remove(pos + 1);
                    if (s != null) {
                        if (s.model != null) {
                            PageKey pageKey = new PageKey(s.chapterOffset, s.chapterLength);
                            int j = 0;
                            while (j < this.pageKeys.size()) {
                                if (pageKey.equals(this.pageKeys.get(j))) {
                                    this.pageKeys.remove(j);
                                    // Removing shifts the next key into j, so j is not advanced
                                    // here.
                                    continue;
                                }
                                j++;
                            }
                        }
                        if (s.chapterOffset < target.chapterOffset) {
                            if (s.chapterOffset + s.chapterLength > target.chapterOffset) {
                                addSpan(s.chapterOffset, target.chapterOffset - s.chapterOffset, TextStyle.EMPTY);
                            } else {
                                addSpan(s.chapterOffset, s.chapterLength, TextStyle.EMPTY);
                            }
                        }
                        if (s.chapterOffset + s.chapterLength > target.chapterOffset + target.chapterLength) {
                            if (s.chapterOffset <= target.chapterOffset + target.chapterLength) {
                                addSpan(target.chapterOffset + target.chapterLength, (s.chapterOffset + s.chapterLength) - (target.chapterOffset + target.chapterLength), TextStyle.EMPTY);
                            } else {
                                addSpan(s.chapterOffset, s.chapterLength, TextStyle.EMPTY);
                            }
                        }
                        if (s.model != null) {
                            this.textLength -= s.model.getTextLength(s.model.getParagraphsNumber());
                        }
                    }
                }
                // A model already in pageKeys moves to the tail, so the key list stays in order of
                // the most recent addModel call.
                if (model != null) {
                    int off2 = 0;
                    PageKey pageKey2 = new PageKey(chapterOffset, chapterLength);
                    for (int m = 0; m < this.pageKeys.size(); m++) {
                        if (pageKey2.equals(this.pageKeys.get(m))) {
                            this.pageKeys.remove(m);
                            this.pageKeys.add(pageKey2);
                            off2 = 1;
                            break;
                        }
                    }
                    if (off2 == 0) {
                        this.pageKeys.add(pageKey2);
                    }
                }
                ReaderPresenter rp = (ReaderPresenter) ReaderHolder.presenter;
                if (rp != null) {
                    // The presenter's "PrefetchNumber" option (default 6, as MAX_CACHE_SIZE) is the count kept.
                    pageCount = rp.prefetchNumber.getValue();
                }
                // Example: a prefetch number of 3 keeps 6 keys; without a presenter, or with a
                // value below 1, MAX_CACHE_SIZE gives 12.
                int cacheCount = pageCount < 1 ? MAX_CACHE_SIZE : pageCount;
                // release the models of the oldest loaded chapters beyond the cache size
                for (int pageTargetNum = this.pageKeys.size() - (cacheCount * 2); pageTargetNum > 0 && this.pageKeys.size() > 0; pageTargetNum--) {
                    PageKey oldest = this.pageKeys.removeFirst();
                    int index = findChapterIndex(oldest.first);
                    if (index >= 0 && index < this.chapterModels.size()) {
                        ChapterRecord record = this.chapterModels.get(index);
                        if (record != null && record.chapterOffset == oldest.first && record.chapterLength == oldest.second) {
                            record.model = null;
                            addSpan(oldest.first, oldest.second, TextStyle.EMPTY);
                        }
                    }
                }
                // The task is posted with no delay, and only while
                // ReaderHelper.isChapterEndShowing() is false.
                if (!ReaderHelper.isChapterEndShowing()) {
                    ThreadUtils2.postDelayed2(new PreloadHudongTask(chapterOffset), 0L);
                }
            }
        }
    }

    /**
     * Writes AppInfo2.toProtoModel(this) to the buildCachePath file, replacing any earlier
     * content, and returns true once written. A null conversion creates no file and returns false,
     * and any Throwable during conversion or writing also gives false.
     */
    public synchronized boolean saveToCacheFile(String bookId, Chapter type) {
        String path = buildCachePath(bookId, type);
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        boolean flag = false;
        File file = new File(path);

        FileOutputStream output = null;

        try {
            ChapterListProto serializerModelList = AppInfo2.toProtoModel(this);
            if (serializerModelList != null) {
                output = new FileOutputStream(file);
                output.write(serializerModelList.toByteArray());
                output.flush();
                flag = true;
            }
        } catch (Throwable th) {
            flag = false;
        }

        // Closing sits after the try, so it runs for both outcomes; a close error is ignored.
        if (output != null) {
            try {
                output.close();
            } catch (IOException e) {
            }
        }
        return flag;
    }

    /** Whether the book's catalog is loaded and holds chapters (the chapter menu shows it). */
    public synchronized boolean hasData() {
        return this.bookDirectory != null && this.bookDirectory.chapterItems != null
                && !this.bookDirectory.chapterItems.isEmpty();
    }

    /**
     * The catalog's dirty flag; false while no catalog is set.
     */
    public synchronized boolean isDirty() {
        boolean z = this.bookDirectory != null && this.bookDirectory.dirty;
        return z;
    }

    /**
     * Empties records and spans only when clearOnLoad is set; initFrom calls this before appending
     * records.
     */
    public synchronized void clearIfOnLoad() {
        if (this.clearOnLoad) {
            this.chapterModels.clear();
            this.spans.clear();
        }
    }

    /**
     * Resolves (paragraph, word, char) in the chapter at chapterOffset into a ReadPosition: the
     * ChapterTextModel gives the layout position, its page is stamped with the record's range,
     * toAbsoluteChapter turns the paragraph into an absolute chapter, and the string counts
     * paragraphs from that chapter's first one, never below 0. When no covering record holds a
     * ChapterTextModel, the result has no position and "0:0:0", with the offset as chapter, or 0
     * when there is no catalog or the offset is outside it.
     */
    public final ReadPosition getPositionByOffset(int chapterOffset, int paraIndex, int wordIndex, int charIndex) {
        int i = 0;
        int index = findChapterIndex(chapterOffset);
        if (index >= 0 && index < this.chapterModels.size()) {
            ChapterRecord record = (ChapterRecord) this.chapterModels.get(index);
            if (record != null) {
                int st1 = record.chapterOffset;
                int len1 = record.chapterLength;
                if (chapterOffset >= st1 && chapterOffset < st1 + len1) {
                    ZLTextModel curModel = record.model;
                    if (curModel != null && (curModel instanceof ChapterTextModel)) {
                        com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter current = (com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter) ((ChapterTextModel) curModel).getPositionAt(paraIndex, wordIndex, charIndex);
                        if (current.bookPage != null) {
                            current.bookPage.chapterOffset = record.chapterOffset;
                            current.bookPage.chapterLength = record.chapterLength;
                        }
                        int modelChapterIndex = toAbsoluteChapter(st1, len1, paraIndex);
                        BookDirectory bookDir = curModel.getBookDirectory();
                        // A record's first chapter starts at paragraph 0, so the directory is
                        // consulted only for later chapters within its count.
                        if (bookDir != null && modelChapterIndex > 0 && bookDir.getCount() > 0 && modelChapterIndex < bookDir.getCount()) {
                            i = bookDir.getParagraphIndex(modelChapterIndex);
                        }
                        int tempParaIndex = current.getParagraphIndex() - i;
                        if (tempParaIndex < 0) {
                            tempParaIndex = 0;
                        }
                        return new ReadPosition(current, modelChapterIndex, formatPosition(tempParaIndex, current.elementIndex, current.charIndex));
                    }
                }
            }
        }
        if (this.bookDirectory == null || chapterOffset >= this.bookDirectory.chapterItems.size() || chapterOffset < 0) {
            return new ReadPosition(null, 0, formatPosition(0, 0, 0));
        }
        return new ReadPosition(null, chapterOffset, formatPosition(0, 0, 0));
    }

    // like findChapterIndex, but the end offset counts as inside and a miss returns -1
    public int findChapterBinary(int chapterOffset1) {
        // Example: with a record (10, 5), offset 15 is found here but lies outside it for
        // findChapterIndex; with records (10, 5) and (15, 5), offset 15 can match either,
        // depending on which is probed first.
        int retIndex = -1;
        int pos = this.chapterModels.size() / 2;
        int begin = -1;
        int end = this.chapterModels.size();
        boolean find = false;
        while (begin < pos && pos < end) {
            int st = ((ChapterRecord) this.chapterModels.get(pos)).chapterOffset;
            int len = st + ((ChapterRecord) this.chapterModels.get(pos)).chapterLength;
            if (chapterOffset1 >= st && chapterOffset1 <= len) {
                find = true;
                break;
            } else if (chapterOffset1 > len) {
                int temp = (end - pos) / 2;
                if (temp == 0) {
                    break;
                }
                begin = pos;
                pos = temp + pos;
            } else {
                int temp2 = (pos - begin) / 2;
                if (temp2 == 0) {
                    break;
                }
                end = pos;
                pos -= temp2;
            }
        }
        if (find) {
            retIndex = pos;
        }
        return retIndex;
    }

    /**
     * The chapter's position in the book's catalog: the index of the entry with chapterId, or
     * chapterIndex when the catalog does not list that id (or is not loaded).
     */
    public synchronized int getChapterPosition(int chapterIndex, String chapterId) {
        TextModelList catalog = bookDirectory;
        if (catalog != null && catalog.chapterItems != null && chapterId != null) {
            for (int i = 0; i < catalog.chapterItems.size(); i++) {
                ChapterEntry entry = catalog.chapterItems.get(i);
                if (entry != null && chapterId.equals(entry.chapterId)) {
                    return i;
                }
            }
        }
        return chapterIndex;
    }

    // binary search for the record covering the offset, or the nearest one
    public int findChapterIndex(int chapterOffset) {
        // Requires chapterModels sorted and non-overlapping; an empty list gives 0. Example:
        // records (0,10), (10,10), (20,10): offset 25 probes index 1, then 2, which covers it;
        // offset 35 stops at 2, the nearest record, which does not cover it, so callers check the
        // range again.
        int pos = this.chapterModels.size() / 2;
        int begin = -1;
        int end = this.chapterModels.size();
        while (begin < pos && pos < end) {
            int st = ((ChapterRecord) this.chapterModels.get(pos)).chapterOffset;
            int len = st + ((ChapterRecord) this.chapterModels.get(pos)).chapterLength;
            if (chapterOffset >= st && chapterOffset < len) {
                break;
            } else if (chapterOffset >= len) {
                int temp = (end - pos) / 2;
                if (temp == 0) {
                    break;
                }
                begin = pos;
                pos = temp + pos;
            } else {
                int temp2 = (pos - begin) / 2;
                if (temp2 == 0) {
                    break;
                }
                end = pos;
                pos -= temp2;
            }
        }
        return pos;
    }

    /**
     * For PLAIN_OFFLINE, maps a paragraph of the record starting exactly at chapterOffset to an
     * absolute chapter: the model's getCurrentChapterIndex for that paragraph plus chapterOffset,
     * so 2 for a record at 10 gives 12. Other read types, a missed record or a missing model
     * return chapterOffset unchanged.
     */
    public synchronized int toAbsoluteChapter(int chapterOffset, int chapterLength, int chapterIndex) {
        if (this.readType == Chapter.PLAIN_OFFLINE) {
            int index = indexOfChapter(chapterOffset, chapterLength);
            if (this.chapterModels != null && index >= 0 && index < this.chapterModels.size()) {
                ZLTextModel model = ((ChapterRecord) this.chapterModels.get(index)).model;
                if (model != null) {
                    return model.getCurrentChapterIndex(chapterIndex) + chapterOffset;
                }
            }
        }
        return chapterOffset;
    }

    /**
     * Builds a layout position for a "paragraph:element:char" string in the chapter at
     * absoluteChapter, or null when no covering record has a model or the paragraph is past the
     * model's end. For PLAIN_OFFLINE the chapter runs from its directory entry to the next entry
     * or the model's end; otherwise it is the whole model. A negative paragraph gives the end of
     * the chapter's last paragraph; otherwise the element is clamped to 0 through the element
     * count, and the char field is not used.
     */
    public synchronized com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter locateParagraph(int absoluteChapter, String textChapter) {
        int tempParaIndex = parseFirstField(textChapter);
        int tempWordIndex = parseMiddleField(textChapter);
        int chapterIndex = findChapterIndex(absoluteChapter);
        if (chapterIndex >= 0 && chapterIndex < this.chapterModels.size()) {
            ChapterRecord record = (ChapterRecord) this.chapterModels.get(chapterIndex);
            if (record != null) {
                int st1 = record.chapterOffset;
                int len1 = record.chapterLength;
                if (absoluteChapter >= st1 && absoluteChapter < st1 + len1) {
                    ZLTextModel model = record.model;
                    if (model != null) {
                        int tempSt1;
                        int tempLen1;
                        int paraNum = absoluteChapter - st1;
                        BookDirectory bookDir = model.getBookDirectory();
                        if (this.readType == Chapter.PLAIN_OFFLINE && paraNum >= 0 && bookDir != null && bookDir.getCount() > 0) {
                            // Example: record at 10, absoluteChapter 12, directory entries 2 and 3
                            // at paragraphs 40 and 55 give paragraphs 40 to 54, so "3:5:0" lands
                            // on paragraph 43, element 5; the record's last chapter ends at the
                            // model's paragraph count.
                            tempSt1 = paraNum > 0 ? bookDir.getParagraphIndex(paraNum) : 0;
                            if (paraNum < bookDir.getCount() - 1) {
                                tempLen1 = bookDir.getParagraphIndex(paraNum + 1);
                            } else {
                                tempLen1 = model.getParagraphsNumber();
                            }
                        } else {
                            tempSt1 = 0;
                            tempLen1 = model.getParagraphsNumber();
                        }
                        int len2 = tempLen1 - 1;
                        // When the chapter's range ends at paragraph 0, len2 is -1, this is
                        // skipped and the method falls through to null.
                        if (tempParaIndex < 0 && len2 >= 0 && len2 < model.getParagraphsNumber()) {
                            BookPage last = BookPage.create(model, len2);
                            last.chapterOffset = st1;
                            last.chapterLength = len1;
                            com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter bookPosition = new com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter();
                            bookPosition.bookPage = last;
                            bookPosition.elementIndex = 0;
                            bookPosition.charIndex = 0;
                            // An element index equal to the element count places the position
                            // after the paragraph's last element.
                            bookPosition.setPosition(last.elements.size(), 0);
                            return bookPosition;
                        }
                        if (tempParaIndex >= 0) {
                            int tempSt3 = tempSt1 + tempParaIndex;
                            // The paragraph is checked against the whole model, so an index past
                            // the chapter's own range lands in a later chapter of the same record.
                            if (tempSt3 < model.getParagraphsNumber()) {
                                BookPage first = BookPage.create(model, tempSt3);
                                first.chapterOffset = st1;
                                first.chapterLength = len1;
                                if (tempWordIndex > first.elements.size()) {
                                    tempWordIndex = first.elements.size();
                                } else if (tempWordIndex < 0) {
                                    tempWordIndex = 0;
                                }
                                com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter bookPosition = new com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter();
                                bookPosition.bookPage = first;
                                bookPosition.elementIndex = 0;
                                bookPosition.charIndex = 0;
                                bookPosition.setPosition(tempWordIndex, 0);
                                return bookPosition;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Turns a character offset inside the model of the chapter at chapterStart into a
     * ReadPosition, built like getPositionByOffset's once the layout position is known. The
     * model's offsetTable finds the paragraph holding the offset, then the paragraph's words are
     * walked to cover the rest. An offset of 0 or less gives the model's start; an empty offset
     * table or no covering ChapterTextModel gives the fallback with no position.
     */
    public final ReadPosition locatePosition(int chapterStart, long offset) {
        int chapterIndex = findChapterIndex(chapterStart);
        if (chapterIndex >= 0 && chapterIndex < this.chapterModels.size()) {
            ChapterRecord record = (ChapterRecord) this.chapterModels.get(chapterIndex);
            if (record != null) {
                int st1 = record.chapterOffset;
                int len1 = record.chapterLength;
                if (chapterStart >= st1 && chapterStart < st1 + len1) {
                    ZLTextModel model = record.model;
                    if (model != null && (model instanceof ChapterTextModel)) {
                        ChapterTextModel textModel = (ChapterTextModel) model;
                        TextPosition found;
                        if (textModel.offsetCount <= 0) {
                            found = null;
                        } else if (offset <= 0L) {
                            found = textModel.getPositionAt(0, 0, 0);
                        } else {
                            com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter position = new com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter();
                            int paragraph = textModel.findParagraph(textModel.offsetTable, textModel.offsetCount, offset, true);
                            long remaining = offset - textModel.getParagraphOffset(paragraph);
                            BookPage page = BookPage.create(textModel, paragraph);
                            position.bookPage = page;
                            position.elementIndex = 0;
                            position.charIndex = 0;
                            int size = page.elements.size();
                            int element = 0;
                            int consumed = 0;
                            // walk the words until the remaining offset is covered
                            for (; element < size && remaining > consumed; element++) {
                                TextElement textElement = page.getElement(element);
                                if (textElement != null && textElement instanceof CharSlice) {
                                    consumed += ((CharSlice) textElement).length;
                                }
                            }
                            position.setPosition(element, 0);
                            found = position;
                        }
                        com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter bPosition = (com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter) found;
                        if (bPosition != null) {
                            if (bPosition.bookPage != null) {
                                bPosition.bookPage.chapterOffset = record.chapterOffset;
                                bPosition.bookPage.chapterLength = record.chapterLength;
                            }
                            // Here the found paragraph, not an input index, decides the absolute
                            // chapter.
                            int modelChapterIndex = toAbsoluteChapter(st1, len1, bPosition.getParagraphIndex());
                            BookDirectory bookDir = model.getBookDirectory();
                            int relative = bookDir != null && modelChapterIndex > 0 && bookDir.getCount() > 0 && modelChapterIndex < bookDir.getCount()
                                    ? bookDir.getParagraphIndex(modelChapterIndex) : 0;
                            int tempParaIndex = bPosition.getParagraphIndex() - relative;
                            if (tempParaIndex < 0) {
                                tempParaIndex = 0;
                            }
                            return new ReadPosition(bPosition, modelChapterIndex, formatPosition(tempParaIndex, bPosition.elementIndex, bPosition.charIndex));
                        }
                    }
                }
            }
        }
        if (this.bookDirectory == null || chapterStart < 0 || chapterStart >= this.bookDirectory.chapterItems.size()) {
            return new ReadPosition(null, 0, formatPosition(0, 0, 0));
        }
        return new ReadPosition(null, chapterStart, formatPosition(0, 0, 0));
    }

    /**
     * Character length of the chapter at chapterOffset: the model's text length at the chapter's
     * end paragraph minus that at its first, so paragraphs 40 to 54 give getTextLength(55) -
     * getTextLength(40). For read types other than PLAIN_OFFLINE this is the whole model; 0 when
     * no covering record has a model.
     */
    public synchronized int getChapterTextLength(int chapterOffset) {
        int index = findChapterIndex(chapterOffset);
        if (index >= 0 && index < this.chapterModels.size()) {
            ChapterRecord record = (ChapterRecord) this.chapterModels.get(index);
            if (record != null) {
                int st1 = record.chapterOffset;
                int len1 = record.chapterLength;
                if (chapterOffset >= st1 && chapterOffset < st1 + len1) {
                    ZLTextModel curModel = record.model;
                    if (curModel != null) {
                        int tempSt2;
                        int tempLen1;
                        int paraNum = chapterOffset - st1;
                        BookDirectory bookDir = curModel.getBookDirectory();
                        if (this.readType == Chapter.PLAIN_OFFLINE && paraNum >= 0 && bookDir != null && bookDir.getCount() > 0) {
                            tempSt2 = 0;
                            if (paraNum > 0) {
                                tempSt2 = bookDir.getParagraphIndex(paraNum);
                            }
                            if (paraNum < bookDir.getCount() - 1) {
                                tempLen1 = bookDir.getParagraphIndex(paraNum + 1);
                            } else {
                                tempLen1 = curModel.getParagraphsNumber();
                            }
                        } else {
                            tempSt2 = 0;
                            tempLen1 = curModel.getParagraphsNumber();
                        }
                        return curModel.getTextLength(tempLen1) - curModel.getTextLength(tempSt2);
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Paragraph count of the record with exactly this offset and length; 0 when there is none or
     * it has no model.
     */
    public synchronized int getParagraphCount(int chapterOffset, int chapterLength) {
        int index = indexOfChapter(chapterOffset, chapterLength);
        if (index >= 0 && index < this.chapterModels.size()) {
            ChapterRecord record = (ChapterRecord) this.chapterModels.get(index);
            return (record == null || record.model == null) ? 0 : record.model.getParagraphsNumber();
        } else {
            return 0;
        }
    }

    /**
     * Converts a character offset counted from the chapter's start into "paragraph:element:0",
     * with paragraphs counted from the chapter's first one and the element estimated in proportion
     * to how far into the paragraph the offset lies. A negative offset or one at or past the
     * chapter's end gives "-1:-1:-1"; with no covering model, a positive offset gives "0:0:0" and
     * any other "-1:-1:-1".
     */
    public synchronized String getTextPosition(int chapterOffset, int targetwordOffset) {
        String nullRet = formatPosition(-1, -1, -1);
        int index = findChapterIndex(chapterOffset);
        if (index >= 0 && index < this.chapterModels.size()) {
            ChapterRecord record = (ChapterRecord) this.chapterModels.get(index);
            if (record != null) {
                int st1 = record.chapterOffset;
                int len1 = record.chapterLength;
                if (chapterOffset >= st1 && chapterOffset < st1 + len1) {
                    ZLTextModel model = record.model;
                    if (model != null) {
                        int tempSt2;
                        int tempLen1;
                        int paraNum = chapterOffset - st1;
                        BookDirectory bookDir = model.getBookDirectory();
                        if (this.readType == Chapter.PLAIN_OFFLINE && paraNum >= 0 && bookDir != null && bookDir.getCount() > 0) {
                            tempSt2 = 0;
                            if (paraNum > 0) {
                                tempSt2 = bookDir.getParagraphIndex(paraNum);
                            }
                            if (paraNum < bookDir.getCount() - 1) {
                                tempLen1 = bookDir.getParagraphIndex(paraNum + 1);
                            } else {
                                tempLen1 = model.getParagraphsNumber();
                            }
                        } else {
                            tempSt2 = 0;
                            tempLen1 = model.getParagraphsNumber();
                        }
                        if (targetwordOffset < 0) {
                            return nullRet;
                        }
                        int chapterEndLength = model.getTextLength(tempLen1);
                        int chapterStartLength = model.getTextLength(tempSt2);
                        if (targetwordOffset >= chapterEndLength - chapterStartLength) {
                            return nullRet;
                        }
                        // find the paragraph holding the offset, counted from the chapter start
                        int paraIndex;
                        // Example: the chapter starts at cumulative length 1000 and its next
                        // paragraphs at 1100 and 1300; offset 150 passes 100 but not 300, so
                        // paraIndex settles one past the chapter's first paragraph.
                        for (paraIndex = tempSt2 + 1; paraIndex <= tempLen1
                                && targetwordOffset >= model.getTextLength(paraIndex) - chapterStartLength; paraIndex++) {
                        }
                        paraIndex = paraIndex - 1;
                        int currentlength = targetwordOffset - (model.getTextLength(paraIndex) - chapterStartLength);
                        int len2 = model.getTextLength(paraIndex + 1) - model.getTextLength(paraIndex);
                        int paranum = paraIndex - tempSt2;
                        BookPage first = BookPage.create(model, paraIndex);
                        int wordnum;
                        // An offset past the paragraph's length puts it on the last element; one
                        // at its end or negative, or a paragraph without elements, gives element
                        // 0.
                        if (currentlength <= len2 || first.elements.size() <= 0) {
                            if (currentlength >= len2 || currentlength < 0 || first.elements.size() <= 0) {
                                wordnum = 0;
                            } else {
                                // Continuing the example: 50 characters into a 200-character
                                // paragraph of 10 elements gives 0.25 * 10 = 2, so the result is
                                // "1:2:0".
                                wordnum = (int) ((float) currentlength / len2 * first.elements.size());
                                if (wordnum > first.elements.size()) {
                                    wordnum = first.elements.size() - 1;
                                }
                            }
                        } else {
                            wordnum = first.elements.size() - 1;
                        }
                        return formatPosition(paranum, wordnum, 0);
                    }
                }
            }
        }
        return targetwordOffset > 0 ? formatPosition(0, 0, 0) : nullRet;
    }

    /**
     * Picks the book's saved reading position: its chapter index and position string when both are
     * set, else the older saved form chosen by getOldReadPositionType. Type 0 uses the
     * lastReadOffset of the model covering chapter 0, type 1 a "paragraph_word_char" string in
     * chapter 0, and type 2 a "chapter_offset" string such as "12_3456", character 3456 of chapter
     * 12. Anything unreadable falls back to the start of chapter 0; a null book gives null.
     */
    public synchronized ReadPosition resolveBookPosition(Book book) {
        if (!(book == null || this.chapterModels == null)) {
            int absoluteChapterIndex = book.getChapterIndex();
            String positionInfo = book.getChapterOffset();
            // A negative chapter index or an empty position string means no current position was
            // saved.
            if (absoluteChapterIndex < 0 || TextUtils.isEmpty(positionInfo)) {
                int positionType = book.getOldReadPositionType();
                String oldPositionInfo = book.getOldReadPosition();
                switch (positionType) {
                    case 0:
                        int chapterIndex = findChapterIndex(0);
                        if (chapterIndex >= 0 && chapterIndex < this.chapterModels.size()) {
                            ChapterRecord record = (ChapterRecord) this.chapterModels.get(chapterIndex);
                            if (record != null && record.model instanceof ChapterTextModel) {
                                return locatePosition(0, ((ChapterTextModel) record.model).lastReadOffset);
                            }
                        }
                        return buildTaskInfo(0, formatPosition(0, 0, 0));
                    case 1:
                        if (!TextUtils.isEmpty(oldPositionInfo)) {
                            // Older positions separate their fields with "_", not ":".
                            String[] fields = oldPositionInfo.split("_");
                            if (fields != null && fields.length == 3) {
                                try {
                                    return getPositionByOffset(0, Integer.parseInt(fields[0]), Integer.parseInt(fields[1]), Integer.parseInt(fields[2]));
                                } catch (NumberFormatException e) {
                                }
                            }
                        }
                        return buildTaskInfo(0, formatPosition(0, 0, 0));
                    case 2:
                        if (!TextUtils.isEmpty(oldPositionInfo)) {
                            String[] fields2 = oldPositionInfo.split("_");
                            if (fields2 != null && fields2.length == 2) {
                                try {
                                    int chapterOffset1 = Integer.valueOf(fields2[0]);
                                    long positionOffset1 = ReaderHelper.parseLongOrDefault(fields2[1]);
                                    // A negative chapter goes to the default start; parse failures
                                    // are swallowed and reach the same default.
                                    if (chapterOffset1 >= 0) {
                                        return locatePosition(chapterOffset1, positionOffset1);
                                    }
                                } catch (NumberFormatException e2) {
                                }
                            }
                        }
                        return buildTaskInfo(0, formatPosition(0, 0, 0));
                    default:
                        return buildTaskInfo(0, formatPosition(0, 0, 0));
                }
            }
            return buildTaskInfo(absoluteChapterIndex, positionInfo);
        }
        return null;
    }

    /**
     * Returns a ReadPosition of locateParagraph's result (null when it misses) with start and pos
     * unchanged; a catalog that is set must have chapterItems, since its size is read.
     */
    public final ReadPosition buildTaskInfo(int start, String pos) {
        com.bytedance.sdk.commonsdk.biz.proguard.layout.Chapter position = locateParagraph(start, pos);
        TextModelList directory = this.bookDirectory;
        if (directory != null && start < directory.chapterItems.size()) {
            return new ReadPosition(position, start, pos);
        }
        return new ReadPosition(position, start, pos);
    }

    public void setPageTurnFlag(boolean turnFlag) {
        this.pageTurnFlag = turnFlag;
    }

    /**
     * Looks up by list index, not by chapter offset; null outside the list.
     */
    public ChapterRecord getChapterRecord(int index) {
        if (index >= 0 && index < this.chapterModels.size()) {
            return (ChapterRecord) this.chapterModels.get(index);
        }
        return null;
    }

    public synchronized void setSourceDirectory(TextModelList sourceDirectory) {
        this.sourceDirectory = sourceDirectory;
    }

    public synchronized void setBookDirectory(TextModelList BookDirectory) {
        this.bookDirectory = BookDirectory;
    }

    /**
     * The catalog entry's range for the chapter, or null without a catalog or entry.
     */
    public ChapterPosition getChapterRange(int chapterOffset) {
        if (this.bookDirectory != null) {
            ChapterEntry entry = this.bookDirectory.getChapter(chapterOffset);
            if (entry != null) {
                return entry.range;
            }
        }
        return null;
    }

    /**
     * Name from the catalog, or "" when the catalog or the entry is missing.
     */
    public synchronized String getChapterName(int chapterIndex) {
        if (this.bookDirectory != null) {
            ChapterEntry entry = this.bookDirectory.getChapter(chapterIndex);
            if (entry != null) {
                return entry.chapterName;
            }
        }
        return "";
    }

    @Override
    public String toString() {
        // Debug text with id, language, catalog and each record's range, sites and read-type code;
        // null records print as "null".
        StringBuilder builder = new StringBuilder();
        builder.append(TextHelper.newBuilderOf("{Id:").append(this.bookId).toString());
        builder.append(",Language:" + this.language);
        if (this.bookDirectory != null) {
            builder.append(TextHelper.newBuilderOf(",BookDirectory:").append(this.bookDirectory.toString()).toString());
        } else {
            builder.append(",BookDirectory:null");
        }
        builder.append(",ModelList:[");
        for (int i = 0; i < this.chapterModels.size(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            String recordString = "null";
            ChapterRecord record = (ChapterRecord) this.chapterModels.get(i);
            if (record != null) {
                StringBuilder temp = new StringBuilder();
                temp.append(TextHelper.newBuilderOf("{ChapterOffset:").append(record.chapterOffset).toString());
                temp.append(",ChapterLength:" + record.chapterLength);
                temp.append(",ModelSite:" + record.modelSite);
                temp.append(",SourceSite:" + record.sourceSite);
                if (record.readType != null) {
                    temp.append(",ReadType:" + readTypeCode(record.readType));
                } else {
                    temp.append(",ReadType:null");
                }
                recordString = temp.append("}").toString();
            }
            builder.append(recordString);
        }
        builder.append("]");
        if (this.readType != null) {
            builder.append(",ReadType:" + readTypeCode(this.readType));
        } else {
            builder.append(",ReadType:null");
        }
        builder.append("}");
        return builder.toString();
    }
}
