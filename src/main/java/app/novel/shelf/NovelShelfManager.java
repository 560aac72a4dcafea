package app.novel.shelf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.DEayu734DEayub24u734.NJX34u10fNJX34u466u10f;
import com.bytedance.sdk.commonsdk.biz.proguard.Fzciku933Fzciku97fu933.SiZbu110SiZbu6c7u110;
import com.bytedance.sdk.commonsdk.biz.proguard.Fzciku933Fzciku97fu933.ZZvbyu10bZZvbyua9du10b;
import com.bytedance.sdk.commonsdk.biz.proguard.IR7ju94fIR7juc28u94f.uRdAeu113uRdAeu1096u113;
import com.bytedance.sdk.commonsdk.biz.proguard.JgbCu732JgbCu80eu732.R9YNeu134R9YNeu14cu134;
import com.bytedance.sdk.commonsdk.biz.proguard.JgbCu732JgbCu80eu732.bF6pFu148bF6pFud22u148;
import com.bytedance.sdk.commonsdk.biz.proguard.JgbCu732JgbCu80eu732.p0a1Eu14fp0a1Eu15fu14f;
import com.bytedance.sdk.commonsdk.biz.proguard.Jt07mu8eeJt07mu6c5u8ee.EeKkXgu104EeKkXgu3eeu104;
import com.bytedance.sdk.commonsdk.biz.proguard.P0qWu78fP0qWu265u78f.YATTau115YATTau184u115;
import com.bytedance.sdk.commonsdk.biz.proguard.app.r1xziFu107r1xziFu263u107;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.sdE0Cu111sdE0Cudb8u111;
import com.bytedance.sdk.commonsdk.biz.proguard.wE8yu8f2wE8yu789u8f2.a0BA9su101a0BA9su9a4u101;
import com.bytedance.sdk.commonsdk.biz.proguard.novel5.zxsbGu13ezxsbGuf63u13e;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.HATDAru106HATDAru183u106;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.Rkyixu126Rkyixuf60u126;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.ngqK35u132ngqK35uf22u132;
import com.example.novelaarmerge.R;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.reader.download.DownloadTask;
import novel.sdk.core.ui.widget.toast.DebugLogger;
import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

/**
 * Process-wide shelf helper. It builds DownloadTask objects from shelf entries and routes
 * openNovel requests to the home page, the ad path, the online path or the local-file path.
 */
public final class NovelShelfManager
{
    public static final boolean DEBUG;

    static
    {
        new R9YNeu134R9YNeu14cu134();
        // DEBUG is fixed at class load; "& true" leaves the value unchanged. It only controls
        // stack-trace printing.
        DEBUG = r1xziFu107r1xziFu263u107.yHNUńyHNUۖń & true;
    }

    public Context context;
    public static volatile NovelShelfManager instance;

