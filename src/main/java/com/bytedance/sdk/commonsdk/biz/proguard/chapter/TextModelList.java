/*
 * Holds a book's chapter catalog (book id, name, read type, extra info, encryption flag and an
 * ordered list of ChapterEntry items) and stores it in the cache directory. Entries are appended,
 * rebuilt in place or filled from Session and TaskInfo objects. The chapter-adding, replacing and
 * file methods are synchronized on the instance. Two disk forms are read: an older length-prefixed
 * character stream parsed by loadFromFile with the readInt, readLong and readString helpers, and a
 * protobuf BookInfoProto that saveToFile writes and loadFromPbFile reads back through AppInfo2 and
 * copyFrom.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.chapter;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.bookTail.ReaderLog;
import com.bytedance.sdk.commonsdk.biz.proguard.readermenu.ReaderHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.ChapterPosition;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.Session;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.geometerplus.fbreader.Paths;

import novel.sdk.reader.core.proto.BookInfoProto;

import reader.core.text.model.type.Chapter;

/**
 * 章节目录
 */
public class TextModelList {
    public String bookId;         // 书id
    public String novelName;
    public ArrayList<ChapterEntry> chapterItems; // 章节列表
    public Chapter readType;    // 阅读类型
    public String extraInfo;
    public boolean encrypted;
    public boolean dirty;

    /** The catalog's groups (volumes) when the catalog is grouped (formatVersion 2), else null. */
    public List<ChapterGroup> chapters;

    public boolean hasExtra = false;

    public int formatVersion = 1;

    /**
     * Starts with an empty, non-null chapter list, so entries can be added at once; chapters stays
     * null.
     */
    public TextModelList() {
        bookId = null;
        novelName = null;
        chapterItems = new ArrayList<ChapterEntry>();
        readType = null;
        extraInfo = null;
        encrypted = false;
        dirty = false;
        hasExtra = false;
    }

    /**
     * The subdirectory argument becomes extraInfo and the list starts empty; count is not stored.
     */
    public TextModelList(
            String id,
            String n,
            long count,
            Chapter userTypical,
            String subdirectory,
            boolean encrypted) {

        bookId = id;
        novelName = n;
        chapterItems = new ArrayList<ChapterEntry>();
        readType = userTypical;
        extraInfo = subdirectory;
        this.encrypted = encrypted;
        dirty = false;
        hasExtra = false;
    }

