package com.baidu.searchbox.story;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import com.baidu.searchbox.discovery.novel.view.pay.PayPreviewManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AbstractReaderData;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task7.AdBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.chaptertail.ChapterTailMetrics;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.novelbridge.ChapterInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.parcel.ParcelDefaults;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.readflow.ReadFlowManager;
import com.bytedance.sdk.commonsdk.biz.proguard.readflow.ReadFlowState;
import com.bytedance.sdk.commonsdk.biz.proguard.readflow.WeekReadInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.BookProgressReceiver;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelStatusUpdater;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.RewardAdManager;
import com.bytedance.sdk.commonsdk.biz.proguard.screen.BaseScreen;
import com.bytedance.sdk.commonsdk.biz.proguard.text.StringBuilderFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.tracking.TrackerManager;
import com.bytedance.sdk.commonsdk.biz.proguard.webview2.SailorWebViewWrapper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import novel.sdk.reader.book.BookInfo;
import novel.sdk.reader.download.DownloadTask;

/**
 * Reader callback that stores detail-page visits, reports content events and builds the read-flow
 * JSON for the history view.
 */
public class NovelCoreReaderManagerCallbackImpl extends BaseScreen implements AdBridge {
    public static boolean sRecordFlag = false, sExitFlag = false, sSyncFlag = false, sPayFlag = false, sTtsFlag = false, sShowTipFlag = false;
    public static final Object sLock = new Object();
    public Context context;
    public SailorWebViewWrapper readerManager;
    public BroadcastReceiver playbackReceiver;
    public ChapterInfo voicePlayer;
    public BookProgressReceiver menuHelper;
    public PayPreviewManager payPreview, cachedPayPreview;
    public int currentPage;
    public ViewGroup container;
    public BookInfo bookInfo = null;
    public AbstractReaderData handler = null;
    public final static boolean DEBUG = AppHelper.DEBUG;
    public final static String DETAIL_URL = NetworkUtils2.getBaseUrl()+"/detail?action=novel&type=detail";
    public long pendingTime;
    public String bookId;
    public long chapterId;

    /**
     * Reads the night-mode flag from the "NOVEL_SP_APP" preferences and falls back to false when
     * no preferences are available.
     */
    @Override
    public boolean isNightMode() {
            SharedPreferences prefs = SharedPrefsProvider.getPrefs("NOVEL_SP_APP").prefs;
            if (prefs != null) {
                return prefs.getBoolean("key_external_media_night_mode", false);
            }
        return false;
    }

    public static class EmptyCallback implements ChapterTailMetrics {
        public EmptyCallback(NovelStatusUpdater updater) {
        }
    }

    @Override
    public void updateEnterDetailPageTime(BookInfo bookInfo) {
        // A null book is ignored, so no record is written.
        if (bookInfo == null) {
            return;
        }
        DownloadTask task = new DownloadTask(bookInfo);
        task.setSource(bookInfo.source);
        try {
            // Books with status 4 or an empty id are skipped, so they never get a record here.
            if (!TextUtils.isEmpty(task.bookId) && task.status != 4) {
                long bookId = NovelUtility.parseLongSafe(task.bookId);
                // A new row is inserted, stamped with the current time, only when no download
                // record exists for this id.
                if (BookDownloadDao.getInstance().findBookDownload(bookId, false) == null) {
                    String name = task.novelName;
                    String author = task.author;
                    String cover = task.coverUrl;
                    String category = task.category;
                    OnlineBookInfo vo = new OnlineBookInfo();
                    vo.bookId = bookId;
                    vo.novelName = name;
                    vo.author = author;
                    vo.coverUrl = cover;
                    vo.category = category;
                    vo.accessTime = System.currentTimeMillis();
                    BookDownloadDao.getInstance().insertRecord(vo);
                } else {
                    // When a record already exists, the id and the current time go to
                    // deleteRecordsByGid instead of inserting a duplicate row.
                    BookDownloadDao.getInstance().deleteRecordsByGid(System.currentTimeMillis(), bookId);
                }
            }
        } catch (Exception e) {
            Log.d("ReaderManagerCallbackImpl",
                    StringBuilderFactory.create("updateEnterDetailPageTime error:").append(e.getMessage()).toString());
        }
    }

