package org.geometerplus.fbreader.book;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

import novel.reader.core.model.BookInfo;
import reader.core.text.model.type.Chapter;

/**
 * A book the reader opens: its file (local books and cached chapters), novel id, read type and
 * where reading stands (chapter id, index and offset "a:b:c"), plus the pirated-site extras.
 */
public class Book {
    public ZLFile File;
    public int pageCount;
    private String novelId;
    private String displayName;
    private String language;
    private Chapter readType;
    private String chapterId;
    private int chapterIndex;
    private String chapterOffset;
    private String free;
    private boolean gotoLast;
    private int oldReadPositionType;
    private String oldReadPosition;
    private String statFrom;
    private String auxInfo;
    private String piratedWebsiteAuthor;
    private boolean piratedWebsiteReadExp;

    /** A book (or cached chapter) read from file; novelId keys its text model. */
    public Book(ZLFile file, String novelId) {
        File = file;
        this.novelId = novelId;
    }

    public Book(String novelId, String path, String displayName, Chapter readType, String language) {
        File = ZLFile.createFileByPath(path);
        this.novelId = novelId;
        this.displayName = displayName;
        this.readType = readType;
        this.language = language;
    }

    /** The reading record of this book as the host (shelf, history) keeps it. */
    public BookInfo createBookInfo() {
        int type = readType == Chapter.LOCAL_TXT || readType == Chapter.PLAIN_OFFLINE
                ? BookInfo.TYPE_LOCAL : BookInfo.TYPE_ONLINE;
        BookInfo info = new BookInfo(novelId, displayName, type, chapterId, chapterIndex, chapterOffset, -1f,
                File == null ? null : File.getPath(), null);
        info.language = language;
        info.free = free;
        info.gotoLast = gotoLast;
        info.extraInfo = auxInfo;
        return info;
    }

    public String getNovelId() {
        return novelId;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Chapter getReadType() {
        return readType;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getChapterOffset() {
        return chapterOffset;
    }

    public void setChapterOffset(String chapterOffset) {
        this.chapterOffset = chapterOffset;
    }

    public String getFree() {
        return free;
    }

    public void setFree(String free) {
        this.free = free;
    }

    public boolean getGotoLast() {
        return gotoLast;
    }

    public void setGotoLast(boolean gotoLast) {
        this.gotoLast = gotoLast;
    }

    /** Where reading stood in an older record: its type (-1 for a chapter offset) and position. */
    public void setOldReadPosition(int type, String position) {
        oldReadPositionType = type;
        oldReadPosition = position;
    }

    public int getOldReadPositionType() {
        return oldReadPositionType;
    }

    public String getOldReadPosition() {
        return oldReadPosition;
    }

    /** The statistics source (JSON) the book was opened from. */
    public String getStatFrom() {
        return statFrom;
    }

    public String getAuxInfo() {
        return auxInfo;
    }

    /** The host's extra info of the book (its JSON), as the book was opened with it. */
    public void setAuxInfo(String auxInfo) {
        this.auxInfo = auxInfo;
    }

    public String getPiratedWebsiteAuthor() {
        return piratedWebsiteAuthor;
    }

    public boolean getPiratedWebsiteReadExp() {
        return piratedWebsiteReadExp;
    }
}