    /**
     * Despite its name, this replaces the entry at i rather than growing the list: the old entry
     * is removed and one built from the session goes back at the same index, so the size is
     * unchanged. An out-of-range index or a null argument changes nothing.
     */
    public synchronized void insertChapter(int i, Session task, Chapter type) {
        if (task == null || type == null || chapterItems == null) return;
        if (i < 0 || i >= chapterItems.size()) {
            return;
        }
        // Any exception from building or placing the entry is printed and not rethrown, so the
        // caller gets no failure signal.
        try {
            chapterItems.remove(i);
            // The length is passed as -1, the same as in addChapter.
            ChapterEntry entry = new ChapterEntry(task.name, task.token, task.host, task.version, -1L, type, task.retries);
            entry.meta = task.report;
            entry.version = task.version;
            entry.subtitle = task.errorCode;
            chapterItems.add(i, entry);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the entry at i from the task, keeping the old entry's chapter name when it is
     * non-empty, so the chapterName argument only fills a blank name. Example: old name "Ch 3"
     * with argument "Three" gives "Ch 3"; old name "" with argument "Three" gives "Three". Nothing
     * changes if the index is out of range, the slot is null, or the final name or type is null.
     * task and length are dereferenced without checks, so they must not be null.
     */
    public synchronized void updateChapter(int i, TaskInfo task, String chapterName, String extraInfo, Long length, Chapter type,int encrypt,String version) {
        if (chapterItems == null) return;
        if (i < 0 || i >= chapterItems.size()) {
            return;
        }
        final ChapterEntry oldEntry = chapterItems.get(i);
        if (oldEntry == null) {
            return;
        }
        if (!TextUtils.isEmpty(oldEntry.chapterName)) {
            chapterName = oldEntry.chapterName;
        }
        if (chapterName == null || type == null) {
            return;
        }
        ChapterEntry entry =
                new ChapterEntry(
                        task.name,
                        chapterName,
                        extraInfo,
                        version,
                        length.longValue(),
                        type,
                        encrypt,
                        task.title,task.path,task.url);

        // 用旧条目和任务信息同步新条目
        ReaderHelper.syncChapterInfo(entry, task, chapterItems.remove(i));

        // With a task config, the entry's range is set from its cid, start and end offsets and
        // data path; without one, range stays as it is after the sync call.
        if (task.config != null) {
            entry.range = new ChapterPosition(task.config.cid, task.config.startOffset, task.config.endOffset, task.config.dataPath);
        }

        // The sync call above has already removed the old entry, so adding back at i keeps the
        // list size and the order of the other entries.
        chapterItems.add(i, entry);
    }

    /**
     * Reads the older catalog at cacheDirectory/bookId_code.mldinfo, where code comes from
     * ShiftPageModelCache.readTypeCode. Returns false for an empty id, a null type, a missing file
     * or any IOException. Fields read before a failure stay overwritten.
     */
    public synchronized boolean loadFromFile(String bookId, Chapter readType) {
        ReaderLog.logErrorWithTag("extraWarning", "extraInfo used in ZLTextModelListDirectory.loadFromFile()");

        if (TextUtils.isEmpty(bookId) || null == readType) {
            return false;
        }
        int code = ShiftPageModelCache.readTypeCode(readType);
        String path = Paths.cacheDirectory() + File.separator + bookId + "_" + code + ".mldinfo";
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File f = new File(path);
        if (!f.exists()) {
            return false;
        }
        boolean result = false;

        InputStreamReader stream = null;
        try {
            // The reads must follow the file's order: book id, name, read type, extra info,
            // encryption flag, a long that is read and discarded, chapter count, then for each
            // chapter its name, type, id, extra info and length.
            stream = new InputStreamReader(new FileInputStream(f), "UTF-8");

            this.bookId = readString(stream);
            novelName = readString(stream);
            this.readType = readReadType(stream);
            this.extraInfo = readString(stream);

            // A stored 0 means encrypted and 1 means not encrypted; any other value aborts the
            // load through the IOException path.
            int value = AppInfo2.bytesToInt(readChars(stream, 4));
            if (value == 0) {
                this.encrypted = true;
            } else if (value == 1) {
                this.encrypted = false;
            } else {
                throw new UnsupportedEncodingException("decode directory bool value falied!");
            }

            readLong(stream);
            int count = readInt(stream);
            // A count of zero or less adds no chapters; for a positive count the do-while runs
            // exactly that many times, so a count of 3 reads three chapter records.
            if (count > 0) {
                do {
                    String cname = readString(stream);
                    Chapter type = readReadType(stream);
                    String chapterId = readString(stream);
                    String extra = readString(stream);
                    long len = readLong(stream);
                    // Records are appended after any entries already in the list. appendChapter
                    // skips a null name or type, so a record whose name length is 0 (which
                    // readString turns into null) is dropped.
                    appendChapter(chapterId, cname, extra, Long.valueOf(len), type);
                } while ((--count) > 0);
            }
            result = true;
        } catch (IOException e) {
            result = false;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }

        return result;
    }

    public synchronized void addChapter(Session task, Chapter type) {
        // Appends at the end; a null task or type is ignored.
        if (task == null || type == null) return;
        // A catalog session carries the chapter id, name and extra info as its name, token and host.
        ChapterEntry entry = new ChapterEntry(task.name, task.token, task.host, task.version, -1L, type, task.retries);
        // The session's report, version and errorCode are copied onto meta, version and subtitle
        // after construction.
        entry.meta = task.report;
        entry.version = task.version;
        entry.subtitle = task.errorCode;
        chapterItems.add(entry);
    }


    /**
     * When needTranslation is true, the entry is built from the flag alone and the session's
     * fields are not used. Otherwise it comes from the session's url, path, host, version, name,
     * title, link and source.
     */
    public synchronized void addChapterWithFlag(Session task, Chapter type, boolean needTranslation) {
        if (task == null || type == null) return;
        ChapterEntry entry;
        if (needTranslation) {
            entry = new ChapterEntry(needTranslation);
        } else {
            entry = new ChapterEntry(task.url, task.path, task.host, task.version, task.name, task.title, task.link, task.source);
            entry.meta = task.report;
            entry.version = task.version;
        }
        chapterItems.add(entry);
    }


    // 索引无效时返回用于翻译的假目录条目
    public ChapterEntry getChapter(int i) {
        ChapterEntry entry = null;
        if (chapterItems != null && chapterItems.size() > 0) {
            if (i < chapterItems.size() && i >= 0) {
                entry = chapterItems.get(i);
            }
            // The fallback scan also runs when a valid index holds a null slot. It returns the
            // first entry whose extraInfo is "fakeCatalogItemForTrans". If none matches, or the
            // list is null or empty, the result is null.
            if (entry == null) {
                for (int j = 0; j < chapterItems.size(); ++j) {
                    final ChapterEntry candidate = chapterItems.get(j);
                    if (candidate == null || !"fakeCatalogItemForTrans".equals(candidate.extraInfo)) {
                        continue;
                    } else {
                        return candidate;
                    }
                }
            }
        }
        return entry;
    }

    /**
     * Works like updateChapter, except that the chapterName argument is always used, even when the
     * old entry already has a name.
     */
    public synchronized void replaceChapter(int i, TaskInfo task, String chapterName, String extraInfo, Long length, Chapter type, int encrypt, String version) {
        if (chapterItems == null) return;
        if (i < 0 || i >= chapterItems.size()) {
            return;
        }
        final ChapterEntry oldEntry = chapterItems.get(i);
        if (oldEntry == null) {
            return;
        }
        if (chapterName == null || type == null) {
            return;
        }
        ChapterEntry entry =
                new ChapterEntry(
                        task.name,
                        chapterName,
                        extraInfo,
                        version,
                        length.longValue(),
                        type,
                        encrypt,
                        task.title,task.path,task.url);

        // 用旧条目和任务信息同步新条目
        ReaderHelper.syncChapterInfo(entry, task, chapterItems.remove(i));

        if (task.config != null) {
            entry.range = new ChapterPosition(task.config.cid, task.config.startOffset, task.config.endOffset, task.config.dataPath);
        }

        chapterItems.add(i, entry);
    }

    public synchronized void appendChapter(String url, String chapterName, String extraInfo, Long length, Chapter type) {
        // When the name and type are set, length is unboxed, so it must not be null.
        if (chapterName == null || type == null) return;
        ChapterEntry entry = new ChapterEntry(url, chapterName, extraInfo, length.longValue(), type);
        chapterItems.add(entry);
    }

    /**
     * Appends a chapter read back from the saved catalog message (AppInfo2.fromConfigGroup): its
     * file path and id apart, with its extra info, name, data length and read type. The second
     * length is -1 ("not known") at the only caller, and the entry has no field for it.
     */
    public synchronized void formatVersion(String path, String chapterId, String extraInfo, String chapterName, long dataLength, long contentLength, Chapter type) {
        if (chapterName == null || type == null) return;
        ChapterEntry entry = new ChapterEntry(chapterId, chapterName, extraInfo, dataLength, type);
        // path is set after construction because the five-argument constructor takes none.
        entry.path = path;
        chapterItems.add(entry);
    }

    /**
     * Like appendChapter, but it also records the version and the encrypt flag on the entry.
     */
    public synchronized void appendChapterWithType(String url, String chapterName, String extraInfo, String version, int encrypt, Long length, Chapter type) {
        if (chapterName == null || type == null) return;
        ChapterEntry entry = new ChapterEntry(url, chapterName, extraInfo, version, length.longValue(), type, encrypt);
        chapterItems.add(entry);
    }

    /**
     * Writes the protobuf form to cachePath(bookId, readType). The file is named by the arguments,
     * not by this object's own id and type. Returns false for an empty path, a null message, or
     * any Throwable while converting or writing.
     */
    public synchronized boolean saveToFile(String bookId, Chapter readType) {
        String path = cachePath(bookId, readType);
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File f = new File(path);
        boolean result = false;

        FileOutputStream stream = null;
        try {
            BookInfoProto data = AppInfo2.toConfigGroup(this);
            // A null message returns false before the file is opened, so an existing file is
            // kept.
            if (data == null) {
                return false;
            }
            // FileOutputStream truncates an existing file as soon as it is opened.
            stream = new FileOutputStream(f);
            stream.write(data.toByteArray());
            stream.flush();
            result = true;
        } catch (IOException e) {
        } catch (Throwable e) {
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                } catch (OutOfMemoryError e) {
                    // Only an OutOfMemoryError from close is logged. An IOException from close is
                    // ignored, and result keeps the value set in the try block.
                    Log.e("ZLTextModelList", e.getMessage());
                }
            }
        }

        return result;
    }

