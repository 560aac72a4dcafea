/*
 * Holds the download list's process-wide static state and the file checks built on it.
 * pendingItems are the chapters the list shows, and itemCache, keyed by label, holds those still
 * being fetched. currentBookId names the book being downloaded and is empty when no download runs.
 * DefaultChapterItem's per-chapter callback removes each finished chapter from itemCache, lowers
 * retryCount, releases loadLatch and, once nothing checked is left in flight, clears
 * currentBookId. Per-book AdResponse states in bookStates drive the button label and the
 * single-page and completed checks.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.noveldownload;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.model.AbstractParseNode;
import com.bytedance.sdk.commonsdk.biz.proguard.download.DownloadListener2;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelOfflineUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.example.novelaarmerge.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import reader.chapter.model.DownloadRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import novel.sdk.core.ui.widget.toast.DebugLogger;

public abstract class NovelDownloadDataManager {
    public static String TAG = "NovelDownloadDataManager";

    /**
     * Only when this is a NovelDownloadListAdapter does the chapter callback refresh rows,
     * progress and cover; any other value skips those UI updates.
     */
    public static NovelItemMarker defaultItem;
    /**
     * One-shot: the next finished chapter takes it, sets the field to null and counts it down, so
     * each latch is released once.
     */
    public static volatile CountDownLatch loadLatch;

    /**
     * Progress is (pending size minus itemCache size) over pending size. For example, 10 pending
     * with 4 still cached shows 60.
     */
    public static volatile ArrayList<AbstractParseNode> pendingItems = new ArrayList<>();

    /**
     * Concurrent map because entries are removed from the chapter callback while others may still
     * be read. The download counts as finished once no STATUS_YES_CHECK item of pendingItems is
     * still keyed here.
     */
    public static Map<String, AbstractParseNode> itemCache = new ConcurrentHashMap<>();
    public static volatile HashMap<String, ArrayList<AbstractParseNode>> itemsByBook = new HashMap<>();
    public static volatile ArrayList<AbstractParseNode> tempItems = new ArrayList<>();
    /**
     * When set, getBookState returns expired states instead of evicting them.
     */
    public static boolean skipExpiryCheck;
    public static volatile String currentBookId = "";
    /**
     * pageSize 1 marks a single-page book and pageIndex 1 a completed one.
     */
    public static HashMap<String, AdResponse> bookStates = new HashMap<>();
    /**
     * A path missing from this map reads as false in isFileExistsCached, the same as a cached
     * false.
     */
    public static HashMap<String, Boolean> fileExistsCache = new HashMap<>(0);
    public static Runnable pendingRunnable = null;
    /**
     * Lowered once per finished chapter and reset to 0 when the current book's download ends.
     */
    public static volatile int retryCount = 0;
    public static int maxDownloadCount = 10;
    public static DefaultChapterItem defaultCallback = new DefaultChapterItem();

    /**
     * An empty path, a missing file or any exception from File all give false.
     */
    public static boolean fileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        } else {
            boolean exists;
            try {
                File file = new File(filePath);
                exists = file.exists();
            } catch (Exception e) {
                return false;
            }

            if (!exists) {
                return false;
            } else {
                return true;
            }
        }
    }

    public static boolean isFileExistsCached(String filePath) {
        if (!TextUtils.isEmpty(filePath) && fileExistsCache != null && fileExistsCache.containsKey(filePath)) {
            return fileExistsCache.get(filePath).booleanValue();
        } else {
            return false;
        }
    }

    /**
     * Tries NovelUtility.isBookCached first and only falls back to checking the book directory
     * path when that says no.
     */
    public static boolean hasLocalFile(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return false;
        } else {
            long id = NovelUtility.parseLongSafe(bookId);
            boolean bookDirExists = NovelUtility.isBookCached(id);
            if (bookDirExists) {
                return bookDirExists;
            } else {
                String filePath = NovelOfflineUtils.getBookDirPath(NovelUtility.parseLongSafe(bookId));
                return fileExists(filePath);
            }
        }
    }

    /**
     * Checks the sharded offline layout first, then the plain book directory. A non-numeric
     * novel_id makes Long.parseLong throw; the exception is caught and the fallback still runs,
     * since getChapterFilePath parses with parseLongSafe.
     */
    public static boolean hasChapterFile(String novel_id, String chapterId) {
        if (!TextUtils.isEmpty(novel_id) && !TextUtils.isEmpty(chapterId)) {
            try {
                String novelDirPath = NovelOfflineUtils.getOfflineDataPath(Long.parseLong(novel_id));
                String offlineIndex = NovelOfflineUtils.computeShardIndex(chapterId);
                StringBuffer buffer = new StringBuffer().append(novelDirPath);
                String separator = File.separator;
                // offline layout: <data dir>/<shard>/<chapterId>.txt
                if (fileExists(buffer.append(separator).append(offlineIndex).append(separator).append(chapterId).append(".txt").toString())) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return fileExists(getChapterFilePath(novel_id, chapterId));
        } else {
            return false;
        }
    }

    public static void registerCallback(String bookId, DownloadListener2 listener) {
    }

    /**
     * A null list is ignored; otherwise the given list itself becomes pendingItems.
     */
    public static void setPendingItems(ArrayList<AbstractParseNode> items) {
        if (items != null) {
            pendingItems = items;
        }
    }

    /**
     * Expired states are evicted on read. An empty or missing map gives null without a lookup.
     */
    public static AdResponse getBookState(String bookId) {

        if (TextUtils.isEmpty(bookId)) return null;
        if (bookStates == null || bookStates.size() <= 0) return null;

        AdResponse bookState = bookStates.get(bookId);
        if (bookState == null) return null;

        if (skipExpiryCheck) return bookState;

        if (bookState.isExpired()) {
            bookStates.remove(bookId);
            return null;
        } else {
            return bookState;
        }
    }

    /**
     * First decides whether every chapter is free. Status 4 is skipped, and status 3 is skipped
     * only when the record's vip freeChapters is 0. Any status above 2, or status 2 on a book that
     * is not single-page, ends the free case. For example, statuses 0, 1 and 2 on a pageSize 1
     * book give the free label.
     */
    public static String getDownloadButtonText(Context context, ArrayList<AbstractParseNode> items, String bookId, DownloadRecord downloadRecord) {
        if (items != null && items.size() >= 1) {
            // This reads bookStates directly, so an expired state still counts here, while the
            // later lookup at the getBookState call can evict it.
            AdResponse bookState = bookStates.get(bookId);
            boolean isSinglePage = bookState != null && bookState.pageSize == 1;
            boolean isAllDownloaded = true;

            // any chapter that is not free ends the "free download" case
            for (AbstractParseNode item : items) {
                int end = item.end;
                if (end == 4) {
                    continue;
                }

                if (end == 3) {
                    if (downloadRecord != null && downloadRecord.vip != null && downloadRecord.vip.freeChapters == 0) {
                        continue;
                    }
                }

                if (end > 2 || end == 2 && !isSinglePage) {
                    isAllDownloaded = false;
                    break;
                }
            }

            if (isAllDownloaded) {
                return context.getResources().getString(R.string.novel_download_list_vip_btn_free_download);
            }

            AdResponse bookState2 = getBookState(bookId);
            boolean isBookComplete = bookState2 != null && bookState2.pageIndex == 1;
            // With freeChapters 5, count 8 picks the pay label and count 3 the charge-pay label;
            // freeChapters 0 gives an empty string. A null record shows the loading label.
            if (downloadRecord != null) {
                int freeChapters = downloadRecord.vip == null ? 0 : downloadRecord.vip.freeChapters;
                if (freeChapters > 0 && downloadRecord.count > freeChapters) {
                    return context.getResources().getString(isBookComplete ? R.string.novel_download_list_vip_btn_pay_download_whole : R.string.novel_download_list_vip_btn_pay_download);
                }

                if (freeChapters > 0) {
                    return context.getResources().getString(isBookComplete ? R.string.novel_download_list_vip_btn_charge_pay_download_whole : R.string.novel_download_list_vip_btn_charge_pay_download);
                }
                return "";
            }
            return context.getResources().getString(R.string.novel_download_list_vip_btn_loading);
        } else {
            return context.getResources().getString(R.string.novel_download_list_vip_btn_no_chapters);
        }
    }

    /**
     * The comparison ignores case, and an empty value on either side gives false.
     */
    public static boolean isCurrentBook(String bookId) {
        if (!TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(currentBookId)) {
            return bookId.equalsIgnoreCase(currentBookId);
        }
        return false;
    }

    /**
     * Goes through getBookState, so an expired state reads as not completed unless skipExpiryCheck
     * is set.
     */
    public static boolean isBookCompleted(String bookId) {
        if (!TextUtils.isEmpty(bookId) && bookStates != null) {
            AdResponse bookState = getBookState(bookId);
            if (bookState == null) {
                return false;
            } else {
                return bookState.pageIndex == 1;
            }
        } else {
            return false;
        }
    }

    /**
     * Whether the stored record of the book marks it free (its "bookfree" column is "1", as
     * BookDownloadDao.getBookUrl reads it). False for an unknown book or empty id.
     */
    public static boolean isFreeBook(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return false;
        }
        com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo book =
                com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao.getInstance().findById(NovelUtility.parseLongSafe(bookId));
        return book != null && TextUtils.equals(book.getBookFree(), "1");
    }

    public static boolean hasCurrentBook() {
        return !TextUtils.isEmpty(currentBookId);
    }

    /**
     * Unlike isBookCompleted, this reads bookStates directly with no expiry check.
     */
    public static boolean isSinglePageBook(String bookId) {
        if (bookStates != null && !TextUtils.isEmpty(bookId)) {
            AdResponse bookState = bookStates.get(bookId);
            return bookState != null && bookState.pageSize == 1;
        }
        return false;
    }

    public static ArrayList<AbstractParseNode> getPendingItems() {
        return pendingItems != null ? pendingItems : null;
    }

    /**
     * Ignored while a book is downloading, so the list behind the progress share does not grow
     * mid-download.
     */
    public static void addPendingItem(AbstractParseNode item) {
        if (item != null && !hasCurrentBook()) {
            pendingItems.add(item);
        }

    }

    /**
     * DefaultChapterItem writes chapter files into the book directory under the chapter's name,
     * and isChapterDownloaded checks this same path.
     */
    public static String getChapterFilePath(String bookId, String chapterId) {
        if (!TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(chapterId)) {
            String novelDirPath = NovelOfflineUtils.getBookDirPath(NovelUtility.parseLongSafe(bookId));
            return TextHelper.concatThree((novelDirPath == null ? "" : novelDirPath), File.separator, chapterId);
        } else {
            return "";
        }
    }

    public static boolean isChapterDownloaded(String bookId, String chapterId) {
        if (!TextUtils.isEmpty(bookId) && !TextUtils.isEmpty(chapterId)) {
            String filePath = getChapterFilePath(bookId, chapterId);
            return fileExists(filePath);
        } else {
            return false;
        }
    }

    public static void removeBookState(String bookId) {
        if (TextUtils.isEmpty(bookId)) {
            return;
        }
        if (bookStates != null) {
            bookStates.remove(bookId);

        }
    }

    public static void notifyBookState(boolean completed, String bookId) {
    }

    /**
     * Only an empty key falls back to the session's current key. The toast shows only if that
     * chapter's file exists.
     */
    public static void showOpenReaderToast(Context context, String bookId, String key) {
        if (TextUtils.isEmpty(key)) {
            key = ReaderSession.getInstance(context).getCurrentKey();
            // a key of the form "a|b" uses its second part as chapter id
            String[] arr = key.split("\\|");
            // A key with no separator, or with more than one, is used whole.
            if (arr.length == 2) {
                key = arr[1];
            }
        }

        if (isChapterDownloaded(bookId, key)) {
            DebugLogger.makeToast(AppHelper.getAppContext(), R.string.novel_download_chapter_open_reader_toast).show(false);
        }
    }

    /**
     * Items with status 5 through 9 are inactive; every other value, negatives included, counts as
     * active.
     */
    public static boolean isActiveItem(AbstractParseNode item) {
        if (item == null) {
            return false;
        } else {
            int status = item.end;
            return status != 5 && status != 6 && status != 7 && status != 8 && status != 9;
        }
    }

    /**
     * Joins the names of status-3 items with "|". For example, names 11 and 12 build "11|12|",
     * which is trimmed to "11|12"; no match gives "".
     */
    public static String buildChapterIdsString(ArrayList<AbstractParseNode> list) {
        String idsString = "";

        for (AbstractParseNode item : list) {
            if (item.end == 3) {
                idsString = TextHelper.concatThree((idsString == null ? "" : idsString), item.name, "|");
            }
        }

        // drop the trailing separator
        if (!TextUtils.isEmpty(idsString)) {
            idsString = idsString.substring(0, idsString.length() - 1);
        }

        return idsString;
    }
}