    /**
     * Returns false only when the stored book has the same id and status 4; a missing stored book
     * counts as changed.
     */
    public final boolean isBookChanged(BookInfo currentBookInfo) {
        boolean changed = true;

        try {
            BookInfo oldInfo = RewardAdManager.getInstance().currentBookInfo;
            if (oldInfo == null) {
                changed = true;
            } else {
                if (TextUtils.equals(oldInfo.bookId, currentBookInfo.bookId) && oldInfo.status == 4) {
                    changed = false;
                } else {
                    changed = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            changed = false;
        }
        return changed;
    }

    @Override
    public void reportContentEvent(String type, long duration, String info) {
        String bizExtInfo;
        try {
            // Wraps the text as {"content": info}; if that fails, the raw text is sent instead.
            JSONObject infoJson = new JSONObject();
            infoJson.put("content", info);
            bizExtInfo = infoJson.toString();
        } catch (JSONException e) {
            bizExtInfo = info;
            NovelLog.logErrorMessage(e.toString());
        }
        // The event is dropped when no tracker instance exists.
        if (TrackerManager.getInstance() != null) {
            TrackerManager.getInstance().track(duration, null, bizExtInfo, type);
        }
    }

    @Override
    public JSONObject getHistoryFlow() {
        JSONObject result = new JSONObject();
        new ParcelDefaults();
        new ParcelDefaults();
        long history_duration = 0L;
        long re_history_duration = 0L;
        long gid = ReadFlowManager.getInstance().gid;

        NovelLog.logDebug("ReadFlow", "prepare to get read history from db ,gid =" + gid);
        OnlineBookInfo bookInfo = BookDownloadDao.getInstance().findById(gid);
        // The lookup is tried a second time before giving up; if both fail, the durations stay 0.
        if (bookInfo == null) {
            NovelLog.logDebug("ReadFlow", "get read history from db fail!!!" + bookInfo);
            bookInfo = BookDownloadDao.getInstance().findById(gid);
            if (bookInfo == null) {
                NovelLog.logDebug("ReadFlow", "get read history from db fail again!!!" + bookInfo);
            }
        }
        if (bookInfo != null) {
            NovelLog.logDebug("ReadFlow",
                    StringBuilderFactory.create("get read history from db succeed!!!").append(bookInfo.subtitle).toString());
            String info = bookInfo.subtitle;
            try {
                // The subtitle holds a JSON array of per-account entries; a parse error keeps
                // whatever durations were read before it.
                if (!TextUtils.isEmpty(info)) {
                    JSONArray infoArray = new JSONArray(info);
                    for (int i = 0; i < infoArray.length(); i++) {
                        JSONObject objc = infoArray.getJSONObject(i);
                        String account2 = objc.getString("account");
                        if (TextUtils.equals(null, account2)) {
                            // A later matching entry overwrites an earlier one, so only the last
                            // match counts.
                            history_duration = objc.optLong("history_duration");
                            re_history_duration = objc.optLong("new_duration");
                        }
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
        // The old and new durations are added, e.g. 120 + 30 gives "history": 150.
        long duration = history_duration + re_history_duration;
        try {
            result.put("history", duration);
            NovelLog.logDebug("ReadFlow", "get read history from db:" + history_duration + re_history_duration + "s");
            ReadFlowState flowInfo = ReadFlowManager.getInstance().fetchFlowInfo();
            WeekReadInfo lastInfo = ReadFlowManager.getInstance().getLastReadInfo();
            // The week and banner fields are only present when flow info exists; otherwise the
            // result holds only "history".
            if (flowInfo != null) {
                result.put("week_readtime", flowInfo.weekReadTime);
                if (lastInfo != null) {
                    int last_week_readtime = lastInfo.weekReadTime;
                    // A non-zero week total from the last read info replaces the current one, so 0
                    // means "keep flowInfo's value".
                    if (last_week_readtime != 0) {
                        result.put("week_readtime", last_week_readtime);
                    }
                }
                result.put("max_exchanged_readtime", flowInfo.maxExchangedReadTime);
                result.put("floating_congrat_bg", flowInfo.congratBg);
                result.put("floating_carnival_bg", flowInfo.carnivalBg);
                result.put("default_img", flowInfo.defaultImg);
                result.put("acts", flowInfo.acts);
                result.put("cmd", flowInfo.cmd);
            }
        } catch (Exception e) {
            Log.e("get history flow error", e.getMessage());
        }
        return result;
    }
}
