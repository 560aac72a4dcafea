package app.novel.shelf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdTrackingInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.DownloadBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoItem;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.launcher.IntentLauncher;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelHijackHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.BuyResponseData;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.ShelfLoginEventSink;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderChapterCache;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderExecutorHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.util5.AnimationParser;
import com.example.novelaarmerge.R;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import novel.sdk.core.ui.widget.toast.DebugLogger;
import novel.reader.core.model.BookInfo;

/**
 * Process-wide shelf helper. It turns shelf entries into the reader's BookInfo and routes
 * openNovel requests to the home page, the voice path, the online path or the local-file path.
 */
public final class NovelShelfManager
{
    public static final String TAG = "NovelBookShelfManager";
    public static final boolean DEBUG;

    static
    {
        // DEBUG is fixed at class load. It only controls stack-trace printing.
        DEBUG = AppHelper.DEBUG;
    }

    public Context context;
    public static volatile NovelShelfManager instance;

    public NovelShelfManager(Context context)
    {
        new ShelfLoginEventSink(this);
        // Keeps the application context, so the singleton does not hold on to the caller's
        // Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * This double-checked locking depends on instance being volatile, so no thread sees a
     * half-built object. After the first call, the context argument is ignored.
     */
    public static NovelShelfManager getInstance(Context context)
    {
        if (instance == null)
        {
            synchronized (NovelShelfManager.class)
            {
                if (instance == null)
                {
                    instance = new NovelShelfManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Maps each online shelf book to a BuyResponseData for the shelf sync (status: the gid,
     * message: the update time, data: the view position, which getAllRecords keeps in cacheKey)
     * and returns an empty list when there are none.
     */
    public static List<BuyResponseData> getShelfBooks()
    {
        List<BuyResponseData> resultList = new ArrayList<>();
        List<OnlineBookInfo> onlineBookInfoList = BookDownloadDao.getInstance().getAllRecords();
        OnlineBookInfo onlineBookInfo = null;
        BuyResponseData buyResponseData = null;
        for (Iterator<OnlineBookInfo> iterator = onlineBookInfoList.iterator(); iterator.hasNext();)
        {
            onlineBookInfo = iterator.next();
            buyResponseData = new BuyResponseData();
            buyResponseData.status = String.valueOf(onlineBookInfo.gid);
            buyResponseData.message = String.valueOf(onlineBookInfo.updateTime);
            buyResponseData.data = onlineBookInfo.cacheKey;
            resultList.add(buyResponseData);
        }

        return resultList;
    }

    /**
     * Does nothing when readerData or its file path is null. Shows the no-sdcard toast unless
     * external storage reports "mounted". Shows the init-fail toast when the path is missing, is a
     * directory or cannot be read.
     */
    public final void readLocalNovel(Context context, AbstractReaderData readerData, String srcUrl, boolean readNow)
    {
        if (readerData != null)
        {
            String filePath = readerData.filePath;
            if (filePath != null)
            {
                File localNovelFile = new File(filePath);
                String sdcardStatus = Environment.getExternalStorageState();
                if (!sdcardStatus.equals("mounted"))
                    DebugLogger.makeText(this.context.getApplicationContext(), R.string.novel_common_no_sdcard).setDuration(2).show(false);
                else
                {
                    if (localNovelFile.exists() && localNovelFile.isFile() && localNovelFile.canRead())
                    {
                        // srcUrl is passed only when the view position is empty; otherwise that
                        // argument is null.
                        BookInfo bookInfo = toReaderBook(readerData.gid, NovelUtility.decodeText(bookName(readerData)), BookInfo.TYPE_LOCAL, shelfType(readerData), readerData.viewPosition, TextUtils.isEmpty(readerData.viewPosition) ? srcUrl : null, Uri.fromFile(localNovelFile).getPath());
                        bookInfo.extraInfo = readerData.extraInfo;
                        bookInfo.sourceUrl = readerData.sourceUrl;
                        startReader(context, bookInfo, readNow);
                    }
                    else
                        DebugLogger.makeText(this.context.getApplicationContext(), R.string.novel_init_fail).setDuration(2).show(false);
                }
            }
        }
    }

    public final void openOnlineNovel(Context context, AbstractReaderData onlineBookInfo, String srcUrl, boolean readNow)
    {
        if (onlineBookInfo == null)
            return;

        String novelName = NovelUtility.decodeText(bookName(onlineBookInfo));
        // The raw name is used when decoding gives an empty string.
        String bookName = TextUtils.isEmpty(novelName) ? bookName(onlineBookInfo) : novelName;
        // status is 1 when the book is on the shelf and 2 otherwise.
        int contentType = !isOnShelf(onlineBookInfo.gid) ? 2 : 1;
        BookInfo bookInfo = toReaderBook(onlineBookInfo.gid, bookName, BookInfo.TYPE_ONLINE, contentType, onlineBookInfo.viewPosition, TextUtils.isEmpty(onlineBookInfo.viewPosition) ? srcUrl : null, null);
        bookInfo.novelSrc = novelSrc(onlineBookInfo);
        bookInfo.author = onlineBookInfo.author;
        bookInfo.coverUrl = bookInfo.cover = onlineBookInfo.coverUrl;
        bookInfo.extraInfo = onlineBookInfo.extraInfo;
        bookInfo.sourceUrl = onlineBookInfo.sourceUrl;
        startReader(context, bookInfo, readNow);
    }

    /**
     * The reader's book for a shelf entry: its id, name, reader type, shelf status, view position
     * (as the chapter offset), the source url and, for local books, the file.
     */
    private static BookInfo toReaderBook(long gid, String bookName, int type, int status, String position, String srcUrl, String path)
    {
        BookInfo bookInfo = new BookInfo(String.valueOf(gid), bookName, type, null, 0, position, -1f, path, null);
        bookInfo.status = status;
        bookInfo.url = srcUrl;
        return bookInfo;
    }

    /**
     * Opens the reader on the book: the reader's VIEW action with the "book_info" extra, as the
     * novel scheme opens it. readNow stays on the book as isReading.
     */
    private void startReader(Context context, BookInfo bookInfo, boolean readNow)
    {
        Context launchContext = context != null ? context : this.context;
        bookInfo.isReading = readNow;
        Intent intent = new Intent(NovelHijackHandler.READER_ACTION);
        intent.setClassName(launchContext, NovelHijackHandler.READER_ACTIVITY);
        intent.putExtra("book_info", bookInfo);
        IntentLauncher.launch(launchContext, intent, false);
    }

    /** The book name of a shelf row: listByGid's rows carry it in name. */
    private static String bookName(AbstractReaderData readerData)
    {
        return readerData.novelName != null ? readerData.novelName : readerData.name;
    }

    /** The booksrc value of a shelf row: online and downloaded rows each carry it. */
    private static String novelSrc(AbstractReaderData readerData)
    {
        if (readerData instanceof OnlineBookInfo)
            return ((OnlineBookInfo)readerData).novelSrc;
        if (readerData instanceof DownloadBookInfo)
            return ((DownloadBookInfo)readerData).novelSrc;
        return null;
    }

    /**
     * The booktype column of a shelf row (0 downloaded, 1 online, 2 off the shelf): the DAO puts
     * it in chapterIndex for OnlineBookInfo and in bookType for DownloadBookInfo.
     */
    private static int shelfType(AbstractReaderData readerData)
    {
        return readerData instanceof DownloadBookInfo ? readerData.bookType : readerData.chapterIndex;
    }

    /**
     * The book is tagged "pirated" when the reader's current book is this one and is pirated,
     * else "legal".
     */
    private static String pirateTag(long bookId)
    {
        BookInfo current = ReaderExecutorHolder.executor.bookInfo;
        boolean pirated = current != null && current.isPirated && String.valueOf(bookId).equals(current.bookId);
        return pirated ? "pirated" : "legal";
    }

    /**
     * Returns false when buildShelfItem rejects the input. Otherwise it tags the book, adds it,
     * clears its new-chapter flag and records the refresh time, in that order.
     */
    public boolean addToShelf(BookInfo bookInfo)
    {
        OnlineBookInfo onlineBookInfo = buildShelfItem(bookInfo);
        if (onlineBookInfo == null)
        {
            return false;
        }
        long bookId = onlineBookInfo.gid;
        // The id is tagged as its decimal string, so 12345 becomes "12345".
        NovelPrefs.putBookType("" + bookId, pirateTag(bookId));
        BookDownloadDao.getInstance().saveOnlineBook(onlineBookInfo);
        BookDownloadDao.getInstance().updateNeedNew(bookId, 0);
        RefreshTimeStore.getInstance(this.context).recordRefreshTime();
        return true;
    }

    /**
     * Returns null when bookInfo is null or its id, name or category is empty. For non-hijacked
     * books it also returns null when extraJson is empty or not valid JSON. chapterIndex is 3
     * for hijacked books and 2 otherwise.
     */
    public OnlineBookInfo buildShelfItem(BookInfo bookInfo)
    {
        if (bookInfo == null || TextUtils.isEmpty(bookInfo.bookId) || TextUtils.isEmpty(bookInfo.bookName) || TextUtils.isEmpty(bookInfo.category))
            return null;

        OnlineBookInfo onlineBookInfo = new OnlineBookInfo();
        try
        {
            onlineBookInfo.gid = NovelUtility.parseLongSafe(bookInfo.bookId);
            onlineBookInfo.novelName = bookInfo.bookName;
            onlineBookInfo.category = bookInfo.category;
            if (bookInfo.isHijacked)
            {
                onlineBookInfo.chapterIndex = 3;
                onlineBookInfo.author = bookInfo.author;
                onlineBookInfo.coverUrl = bookInfo.coverUrl;
                onlineBookInfo.hijacked = true;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("hijack_current_chapter_title", bookInfo.currentChapterTitle);
                jsonObject.put("hijack_jsparam", bookInfo.jsParam);
                jsonObject.put("hijack_website_url", bookInfo.websiteUrl);
                jsonObject.put("hijack_chapter_id", bookInfo.chapterId);
                ReaderChapterCache chapterCacheManager = ReaderChapterCache.getInstance();
                // org.json drops a key whose put value is null. A book id with no entry in the
                // hijack id map therefore yields JSON with no "hijackid" key, and the same holds
                // for the other hijack fields.
                jsonObject.put("hijackid", chapterCacheManager.hijackIds.get(String.valueOf(onlineBookInfo.gid)));
                onlineBookInfo.currentChapter = jsonObject.toString();
                onlineBookInfo.novelName = bookInfo.bookName;
                onlineBookInfo.novelSrc = bookInfo.novelSrc;
                onlineBookInfo.chapterId = bookInfo.chapterId;

                JSONObject statusJsonObject = new JSONObject();
                statusJsonObject.put("public_status", "1");
                onlineBookInfo.extra = statusJsonObject.toString();
            } else
            {
                if (TextUtils.isEmpty(bookInfo.extraJson))
                {
                    return null;
                }

                onlineBookInfo.chapterIndex = 2;

                if (!TextUtils.isEmpty(bookInfo.extraJson))
                {
                    JSONObject extraJsonObj = new JSONObject(bookInfo.extraJson);
                    // optString returns "" for a missing key, so an absent cpsrc, image or author
                    // is stored as an empty string, never null.
                    onlineBookInfo.novelSrc = extraJsonObj.optString("cpsrc");
                    onlineBookInfo.coverUrl = extraJsonObj.optString("image");
                    onlineBookInfo.author = extraJsonObj.optString("author");
                }
            }
        }
        catch (JSONException e)
        {
            NovelLog.logStackTrace(TAG);
            return null;
        }
        return onlineBookInfo;
    }

    /**
     * Marks the item with chapterIndex (the booktype) 2 before updating, always with readNow set
     * to true. Returns false when buildShelfItem rejects the input.
     */
    public boolean updateBookStatus(BookInfo bookInfo)
    {
        OnlineBookInfo onlineBookInfo = buildShelfItem(bookInfo);
        if (onlineBookInfo == null)
            return false;
        onlineBookInfo.chapterIndex = 2;
        NovelShelfManager.getInstance(this.context).updateShelfItem(onlineBookInfo, true);
        return true;
    }

    /**
     * Follows the same steps as addToShelf but saves with mustInsert = readNow and needUpdate =
     * true. A null item is ignored.
     */
    public void updateShelfItem(OnlineBookInfo onlineBookInfo, boolean readNow)
    {
        if (onlineBookInfo == null)
        {
            return;
        }
        long bookId = onlineBookInfo.gid;
        NovelPrefs.putBookType("" + bookId, pirateTag(bookId));
        BookDownloadDao.getInstance().saveBook(onlineBookInfo, readNow, true);
        BookDownloadDao.getInstance().updateNeedNew(bookId, 0);
        RefreshTimeStore.getInstance(this.context).recordRefreshTime();
    }

    /**
     * The input is JSON whose "data" field holds an intent URI. A missing "data" key, bad JSON or
     * a bad URI ends the call quietly, with traces printed only under DEBUG.
     */
    public void handleDownloadData(String downloadData)
    {
        if (TextUtils.isEmpty(downloadData))
        {
            return;
        }
        Intent intent = null;
        try
        {
            JSONObject obj = new JSONObject(downloadData);
            String uriStr = obj.getString("data");
            if (!TextUtils.isEmpty(uriStr))
                intent = Intent.parseUri(uriStr, 0);
        }
        catch (URISyntaxException e)
        {
            if (DEBUG) e.printStackTrace();
        }
        catch (JSONException e)
        {
            if (DEBUG) e.printStackTrace();
        }
        if (intent == null)
            return;
        String downloadUrl = intent.getStringExtra("download_url");
        String gid = intent.getStringExtra("gid");
        String filename = intent.getStringExtra("filename");
        String coverUrl = intent.getStringExtra("cover_url");
        String cpSrc = intent.getStringExtra("cpsrc");
        String newchapter = intent.getStringExtra("newchapter");
        String pkgName = intent.getStringExtra("card");
        String position = intent.getStringExtra("position");
        String progress = intent.getStringExtra("progress");
        long longGid = NovelUtility.parseLongSafe(gid);
        Float progressVal = null;
        // progressVal stays null when progress is absent or empty. For example, "42.5" gives
        // 42.5f. The value is parsed before the gid check below.
        if (!TextUtils.isEmpty(progress))
        {
            try
            {
                progressVal = Float.parseFloat(progress);
            }
            catch (NumberFormatException e)
            {
                if (DEBUG) e.printStackTrace();
                return;
            }
        }
        // A missing gid, or one that parses to zero or less, stops the call before anything is
        // stored.
        if (longGid <= 0)
            return;

        Intent downloadIntent = new Intent("com.baidu.searchbox.action.DOWNLOADSTORY");
        // The rebuilt intent is limited to this app's package. It is only serialised into
        // extraInfo through toURI, not sent here.
        downloadIntent.setPackage(this.context.getPackageName());
        downloadIntent.putExtra("card", pkgName);
        downloadIntent.putExtra("download_url", downloadUrl);
        downloadIntent.putExtra("gid", gid);
        OnlineBookInfo onlineBookInfo = new OnlineBookInfo();
        onlineBookInfo.gid = longGid;
        onlineBookInfo.novelName = filename;
        onlineBookInfo.latestChapter = newchapter;
        onlineBookInfo.novelSrc = cpSrc;
        onlineBookInfo.coverUrl = coverUrl;
        onlineBookInfo.extraInfo = downloadIntent.toURI();
        onlineBookInfo.readTime = -1;
        onlineBookInfo.viewPosition = position;
        onlineBookInfo.mReadState = progressVal;
        NovelShelfManager.getInstance(this.context).updateShelfItem(onlineBookInfo, true);
    }

    /**
     * True only for an existing entry with booktype 0 or 1 (findById puts it in chapterIndex). An
     * entry marked 2, as updateBookStatus does, counts as not on the shelf.
     */
    public boolean isOnShelf(long bookId)
    {
        OnlineBookInfo onlineBookInfo = BookDownloadDao.getInstance().findById(bookId);
        if (onlineBookInfo == null)
        {
            return false;
        }
        return onlineBookInfo.chapterIndex == 1 || onlineBookInfo.chapterIndex == 0 ? true : false;
    }

    /**
     * Routing order: the home-page check comes first, then ids ending in "-1" (voice books), then
     * the shelf lookup. Each branch returns, so only one of them acts. lastCid is what reaches the
     * open methods as srcUrl.
     */
    public void openNovel(Context context, String bookId, String fromAction, int chapterFlag, String lastCid, String bookName, String author, String imageUrl, boolean readNow, String updateTime)
    {
        if (TextUtils.isEmpty(bookId))
            return;
        boolean isDiscoveryModel = false;
        List<VideoItem> itemList = BookDownloadDao.getInstance().queryVisibleDownloads();
        if (itemList.size() > 0)
        {
            // Only the first task whose id matches bookId is checked, because both outcomes break
            // out of the loop. If no task matches, isDiscoveryModel stays false.
            Iterator<VideoItem> iterator = itemList.iterator();
            do
            {
                if (!iterator.hasNext())
                    break;
                VideoItem baseTaskBean = iterator.next();
                if (NovelUtility.parseLongSafe(bookId) != baseTaskBean.gid)
                    continue;
                // Any status other than 200 sends the user to the novel home page instead.
                int state = baseTaskBean.status;
                if (state != 190 && state == 200)
                {
                    isDiscoveryModel = false;
                    break;
                }
                isDiscoveryModel = true;
                break;
            } while (true);
        }
        if (isDiscoveryModel)
        {
            Intent intent = new Intent(this.context, NovelHomeActivity.class);
            intent.putExtra("invoke_fragment", "DiscoveryNovelHomeFragment");
            intent.putExtra("key_novel_from_params", "0_0");
            intent.setPackage(this.context.getPackageName());
            IntentLauncher.launch(this.context, intent, false);
            return;
        }
        // Ids ending in "-1" are voice books: their fields go into the tracking info in the
        // layout LoadBookTask reads (raw id, name, cover, author, update time) and the voice
        // player opens from the shelf. The shelf lookup below is never reached on this path.
        if (bookId != null && bookId.endsWith("-1"))
        {
            AdTrackingInfo adTrackingInfo = new AdTrackingInfo();
            adTrackingInfo.showTrackUrl = bookId;
            adTrackingInfo.closeTrackUrl = lastCid;
            adTrackingInfo.clickTrackUrl = bookName;
            adTrackingInfo.deeplinkUrl = author;
            adTrackingInfo.landingUrl = imageUrl;
            adTrackingInfo.downloadUrl = updateTime;
            AnimationParser.startVoiceFromPage(adTrackingInfo, "shelf");
            return;
        }
        // Catching Throwable means any failure while opening, runtime errors included, ends the
        // call silently. The stack trace is printed only when DEBUG is set.
        try
        {
            long gid = NovelUtility.parseLongSafe(bookId);
            List<DownloadBookInfo> shelfEntries = BookDownloadDao.getInstance().listByGid(gid);
            // The new-chapter flag is cleared before routing, even when no shelf entry exists.
            BookDownloadDao.getInstance().updateNeedNew(gid, 0);
            // With one entry, booktype 1 opens online and any other value goes to the local
            // reader.
            if (shelfEntries.size() == 1)
            {
                DownloadBookInfo onlineBookInfo = shelfEntries.get(0);
                if (shelfType(onlineBookInfo) == 1)
                    openOnlineNovel(context, onlineBookInfo, lastCid, readNow);
                else
                    readLocalNovel(context, onlineBookInfo, lastCid, readNow);
            }
            else if (shelfEntries.size() > 1)
            {
                // With several entries, the first one with booktype 1 wins, then the first with
                // 0. If neither is present, nothing is opened.
                for (int i = 0; i < shelfEntries.size(); i ++)
                {
                    DownloadBookInfo onlineBookInfo = shelfEntries.get(i);
                    if (shelfType(onlineBookInfo) == 1)
                    {
                        openOnlineNovel(context, onlineBookInfo, lastCid, readNow);
                        return;
                    }
                }
                for (int i = 0; i < shelfEntries.size(); i ++)
                {
                    DownloadBookInfo onlineBookInfo = shelfEntries.get(i);
                    if (shelfType(onlineBookInfo) == 0)
                    {
                        readLocalNovel(context, onlineBookInfo, lastCid, readNow);
                        return;
                    }
                }
            }
            else
            {
                // With no entry, a temporary item with category "0" is built from the call
                // arguments and opened online.
                OnlineBookInfo onlineBookInfo = new OnlineBookInfo();
                onlineBookInfo.category = "0";
                onlineBookInfo.gid = gid;
                onlineBookInfo.novelName = bookName;
                onlineBookInfo.author = author;
                onlineBookInfo.coverUrl = imageUrl;
                onlineBookInfo.updateTime = NovelUtility.parseLongSafe(updateTime);
                openOnlineNovel(context, onlineBookInfo, lastCid, readNow);
            }
        }
        catch (Throwable e)
        {
            if (DEBUG) e.printStackTrace();
        }
    }
}
