/*
 * Builds reader page-view statistics and sends them through NovelUtils.sendStatistic: event 933
 * when the reader is shown, and event 856 per chapter view. Both events read the current book from
 * ReaderExecutorHolder.executor and membership data from AppHolder.membershipInfo. Both switch to
 * pirated-book values when the book is flagged isPirated. One shared instance keeps the last
 * reported chapter id and a per-chapter permission-source map.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelact;

import android.text.TextUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderExecutorHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.AppHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.MembershipInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.core.model.BookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

/**
 * 阅读器页面pv上报工具类
 */
public class ReaderPvTracker {

    private static final String TAG = "NovelReaderPvUtils";
    public static volatile ReaderPvTracker instance; //单例
    /**
     * Last chapter id sent in an 856 event, compared against the next one to drop repeats.
     */
    public String lastReaderPvCid = "";
    /**
     * Maps chapter id to permission source; this class only reads it in reportReaderPv and clears
     * it in resetPermissionMap.
     */
    public ConcurrentHashMap<String, String> permissionByCid = new ConcurrentHashMap<String, String>();


    public ReaderPvTracker() {
    }

    /**
     * 阅读器展示上报 933
     *
     * @param show 书籍id
     */
    public void reportNovelShow(String show) {

        HashMap<String, String> ext = new HashMap<>();
        String source = NovelPayEvents.getFromSource();
        // Source and channel default to "novel" when empty. A pirated book then overrides type,
        // source and channel together.
        if (TextUtils.isEmpty(source)) {
            source = "novel";
        }
        String channel = TextUtils.isEmpty(NovelPayEvents.channel) ? "novel" : NovelPayEvents.channel;
        String type = "reader";
        // ReaderExecutorHolder.executor and AppHolder.membershipInfo are dereferenced without
        // checks, so both must be set before reporting. A null bookInfo only means no pirated
        // overrides apply.
        BookInfo currentBook = ReaderExecutorHolder.executor.bookInfo;
        if(currentBook != null && currentBook.isPirated) {
            type = "encodereader";
            source = "novel_hijack";
            channel = "aladdin_zhuanma";

            if (TextUtils.isEmpty(currentBook.pirateName)) {
                // For a pirated book without pirateName, the reported bookid becomes a name built
                // from the book and original names instead of the passed id.
                show = new NovelCoreReaderManagerCallbackImpl(AppHelper.getAppContext()).buildPiratedName(currentBook.bookName, currentBook.originalName);
            }
        }
        ext.put("bookid", show);
        MembershipInfo info = AppHolder.membershipInfo;
        ext.put("membership", info.membership);
        ext.put("is_vip", String.valueOf(info.membershipStatus));
        if (info.membershipStatus == 1) ext.put("vip_type", String.valueOf(info.membershipType));
        NovelUtils.sendStatistic("933", "show", type, "", source, channel, ext);
    }