    public NovelShelfManager(Context context)
    {
        new bF6pFu148bF6pFud22u148(this);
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
     * Maps each entry from I6XQ2 to a new zxsb… object and returns an empty list when there are
     * none. Every element must be a SiZbu…, or the cast throws ClassCastException.
     */
    public static List getShelfBooks()
    {
        List resultList = new ArrayList();
        List onlineBookInfoList = NJX34u10fNJX34u466u10f.bGWSjŒbGWSjසŒ().I6XQ2űI6XQ2ഷű();
        a0BA9su101a0BA9su9a4u101 onlineBookInfo = null;
        zxsbGu13ezxsbGuf63u13e buyResponseData = null;
        for (Iterator iterator = onlineBookInfoList.iterator(); iterator.hasNext();)
        {
            onlineBookInfo = (SiZbu110SiZbu6c7u110)iterator.next();
            buyResponseData = new zxsbGu13ezxsbGuf63u13e();
            buyResponseData.a0BA9sāa0BA9sতā = com.bytedance.sdk.commonsdk.biz.proguard.QXNu78dQXNufaeu78d.a0BA9su101a0BA9su9a4u101.R9YNeĴR9YNeŌĴ(onlineBookInfo.yHNUńyHNUۖń);
            buyResponseData.pv4ItZĂpv4ItZޒĂ = String.valueOf(onlineBookInfo.bGWSjŒbGWSjසŒ);
            buyResponseData.EeKkXgĄEeKkXgϮĄ = onlineBookInfo.wPJojŌwPJojީŌ;
            resultList.add(buyResponseData);
        }

        return resultList;
    }

    /**
     * Does nothing when readerData or its file path is null. Shows the no-sdcard toast unless
     * external storage reports "mounted". Shows the init-fail toast when the path is missing, is a
     * directory or cannot be read.
     */
    public final void readLocalNovel(Context context, ZZvbyu10bZZvbyua9du10b readerData, String srcUrl, boolean readNow)
    {
        if (readerData != null)
        {
            String filePath = readerData.tC4J8ŝtC4J8পŝ;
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
                        // srcUrl is passed only when wPJoj is empty; otherwise that argument is
                        // null.
                        DownloadTask downloadTask = new DownloadTask(String.valueOf(readerData.yHNUńyHNUۖń), EeKkXgu104EeKkXgu3eeu104.EeKkXgĄEeKkXgϮĄ(readerData.bF6pFňbF6pFഢň), readerData.V8NkqŇV8NkqơŇ, readerData.wPJojŌwPJojީŌ, TextUtils.isEmpty(readerData.wPJojŌwPJojީŌ) ? srcUrl : null, Uri.fromFile(localNovelFile).getPath(), readerData.xNdOpŜxNdOpาŜ, readerData.B1ZmŞB1ZmͫŞ);
                        downloadTask.extraInfo = readerData.En6tkŖEn6tkۧŖ;
                        downloadTask.sourceUrl = readerData.EeKkXgĄEeKkXgϮĄ();
                        // Runs after extraInfo and sourceUrl are assigned, so the key is built
                        // from the finished task.
                        downloadTask.downloadKey = downloadTask.buildKey();
                        // The task is stored, hkYzW runs, and only then does the download start.
                        // openOnlineNovel keeps the same order.
                        HATDAru106HATDAru183u106.d6XrQĎd6XrQҵĎ().pv4ItZĂpv4ItZޒĂ = downloadTask;
                        ngqK35u132ngqK35uf22u132.hkYzWěhkYzWधě();
                        ReaderSession.getInstance(context).startDownload(context, downloadTask, readNow);
                    }
                    else
                        DebugLogger.makeText(this.context.getApplicationContext(), R.string.novel_init_fail).setDuration(2).show(false);
                }
            }
        }
    }

    public final void openOnlineNovel(Context context, SiZbu110SiZbu6c7u110 onlineBookInfo, String srcUrl, boolean readNow)
    {
        if (onlineBookInfo == null)
            return;

        String novelName = EeKkXgu104EeKkXgu3eeu104.EeKkXgĄEeKkXgϮĄ(onlineBookInfo.bF6pFňbF6pFഢň);
        // The raw bF6pF name is used when the EeKkXg conversion gives an empty string.
        String bookName = TextUtils.isEmpty(novelName) ? onlineBookInfo.bF6pFňbF6pFഢň : novelName;
        // contentType is 1 when the book is on the shelf and 2 otherwise. For example, an entry
        // with V8Nkq 0 gives 1.
        int contentType = !isOnShelf(onlineBookInfo.yHNUńyHNUۖń) ? 2 : 1;
        DownloadTask downloadTask = new DownloadTask(String.valueOf(onlineBookInfo.yHNUńyHNUۖń), bookName, contentType, onlineBookInfo.wPJojŌwPJojީŌ, TextUtils.isEmpty(onlineBookInfo.wPJojŌwPJojީŌ) ? srcUrl : null, onlineBookInfo.U6yRźU6yRڰź, null, null, onlineBookInfo.TaxHŉTaxHਸŉ, onlineBookInfo.NJDItŅNJDIt෪Ņ, onlineBookInfo.PGbBB3ŐPGbBB3ܯŐ, onlineBookInfo.bGWSjŒbGWSjසŒ);
        downloadTask.extraInfo = onlineBookInfo.En6tkŖEn6tkۧŖ;
        downloadTask.sourceUrl = onlineBookInfo.EeKkXgĄEeKkXgϮĄ();
        downloadTask.downloadKey = downloadTask.buildKey();
        HATDAru106HATDAru183u106.d6XrQĎd6XrQҵĎ().pv4ItZĂpv4ItZޒĂ = downloadTask;
        ngqK35u132ngqK35uf22u132.hkYzWěhkYzWधě();
        ReaderSession.getInstance(context).startDownload(context, downloadTask, readNow);
    }

    /**
     * Returns false when buildShelfItem rejects the input. Otherwise it tags the book, adds it,
     * calls uRdAe(bookId, 0) and records the refresh time, in that order.
     */
    public boolean addToShelf(BookInfo bookInfo)
    {
        SiZbu110SiZbu6c7u110 onlineBookInfo = buildShelfItem(bookInfo);
        if (onlineBookInfo == null)
        {
            return false;
        }
        long bookId = onlineBookInfo.yHNUńyHNUۖń;
        String pirated = a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā(bookId) ? "pirated" : "legal";
        // The id is tagged as its decimal string, so 12345 becomes "12345".
        Rkyixu126Rkyixuf60u126.Dq8zgĖDq8zgłĖ("" + bookId, pirated);
        NJX34u10fNJX34u466u10f.bGWSjŒbGWSjසŒ().RkyixĦRkyixའĦ(onlineBookInfo);
        NJX34u10fNJX34u466u10f.bGWSjŒbGWSjසŒ().uRdAeēuRdAe႖ē(bookId, 0);
        RefreshTimeStore.getInstance(this.context).recordRefreshTime();
        return true;
    }

    /**
     * Returns null when bookInfo is null or its id, name or category is empty. For non-hijacked
     * books it also returns null when extraJson is empty or not valid JSON. Z5SMl is 3 for
     * hijacked books and 2 otherwise.
     */
    public SiZbu110SiZbu6c7u110 buildShelfItem(BookInfo bookInfo)
    {
        if (bookInfo == null || TextUtils.isEmpty(bookInfo.bookId) || TextUtils.isEmpty(bookInfo.bookName) || TextUtils.isEmpty(bookInfo.category))
            return null;

        SiZbu110SiZbu6c7u110 onlineBookInfo = new SiZbu110SiZbu6c7u110();
        try
        {
            onlineBookInfo.yHNUńyHNUۖń = ngqK35u132ngqK35uf22u132.I6XQ2űI6XQ2ഷű(bookInfo.bookId);
            onlineBookInfo.bF6pFňbF6pFഢň = bookInfo.bookName;
            onlineBookInfo.czbsYŨczbsYབŨ = bookInfo.category;
            if (bookInfo.isHijacked)
            {
                onlineBookInfo.Z5SMlƂZ5SMlĿƂ = 3;
                onlineBookInfo.TaxHŉTaxHਸŉ = bookInfo.author;
                onlineBookInfo.NJDItŅNJDIt෪Ņ = bookInfo.coverUrl;
                onlineBookInfo.p0a1Eŏp0a1Eşŏ = true;
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("hijack_current_chapter_title", bookInfo.currentChapterTitle);
                jsonObject.put("hijack_jsparam", bookInfo.jsParam);
                jsonObject.put("hijack_website_url", bookInfo.websiteUrl);
                jsonObject.put("hijack_chapter_id", bookInfo.chapterId);
                sdE0Cu111sdE0Cudb8u111 chapterCacheManager = sdE0Cu111sdE0Cudb8u111.d6XrQĎd6XrQҵĎ();
                // org.json drops a key whose put value is null. A book id with no entry in the
                // sdE0C map therefore yields JSON with no "hijackid" key, and the same holds for
                // the other hijack fields.
                jsonObject.put("hijackid", (String)chapterCacheManager.sdE0CđsdE0Cමđ.get(String.valueOf(onlineBookInfo.yHNUńyHNUۖń)));
                onlineBookInfo.SYcRHŸSYcRHಬŸ = jsonObject.toString();
                onlineBookInfo.bF6pFňbF6pFഢň = bookInfo.bookName;
                onlineBookInfo.U6yRźU6yRڰź = bookInfo.novelSrc;
                onlineBookInfo.D6K41ŔD6K41ନŔ = bookInfo.chapterId;

                JSONObject statusJsonObject = new JSONObject();
                statusJsonObject.put("public_status", "1");
                onlineBookInfo.B9nyƁB9nyۅƁ = statusJsonObject.toString();
            } else
            {
                if (TextUtils.isEmpty(bookInfo.extraJson))
                {
                    return null;
                }

                onlineBookInfo.Z5SMlƂZ5SMlĿƂ = 2;

                if (!TextUtils.isEmpty(bookInfo.extraJson))
                {
                    JSONObject extraJsonObj = new JSONObject(bookInfo.extraJson);
                    // optString returns "" for a missing key, so an absent cpsrc, image or author
                    // is stored as an empty string, never null.
                    onlineBookInfo.U6yRźU6yRڰź = extraJsonObj.optString("cpsrc");
                    onlineBookInfo.NJDItŅNJDIt෪Ņ = extraJsonObj.optString("image");
                    onlineBookInfo.TaxHŉTaxHਸŉ = extraJsonObj.optString("author");
                }
            }
        }
        catch (JSONException e)
        {
            p0a1Eu14fp0a1Eu15fu14f.NJX34ďNJX34Ѧď("NovelBookShelfManager");
            return null;
        }
        return onlineBookInfo;
    }

    /**
     * Marks the item with V8Nkq 2 before updating, always with readNow set to true. Returns false
     * when buildShelfItem rejects the input.
     */
    public boolean updateBookStatus(BookInfo bookInfo)
    {
        SiZbu110SiZbu6c7u110 onlineBookInfo = buildShelfItem(bookInfo);
        if (onlineBookInfo == null)
            return false;
        onlineBookInfo.V8NkqŇV8NkqơŇ = 2;
        NovelShelfManager.getInstance(this.context).updateShelfItem(onlineBookInfo, true);
        return true;
    }

    /**
     * Follows the same steps as addToShelf but calls UfdQ2 with readNow and true. A null item is
     * ignored.
     */
    public void updateShelfItem(SiZbu110SiZbu6c7u110 onlineBookInfo, boolean readNow)
    {
        if (onlineBookInfo == null)
        {
            return;
        }
        long bookId = onlineBookInfo.yHNUńyHNUۖń;
        String pirated = a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā(bookId) ? "pirated" : "legal";
        Rkyixu126Rkyixuf60u126.Dq8zgĖDq8zgłĖ("" + bookId, pirated);
        NJX34u10fNJX34u466u10f.bGWSjŒbGWSjසŒ().UfdQ2ħUfdQ2Վħ(onlineBookInfo, readNow, true);
        NJX34u10fNJX34u466u10f.bGWSjŒbGWSjසŒ().uRdAeēuRdAe႖ē(bookId, 0);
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
        long longGid = ngqK35u132ngqK35uf22u132.I6XQ2űI6XQ2ഷű(gid);
        Float progressVal = null;
        // progressVal stays null when progress is absent or empty. For example, "42.5" gives
        // 42.5f. The value is parsed before the gid check below.
        if (!TextUtils.isEmpty(progress))
        {
            progressVal = Float.parseFloat(progress);
        }
        // A missing gid, or one that I6XQ2 turns into zero or less, stops the call before anything
        // is stored.
        if (longGid <= 0)
            return;

        Intent downloadIntent = new Intent("com.baidu.searchbox.action.DOWNLOADSTORY");
        // The rebuilt intent is limited to this app's package. It is only serialised into En6tk
        // through toURI, not sent here.
        downloadIntent.setPackage(this.context.getPackageName());
        downloadIntent.putExtra("card", pkgName);
        downloadIntent.putExtra("download_url", downloadUrl);
        downloadIntent.putExtra("gid", gid);
        SiZbu110SiZbu6c7u110 onlineBookInfo = new SiZbu110SiZbu6c7u110();
        onlineBookInfo.yHNUńyHNUۖń = longGid;
        onlineBookInfo.bF6pFňbF6pFഢň = filename;
        onlineBookInfo.PGbBB3ŐPGbBB3ܯŐ = newchapter;
        onlineBookInfo.U6yRźU6yRڰź = cpSrc;
        onlineBookInfo.NJDItŅNJDIt෪Ņ = coverUrl;
        onlineBookInfo.En6tkŖEn6tkۧŖ = downloadIntent.toURI();
        onlineBookInfo.B1ZmŞB1ZmͫŞ = -1;
        onlineBookInfo.wPJojŌwPJojީŌ = position;
        onlineBookInfo.yfeM4ŋyfeM4ΰŋ = progressVal;
        NovelShelfManager.getInstance(this.context).updateShelfItem(onlineBookInfo, true);
    }

    /**
     * True only for an existing entry with V8Nkq 0 or 1. An entry marked 2, as updateBookStatus
     * does, counts as not on the shelf.
     */
    public boolean isOnShelf(long bookId)
    {
        a0BA9su101a0BA9su9a4u101 onlineBookInfo = NJX34u10fNJX34u466u10f.bGWSjŒbGWSjසŒ().V8NkqŇV8NkqơŇ(bookId);
        if (onlineBookInfo == null)
        {
            return false;
        }
        return onlineBookInfo.V8NkqŇV8NkqơŇ == 1 || onlineBookInfo.V8NkqŇV8NkqơŇ == 0 ? true : false;
    }

    /**
     * Routing order: the FSJeI7 call runs first, even for an empty bookId. Then come the home-page
     * check, then ids ending in "-1", then the shelf lookup. Each branch returns, so only one of
     * them acts. originalInfo is what reaches the open methods as srcUrl.
     */
    public void openNovel(Context context, String bookId, String thirdProductId, int contentType, String originalInfo, String originalUrl, String deeplinkUrl, String detailPageUrl, boolean readNow, String downloadUrl)
    {
        com.bytedance.sdk.commonsdk.biz.proguard.sW2vu8a9sW2vu647u8a9.a0BA9su101a0BA9su9a4u101.FSJeI7ŚFSJeI7ٌŚ(thirdProductId, contentType, bookId);
        if (TextUtils.isEmpty(bookId))
            return;
        boolean isDiscoveryModel = false;
        List itemList = NJX34u10fNJX34u466u10f.bGWSjŒbGWSjසŒ().IipoyšIipoyாš();
        if (itemList.size() > 0)
        {
            // Only the first task whose id matches bookId is checked, because both outcomes break
            // out of the loop. If no task matches, isDiscoveryModel stays false.
            Iterator iterator = itemList.iterator();
            do
            {
                if (!iterator.hasNext())
                    break;
                a0BA9su101a0BA9su9a4u101 baseTaskBean = (com.bytedance.sdk.commonsdk.biz.proguard.Fzciku933Fzciku97fu933.NJX34u10fNJX34u466u10f)iterator.next();
                if (ngqK35u132ngqK35uf22u132.I6XQ2űI6XQ2ഷű(bookId) != baseTaskBean.yHNUńyHNUۖń)
                    continue;
                // Any status other than 200 sends the user to the novel home page instead.
                int state = baseTaskBean.AWOJvŠAWOJvఁŠ;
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
            uRdAeu113uRdAeu1096u113.hkYzWěhkYzWधě(this.context, intent);
            return;
        }
        // For ids ending in "-1", blank deeplinkUrl, detailPageUrl and originalUrl are filled from
        // the stored DownloadTask, but only when the looked-up BookInfo is a DownloadTask.
        // originalUrl falls back to bookName. The shelf lookup below is never reached on this
        // path.
        if (bookId != null && bookId.endsWith("-1"))
        {
            BookInfo bookInfo = com.bytedance.sdk.commonsdk.biz.proguard.svqLu806svqLu14au806.a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā().HATDArĆHATDArƃĆ(bookId);
            YATTau115YATTau184u115 adTrackingInfo = new YATTau115YATTau184u115();
            adTrackingInfo.HATDArĆHATDArƃĆ = bookId;
            adTrackingInfo.r1xziFćr1xziFɣć = originalInfo;
            if (bookInfo instanceof DownloadTask)
            {
                deeplinkUrl = TextUtils.isEmpty(deeplinkUrl) ? ((DownloadTask)bookInfo).deeplinkUrl : deeplinkUrl;
                detailPageUrl = TextUtils.isEmpty(detailPageUrl) ? ((DownloadTask)bookInfo).clickTrackUrl : detailPageUrl;
                originalUrl = TextUtils.isEmpty(originalUrl) ? bookInfo.bookName : originalUrl;
            }
            adTrackingInfo.a0BA9sāa0BA9sতā = originalUrl;
            adTrackingInfo.pv4ItZĂpv4ItZޒĂ = deeplinkUrl;
            adTrackingInfo.EeKkXgĄEeKkXgϮĄ = detailPageUrl;
            adTrackingInfo.NJX34ďNJX34Ѧď = downloadUrl;
            com.bytedance.sdk.commonsdk.biz.proguard.QXNu78dQXNufaeu78d.a0BA9su101a0BA9su9a4u101.EJRMvĜEJRMvࣞĜ(adTrackingInfo, "shelf");
            return;
        }
        // Catching Throwable means any failure while opening, runtime errors included, ends the
        // call silently. The stack trace is printed only when DEBUG is set.
        try
        {
            List onlineBookInfoList = NJX34u10fNJX34u466u10f.bGWSjŒbGWSjසŒ().EQGgCŗEQGgCࡅŗ(ngqK35u132ngqK35uf22u132.I6XQ2űI6XQ2ഷű(bookId));
            // uRdAe(id, 0) runs before routing, even when no shelf entry exists.
            NJX34u10fNJX34u466u10f.bGWSjŒbGWSjසŒ().uRdAeēuRdAe႖ē(ngqK35u132ngqK35uf22u132.I6XQ2űI6XQ2ഷű(bookId), 0);
            // SiZbu… can be passed to readLocalNovel, which takes ZZvbyu…, so it is a subtype of
            // that class. With one entry, a V8Nkq of 1 opens online and any other value goes to
            // the local reader.
            if (onlineBookInfoList.size() == 1)
            {
                SiZbu110SiZbu6c7u110 onlineBookInfo = (SiZbu110SiZbu6c7u110)onlineBookInfoList.get(0);
                int type = onlineBookInfo.V8NkqŇV8NkqơŇ;
                TextUtils.isEmpty(thirdProductId);
                if (type == 1)
                    openOnlineNovel(context, onlineBookInfo, originalInfo, readNow);
                else
                    readLocalNovel(context, onlineBookInfo, originalInfo, readNow);
            }
            else if (onlineBookInfoList.size() > 1)
            {
                // With several entries, the first one with V8Nkq 1 wins, then the first with 0. If
                // neither is present, nothing is opened.
                for (int i = 0; i < onlineBookInfoList.size(); i ++)
                {
                    SiZbu110SiZbu6c7u110 onlineBookInfo = (SiZbu110SiZbu6c7u110)onlineBookInfoList.get(i);
                    if (onlineBookInfo.V8NkqŇV8NkqơŇ == 1)
                    {
                        TextUtils.isEmpty(thirdProductId);
                        openOnlineNovel(context, onlineBookInfo, originalInfo, readNow);
                        return;
                    }
                }
                for (int i = 0; i < onlineBookInfoList.size(); i ++)
                {
                    SiZbu110SiZbu6c7u110 onlineBookInfo = (SiZbu110SiZbu6c7u110)onlineBookInfoList.get(i);
                    if (onlineBookInfo.V8NkqŇV8NkqơŇ == 0)
                    {
                        TextUtils.isEmpty(thirdProductId);
                        readLocalNovel(context, onlineBookInfo, originalInfo, readNow);
                        return;
                    }
                }
            }
            else
            {
                String personalCard = "personal_card_recommend";
                personalCard.equals(thirdProductId);
                TextUtils.isEmpty(thirdProductId);
                // With no entry, a temporary item with category "0" is built from the call
                // arguments and opened online. downloadUrl goes through I6XQ2 into bGWSj.
                SiZbu110SiZbu6c7u110 onlineBookInfo = new SiZbu110SiZbu6c7u110();
                onlineBookInfo.czbsYŨczbsYབŨ = "0";
                onlineBookInfo.yHNUńyHNUۖń = ngqK35u132ngqK35uf22u132.I6XQ2űI6XQ2ഷű(bookId);
                onlineBookInfo.bF6pFňbF6pFഢň = originalUrl;
                onlineBookInfo.TaxHŉTaxHਸŉ = deeplinkUrl;
                onlineBookInfo.NJDItŅNJDIt෪Ņ = detailPageUrl;
                onlineBookInfo.bGWSjŒbGWSjසŒ = ngqK35u132ngqK35uf22u132.I6XQ2űI6XQ2ഷű(downloadUrl);
                openOnlineNovel(context, onlineBookInfo, originalInfo, readNow);
            }
        }
        catch (Throwable e)
        {
            if (DEBUG) e.printStackTrace();
        }
    }
}
