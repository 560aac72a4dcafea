/*
 * Keeps the local novel bookshelf in step with a cloud shelf through static helpers. Each request
 * is built as a BaseRequest, given its callback and executed, and every NovelShelfSyncTask whose
 * execute returns true raises the shared pendingCount that decrementPendingCount and
 * hasPendingRequests read. syncWithServer picks the path: logged out, it clears stored server
 * timestamps and sends a SyncShelfTask; logged in, it tries a NovelShelfSyncTask, then the cached
 * shelf items, then a ShelfGetRequest. The two syncBookShelf variants match cloud books to local
 * BookDownloadDao books by gid and pass the resulting lists to updateShelfBooks.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel5;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.DeleteByIdsTask;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelOfflineUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.CardInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderChapterCache;
import com.bytedance.sdk.commonsdk.biz.proguard.shelfcache.ShelfCacheHolder;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import app.novel.shelf.NovelShelfManager;
import novel.sdk.core.ui.widget.toast.DebugLogger;

public abstract class BookShelfSync {
    /**
     * Count of NovelShelfSyncTask requests whose execute returned true, shared by every caller of
     * this class; it is raised only here and lowered only by decrementPendingCount.
     */
    public static int pendingCount;

    /**
     * Removes every key in the NOVEL_SP_BOOK_SHELF preferences that contains
     * key_shelf_server_time_stamp; when the preferences are null, the loop runs over an empty map
     * and nothing changes.
     */
    public static void clearServerTimeStamps() {
        SharedPreferences sp = SharedPrefsProvider.getPrefs("NOVEL_SP_BOOK_SHELF").preferences;
        Map<String, ?> all = sp != null ? sp.getAll() : new HashMap<>(0);
        for (String key : all.keySet()) {
            if (key != null && key.contains("key_shelf_server_time_stamp")) {
                SharedPreferences preferences = SharedPrefsProvider.getPrefs("NOVEL_SP_BOOK_SHELF").preferences;
                if (preferences == null) {
                    continue;
                }
                preferences.edit().remove(key).apply();
            }
        }
    }

    /**
     * Returns false without sending for null data; otherwise the result is whatever execute
     * reports, and only a true result raises pendingCount.
     */
    public static boolean sendRequest(AbstractReaderData data, ResultCallback<String> cb, String activeTabId) {
        if (data == null) {
            return false;
        }
        BaseRequest request = new NovelShelfSyncTask(data, activeTabId);
        // The callback must be attached before execute so the request has it when it finishes.
        request.callback = cb;
        boolean executed = request.execute();
        if (executed) {
            pendingCount++;
        }
        return executed;
    }

    /**
     * Expects a non-null list; an empty list returns false and sends nothing.
     */
    public static boolean sendBooksRequest(List<AbstractReaderData> books, ResultCallback<String> cb, String activeTabId) {
        if (books.isEmpty()) {
            return false;
        }
        BaseRequest request = new NovelShelfSyncTask(books, activeTabId);
        request.callback = cb;
        boolean executed = request.execute();
        if (executed) {
            pendingCount++;
        }
        return executed;
    }

    public static void syncBookShelf(List<OnlineBookInfo> cloudBooks) {
        Context context = AppHelper.getAppContext();
        // Shows the sync success toast once per uid, and only while the shelf tab is selected and
        // a token exists; the uid is marked first so later calls skip the toast.
        if (!NovelPrefs.isCloudSynced(NovelUtility.getUid()) && NovelBookShelfTab.isShelfTabSelected && !TextUtils.isEmpty(NovelUtility.getAccountToken())) {
            NovelPrefs.markCloudSynced(NovelUtility.getUid());
            DebugLogger.makeToast(context, R.string.novel_cloud_sync_success_tip).show(false);
        }

        List<OnlineBookInfo> localBooks = BookDownloadDao.getInstance().listAllBooks();
        List<OnlineBookInfo> toDelete = new ArrayList<>();

        // Indexes cloud books by gid; if two share a gid, the later one wins. A null list leaves
        // the map empty, so nothing is updated and no cloud-only books are added.
        LongSparseArray<OnlineBookInfo> cloudBookMap = new LongSparseArray<>();
        if (cloudBooks != null) {
            for (OnlineBookInfo book : cloudBooks) {
                cloudBookMap.put(book.gid, book);
            }
        }
        // The clone is consumed by the loop below, so the entries left in it are cloud books that
        // no local book matched.
        LongSparseArray<OnlineBookInfo> cloudBookMapCopy = cloudBookMap.clone();
        List<OnlineBookInfo> toUpdate = new ArrayList<>();

        for (OnlineBookInfo local : localBooks) {
            OnlineBookInfo cloud = cloudBookMapCopy.get(local.gid);
            // Removing the gid as each local book is checked means a second local book with the
            // same gid finds nothing in the copy.
            cloudBookMapCopy.remove(local.gid);
            if (cloud != null) {
                local.latestChapter = cloud.latestChapter;
                local.updateTime = cloud.updateTime;
                local.gid = cloud.gid;
                local.coverUrl = cloud.coverUrl;
                local.extraInfo = "add";
                // A local book whose chapterIndex is 2 gets fileSize set to the current time, then
                // every matched book is set to chapterIndex 1, e.g. 2 becomes 1 with a fresh
                // fileSize and 0 becomes 1 with fileSize unchanged.
                if (local.chapterIndex == 2) {
                    local.fileSize = System.currentTimeMillis();
                }
                local.chapterIndex = 1;
                local.chapterCount = cloud.chapterCount;
                local.extra = cloud.extra;
                toUpdate.add(local);
            }
        }

        // Cloud-only books are tagged with category "0" and passed as the third list to
        // updateShelfBooks.
        for (int i = 0; i < cloudBookMapCopy.size(); i++) {
            OnlineBookInfo cloud = cloudBookMapCopy.get(cloudBookMapCopy.keyAt(i));
            cloud.category = "0";
            toDelete.add(cloud);
        }

        // Null for the second argument: this variant gathers no local gids to remove.
        BookDownloadDao.getInstance().updateShelfBooks(toUpdate, null, toDelete);
    }

    public static void addHijackedBook(BookInfo book) {
        // Null books and books with negative progress are ignored.
        if (book == null || book.progress < 0.0f) {
            return;
        }
        OnlineBookInfo onlineBook = new OnlineBookInfo(book);
        // Without an account token, stored server timestamps are cleared and nothing is sent.
        if (TextUtils.isEmpty(NovelUtility.getAccountToken())) {
            clearServerTimeStamps();
            return;
        }
        // For hijacked books, chapter title, js param, site URL, chapter id and the hijack id
        // cached under the book id are packed into a JSON string kept in currentChapter; any
        // exception is swallowed, leaving currentChapter as built by the constructor.
        if (book.hijacked) {
            try {
                JSONObject json = new JSONObject();
                json.put("hijack_current_chapter_title", book.chapterTitle);
                json.put("hijack_jsparam", book.jsParam);
                json.put("hijack_website_url", book.websiteUrl);
                json.put("hijack_chapter_id", book.chapterId);
                ReaderChapterCache cache = ReaderChapterCache.getInstance();
                String bookKey = String.valueOf(book.bookId);
                String hijackId = (String) cache.hijackIds.get(bookKey);
                json.put("hijackid", hijackId);
                onlineBook.currentChapter = json.toString();
            } catch (Exception e) {
            }
        }
        // If the request is not sent, the book goes to ShelfCacheHolder, whose items
        // syncWithServer later sends in one batch.
        CloudSyncTask task = new CloudSyncTask(true, onlineBook);
        boolean sent = sendRequest(onlineBook, task, "");
        if (!sent) {
            ShelfCacheHolder.INSTANCE.saveItem(onlineBook);
        }
    }

    /**
     * Same merge as syncBookShelf, plus it collects local gids that the cloud list lacks;
     * cloudBooks must not be null here.
     */
    public static void syncBookShelfWithDeletions(List<OnlineBookInfo> cloudBooks) {
        Context context = AppHelper.getAppContext();
        if (!NovelPrefs.isCloudSynced(NovelUtility.getUid()) && NovelBookShelfTab.isShelfTabSelected && !TextUtils.isEmpty(NovelUtility.getAccountToken())) {
            NovelPrefs.markCloudSynced(NovelUtility.getUid());
            DebugLogger.makeToast(context, R.string.novel_cloud_sync_success_tip).show(false);
        }

        List<OnlineBookInfo> localBooks = BookDownloadDao.getInstance().listAllBooks();
        List<OnlineBookInfo> toDelete = new ArrayList<>();
        List<Long> toDeleteDbIds = new ArrayList<>();

        LongSparseArray<OnlineBookInfo> cloudBookMap = new LongSparseArray<>();
        for (OnlineBookInfo book : cloudBooks) {
            cloudBookMap.put(book.gid, book);
        }
        LongSparseArray<OnlineBookInfo> cloudBookMapCopy = cloudBookMap.clone();

        List<OnlineBookInfo> toUpdate = new ArrayList<>();
        for (OnlineBookInfo local : localBooks) {
            OnlineBookInfo cloud = cloudBookMapCopy.get(local.gid);
            cloudBookMapCopy.remove(local.gid);
            if (cloud != null) {
                local.latestChapter = cloud.latestChapter;
                local.updateTime = cloud.updateTime;
                local.gid = cloud.gid;
                local.coverUrl = cloud.coverUrl;
                local.extraInfo = "add";
                if (local.chapterIndex == 2) {
                    local.fileSize = System.currentTimeMillis();
                }
                local.chapterIndex = 1;
                local.chapterCount = cloud.chapterCount;
                local.extra = cloud.extra;
                toUpdate.add(local);
            } else {
                // Checks the unmodified map, not the copy, so a local book whose gid was already
                // taken by an earlier local duplicate is not treated as missing from the cloud.
                OnlineBookInfo cloudCheck = cloudBookMap.get(local.gid);
                // Anonymous books and gids of zero or below are never queued for removal.
                if (cloudCheck == null && !TextUtils.equals(local.flag, "anonymous") && local.gid > 0) {
                    toDeleteDbIds.add(local.gid);
                }
            }
        }

        for (int i = 0; i < cloudBookMapCopy.size(); i++) {
            OnlineBookInfo cloud = cloudBookMapCopy.get(cloudBookMapCopy.keyAt(i));
            cloud.category = "0";
            toDelete.add(cloud);
        }

        BookDownloadDao.getInstance().updateShelfBooks(toUpdate, toDeleteDbIds, toDelete);
    }

    /**
     * Fire-and-forget: execute's result is ignored and pendingCount is not touched.
     */
    public static void requestSync(ResultCallback cb, boolean flag, String tabId, boolean removeDeleted) {
        BaseRequest request = new ShelfGetRequest(flag, tabId, removeDeleted);
        request.callback = cb;
        request.execute();
    }

    public static void syncWithServer(Context context, ResultCallback<CardInfo> pendingCb, ResultCallback<CardInfo> cb, boolean flag, boolean removeDeleted, String tabId) {
        boolean hasLogin = !TextUtils.isEmpty(NovelUtility.getAccountToken());
        if (!hasLogin) {
            clearServerTimeStamps();
            // The logged-out path sends the manager's shelf books and reports through pendingCb,
            // not cb.
            BaseRequest request = new SyncShelfTask(NovelShelfManager.getShelfBooks(), flag, tabId);
            request.callback = pendingCb;
            request.execute();
            return;
        }

        // With removeDeleted set, a NovelShelfSyncTask goes first with a PendingCallback carrying
        // cb and the same arguments; only if execute fails does control fall through to the cached
        // items.
        if (removeDeleted) {
            PendingCallback pending = new PendingCallback(cb, flag, tabId, removeDeleted);
            BaseRequest request = new NovelShelfSyncTask(tabId);
            request.callback = pending;
            boolean executed = request.execute();
            if (executed) {
                pendingCount++;
            }
            if (executed) {
                return;
            }
        }

        List<AbstractReaderData> allCached = ShelfCacheHolder.INSTANCE.getShelfItems();
        // Cached books are sent through CloudSyncCallback; an empty or null cache, or a failed
        // send, falls through to the plain shelf fetch below.
        if (allCached != null && !allCached.isEmpty()) {
            CloudSyncCallback syncCallback = new CloudSyncCallback(allCached, cb, flag, tabId, removeDeleted);
            boolean sent = sendBooksRequest(allCached, syncCallback, tabId);
            if (sent) {
                return;
            }
        }

        // Final fallback, reached when no earlier request in the logged-in path was sent.
        BaseRequest request = new ShelfGetRequest(flag, tabId, removeDeleted);
        request.callback = cb;
        request.execute();
    }

    public static ResultCallback<String> createListCallback(List<AbstractReaderData> dataList, boolean flag) {
        return new NovelCloudSyncTask2(flag, dataList);
    }

    /**
     * Acts only when no account token exists; for a positive id it clears session, database flag,
     * catalog and offline directory, while deleteByGids runs for any id.
     */
    public static void onBookAdded(long bookId) {
        if (TextUtils.isEmpty(NovelUtility.getAccountToken())) {
            Context context = AppHelper.getAppContext();
            if (bookId > 0) {
                ReaderSession.getInstance(context).removeBook(String.valueOf(bookId), 1);
                BookDownloadDao.getInstance().markDeleted(bookId, true, false);
                NovelUtility.deleteCatalog(String.valueOf(bookId));
                NovelOfflineUtils.deleteGidDir(bookId);
            }
            BookDownloadDao.getInstance().deleteByGids(bookId);
        }
    }

    public static int decrementPendingCount() {
        // Post-decrement returns the value before lowering it, e.g. a count of 1 returns 1 and
        // leaves 0; there is no lower bound, so extra calls go negative.
        return pendingCount--;
    }

    public static boolean hasPendingRequests() {
        return pendingCount > 0;
    }

    /**
     * Parses the digits between the first ':' and the first '_', e.g. "rps:42_0:0:0" gives start
     * 4, end 6, substring "42" and result 42. Returns -1 for empty input, no ':', no '_', '_'
     * before ':', or non-numeric text, including the empty substring when they touch.
     */
    public static int parseVersionNumber(String version) {
        if (TextUtils.isEmpty(version)) {
            return -1;
        }
        int start = version.indexOf(":") + 1;
        int end = version.indexOf("_");
        if (start <= 0 || end < 0 || start > end) {
            return -1;
        }
        String numStr = version.substring(start, end);
        try {
            return Integer.parseInt(numStr);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static void removeBooksByIds(List<String> bookIds) {
        if (bookIds == null || bookIds.isEmpty()) {
            return;
        }
        int size = bookIds.size();
        long[] ids = new long[size];
        // An id that fails to parse is logged and leaves 0 in its slot, so the array keeps the
        // input's length and order.
        for (int i = 0; i < bookIds.size(); i++) {
            String s = bookIds.get(i);
            try {
                ids[i] = Long.parseLong(s);
            } catch (Exception e) {
                NovelLog.printStackTrace(e);
            }
        }
        BookDownloadDao dao = BookDownloadDao.getInstance();
        // The dao is flagged dirty before the delete task is queued.
        dao.dirty = true;
        if (size > 0) {
            dao.runDbTask(new DeleteByIdsTask(dao, ids), null);
        }
    }

    /**
     * Ids of -1 and 0 yield null; any other id, e.g. 42, gives "rps:42_0:0:0", which
     * parseVersionNumber reads back as 42.
     */
    public static String buildBookKey(long bookId) {
        if (bookId == -1 || bookId == 0) {
            return null;
        }
        return "rps:" + bookId + "_0:0:0";
    }
}