    /**
     * Parses the protobuf file, converts it with AppInfo2.fromConfigGroup into a separate list,
     * then copies that list in.
     */
    public synchronized boolean loadFromPbFile(String bookId, Chapter readType) {
        ReaderLog.logErrorWithTag("extraWarning", "extraInfo used in ZLTextModelListDirectory.loadFromPbFile()");
        String path = cachePath(bookId, readType);
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File f = new File(path);
        if (!f.exists()) {
            return false;
        }
        boolean result = false;

        FileInputStream stream = null;
        try {
            stream = new FileInputStream(f);
            TextModelList listData = AppInfo2.fromConfigGroup(BookInfoProto.parseFrom(stream));
            // copyFrom returns false when the parsed catalog lacks a book id or read type, so a
            // readable file can still report failure.
            result = copyFrom(listData);
        } catch (IOException e) {
            result = false;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }

        return result;
    }

    /**
     * Reads four chars and passes them to AppInfo2.bytesToInt. With length 4, readChars returns
     * null only for a null stream, which becomes an exception here.
     */
    public final int readInt(InputStreamReader stream) throws IOException {
        char[] value = readChars(stream, 4);
        if (value == null) {
            throw new UnsupportedEncodingException("decode directory int value failed!");
        }
        return AppInfo2.bytesToInt(value);
    }

