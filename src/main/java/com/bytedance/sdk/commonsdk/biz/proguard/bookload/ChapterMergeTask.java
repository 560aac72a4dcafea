/*
 * Requests catalog entries for a book and merges them into the chapter list held by the shared
 * ShiftPageModelCache. reload checks the loader for appContext, its task and the book's novel id.
 * It then builds a CatalogResponse request from the current list's book id, encrypted flag and
 * last chapter's extraInfo, and passes it with a BookInfo to the listener's resume. After await,
 * each returned session either goes through insertChapter at the index of the chapter sharing its
 * id or is appended. The list is republished through setBookDirectory only when it grew, and
 * callbacks carry code 0 with false, or with true plus the previous size.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookload;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ChapterEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.ShiftPageModelCache;
import com.bytedance.sdk.commonsdk.biz.proguard.chapter.TextModelList;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.CatalogResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.TaskScheduler;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.Session;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.BlockingTask;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.ChapterCache;
import com.bytedance.sdk.commonsdk.biz.proguard.taskqueue.TaskEventListener;

import org.geometerplus.fbreader.book.Book;

import novel.reader.core.model.BookInfo;

import reader.core.text.model.type.Chapter;

public class ChapterMergeTask extends ChapterCache {
    public Book book5;

    public ShiftPageModelCache controller;

    public ChapterMergeTask(Context context, String name, Book book, ShiftPageModelCache controller, TaskEventListener listener) {
        super(context, name, listener);
        this.book5 = book;
        this.controller = controller;
    }

    /**
     * Every early exit sets controller.failed before reporting code 1. Only a merge that grows
     * the list clears it.
     */
    @Override
    public void reload() {
        // ensureDirectories runs before any check, so it happens even when the load then fails at
        // once.
        ChapterCache.ensureDirectories();
        ChapterLoader loader = AppInfo2.findLoader(appContext);
        if (loader == null) {
            controller.failed = true;
            notifyCallback(1);
        } else {
            BlockingTask task = loader.task;
            if (task == null) {
                controller.failed = true;
                notifyCallback(1);
            }
            else {
                if (book5 == null || TextUtils.isEmpty(book5.getNovelId())) {
                    controller.failed = true;
                    notifyCallback(1);
                } else {
                    // Build the request from the current list, keyed on its last chapter.
                    CatalogResponse list = null;
                    TextModelList textlist = controller.bookDirectory;
                    if (textlist != null) {
                        // When the controller holds no list, the request stays null and is passed
                        // to resume as null.
                        list = new CatalogResponse(textlist.bookId, textlist.encrypted, textlist.extraInfo);
                        // The last entry sits at size() - 1, for example index 9 of 10 chapters.
                        // Its extraInfo overrides the one copied from the list, and a null chapter
                        // leaves an empty string.
                        ChapterEntry ch = textlist.getChapter(textlist.chapterItems.size() - 1);
                        list.extraInfo = (ch != null) ? ch.extraInfo: "";
                    }
                    BookInfo info = book5.createBookInfo();
                    boolean processed = false;
                    if (task.listener != null) {
                        long taskId = task.start();
                        TaskScheduler dm = task.listener;
                        if (dm != null) {
                            dm.resume(taskId, info, list);
                        }
                        task.await();
                    }
                    if(task.resultCode == 0) {
                        Object result = task.results;
                        if (result != null && task.results.length > 0) {
                            if ((task.results[0] instanceof CatalogResponse)) {
                                // Re-read from the controller after the wait, not the list
                                // captured above. A null list ends as (0, false).
                                TextModelList curTextlist = controller.bookDirectory;
                                CatalogResponse responseObj = (CatalogResponse)task.results[0];
                                if (curTextlist == null || responseObj == null || responseObj.size() == 0) {
                                    notifyCallback(0, false);
                                } else {
                                    // originSize is taken before merging so growth can be
                                    // measured. For example, 10 chapters plus 3 sessions, one
                                    // matching an existing id, gives 12 if insertChapter keeps the
                                    // size and addChapter adds one; 12 > 10 then reports (0, true,
                                    // 10).
                                    int originSize = curTextlist.chapterItems.size();
                                    for(int i = 0; i < responseObj.size(); i++) {
                                        Session session = responseObj.getSession(i);
                                        // Sessions that are null or have an empty name are
                                        // skipped; the name serves as the chapter id to match.
                                        if (session != null && !TextUtils.isEmpty(session.name)) {
                                            String cid = session.name;
                                            if (cid != null && !TextUtils.isEmpty(cid)) {
                                                int firstIndex = -1;
                                                // The scan takes the first chapter whose id matches
                                                // and re-reads the size on each pass, so a later
                                                // session can match a chapter appended earlier in
                                                // this same loop.
                                                for(int j = 0; j < curTextlist.chapterItems.size(); j++) {
                                                    String itemCid = curTextlist.getChapter(j).chapterId;
                                                    if (itemCid != null && itemCid.equals(cid)) {
                                                        firstIndex = j;
                                                        break;
                                                    }
                                                }
                                                // The book's read type is fetched for each session
                                                // and passed to both insertChapter and addChapter.
                                                Chapter chambroom = book5.getReadType();
                                                // Replace a chapter with the same id, otherwise append it.
                                                if (firstIndex != -1) {
                                                    curTextlist.insertChapter(firstIndex, session, chambroom);
                                                } else {
                                                    curTextlist.addChapter(session, chambroom);
                                                }
                                            }
                                        }
                                    }
                                    int afterSize = curTextlist.chapterItems.size();
                                    if (afterSize > originSize) {
                                        // dirty is set and failed cleared before setBookDirectory,
                                        // so the controller receives a list that is already
                                        // flagged.
                                        curTextlist.dirty = true;
                                        controller.failed = false;
                                        controller.setBookDirectory(curTextlist);
                                        // The third argument is the chapter count before merging.
                                        notifyCallback(0, true, originSize);
                                    } else {
                                        notifyCallback(0, false);
                                    }
                                }
                                // processed records that a CatalogResponse was handled, so the
                                // fallback below does not send a second callback.
                                processed = true;
                            }
                        }
                    }
                    // This fallback is reached for a non-zero resultCode, empty results or a first
                    // result that is not a CatalogResponse. These cases report (0, false) and
                    // leave controller.failed as it was.
                    if (!processed) {
                        notifyCallback(0, false);
                    }
                }
            }
        }
    }
}
