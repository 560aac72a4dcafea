/*
 * Keeps one book's bookmarks in memory and mirrors them to a cache file. The constructor either
 * loads the file on a background thread or starts an empty builder. The query, add, remove and
 * list methods work on the builder while holding this object's lock. Each add or remove rewrites
 * the whole file on its own thread. While state is PROCESSING, new save tasks wait in
 * pendingTasks, and BookmarkHandler starts the next one when a finished task posts its message.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookmark2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskMarker;

import java.io.File;
import java.util.LinkedList;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import reader.core.book.model.BookmarkEntry;
import reader.core.book.model.BookmarkList;
import reader.core.book.model.TaskState;
import reader.core.text.model.type.Chapter;

/**
 * 书签存储管理类
 */
public class BookmarkStore implements TaskMarker {

    public BookmarkList snapshot;
    /**
     * Stays null when there is no file path, while loading is under way, or if the load fails.
     * Every public method checks it first.
     */
    public BookmarkListBuilder builder;

    public String filePath;
    /**
     * PROCESSING while a load or save thread runs. It decides whether a new save runs now or is
     * queued.
     */
    public TaskState state = TaskState.PROCESSED;
    public String sentinelPosition = "-1:-1:-1";
    public String defaultPosition = "0:0:0";
    /**
     * Bound to the main looper, so completion messages and queue draining run on the main thread.
     */
    public Handler handler = new BookmarkHandler(this, Looper.getMainLooper());
    public LinkedList<Runnable> pendingTasks;


    /**
     * With an empty bookid or a null read type, filePath and builder stay null, so queries return
     * false or null and add and remove do nothing. Example: bookid 42 and a read type whose code is
     * 3 give cacheDirectory/42_3.bookmark.
     */
    public BookmarkStore(String bookid, Chapter chapter) {
        filePath = (TextUtils.isEmpty(bookid) || chapter == null) ? null :
                Paths.cacheDirectory() + File.separator + bookid + "_"
                        + ShiftPageModelCache.readTypeCode(chapter) + ".bookmark";
        pendingTasks = new LinkedList<>();
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
                // Marked PROCESSING for the load, so a save requested before message 1 arrives is
                // queued rather than run alongside the read.
                state = TaskState.PROCESSING;
                BookmarkLoadTask loadTask = new BookmarkLoadTask(this, file);
                Thread thread = new Thread(loadTask, "bookmark_init");
                thread.start();
            } else {
                builder = BookmarkList.newBuilder();
            }
        }
    }


    public boolean hasBookmark(int paragraphIndex, String start, String end) {
        if (builder == null) {
            return false;
        }
        synchronized (this) {
            int size = builder.bookmarks.size();
            for (int index = 0; index < size; index++) {
                BookmarkEntry temp = builder.getBookmark(index);
                // Matches on paragraph index first, then asks ZLAndroidWidget whether the entry's
                // position lies between start and end. The first hit returns true.
                boolean yes = temp != null && paragraphIndex == temp.paragraphIndex
                        && ZLAndroidWidget.isPositionOnPage(start, end, temp.getPosition());
                if (yes) {
                    return true;
                }
            }
            return false;
        }
    }

    public void removeBookmark(final BookmarkEntry chapter) {
        if (builder == null) {
            return;
        }
        if (chapter == null) {
            return;
        }
        synchronized (this) {
            int size = builder.bookmarks.size();
            boolean isExist = false;
            int targetIndex = -1;
            int paragraphIndex = chapter.paragraphIndex;
            String flag = chapter.getPosition();
            // The loop does not stop at a match, so with duplicates the last matching index is
            // removed, and only one entry goes.
            for (int index = 0; index < size; index++) {
                BookmarkEntry temp = builder.getBookmark(index);
                if (temp != null && paragraphIndex == temp.paragraphIndex && TextUtils.equals(flag, temp.getPosition())) {
                    isExist = true;
                    targetIndex = index;
                }
            }
            if (!isExist) {
                return;
            }
            // Copies the list first if a built snapshot shares it, so that snapshot is not
            // altered.
            builder.ensureBookmarksMutable();
            builder.bookmarks.remove(targetIndex);
        }
        // The save task builds the list when it runs, so it writes every change made up to then,
        // not just this removal.
        BookmarkDeleteSaveTask task = new BookmarkDeleteSaveTask(this);
        synchronized (this) {
            if (TaskState.PROCESSING == state) {
                pendingTasks.add(task);
            } else {
                state = TaskState.PROCESSING;
                Thread thread = new Thread(task, "del_bookmark");
                thread.start();
            }
        }
    }


    public void addBookmark(final BookmarkEntry chapter) {
        if (builder == null) {
            return;
        }
        if (chapter == null) {
            return;
        }
        synchronized (this) {
            int size = builder.bookmarks.size();
            int paragraphIndex = chapter.paragraphIndex;
            String flag = chapter.getPosition();
            for (int index = 0; index < size; index++) {
                BookmarkEntry temp = builder.getBookmark(index);
                // Uses the same key as removeBookmark: paragraph index plus the exact position
                // string.
                if (temp != null && paragraphIndex == temp.paragraphIndex && TextUtils.equals(flag, temp.getPosition())) {
                    return; // 书签已存在 避免添加重复书签
                }
            }
            builder.ensureBookmarksMutable();
            builder.bookmarks.add(chapter);
        }
        BookmarkAddSaveTask task = new BookmarkAddSaveTask(this);
        synchronized (this) {
            if (TaskState.PROCESSING == state) {
                pendingTasks.add(task);
            } else {
                state = TaskState.PROCESSING;
                Thread thread = new Thread(task, "add_bookmark");
                thread.start();
            }
        }
    }


    public synchronized BookmarkList getBookmarks() {
        if (builder == null) {
            return null;
        }
        // build freezes the list, so the next add or remove copies it and the returned snapshot
        // stays fixed.
        snapshot = builder.build();
        return snapshot;
    }
}