    /**
     * Assembles a little-endian value from eight chars, keeping only the low 8 bits of each. For
     * example, chars 0x01, 0x02 followed by six zeros give 0x0201 = 513.
     */
    public final long readLong(InputStreamReader stream) throws IOException {
        char[] value = readChars(stream, 8);
        if (value == null) {
            throw new UnsupportedEncodingException("decode directory long value failed!");
        }
        long result = 0;
        if (value.length >= 8) {
            result += ((long) value[0]) & 0xFF;
            result += (((long) value[1]) & 0xFF) << 8;
            result += (((long) value[2]) & 0xFF) << 16;
            result += (((long) value[3]) & 0xFF) << 24;
            result += (((long) value[4]) & 0xFF) << 32;
            result += (((long) value[5]) & 0xFF) << 40;
            result += (((long) value[6]) & 0xFF) << 48;
            result += (((long) value[7]) & 0xFF) << 56;
        }
        return result;
    }

    /**
     * Returns null without reading for a null stream or a length of zero or less. Otherwise it
     * requires a length of at most 1024 and exactly that many chars from one read call, and throws
     * UnsupportedEncodingException if either check fails.
     */
    public final char[] readChars(InputStreamReader stream, int length) throws IOException {
        char[] value = null;
        if (stream != null && length > 0) {
            if (length > 1024) {
                throw new UnsupportedEncodingException("decode directory char array failed!");
            }
            value = new char[length];
            int count = stream.read(value);
            if (count != length) {
                throw new UnsupportedEncodingException("decode directory char array failed!");
            }
        }
        return value;
    }

    /**
     * A string is stored as a four-char int length followed by that many chars. A length of zero
     * or less gives null, not an empty string, and a length above 1024 fails.
     */
    public final String readString(InputStreamReader stream) throws IOException {
        String value = null;
        if (stream != null) {
            int length = readInt(stream);
            if (length > 1024) {
                throw new UnsupportedEncodingException("decode directory string value failed!");
            }
            if (length > 0) {
                char[] bytes = readChars(stream, length);
                if (bytes != null) {
                    value = new String(bytes);
                }
            }
        }
        return value;
    }

