/*
 * Gates a chapter download behind throttle, network and single-book checks, builds the JSON
 * parameters for a download request, and starts a one-at-a-time catalog preload. The static
 * downloading flag is shared with PiratedChapterCallback. loadChapterOnce sets it before calling
 * ReaderDataService.preloadPiratedCatalog, and the callback clears it on success or error. A
 * second call made while a preload is in flight returns without doing anything.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel_download;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.wrapper.ChapterInfoWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.JsonRequestBuilder.JsonRequestHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldownload.NovelDownloadDataManager;
import com.bytedance.sdk.commonsdk.biz.proguard.parcel.ActionParcel;
import com.bytedance.sdk.commonsdk.biz.proguard.parcel.ParcelDefaults;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderDataService;
import com.example.novelaarmerge.R;

import org.json.JSONException;
import org.json.JSONObject;

import novel.sdk.core.ui.widget.toast.DebugLogger;

public abstract class DownloadHelper {
    /**
     * True from the moment loadChapterOnce starts a preload until PiratedChapterCallback reports
     * back; while it is set, further loadChapterOnce calls are dropped.
     */
    public static boolean downloading;

    public static void startDownload(final Context context, final ChapterInfoWrapper chapterInfoWrapper) {
        JSONObject chapterInfoJson = NovelUtils.getParamJson(chapterInfoWrapper);
        if (chapterInfoJson == null) {
            return;
        }
        chapterInfoJson.optString("downtype");
        chapterInfoJson.optString("from");
        String gid = chapterInfoJson.optString("gid");
        chapterInfoJson.optString("cid");
        // Throttled calls return silently, before the network check, so no toast is shown for
        // them.
        if (AdUtils.isThrottled(500L)) {
            return;
        }
        if (!NovelUtils.isNetworkConnected(context)) {
            DebugLogger.makeToast(context, R.string.novel_net_error).show(false);
            return;
        }
        // Another book is already being downloaded
        if (!TextUtils.isEmpty(NovelDownloadDataManager.currentBookId) &&
                !TextUtils.isEmpty(gid) &&
                !NovelDownloadDataManager.currentBookId.equalsIgnoreCase(gid)) {
            // Reached only when both ids are non-empty and differ ignoring case; an empty current
            // id or gid lets the call through, and "AB12" counts as the same book as "ab12".
            DebugLogger.makeToast(context, R.string.novel_downloading_toast_string).show(false);
            return;
        }
        AppHelper.getAppContext();
        AdUtils.isDisabled();
        // The login parcel's defaults, as PayPreviewHelper builds them before its login parcel.
        new ParcelDefaults();
        AppHelper.getAppContext();
        new ActionParcel("login", "native", "novel_download");
    }

    /**
     * Returns the value it stores so callers can use the assignment inline.
     */
    public static boolean setDownloading(boolean value) {
        downloading = value;
        return value;
    }

    public static JSONObject buildDownloadParams(boolean z) {
        JSONObject jSONObject = new JSONObject();
        try {
            // The flag becomes 1 for a full download and 0 otherwise.
            jSONObject.put("is_alldownload", z ? 1 : 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request object is passed through buildResult with 0, and that result, not the object
        // built above, is what the method returns.
        jSONObject = JsonRequestHelper.buildResult(jSONObject, 0);
        return jSONObject;
    }

    public static void loadChapterOnce(String cid, String from) {
        long id;
        try {
            // A null or non-numeric cid makes parseLong throw, and the catch maps it to -1, so it
            // is rejected by the check below just like a negative id.
            id = Long.parseLong(cid);
        } catch (Exception e) {
            e.printStackTrace();
            id = -1;
        }
        if (id < 0) {
            return;
        }
        if (downloading) {
            return;
        }
        // The flag must be set before the preload is issued: if it were set afterwards, a callback
        // that fires before this call returns would clear it and then be overwritten, leaving it
        // stuck at true.
        setDownloading(true);
        // from becomes the callback's chapterKey and id its chapterId.
        ReaderDataService.preloadPiratedCatalog(id, new PiratedChapterCallback(from, id));
    }
}