    /**
     * value needs at least three colon-separated parts: chapter id, free flag and offline flag.
     * For example, "88:1:0" reports chapter 88 as free_chapter and online; empty or shorter input
     * is ignored.
     */
    public void reportReaderPv(String value) {
        if (TextUtils.isEmpty(value) || value.split(":").length < 3) {
            return;
        }
        String[] split = value.split(":");
        // This value serves as the event's book id and as the key for the download URL lookup
        // below.
        long nid = NovelUtility.getLastSyncTime();
        String cid = split[0];
        // Repeats of the same chapter id are dropped only while NovelUtility.isVideoAdReady() is
        // true; otherwise every call reports.
        if (NovelUtility.isVideoAdReady() && TextUtils.equals(lastReaderPvCid, cid)) {
            NovelLog.logDebug(TAG, "return ! duplicate cid pv in vertical mode cid = " + cid + ", mLastReaderPvCid = " + lastReaderPvCid);
            return;
        }
        lastReaderPvCid = cid;
        String cidType = TextUtils.equals(split[1], "1") ? "free_chapter" : "paid_chapter";
        String cacheType = TextUtils.equals(split[2], "1") ? "offline" : "online";

        BookInfo currentBook = ReaderExecutorHolder.executor.bookInfo;

        HashMap<String, String> ext = new HashMap<String, String>();
        String bookId = String.valueOf(nid);
        if(currentBook != null && currentBook.isPirated && TextUtils.isEmpty(currentBook.pirateName)) {
            bookId = new NovelCoreReaderManagerCallbackImpl(AppHelper.getAppContext()).buildPiratedName(currentBook.bookName, currentBook.originalName);
        }
        ext.put("bookid", bookId);
        ext.put("source", NovelPayEvents.getFromSource());// 进入阅读器来源
        // slog is looked up by the bookid just stored, so a pirated book uses its built name as
        // the key.
        ext.put("slog", NovelPayEvents.getCachedValue(ext.get("bookid")));
        ext.put("membership", AppHolder.membershipInfo.membership);

        String permSource = null;
        if (permissionByCid != null && !TextUtils.isEmpty(cid) && permissionByCid.get(cid) != null) {
            NovelLog.logDebug(TAG, "getPermSourceByCid cid = " + cid + ", permission = " + permissionByCid.get(cid));
            permSource = permissionByCid.get(cid);
        }
        // Priority: the map entry for this cid first, then the download URL stored for nid when
        // that entry is missing or empty. "aladdin_zhuanma" overrides both for pirated books.
        permSource = TextUtils.isEmpty(permSource) ? BookDownloadDao.getInstance().getBookUrl(nid) : permSource;
        if(currentBook != null && currentBook.isPirated) {
            permSource = "aladdin_zhuanma";
        }

        String from = "novel";
        if(currentBook != null && currentBook.isPirated) from = "novel_hijack";
        if (!TextUtils.isEmpty(NovelUtility.getCacheKey())) {
            ext.put("trace_log", NovelUtility.getCacheKey());
        }

        String cid1 = ReaderSession.from(AppHelper.getAppContext()).getString("cid");
        if (!TextUtils.isEmpty(cid1)) ext.put("cid", cid1);

        if(currentBook != null) {
            if(!TextUtils.isEmpty(currentBook.bookName)) {
                ext.put("bookname", currentBook.bookName);

            }
            String author = "";
            // Author comes from originalName for pirated books, otherwise from the "author" key of
            // extraJson. Malformed JSON is printed and leaves author empty, so no author field is
            // sent.
            if(currentBook.isPirated) {
                if(!TextUtils.isEmpty(currentBook.originalName)) {
                    author = currentBook.originalName;
                }
            } else {
                String extraJson = currentBook.extraJson;
                if(!TextUtils.isEmpty(extraJson)) {
                    try {
                        JSONObject jsonObject = new JSONObject(extraJson);
                        author = jsonObject.optString("author", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            if(!TextUtils.isEmpty(author)) {
                ext.put("author", author);
            }

            MembershipInfo info = AppHolder.membershipInfo;
            // Unlike reportNovelShow, is_vip and vip_type are sent only when a current book is
            // known.
            ext.put("is_vip", String.valueOf(info.membershipStatus));
            if (info.membershipStatus == 1) ext.put("vip_type", String.valueOf(info.membershipType));
        }
        NovelPayEvents.getFromSource();
        NovelUtils.sendStatistic("856", cacheType, cidType, permSource, from, NovelPayEvents.channel, ext);
    }


    /**
     * Double-checked locking over the volatile field: the outer check skips the lock once the
     * instance exists. The inner check stops two threads that both saw null from each creating
     * one.
     */
    public static ReaderPvTracker getInstance() {

        if (instance == null) {
            synchronized (ReaderPvTracker.class) {
                if (instance == null) {
                    instance = new ReaderPvTracker();
                }
            }
        }
        return instance;
    }


    public void resetPermissionMap() {
        NovelLog.logDebug(TAG, "resetMap");
        if (permissionByCid != null) {
            permissionByCid.clear();
        }
    }


}