    public final Chapter readReadType(InputStreamReader stream) throws IOException {
        if (stream == null) {
            return null;
        }
        // Negative codes are rejected; any other code is mapped through
        // ShiftPageModelCache.toChapterType.
        int code = readInt(stream);
        if (code < 0) {
            throw new UnsupportedEncodingException("decode directory read type failed!");
        }
        Chapter type = ShiftPageModelCache.toChapterType(code);
        return type;
    }

    /**
     * Copies the id, name, read type and encryption flag, then replaces this list's entries with
     * from's entries. extraInfo, hasExtra, formatVersion and chapters are left unchanged. The
     * entry objects are shared with from, not duplicated.
     */
    public final boolean copyFrom(TextModelList from) {
        if (null == from) {
            return false;
        }
        if (TextUtils.isEmpty(from.bookId) || from.readType == null) {
            return false;
        }

        bookId = from.bookId;
        novelName = from.novelName;
        readType = from.readType;
        encrypted = from.encrypted;
        chapterItems.clear();
        for (int i = 0; i < from.chapterItems.size(); ++i) {
            // For a null slot, getChapter returns from's first "fakeCatalogItemForTrans" entry, so
            // that entry can be added more than once. The slot is skipped only when no such entry
            // exists.
            final ChapterEntry entry = from.getChapter(i);
            if (entry != null) {
                chapterItems.add(entry);
            }
        }

        return true;
    }

    /**
     * Returns null for an empty book id or a null read type, and both callers treat that as
     * failure. The name is built from the cache directory, a separator, the book id, "_" and the
     * read-type code, passed with "_pb" and ".mldinfo" to TextHelper.appendTwo.
     */
    public static String cachePath(String bookId, Chapter readType) {
        if (TextUtils.isEmpty(bookId) || null == readType) {
            return null;
        }
        int code = ShiftPageModelCache.readTypeCode(readType);
        String path = TextHelper.appendTwo(new StringBuilder().append(Paths.cacheDirectory()).append(File.separator)
                .append(bookId).append("_").append(code), "_pb", ".mldinfo");
        return path;
    }

    @Override
    public String toString() {
        // Builds a debug string of the catalog and each entry. An entry's meta part appears only
        // when meta is non-null, and read types are printed as numeric codes or null.
        StringBuilder info = new StringBuilder();
        info.append(TextHelper.newBuilderOf("{Id:").append(bookId).toString());
        info.append(",NovelName:" + novelName);
        info.append(",ChapterInfo:[");
        for (int i = 0; i < chapterItems.size(); ++i) {
            // A comma goes before every entry except the first, and a null entry prints as "null".
            if (i > 0) info.append(",");
            final ChapterEntry entry = chapterItems.get(i);
            info.append(
                    entry != null ? TextHelper.newBuilderOf("{ChapterId:")
                            .append(entry.chapterId)
                            .toString() +
                            ",ChapterName:" + entry.chapterName +
                            ",ExtraInfo:" + entry.extraInfo +
                            (
                                    entry.meta != null ?
                                            TextHelper.newBuilderOf(",mCid:")
                                                    .append(entry.meta.appName)
                                                    .toString() +
                                                    ",mContentStartOffset:" + entry.meta.packageName +
                                                    ",mContentEndOffset:" + entry.meta.versionName +
                                                    ",mDataPath:" + entry.meta.getLabel() +
                                                    ",mUrl:" + entry.meta.getPath() +
                                                    ",mEncrypt:" + entry.meta.channel
                                            : ""
                            ) + (entry.readType != null ?
                            ",ReadType:" + ShiftPageModelCache.readTypeCode(entry.readType)
                            : ",ReadType:null") +
                            "}" : "null");
        }
        info.append("]");
        if (readType != null) {
            info.append(",ReadType:" + ShiftPageModelCache.readTypeCode(readType));
        } else {
            info.append(",ReadType:null");
        }
        info.append("}");
        return info.toString();
    }
}
