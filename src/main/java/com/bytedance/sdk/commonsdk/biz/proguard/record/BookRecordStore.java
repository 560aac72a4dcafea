package com.bytedance.sdk.commonsdk.biz.proguard.record;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import app.novel.shelf.NovelShelfManager;
import novel.reader.core.model.BookInfo;

/**
 * The voice player's shelf and read-record store: online books live in the novel database's
 * download table (BookDownloadDao), the book being played is also kept in memory.
 */
public class BookRecordStore {
    private static volatile BookRecordStore sInstance;

    /** The book last handed over by ReaderManager.setBookInfo; null clears it. */
    public BookInfo currentBook;

    public static BookRecordStore getInstance() {
        if (sInstance == null) {
            synchronized (BookRecordStore.class) {
                if (sInstance == null) {
                    sInstance = new BookRecordStore();
                }
            }
        }
        return sInstance;
    }

    public static BookRecordStore getInstance(Context context) {
        return getInstance();
    }

    public void saveBookInfo(BookInfo bookInfo) {
        this.currentBook = bookInfo;
    }

    /** Whether the book is on the shelf (NovelShelfManager.isOnShelf); false for books without a valid id. */
    public boolean isOnShelf(BookInfo bookInfo) {
        long gid = gidOf(bookInfo);
        if (gid <= 0) {
            return false;
        }
        return NovelShelfManager.getInstance(AppHelper.getAppContext()).isOnShelf(gid);
    }

    /** Puts the book on the shelf: stored with the current time and sent to the cloud shelf. */
    public void addToShelf(BookInfo bookInfo) {
        OnlineBookInfo record = toRecord(bookInfo);
        if (record != null) {
            BookDownloadDao.getInstance().saveOnlineBook(record);
        }
    }

    /** The stored record of a book id; a record with default fields when none is stored. */
    public OnlineBookInfo getBookById(String bookId) {
        return BookDownloadDao.getInstance().getBook(NovelUtility.parseLongSafe(bookId));
    }

    /** Stores an online book's record and returns the reader's book info for it (null for an invalid id). */
    public BookInfo saveBook(OnlineBookInfo record) {
        if (record == null || record.fileSize <= 0) {
            return null;
        }
        // The callers carry the book id in fileSize.
        if (record.gid <= 0) {
            record.gid = record.fileSize;
        }
        BookDownloadDao.getInstance().insertIfAbsent(record);
        BookInfo bookInfo = new BookInfo();
        bookInfo.bookId = String.valueOf(record.gid);
        bookInfo.bookName = record.novelName;
        bookInfo.author = record.author;
        bookInfo.coverUrl = record.coverUrl;
        bookInfo.category = record.category;
        bookInfo.type = BookInfo.TYPE_ONLINE;
        return bookInfo;
    }

    /** Copies the stored reading position (current chapter, progress) into the book info. */
    public BookInfo refreshBook(BookInfo bookInfo) {
        long gid = gidOf(bookInfo);
        if (gid <= 0) {
            return bookInfo;
        }
        OnlineBookInfo record = BookDownloadDao.getInstance().getBook(gid);
        if (record.gid == gid) {
            if (!TextUtils.isEmpty(record.currentChapter)) {
                bookInfo.currentChapter = record.currentChapter;
            }
            if (record.progress > 0) {
                bookInfo.progress = record.progress;
            }
        }
        return bookInfo;
    }

    /** The stored current chapter of the book, or "" when there is no record. */
    public String getRecordText(BookInfo bookInfo) {
        long gid = gidOf(bookInfo);
        if (gid <= 0) {
            return "";
        }
        OnlineBookInfo record = BookDownloadDao.getInstance().getBook(gid);
        return record.gid == gid && record.currentChapter != null ? record.currentChapter : "";
    }

    /** Saves the book's read record when it has none; off the shelf (saveBook would shelve it). */
    public void save(BookInfo bookInfo) {
        OnlineBookInfo record = toRecord(bookInfo);
        if (record != null) {
            BookDownloadDao.getInstance().insertIfAbsent(record);
        }
    }

    /** Saves a read record built by the caller; with {@code update} an existing row is updated too. */
    public void save(OnlineBookInfo record, boolean update) {
        if (record == null) {
            return;
        }
        if (update) {
            BookDownloadDao.getInstance().saveBook(record, false, false);
        } else {
            BookDownloadDao.getInstance().insertIfAbsent(record);
        }
    }

    private static long gidOf(BookInfo bookInfo) {
        return bookInfo == null ? -1L : NovelUtility.parseLongSafe(bookInfo.bookId);
    }

    private static OnlineBookInfo toRecord(BookInfo bookInfo) {
        if (gidOf(bookInfo) <= 0) {
            return null;
        }
        OnlineBookInfo record = new OnlineBookInfo(bookInfo);
        record.novelName = bookInfo.bookName;
        record.author = bookInfo.author;
        record.coverUrl = bookInfo.coverUrl;
        record.accessTime = System.currentTimeMillis();
        return record;
    }
}
