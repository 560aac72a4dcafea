/*
 * Builds and caches the bookshelf's list of books and keeps per-book state around it.
 * ensureShelfItems merges three sources read from BookDownloadDao into one entry per gid through
 * mergeDuplicateGids: locally stored books, unfinished online downloads and visible download
 * tasks. It drops hidden entries and keeps the result in shelfItems until the DAO's dirty flag is
 * set or the cache is empty; getSortedShelfItems then orders that list. Static gid sets, titles
 * and speed-tracking arrays are shared by every instance, while lastBookIds and recommendCache
 * live on the object returned by getInstance. Recommend flags and temporary-free times are kept in
 * the SharedPreferences files recommend_state and temp_free_books.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.shelf;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.TipAlertCache;
import com.bytedance.sdk.commonsdk.biz.proguard.history.HistoryRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoItem;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ReaderCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.BaseRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfItemBase;
import com.bytedance.sdk.commonsdk.biz.proguard.format.SizeFormatter;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.context.ResourceUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.media.NovelHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.media.QqMiniMedia;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.AbstractResultTask;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.DownloadsContract;
import com.bytedance.sdk.commonsdk.biz.proguard.download2.ShelfTextFormatter;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.BookShelfSync;
import com.bytedance.sdk.commonsdk.biz.proguard.toast.BookshelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.toast.ToastUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.task.BaseTaskBean;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelOfflineUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.VipToastView;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import novel.sdk.core.ui.widget.toast.DebugLogger;
import app.novel.core.shelf.view.adapter.ShelfDataSource;
import app.novel.shelf.NovelShelfManager;

public class ShelfManager {
    /**
     * Set once in the static block; getTag returns it and checkFreeEndTime logs errors under it.
     */
    public static final String TAG;
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built object;
     * resetInstance sets it back to null.
     */
    public static volatile ShelfManager instance;
    /**
     * When set, removeShelfItems pushes the filtered list into it and asks it to refresh.
     */
    public ShelfDataSource dataSource;
    /**
     * Cached result of getWelfareInfo; replaced on every call made while the network is down.
     */
    public ReaderCallback welfareInfo;
    /**
     * Created lazily by setPendingBookInfo, which then overwrites its fields in place, so anyone
     * holding this object sees the latest gid and text.
     */
    public PendingBookInfo pendingInfo;
    /** The shelf's pinned-top sort entry (its sort time and label), when there is one. */
    public ShelfSortKey pinTopSortKey;
    /**
     * Static set of shelf gids, created lazily by addGid, clearGidSet and getGidSet; the static
     * helpers below classify these gids by title and by stored book type. It is a plain HashSet
     * with no locking.
     */
    public static Set<Long> gidSet = null;
    /**
     * Static gid-to-title map filled by putGidTitle; a gid with a non-empty title here is skipped
     * by the pirated and hijack checks below.
     */
    public static HashMap<Long, String> gidTitles = null;
    /**
     * Maps gid to its last seen update time as text; filled by toShelfItem, isBookInfoChanged and
     * loadDownloadItems, and consumed and cleared per gid by clearGidTip.
     */
    public HashMap<Long, String> lastBookIds = null;
    /**
     * Orders the books from queryRecentBooks before loadShelfItems hands them on.
     */
    public static Comparator<OnlineBookInfo> recencyComparator = new ShelfItemRecencyComparator();
    /**
     * Per-gid time of the previous getSpeedText call, static so it survives shelf rebuilds and new
     * instances.
     */
    public static LongSparseArray<Long> lastTickMillis = null;
    /**
     * Per-gid byte count seen by the previous getSpeedText call.
     */
    public static LongSparseArray<Long> lastBytes = null;
    /**
     * Per-gid last speed text that did not contain "0.00"; returned again while a download reports
     * no progress or status 193.
     */
    public static LongSparseArray<String> lastSpeedTexts = null;
    /**
     * Cache built by ensureShelfItems; null or empty means the next call must rebuild it.
     */
    public List<BookShelfItemInfo> shelfItems = null;
    /**
     * Set by getSortedShelfItems to the items whose recommend flag is on.
     */
    public List<BookShelfItemInfo> offlineBooks = null;
    /**
     * Sorts the items without a recommend flag in getSortedShelfItems.
     */
    public Comparator<ShelfItemBase> itemComparator = new TimestampDescComparator(this);
    /**
     * Set true by loadDownloadItems for any row whose status is not 200, or whose segmenting began
     * under 15 seconds ago; nothing in this class sets it back to false.
     */
    public boolean hasDownloadJobs = false;
    /**
     * The download rows read by the last loadDownloadItems call; getFilePathByGid searches only
     * these.
     */
    public ArrayList<VideoItem> cachedOfflineItems = null;
    /**
     * Read-through cache of the recommend_state preferences keyed by gid text, created lazily by
     * each method that uses it; as a ConcurrentHashMap it allows get and put from several threads
     * without a lock.
     */
    public ConcurrentHashMap<String, Boolean> recommendCache = null;
    public static AbstractResultTask resultTask = null;

    static {
        TAG = "q";
    }

    /**
     * Rebuilds only when the DAO is dirty or the cache is null or empty; otherwise it returns the
     * cached list object itself, so every caller shares the same list. The rebuilt list follows
     * HashMap iteration order, not time; getSortedShelfItems sorts it.
     */
    public List<BookShelfItemInfo> ensureShelfItems(Context context) {
        List<BookShelfItemInfo> current;
        if (BookDownloadDao.getInstance().dirty || (current = this.shelfItems) == null || current.size() <= 0) {
            List<BookShelfItemInfo> items = new ArrayList<>();
            try {
                ArrayList<BookShelfItemInfo> downloadItems = loadDownloadItems(context);
                ArrayList<BookShelfItemInfo> offlineItems = buildOfflineItems(context);
                List<AbstractReaderData> books = BookDownloadDao.getInstance().queryBooksWithTxtId();
                ArrayList<BookShelfItemInfo> localItems;
                if (books.isEmpty()) {
                    localItems = null;
                } else {
                    localItems = new ArrayList<>();
                    for (AbstractReaderData item : books) {
                        // toShelfItem runs even for rows whose extraInfo is "del", so their update
                        // time still lands in lastBookIds; only the add is skipped.
                        BookShelfItemInfo shelfItem = toShelfItem(item);
                        if (!TextUtils.equals(item.extraInfo, "del")) {
                            localItems.add(shelfItem);
                        }
                    }
                }
                HashMap<Long, BookShelfItemInfo> map = new HashMap<>();
                // Sources are merged in this order: local books, then unfinished downloads, then
                // download tasks. On most ties the entry already in the map stays, so this order
                // decides which copy of a gid wins.
                if (localItems != null && localItems.size() > 0) {
                    map = mergeDuplicateGids(map, localItems);
                }
                if (offlineItems.size() > 0) {
                    map = mergeDuplicateGids(map, offlineItems);
                }
                if (downloadItems.size() > 0) {
                    map = mergeDuplicateGids(map, downloadItems);
                }
                // Null entries and items that isHiddenItem flags are left out.
                for (Map.Entry<Long, BookShelfItemInfo> entry : map.entrySet()) {
                    if (entry.getValue() != null && !isHiddenItem(entry.getValue())) {
                        items.add(entry.getValue());
                    }
                }
            } catch (Throwable th) {
                // An exception ends the build early; whatever was collected so far is still cached
                // below and dirty is cleared, so that list stands until the DAO is marked dirty
                // again.
                th.printStackTrace();
            }
            this.shelfItems = items;
            BookDownloadDao.getInstance().dirty = false;
        }
        return this.shelfItems;
    }

    /**
     * Merges arrayList into hashMap, which is modified and returned, keeping one item per gid. On
     * a repeated gid the larger mPriority wins; if either priority is -1 the existing item stays;
     * with equal priorities the new item replaces the old only when the old mDownloadId is
     * negative and the new one positive. Example: existing priority 2, new 5 gives -1, so the new
     * item replaces it and the old item's download id is queued. The losers' ids go to a
     * DownloadDeleteTask.
     */
    public final HashMap<Long, BookShelfItemInfo> mergeDuplicateGids(HashMap<Long, BookShelfItemInfo> hashMap, ArrayList<BookShelfItemInfo> arrayList) {
        HashMap<Long, BookShelfItemInfo> hashMap2 = hashMap;
        HashMap<Long, Long> map = null;
        Iterator<BookShelfItemInfo> it = arrayList.iterator();
        while (it.hasNext()) {
            BookShelfItemInfo next = it.next();
            long j = next.mGid;
            if (!hashMap2.containsKey(Long.valueOf(j))) {
                hashMap2.put(Long.valueOf(j), next);
            } else {
                // Created only on the first duplicate, so no task is posted when every gid is new.
                if (map == null) {
                    map = new HashMap<>();
                }
                // Defaults to the incoming item's id, which is the one discarded when the existing
                // item stays.
                long downloadId = next.mDownloadId;
                BookShelfItemInfo generalInfo = hashMap2.get(Long.valueOf(j));
                int existingPriority = generalInfo.mPriority;
                int newPriority = next.mPriority;
                int iCompareGeneralItem;
                // -2 means one of the priorities is unset
                if (existingPriority != -1 && newPriority != -1) {
                    if (existingPriority > newPriority) {
                        iCompareGeneralItem = 1;
                    } else if (existingPriority < newPriority) {
                        iCompareGeneralItem = -1;
                    } else {
                        iCompareGeneralItem = 0;
                    }
                } else {
                    iCompareGeneralItem = -2;
                }
                if (iCompareGeneralItem == 0) {
                    long j2 = generalInfo.mDownloadId;
                    long j3 = next.mDownloadId;
                    // Only j2 below 0 with j3 above 0 yields -1: existing -1 and new 7 gives -1,
                    // while existing 3 and new -4 skips this block, stays 0 and keeps the existing
                    // item.
                    if (j2 <= 0 || j3 >= 0) {
                        iCompareGeneralItem = (j2 >= 0 || j3 <= 0) ? 0 : -1;
                    }
                    if (iCompareGeneralItem == -1) {
                        // The replaced item's download id is recorded instead, since that item is
                        // the one dropped.
                        downloadId = hashMap2.get(Long.valueOf(j)).mDownloadId;
                        hashMap2.remove(Long.valueOf(j));
                        hashMap2.put(Long.valueOf(j), next);
                    }
                } else if (iCompareGeneralItem == -1) {
                    downloadId = hashMap2.get(Long.valueOf(j)).mDownloadId;
                    hashMap2.remove(Long.valueOf(j));
                    hashMap2.put(Long.valueOf(j), next);
                }
                // If a gid appears three or more times, only the last loser's id is kept for it.
                map.put(Long.valueOf(j), Long.valueOf(downloadId));
            }
        }
        if (map != null && !map.isEmpty() && map.keySet().iterator().hasNext()) {
            NovelUtils.postTask(new DownloadDeleteTask(this, map), "delSameGidNovelItems", 1);
        }
        return hashMap2;
    }

    /**
     * Converts a local book row into a shelf item whose name gets ".txt" appended. A non-zero
     * update time is written to lastBookIds without comparing, unlike isBookInfoChanged. The row
     * must be an OnlineBookInfo, since it is cast; downloaded bytes above zero set the eleventh
     * constructor argument.
     */
    public BookShelfItemInfo toShelfItem(AbstractReaderData bookInfo) {
        if (bookInfo.updateTime != 0) {
            if (this.lastBookIds == null) {
                this.lastBookIds = new HashMap<>();
            }
            this.lastBookIds.put(Long.valueOf(bookInfo.gid), TextHelper.appendLongString(new StringBuilder(), bookInfo.updateTime, ""));
        }
        OnlineBookInfo book = (OnlineBookInfo) bookInfo;
        long j = bookInfo.downloadedBytes;
        BookShelfItemInfo info = new BookShelfItemInfo(bookInfo.coverUrl, ShelfTextFormatter.formatFileName(bookInfo.novelName) + ".txt", bookInfo.latestChapter, null, null, bookInfo.status == 1, bookInfo.gid, j, bookInfo.createTime, 0, j > 0, -1, bookInfo.type, bookInfo.fileSize);
        info.novelTitle = bookInfo.rawData;
        info.mSourceTag = bookInfo.sourceTag;
        return info;
    }

    /**
     * An item is hidden when its name (the constructors' second argument, kept in bookId) is
     * empty or is the literal string "null".
     */
    public final boolean isHiddenItem(BookShelfItemInfo bookShelfItemInfo) {
        return TextUtils.isEmpty(bookShelfItemInfo.bookId) || bookShelfItemInfo.bookId.equals("null");
    }

    public void onShelfItemEvent(Context context, BookShelfItem bookShelfItem, long j) {
    }

    /**
     * Converts unfinished downloads into shelf items unless the same gid is already among the
     * downloaded books. The book type map is loaded once and passed to each toBookShelfItem call.
     * When nothing is downloaded the lookup is skipped and every unfinished download is converted;
     * null conversions are dropped.
     */
    public final ArrayList<BookShelfItemInfo> buildOfflineItems(Context context) {
        ArrayList<OnlineBookInfo> unfinished = BookDownloadDao.getInstance().queryUnfinishedDownloads();
        LongSparseArray<OnlineBookInfo> downloadedArray = BookDownloadDao.getInstance().getDownloadedBookArray();
        ArrayList<BookShelfItemInfo> out = new ArrayList<>();
        Map<String, String> bookType = NovelPrefs.loadStringMap("novel_book_type_map");
        int finishedCount = downloadedArray.size();
        Iterator<OnlineBookInfo> it = unfinished.iterator();
        if (finishedCount <= 0) {
            while (it.hasNext()) {
            OnlineBookInfo next = it.next();
            BookShelfItemInfo shelfItem = toBookShelfItem(next, bookType);
            if (shelfItem != null) {
                out.add(shelfItem);
            }
        }
    } else {
        while (it.hasNext()) {
            OnlineBookInfo info = it.next();
            OnlineBookInfo found = downloadedArray.get(info.gid);
            if (found == null) {
                BookShelfItemInfo shelfItem2 = toBookShelfItem(info, bookType);
                if (shelfItem2 != null) {
                    out.add(shelfItem2);
                }
            }
        }
    }
    return out;
    }

    /**
     * Returns null for a null book. Calls isBookInfoChanged only to record the update time in
     * lastBookIds; its result is ignored. Reads status, chapter_count and last_chapter_index from
     * the extra JSON, leaving them empty when extra is empty or not valid JSON.
     */
    public BookShelfItemInfo toBookShelfItem(OnlineBookInfo novelBookInfo, Map<String, String> typeMap) {
        BookShelfItemInfo bookshelfItem;
        Context ctx = AppHelper.getAppContext();
        if (novelBookInfo == null) {
            return null;
        }
        int type = novelBookInfo.contentType;
        float progress = novelBookInfo.progress;
        long createTime = novelBookInfo.updateTime;
        isBookInfoChanged(novelBookInfo);
        // updateTime is scaled by 1000 to compare with the millisecond clock: updateTime 1,000,000
        // against a clock of 1,000,060,000 gives 60,000 ms elapsed. Only contentType 1 gets a time
        // label here.
        String timeInfo = type == 1 ? NovelUtils.formatUpdateTime(ctx, System.currentTimeMillis() - (novelBookInfo.updateTime * 1000)) : null;
        // Other books still get the label when their stored type is "pirated", unless contentType
        // is 3; without a map passed in, the type is read from NovelPrefs for this gid.
        if (TextUtils.isEmpty(timeInfo) && ("pirated".equals(typeMap == null ? NovelPrefs.getBookType("" + novelBookInfo.gid) : typeMap.get(String.valueOf(novelBookInfo.gid)))) && type != 3) {
            timeInfo = NovelUtils.formatUpdateTime(ctx, System.currentTimeMillis() - (novelBookInfo.updateTime * 1000));
        }
        String status = "";
        String chapterCount = "";
        String coverLetter = "";
        try {
            String extra = novelBookInfo.extra;
            if (!TextUtils.isEmpty(extra)) {
                JSONObject obj = new JSONObject(extra);
                status = obj.optString("status");
                chapterCount = obj.optString("chapter_count");
                coverLetter = obj.optString("last_chapter_index");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long j = novelBookInfo.downloadedBytes;
        bookshelfItem = new BookShelfItemInfo(novelBookInfo.coverUrl, ShelfTextFormatter.formatFileName(novelBookInfo.novelName), novelBookInfo.latestChapter, timeInfo, null, novelBookInfo.status == 1, novelBookInfo.gid, j, novelBookInfo.createTime, 0, j > 0, -1, novelBookInfo.type, novelBookInfo.fileSize, novelBookInfo.currentChapter, novelBookInfo.extra, novelBookInfo.author, novelBookInfo.accessTime, type, progress, createTime, String.valueOf(novelBookInfo.sortOrder), novelBookInfo.novelSrc, status, chapterCount, coverLetter, novelBookInfo.sourceTag);
        return bookshelfItem;
    }

    /**
     * Turns each visible download row into a shelf item, choosing its status text, speed text and
     * a tenth constructor argument from 0 to 3 by the row's status. The rows are cached in
     * cachedOfflineItems for getFilePathByGid. An empty query returns an empty list, and rows with
     * a gid of 0 or less are not returned.
     */
    public final ArrayList<BookShelfItemInfo> loadDownloadItems(Context context) {
        NovelOfflineUtils.logDiff("NovelBookShelfTab", "getOfflineDatasFromDb", "input offlineBookInfo into NovelBookShelfItemInfo");
        ArrayList<VideoItem> knownDownloads = BookDownloadDao.getInstance().queryVisibleDownloads();
        this.cachedOfflineItems = knownDownloads;
        ArrayList<BookShelfItemInfo> listItemInfos = new ArrayList<>();
        if (knownDownloads.size() == 0) {
            return listItemInfos;
        }
        Iterator<VideoItem> it = knownDownloads.iterator();
        while (it.hasNext()) {
            BaseTaskBean book = it.next();
            String author = book.author;
            String bookName = ShelfTextFormatter.formatFileName(book.novelName);
            long gid = book.gid;
            long allDownSize = book.downloadedBytes;
            long currentBytes = book.wordCount;
            int chapterPos = book.chapterCount;
            int bookType = book.type;
            long timeStamp = book.playCount;
            String percentString = NovelUtils.formatPercent(0.0d);
            long finishedCount = book.createTime;
            // When totalCount is 0 the 0.0 text above is kept instead of dividing by it.
            long j = book.totalCount;
            if (j != 0) {
                percentString = NovelUtils.formatPercent((double) book.finishedCount / j);
            }
            // percent stays 0 when the formatted text is not a plain integer.
            int percent = 0;
            try {
                percent = Integer.parseInt(percentString);
            } catch (NumberFormatException e) {
                if (AppHelper.debugMode) {
                    e.printStackTrace();
                }
            }
            BookShelfItemInfo item;
            // Same bookkeeping as toShelfItem, with playCount as the update value.
            if (book.playCount != 0) {
                if (this.lastBookIds == null) {
                    this.lastBookIds = new HashMap<>();
                }
                this.lastBookIds.put(Long.valueOf(gid), TextHelper.appendLongString(new StringBuilder(), book.playCount, ""));
            }
            NovelOfflineUtils.logDiff("NovelBookShelfTab", "getOfflineDatasFromDb", TextHelper.newBuilderOf("book ").append(book.novelName).append(" status ").append(book.status).append("seg status ").append(book.segStatus).append(" mHasDownloadJobs ").append(this.hasDownloadJobs).toString());
            int itemType = book.status;
            // Status 190 and the default branch pass timeStamp as is, while 193 to 196 and 200
            // multiply it by 1000 first.
            if (itemType == 190) {
                this.hasDownloadJobs = true;
                String processInfo = NovelUtils.formatUpdateTime(context, timeStamp);
                // Passes 192 so a fresh speed text can be cached; 193 to 196 and other statuses
                // pass 193 and can only reuse the last cached non-zero text.
                String speed = getSpeedText(book.gid, book.finishedCount, 192);
                item = new BookShelfItemInfo(author, bookName, null, processInfo, speed, false, gid, allDownSize, currentBytes, 1, false, percent, bookType, finishedCount);
                item.mDowning = true;
            } else if (itemType != 200) {
                // 192 gets a percent text with the novel_percent suffix and the value 1; 193 to
                // 196 get a time text and 2; any other status gets 3 and a percent of -1.
                switch (itemType) {
                    case 192:
                        this.hasDownloadJobs = true;
                        String processInfo2 = new StringBuilder().append(percent).append(context.getResources().getString(R.string.novel_percent)).toString();
                        String speed2 = getSpeedText(book.gid, book.finishedCount, 192);
                        item = new BookShelfItemInfo(author, bookName, null, processInfo2, speed2, false, gid, allDownSize, currentBytes, 1, false, percent, bookType, finishedCount);
                        break;
                    case 193:
                        this.hasDownloadJobs = true;
                        String processInfo3 = NovelUtils.formatUpdateTime(context, timeStamp * 1000);
                        String speed3 = getSpeedText(book.gid, book.finishedCount, 193);
                        item = new BookShelfItemInfo(author, bookName, null, processInfo3, speed3, false, gid, allDownSize, currentBytes, 2, false, percent, bookType, finishedCount);
                        break;
                    case 194:
                    case 195:
                    case 196:
                        this.hasDownloadJobs = true;
                        String processInfo4 = NovelUtils.formatUpdateTime(context, timeStamp * 1000);
                        String speed4 = getSpeedText(book.gid, book.finishedCount, 193);
                        item = new BookShelfItemInfo(author, bookName, null, processInfo4, speed4, false, gid, allDownSize, currentBytes, 2, false, percent, bookType, finishedCount);
                        break;
                    default:
                        this.hasDownloadJobs = true;
                        String processInfo5 = NovelUtils.formatUpdateTime(context, timeStamp);
                        String speed5 = getSpeedText(book.gid, book.finishedCount, 193);
                        item = new BookShelfItemInfo(author, bookName, null, processInfo5, speed5, false, gid, allDownSize, currentBytes, 3, false, -1, bookType, finishedCount);
                        break;
                }
                item.mDowning = true;
            } else {
                int segStatus = book.segStatus;
                // Status 200 is split by segStatus: 1, 2 or 3 counts as segmenting.
                boolean segmenting = segStatus == 3 || segStatus == 1 || segStatus == 2;
                boolean segmentInterrupt = false;
                // Segmenting that started less than 15 seconds ago is still shown as processing
                if (segmenting && System.currentTimeMillis() - book.segmentTime < 15000) {
                    this.hasDownloadJobs = true;
                    item = new BookShelfItemInfo(author, bookName, null, context.getResources().getString(R.string.novel_processing), null, false, gid, allDownSize, currentBytes, 0, false, percent, bookType, finishedCount);
                    item.mDowning = false;
                } else {
                    // Segmenting older than 15 seconds is treated as interrupted and written back
                    // below.
                    if (segmenting) {
                        NovelOfflineUtils.logDiff("NovelBookShelfTab", "", new StringBuilder().append("segmentInterrupt ").append(true).toString());
                        segmentInterrupt = true;
                    }
                    String processInfo6 = book.coverUrl;
                    // Falls back to the novel_have_no_data string when the row has no coverUrl.
                    if (processInfo6 == null) {
                        processInfo6 = ResourceUtils2.getString2(R.string.novel_have_no_data);
                    }
                    String processInfo7 = NovelUtils.formatUpdateTime(context, timeStamp * 1000);
                    // chapterPos of 1 sets the sixth argument; allDownSize of zero or more sets
                    // the eleventh.
                    item = new BookShelfItemInfo(author, bookName, processInfo6, processInfo7, null, chapterPos == 1, gid, allDownSize, currentBytes, 0, allDownSize >= 0, -1, bookType, finishedCount);
                    if (segmentInterrupt) {
                        // Store the interrupted segment status for this download
                        BookDownloadDao dao = BookDownloadDao.getInstance();
                        long downloadId = item.mDownloadId;
                        // Marks the DAO dirty so the next ensureShelfItems call rebuilds and reads
                        // the new status.
                        dao.dirty = true;
                        NovelOfflineUtils.logDiff("SearchboxDownloadManager", "setSegmentStatus", TextHelper.newBuilderOf("setSegmentStatus time ").append(System.currentTimeMillis()).append(" thread ").append(Thread.currentThread().getId()).append(" , downloadid ").append(downloadId).append(" status ").append(4).toString());
                        ContentValues values = new ContentValues();
                        JSONObject extraInfo = new JSONObject();
                        try {
                            extraInfo.put("segment_status", 4);
                            extraInfo.put("status_timestamp", System.currentTimeMillis());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        values.put("extra_info", extraInfo.toString());
                        // Replaces extra_info on the downloads row whose _id equals the item's
                        // mDownloadId, through the downloads content provider.
                        AppHelper.getAppContext().getContentResolver().update(DownloadsContract.CONTENT_URI, values, "_id = ?", new String[]{String.valueOf(downloadId)});
                    }
                }
            }
            item.mSourceTag = book.sourceTag;
            if (item.mGid > 0) {
                listItemInfos.add(item);
            }
        }
        return listItemInfos;
    }

    /**
     * Asks for the book's free-reading end time through fetchFreeEndTime, with a
     * ShelfBookInfoCallback built from this manager, the gid, the context and z. Exceptions thrown
     * while building or sending the request are logged under TAG and not rethrown.
     */
    public void checkFreeEndTime(Context context, long j, boolean z) {
        try {
            fetchFreeEndTime(j, new ShelfBookInfoCallback(this, j, context, z));
        } catch (Exception e) {
            NovelLog.logErrorWithTag(TAG, e.getMessage());
        }
    }

    /**
     * Looks the book up in the shelf store on a worker thread (as BookRecordStore.isOnShelf) and
     * hands whether it is on the shelf to the callback.
     */
    public void queryInShelf(final long gid, final com.bytedance.sdk.commonsdk.biz.proguard.callback2.ResultCallback<Boolean> callback) {
        NovelUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                callback.onResult(NovelShelfManager.getInstance(AppHelper.getAppContext()).isOnShelf(gid));
            }
        });
    }

    /** Whether the book is on the shelf as last listed (gidSet). */
    public boolean containsId(long gid) {
        return gidSet != null && gidSet.contains(gid);
    }

    /**
     * True only when the given value is below 82,800,000 and reader_login_guide_time in
     * novel_one_time_flags reads as -1, the default returned when the key is absent.
     */
    public boolean isLoginGuideDue(long currentTimeMillis) {
        return currentTimeMillis < 82800000 && AppHelper.getAppContext().getSharedPreferences("novel_one_time_flags", 0).getLong("reader_login_guide_time", -1L) == -1;
    }

    /**
     * Shows a toast with j's remaining free time, formatted by NovelUtility.formatFreeTime with
     * the novel_temp_free_prefix text. It runs only when checkDebugFlag(z) passes and the
     * formatted text is non-empty.
     */
    public final void resetTempFreeFlag(Context context, long j, boolean z) {
        if (!checkDebugFlag(z)) {
            return;
        }
        String formatRemainTime = NovelUtility.formatFreeTime(AppHelper.getAppContext().getResources().getString(R.string.novel_temp_free_prefix), j);
        if (!TextUtils.isEmpty(formatRemainTime)) {
            DebugLogger.makeToast(context, formatRemainTime).show(false);
        }
    }

    /**
     * Returns false whenever z is false or NovelCoreReaderManagerCallbackImpl.DEBUG is off.
     */
    public final boolean checkDebugFlag(boolean z) {
        if (!z) {
            return false;
        }
        if (NovelCoreReaderManagerCallbackImpl.DEBUG) {
           throw null;
        }
        return false;
    }

    /**
     * Ignores gids of 0 or less. The cache is updated before apply(), so isRecommendEnabled sees
     * the new value at once while the preference write finishes asynchronously.
     */
    public void saveRecommendState(long j, boolean z) {
        if (j <= 0) {
            return;
        }
        Context appContext = AppHelper.getAppContext();
        SharedPreferences sharedPreferences = ResourceUtils2.getSharedPreferences(appContext, "recommend_state");
        SharedPreferences.Editor editorEdit = sharedPreferences.edit();
        editorEdit.putBoolean(j + "", z);
        if (this.recommendCache == null) {
            this.recommendCache = new ConcurrentHashMap<>();
        }
        this.recommendCache.put(TextHelper.concatLong(j, ""), Boolean.valueOf(z));
        editorEdit.apply();
    }

    /**
     * Cache first, then preferences with false as the default, and that value is cached too.
     * Changes made to the file without saveRecommendState are not seen once a gid is cached. Gids
     * of 0 or less return false without touching the cache.
     */
    public boolean isRecommendEnabled(long j) {
        if (j <= 0) {
            return false;
        }
        if (this.recommendCache == null) {
            this.recommendCache = new ConcurrentHashMap<>();
        }
        Boolean bool = this.recommendCache.get(j + "");
        if (bool != null) {
            return bool.booleanValue();
        }
        Context appContext = AppHelper.getAppContext();
        SharedPreferences sharedPreferences = ResourceUtils2.getSharedPreferences(appContext, "recommend_state");

        boolean zBooleanValue = sharedPreferences.getBoolean(j + "", false);
        this.recommendCache.put(TextHelper.concatLong(j, ""), Boolean.valueOf(zBooleanValue));
        return zBooleanValue;
    }

    /**
     * Runs only when checkDebugFlag(z) passes and VipToastView has a root view. It sets the text,
     * cancels other toasts and shows that view as a toast, offset by the 135dp dimension;
     * DebugLogger only supplies the context here.
     */
    public final void showCustomToast(Context context, String str, boolean z) {
        if (!checkDebugFlag(z)) {
            return;
        }
        View rootView = VipToastView.getInstance().rootView;
        if (rootView != null) {
            TextView textView = VipToastView.getInstance().toastText;
            if (textView != null) {
                textView.setText(str);
            }
            DebugLogger debugLogger = new DebugLogger(context, str);
            int dimensionPixelOffset = context.getResources().getDimensionPixelOffset(R.dimen.novel_dimens_135dp);
            if (debugLogger.context != null) {
                ToastUtils2.cancelToasts();
                BookshelfManager.cancel();
                ToastUtils2.showViewToast(debugLogger.context, rootView, dimensionPixelOffset);
            }
        }
    }

    /**
     * Counts the distinct gids from visible downloads and invalid download ids, minus those whose
     * recommend flag is true. Example: downloads {1, 2} and invalid {2, 3} with the flag on for 3
     * give the set {1, 2, 3}, so 3 − 1 = 2. Ids of 0 or less are counted but never subtracted.
     */
    public int countVisibleBooks() {
        ArrayList<VideoItem> downloaded = BookDownloadDao.getInstance().queryVisibleDownloads();
        Set<Long> failedIds = BookDownloadDao.getInstance().getInvalidDownloadIds();
        Set<Long> bookIds = new HashSet<>();
        Iterator<VideoItem> it = downloaded.iterator();
        while (it.hasNext()) {
            BaseTaskBean item = it.next();
            if (item != null) {
                bookIds.add(Long.valueOf(item.gid));
            }
        }
        bookIds.addAll(failedIds);
        int visible = bookIds.size();
        Context ctx = AppHelper.getAppContext();
        SharedPreferences prefs = ResourceUtils2.getSharedPreferences(ctx, "recommend_state");
        // Read once for the loop; recommendCache misses are filled from this snapshot.
        Map<String, ?> stored = prefs.getAll();
        for (Long id : bookIds) {
            if (id.longValue() <= 0) {
                continue;
            }
            if (this.recommendCache == null) {
                this.recommendCache = new ConcurrentHashMap<>();
            }
            Boolean valueOf = this.recommendCache.get(id + "");
            if (valueOf != null) {
                if (!valueOf.booleanValue()) {
                    continue;
                }
            } else {
                boolean val = false;
                if (stored.get(String.valueOf(id)) != null) {
                    try {
                        // Converted through String.valueOf and parseBoolean, so any stored value
                        // whose text is not "true" counts as false.
                        val = Boolean.parseBoolean(String.valueOf(stored.get(String.valueOf(id))));
                    } catch (Exception e) {
                        NovelLog.printStackTrace(e);
                    }
                }
                this.recommendCache.put(id + "", Boolean.valueOf(val));
                if (!val) {
                    continue;
                }
            }
            visible--;
        }
        return visible;
    }

    /** Books whose shelf cell is highlighted (just added), until the user opens them. */
    public final Set<Long> selectedGids = Collections.synchronizedSet(new HashSet<Long>());

    public boolean isSelected(long gid) {
        return selectedGids.contains(gid);
    }

    public void setSelected(long gid, boolean selected) {
        if (selected) {
            selectedGids.add(gid);
        } else {
            selectedGids.remove(gid);
        }
    }

    /** Whether the shelf can load its books: the novel SDK's setup has run (NovelSdkInitializer). */
    public boolean isEnabled() {
        return com.bytedance.sdk.commonsdk.biz.proguard.novelinit.NovelSdkInitializer.getInstance().initialized;
    }

    /**
     * Double-checked locking: the unlocked read skips the lock once an instance exists, and the
     * second check inside stops two threads that both saw null from creating two objects.
     */
    public static ShelfManager getInstance() {
        if (instance == null) {
            synchronized (ShelfManager.class) {
                if (instance == null) {
                    instance = new ShelfManager();
                }
            }
        }
        return instance;
    }

    /**
     * Only clears the static reference. Objects already handed out keep their state, and the next
     * getInstance builds a new manager with empty caches.
     */
    public void resetInstance() {
        instance = null;
    }

    /**
     * Stores the values in static fields of NovelAdUtils, so they are shared by every user of
     * those fields.
     */
    public void setAdIdentity(String str, String str2) {
        NovelAdUtils.currentCid = str;
        NovelAdUtils.currentAdId = str2;
    }

    /**
     * Reuses the existing PendingBookInfo and overwrites both fields.
     */
    public static void setPendingBookInfo(ShelfManager shelfManager, long bookId, String info) {
        if (shelfManager.pendingInfo == null) {
            shelfManager.pendingInfo = new PendingBookInfo();
        }
        PendingBookInfo pending = shelfManager.pendingInfo;
        pending.bookId = bookId;
        pending.info = info;
    }

    /**
     * Reports a shelf book's free-reading state (bookfree, membership, 7daysfree) as a shelf
     * event, with the value (title and end time) as its source when there is one.
     */
    public void reportStat(String type, String value) {
        NovelStatistics.reportShelfEvent(type, value);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Shows str as a toast only when checkDebugFlag(z) passes and str is non-empty.
     */
    public static void showTempFreeMessage(ShelfManager shelfManager, Context context, String str, boolean z) {
        if (shelfManager.checkDebugFlag(z) && !TextUtils.isEmpty(str)) {
            DebugLogger.makeToast(context, str).show(false);
        }
    }

    public static void invokeResetTempFreeFlag(ShelfManager shelfManager, Context context, long j, boolean z) {
        shelfManager.resetTempFreeFlag(context, j, z);
    }

    public static void invokeShowCustomToast(ShelfManager shelfManager, Context context, String str, boolean z) {
        shelfManager.showCustomToast(context, str, z);
    }

    public static void addGid(long j) {
        if (gidSet == null) {
            gidSet = new HashSet();
        }
        gidSet.add(Long.valueOf(j));
    }

    /**
     * Creates the set if needed, so later callers find an empty set rather than null.
     */
    public static void clearGidSet() {
        if (gidSet == null) {
            gidSet = new HashSet();
        }
        gidSet.clear();
    }

    /**
     * Returns the live static set, not a copy; changes made by the caller affect every check
     * below.
     */
    public static Set<Long> getGidSet() {
        if (gidSet == null) {
            gidSet = new HashSet();
        }
        return gidSet;
    }

    /**
     * Collects untitled gids whose stored type is neither "pirated" nor "hijack", including gids
     * missing from the map. Returns an empty set when the type map is null or empty. Unlike
     * hasMultipleNormalBooks, gids of 0 or less are included.
     */
    public static Set<Long> getNormalGids() {
        Set<Long> hashSet = new HashSet<>();
        Map<String, String> loadStringMap = NovelPrefs.loadStringMap("novel_book_type_map");
        if (loadStringMap != null && !loadStringMap.isEmpty()) {
            Set<Long> set = gidSet;
            if (set != null && set.size() > 0) {
                for (Long id : gidSet) {
                    if (TextUtils.isEmpty(getGidTitle(id))) {
                        String str = loadStringMap.get(String.valueOf(id));
                        if (!"pirated".equals(str) && !"hijack".equals(str)) {
                            hashSet.add(id);
                        }
                    }
                }
            }
        }
        return hashSet;
    }

    /**
     * Creates the map on first use, so even a read allocates it.
     */
    public static String getGidTitle(Long l) {
        if (gidTitles == null) {
            gidTitles = new HashMap<>();
        }
        return gidTitles.get(l);
    }

    /**
     * Empty titles are ignored, so an existing title cannot be cleared here.
     */
    public static void putGidTitle(long j, String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (gidTitles == null) {
            gidTitles = new HashMap<>();
        }
        gidTitles.put(Long.valueOf(j), str);
    }

    /**
     * Returns a new set of the gids in gidSet whose title is null or empty.
     */
    public static Set<Long> getGidsWithoutTitle() {
        HashSet hashSet = new HashSet();
        Set<Long> set = gidSet;
        if (set != null && set.size() > 0) {
            for (Long l : gidSet) {
                if (TextUtils.isEmpty(getGidTitle(l))) {
                    hashSet.add(l);
                }
            }
        }
        return hashSet;
    }

    /**
     * Records a tip alert under a key hashed from the gid and its stored update time, then drops
     * the gid from lastBookIds. A second call does nothing until the book's time is recorded
     * again.
     */
    public void clearGidTip(Context context, long j) {
        HashMap<Long, String> map = this.lastBookIds;
        if (map != null && map.size() > 0 && this.lastBookIds.containsKey(Long.valueOf(j))) {
            String hashKey = NovelPrefs.buildHashedKey(TextHelper.concatLong(j, ""), this.lastBookIds.get(Long.valueOf(j)));
            TipAlertCache.getInstance().recordTipAlert(hashKey);
            this.lastBookIds.remove(Long.valueOf(j));
        }
    }

    /**
     * True as soon as any gid is negative, or any untitled gid has the stored type "pirated" or
     * "hijack"; titled gids are never judged by type. The type is read per gid through
     * NovelPrefs.getBookType.
     */
    public static boolean hasPiratedOrHijacked() {
        Set<Long> set = gidSet;
        if (set != null && set.size() > 0) {
            for (Long l : gidSet) {
                if (l.longValue() < 0) {
                    return true;
                }
                if (TextUtils.isEmpty(getGidTitle(l))) {
                    String bookType = NovelPrefs.getBookType("" + l);
                    if ("pirated".equals(bookType) || "hijack".equals(bookType)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same test as hasPiratedOrHijacked but over the given set; a null or empty set gives false.
     */
    public static boolean hasPiratedOrHijackedIn(Set<Long> set) {
        if (set != null && set.size() > 0) {
            for (Long l : set) {
                if (l.longValue() < 0) {
                    return true;
                }
                if (TextUtils.isEmpty(getGidTitle(l))) {
                    String bookType = NovelPrefs.getBookType("" + l);
                    if ("pirated".equals(bookType) || "hijack".equals(bookType)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Stops at the second untitled, positive gid whose type is neither "pirated" nor "hijack"; a
     * gid missing from the map counts as normal. False when the type map is null or empty.
     */
    public static boolean hasMultipleNormalBooks() {
        Map<String, String> loadStringMap = NovelPrefs.loadStringMap("novel_book_type_map");
        if (loadStringMap != null && !loadStringMap.isEmpty()) {
            Set<Long> set = gidSet;
            if (set != null && set.size() > 0) {
                int i = 0;
                for (Long l : gidSet) {
                    if (TextUtils.isEmpty(getGidTitle(l))) {
                        String str = loadStringMap.get(String.valueOf(l));
                        if (!"pirated".equals(str) && !"hijack".equals(str) && l.longValue() > 0) {
                            i++;
                            if (i >= 2) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Tracks the last update time per gid. Returns true only when a different, non-empty value was
     * stored before; the first sighting stores the time and returns false. Example: stored "100"
     * and the book now at 120 stores "120" and returns true, and a second call with 120 returns
     * false. Null books and a time of 0 return false with no change.
     */
    public boolean isBookInfoChanged(AbstractReaderData bookInfo) {
        if (bookInfo == null || bookInfo.updateTime == 0) {
            return false;
        }
        if (this.lastBookIds == null) {
            this.lastBookIds = new HashMap<>();
        }
        String lastBookId = this.lastBookIds.get(Long.valueOf(bookInfo.gid));
        String updateTime = TextHelper.appendLongString(new StringBuilder(), bookInfo.updateTime, "");
        if (!TextUtils.isEmpty(lastBookId)) {
            if (!lastBookId.equals(updateTime)) {
                this.lastBookIds.put(Long.valueOf(bookInfo.gid), updateTime);
                return true;
            }
            return false;
        }
        this.lastBookIds.put(Long.valueOf(bookInfo.gid), updateTime);
        return false;
    }

    /**
     * Converts up to tabIndex books into HistoryRecords and hands them to the callback's delegate.
     * Null entries are skipped, so the list can be shorter than the limit, and with no books the
     * callback gets null instead of an empty list. Elements must be OnlineBookInfo and the
     * callback a QqMiniMedia, since both are cast.
     */
    public static void notifyShelfList(List menuBooks, ShelfEditMarker callback, int tabIndex) {
        ArrayList<HistoryRecord> result = null;
        if (menuBooks != null && menuBooks.size() > 0) {
            result = new ArrayList<>(tabIndex);
            int maxIndex = Math.min(menuBooks.size(), tabIndex);
            for (int i = 0; i < maxIndex; i++) {
                OnlineBookInfo bookInfo = (OnlineBookInfo) menuBooks.get(i);
                HistoryRecord record = new HistoryRecord();
                if (bookInfo != null) {
                    record.setName(bookInfo.novelName);
                    record.setImage(bookInfo.coverUrl);
                    record.setAuthor(bookInfo.author);
                    record.setProgress(bookInfo.progress);
                    record.setSortOrder(bookInfo.sortOrder);
                    record.setChapterName(bookInfo.currentChapter);
                    record.setGid(bookInfo.gid);
                    result.add(record);
                }
            }
        }
        if (callback != null) {
            NovelHelper.notifyList(result, ((QqMiniMedia) callback).delegate);
        }
    }

    /**
     * The most recent locally stored books (at most tabIndex of them, the count the caller wants)
     * are sorted and delivered at once. A server sync runs only when there are none.
     */
    public static void loadShelfItems(Context context, ShelfEditMarker callback, int tabIndex) {
        ShelfRefreshCallback refreshCallback;
        ShelfLoadCallback loadCallback;
        BookDownloadDao dao = BookDownloadDao.getInstance();
        ArrayList<OnlineBookInfo> books = dao.queryRecentBooks(tabIndex);
        int count = books.size();
        if (count > 0) {
            Collections.sort(books, recencyComparator);
            notifyShelfList(books, callback, tabIndex);
            return;
        }
        refreshCallback = new ShelfRefreshCallback(context, callback, tabIndex);
        loadCallback = new ShelfLoadCallback(context, callback, tabIndex);
        BookShelfSync.syncWithServer(context, refreshCallback, loadCallback, true, false, "");
    }

    /**
     * Offline, the sign-in link is parsed again on each call and replaces the cached info, which
     * becomes null when the link is empty or cannot be parsed. Online, the cached info is returned
     * unchanged and parsed only when it is null.
     */
    public ReaderCallback getWelfareInfo(Context context) {
        ReaderCallback retrieveWelfareInfo;
        ReaderCallback welfareInfo = null;
        boolean isNetworkAvailable = NetworkUtils2.isNetworkConnected();
        if (!isNetworkAvailable) {
            try {
                String signInLink = NovelUtility.getSignInLink();
                if (!TextUtils.isEmpty(signInLink)) {
                    retrieveWelfareInfo = ReaderCallback.parse(new JSONObject(signInLink));
                } else {
                    retrieveWelfareInfo = welfareInfo;
                }
            } catch (Exception e) {
                e.printStackTrace();
                retrieveWelfareInfo = welfareInfo;
            }
            this.welfareInfo = retrieveWelfareInfo;
        }
        // Also reached offline when the parse above gave null, so the link is parsed a second
        // time.
        if (this.welfareInfo == null) {
            try {
                String signInLink2 = NovelUtility.getSignInLink();
                if (!TextUtils.isEmpty(signInLink2)) {
                    welfareInfo = ReaderCallback.parse(new JSONObject(signInLink2));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.welfareInfo = welfareInfo;
        }
        return this.welfareInfo;
    }

    /**
     * Sends a BookFreeRequest for the gid as text; FreeEndTimeCallback gets the response together
     * with this manager, menuItemCallback and the gid.
     */
    public void fetchFreeEndTime(long gid, MenuItemCallback menuItemCallback) {
        BaseRequest request = new BookFreeRequest(TextHelper.concatLong(gid, ""));
        request.callback = new FreeEndTimeCallback(this, menuItemCallback, gid);
        request.execute();
    }

    /**
     * Items with the recommend flag go last, in their ensureShelfItems order; the others are
     * sorted by itemComparator ahead of them. The flagged sublist is also stored in offlineBooks,
     * and the cached shelfItems list keeps its own order. A recommend cache miss reads
     * preferences.
     */
    public List<BookShelfItemInfo> getSortedShelfItems(Context context) {
        List<BookShelfItemInfo> sorted = ensureShelfItems(context);
        ArrayList<BookShelfItemInfo> pinned = new ArrayList<>();
        ArrayList<BookShelfItemInfo> normal = new ArrayList<>();
        for (BookShelfItemInfo item : sorted) {
            if (isRecommendEnabled(item.mGid)) {
                pinned.add(item);
            } else {
                normal.add(item);
            }
        }
        Collections.sort(normal, this.itemComparator);
        normal.addAll(pinned);
        this.offlineBooks = pinned;
        return normal;
    }

    /**
     * Returns null before the first loadDownloadItems call or when no row has the gid; the first
     * matching row wins.
     */
    public String getFilePathByGid(long gid) {
        ArrayList<VideoItem> list = this.cachedOfflineItems;
        if (list == null) {
            return null;
        }
        Iterator<VideoItem> iter = list.iterator();
        while (iter.hasNext()) {
            BaseTaskBean item = iter.next();
            if (item.gid == gid) {
                return item.filePath;
            }
        }
        return null;
    }

    /**
     * Looks up the download for the parsed gid with findBookDownload(gid, false) and returns its
     * author, or null when none is found.
     */
    public String getAuthorByBookId(String bookId) {
        long gid = NovelUtility.parseLongSafe(bookId);
        BaseTaskBean downloadItem = BookDownloadDao.getInstance().findBookDownload(gid, false);
        return downloadItem != null ? downloadItem.author : null;
    }

    /**
     * Builds a new list without the given gids instead of editing the old one, so lists handed out
     * earlier keep their contents. Does nothing when the cache is null or empty. BookDownloadDao's
     * dirty flag is left alone, so a later rebuild can bring the items back if they are still
     * stored.
     */
    public void removeShelfItems(Set<Long> gids) {
        List<BookShelfItemInfo> updated = new ArrayList<>();
        List<BookShelfItemInfo> current = this.shelfItems;
        if (current == null || current.size() == 0) {
            return;
        }
        for (BookShelfItemInfo item : this.shelfItems) {
            if (!gids.contains(Long.valueOf(item.mGid))) {
                updated.add(item);
            }
        }
        this.shelfItems = updated;
        if (this.dataSource != null) {
            this.dataSource.setItems(updated);
            this.dataSource.refresh(true);
        }
    }

    /**
     * Size of the cached list only; it does not trigger a rebuild.
     */
    public int getShelfItemCount() {
        List<BookShelfItemInfo> list = this.shelfItems;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Speed comes from the difference since the previous call for the same gid. For example,
     * 512,000 bytes over 2,000 ms gives 512000 * 1000 / 2000 = 256,000 B/S. The first call for a
     * gid has elapsed 0 and returns "0.00B/S".
     */
    public String getSpeedText(long gid, long currentBytes, int status) {
        // Both time and byte maps are updated on every call, so each call measures against the
        // previous call for that gid.
        if (lastTickMillis == null) {
            lastTickMillis = new LongSparseArray<>();
        }
        long elapsed = 0;
        Long prevTime = lastTickMillis.get(gid);
        if (prevTime != null) {
            long now = System.currentTimeMillis();
            elapsed = now - prevTime.longValue();
            lastTickMillis.put(gid, Long.valueOf(now));
        } else {
            lastTickMillis.put(gid, Long.valueOf(System.currentTimeMillis()));
        }
        if (lastBytes == null) {
            lastBytes = new LongSparseArray<>();
        }
        long bytesDiff = -1;
        Long prevBytes = lastBytes.get(gid);
        if (prevBytes != null) {
            bytesDiff = currentBytes - prevBytes.longValue();
            lastBytes.put(gid, Long.valueOf(currentBytes));
        } else {
            lastBytes.put(gid, Long.valueOf(currentBytes));
        }
        String result = "0.00B/S";
        if (elapsed != 0) {
            // The * 1000 runs before the division, so 999 bytes in 1,000 ms stays 999.
            long speedBytes = (bytesDiff * 1000) / elapsed;
            String sizeText = new SizeFormatter(speedBytes).text;
            if (sizeText == null) {
                return result;
            }
            if (lastSpeedTexts == null) {
                lastSpeedTexts = new LongSparseArray<>();
            }
            // A "0.00" reading or status 193 returns the last non-zero text for this gid, or
            // "0.00B/S" when there is none; only other readings replace the cached text.
            if (sizeText.contains("0.00") || status == 193) {
                String cached = lastSpeedTexts.get(gid);
                if (cached != null && !cached.contains("0.00")) {
                    result = lastSpeedTexts.get(gid);
                }
            } else {
                result = TextHelper.concatTwo(sizeText, "/S");
                lastSpeedTexts.put(gid, sizeText + "/S");
            }
        }
        return result;
    }

    /**
     * Same condition under which ensureShelfItems rebuilds: true when the DAO is dirty or the
     * cache is null or empty.
     */
    public boolean needsReload() {
        if (!BookDownloadDao.getInstance().dirty) {
            List<BookShelfItemInfo> list = this.shelfItems;
            if (list != null && list.size() > 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Ignores null or empty arrays; writes every gid and time through one editor and applies once.
     */
    public void saveTempFreeArray(LongSparseArray<Long> freeTimes) {
        if (freeTimes == null || freeTimes.size() <= 0) {
            return;
        }
        Context ctx = AppHelper.getAppContext();
        SharedPreferences prefs = ResourceUtils2.getSharedPreferences(ctx, "temp_free_books");
        SharedPreferences.Editor editor = prefs.edit();
        for (int i = 0; i < freeTimes.size(); i++) {
            long id = freeTimes.keyAt(i);
            Long time = freeTimes.get(id);
            editor.putLong(id + "", time.longValue());
        }
        editor.apply();
    }

    /**
     * Ignores gids of 0 or less; the time is stored under the gid as text.
     */
    public void saveTempFreeTime(long j, long j2) {
        if (j <= 0) {
            return;
        }
        Context appContext = AppHelper.getAppContext();
        SharedPreferences sharedPreferences = ResourceUtils2.getSharedPreferences(appContext, "temp_free_books");
        SharedPreferences.Editor editorEdit = sharedPreferences.edit();
        editorEdit.putLong(TextHelper.concatLong(j, ""), j2);
        editorEdit.apply();
    }

    /**
     * Returns -1 for a gid of 0 or less and 0 when no time is stored, so callers can tell an
     * invalid gid from a missing entry.
     */
    public long getTempFreeTime(long j) {
        if (j <= 0) {
            return -1;
        }
        Context appContext = AppHelper.getAppContext();
        SharedPreferences sharedPreferences = ResourceUtils2.getSharedPreferences(appContext, "temp_free_books");
        return sharedPreferences.getLong(TextHelper.concatLong(j, ""), 0L);
    }
}
