package com.bytedance.sdk.commonsdk.biz.proguard.dbutil;

import com.bytedance.sdk.commonsdk.biz.proguard.appinfo.DownloadController;
import com.bytedance.sdk.commonsdk.biz.proguard.link.LinkData;
import android.os.Looper;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.NovelShelfGroupDao;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfGroupItem;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfItemBase;
import java.util.ArrayList;
import com.bytedance.sdk.commonsdk.biz.proguard.model.NovelShelfGroup;
import java.util.List;
import java.util.Set;
import java.util.LinkedHashSet;
import com.bytedance.sdk.commonsdk.biz.proguard.task9.TaskExecutor;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import android.os.Handler;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.ColorMatrixColorFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.util.Base64Encoder;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.AdSlotInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.NovelAdRepository;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.jsapi.BannerApi;
import com.bytedance.sdk.commonsdk.biz.proguard.busholder.CacheFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.wrapper.ChapterInfoWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.flow.AdRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.event.EventSender;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdTrackingInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.JsonRequestBuilder.JsonRequestHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf2.TopMarginAdjuster;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.av55u96aav55u81fu96a.LogConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.SchemeStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.DispatchCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme.UriRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.scheme2.SchemeUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.consumer.Sink;
import com.bytedance.sdk.commonsdk.biz.proguard.source.NovelSource;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.swipeback.ActivityTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;
import com.bytedance.sdk.commonsdk.biz.proguard.hooks.WebBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.jsbridge.BdboxJsPlugin;

public abstract class NovelUtils {
    private static final Executor SERIAL_EXECUTOR = Executors.newSingleThreadExecutor();
    public static EventSender eventSender = null;
    public static EventSender cachedEventSender = null;
    public static BannerApi bannerApi = null;
    /** The region the novel download broadcast last named; the shelf-add stats send it. */
    public static String region;
    /** When the reader menu's download entry last took a tap (ms). */
    public static long lastTapTime;
    /** The light browser's web bridge (AdSdkHelper.getDownloader): one plugin for every page. */
    private static final WebBridge WEB_BRIDGE = new BdboxJsPlugin();

    public static WebBridge getCacheInstance() {
        return WEB_BRIDGE;
    }

    /**
     * Queues the task as a serial task; key names the caller.
     */
    public static void postSerialTask(final Runnable task, final String key) {
        // A null task is logged and dropped, never run.
        if (task == null) {
            Log.w("ExecutorUtilsExt", "received a null task ");
        } else {
            // Serial tasks run one after another on one background thread, in the order posted.
            SERIAL_EXECUTOR.execute(task);
        }
    }

    /**
     * A download controller for an ad's app, from its link fields; the link carries no Uri. The
     * package name is the subtitle and the download URL the title.
     */
    public static DownloadController buildRequestWithoutUri(String name, String id, String packageName,
            String category, String downloadUrl, String description, String source) {
        LinkData data = new LinkData();
        data.linkName = name;
        data.linkId = id;
        data.linkSubtitle = packageName;
        data.linkCategory = category;
        data.linkTitle = downloadUrl;
        data.linkDescription = description;
        data.linkImage = source;
        return new DownloadController(data);
    }

    /**
     * As buildRequestWithoutUri, for a link that carries its Uri (and no icon) and an action code
     * (an AdActionType code; an empty code lets the controller fall back to the detail page's
     * source).
     */
    public static DownloadController buildRequest(String name, String id, String packageName,
            String category, String downloadUrl, String description, Uri uri, String code) {
        LinkData data = new LinkData();
        data.linkName = name;
        data.linkId = id;
        data.linkSubtitle = packageName;
        data.linkCategory = category;
        data.linkTitle = downloadUrl;
        data.linkDescription = description;
        data.linkUri = uri;
        data.linkCode = code;
        return new DownloadController(data);
    }

    public static void releaseObject(final Object object) {
        CacheFactory.getInstance().unregister(object);
    }

    /** Posts event on the novel event bus to the subscribers of its class. */
    public static void postEvent(final Object event) {
        CacheFactory.getInstance().post(event);
    }

    public static <T> void putWithSink(final Object object, final Class type, final Sink<T> sink) {
        CacheFactory.getInstance().dispatcher.subscribe(object, type, 1, sink);
    }

    public static void closeCursor(Cursor cursor) {
        try {
            // Null or already closed cursors are skipped, and close failures are only printed.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getShelfCacheDataKey() {
        return TextHelper.concatTwo("key_shelf_cache_data_", NovelUtility.getUid());
    }

    public static byte[] getBytesWithCharset(String text, String charset) {
        try {
            // A null or unknown charset falls back to the platform default charset. The text
            // itself must not be null, because the fallback call sits outside the try.
            return text.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        return text.getBytes();
    }

    @SuppressLint("PackageManagerGetSignatures")
    public static boolean isPackageInstalled(Context context, String pkgName) {
        boolean installed = false;

        try {
            if (context != null && context.getPackageManager() != null) {
                // getPackageInfo throws when the package is absent. That exception is caught and
                // the method answers false, as it does for a null context.
                context.getPackageManager().getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
                installed = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return installed;
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as connected. No active network gives false.
        return networkInfo != null ? networkInfo.isConnectedOrConnecting() : false;
    }

    /** The key the user's shelf string is stored under; the same as getShelfCacheDataKey. */
    public static String getShelfKey() {
        return getShelfCacheDataKey();
    }

    /** Today's date as yyyy-MM-dd in the device's zone. */
    public static String getCurrentDate() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date());
    }

    public static String getTodayDate() {
        return getCurrentDate();
    }

    /** Whether the novel ads and their reports are switched off. */
    public static boolean isDisabled() {
        return com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils.isDisabled();
    }

    public static String getDialogLastTimeKey() {
        return TextHelper.concatTwo("key_novel_book_shelf_dialog_last_time_", NovelUtility.getUid());
    }

    public static String getDialogTimesKey() {
        return TextHelper.concatTwo("key_novel_book_shelf_dialog_times_", NovelUtility.getUid());
    }

    public static String getEconomicXKey() {
        return TextHelper.concatTwo("key_novel_book_shelf_economic_x_", NovelUtility.getUid());
    }

    public static String getEconomicYKey() {
        return TextHelper.concatTwo("key_novel_book_shelf_economic_y_", NovelUtility.getUid());
    }

    public static String getShelfServerTimeKey() {
        return TextHelper.concatTwo("key_shelf_server_time_stamp_", NovelUtility.getUid());
    }

    public static Activity getTopActivity() {
        // Null until an activity of the app has been created.
        return ActivityStack.getInstance().getTopActivity();
    }

    public static boolean postDelayedTask(final Runnable task, final long delay) {
        return new Handler(Looper.getMainLooper()).postDelayed(task, delay);
    }

    public static boolean isFileValid(String path) {
        // An empty path, a missing file or an empty file is invalid.
        if (!TextUtils.isEmpty(path)) {
            final File file = new File(path);
            if (file.exists()) {
                return file.isFile() && file.length() > 0;
            }
        }

        return false;
    }

    public static final byte[] encodeBase64(byte[] data) {
        return Base64Encoder.pv4ItZĂpv4ItZޒĂ(data);
    }

    public static void sendStatistic(String eventId, String type, String statPage, String source, String from, String value, Map<String, String> params) {
        try {
            JSONObject extJson = null;
            JSONObject jsonObject = new JSONObject();
            // Empty or null fields are left out of the event rather than sent as empty strings.
            if (!TextUtils.isEmpty(type)) {
                jsonObject.put("type", type);
            }

            if (!TextUtils.isEmpty(statPage)) {
                jsonObject.put("page", statPage);
            }

            if (!TextUtils.isEmpty(source)) {
                jsonObject.put("source", source);
            }

            if (!TextUtils.isEmpty(from)) {
                jsonObject.put("from", from);
            }

            if (!TextUtils.isEmpty(value)) {
                jsonObject.put("value", value);
            }

            // "ext" is added only for a non-empty map. If the map cannot be turned into JSON, the
            // event is still sent without "ext".
            if (params != null && !params.isEmpty()) {
                if (!params.isEmpty()) {
                    try {
                        extJson = new JSONObject(params);
                    } catch (Exception e) {
                        NovelLog.logErrorMessage(e.toString());
                        extJson = null;
                    }
                }

                if (extJson != null) {
                    jsonObject.put("ext", extJson);
                }
            }

            getEventSender().sink(eventId, jsonObject);
        } catch (Exception e2) {
            NovelLog.logErrorMessage(e2.toString());
        }

    }

    /**
     * A novel statistics event of the common shape: from ("novel", a page source), type ("click",
     * "show"), page, source and an optional value; further fields are not sent.
     */
    public static void reportEvent(String from, String type, String page, String source, String... more) {
        sendStatistic("", type, page, source, from, more != null && more.length > 0 ? more[0] : null, null);
    }

    /** A show event of the common shape; the fields past source go as in reportEvent. */
    public static void reportShow(String from, String type, String page, String source, String... more) {
        reportEvent(from, type, page, source, more);
    }

    /**
     * The common event with the book it concerns: gid and cid go into the extra params (either
     * may be null when no book is open).
     */
    public static void reportDetailEvent(String from, String type, String page, String source, String value, String gid, String cid) {
        Map<String, String> params = new HashMap();
        params.put("gid", gid);
        params.put("cid", cid);
        sendStatistic("", type, page, source, from, value, params);
    }

    /** The distinct non-empty strings of the array, in their first order. */
    public static Set<String> splitToSet(String[] parts) {
        Set<String> set = new LinkedHashSet<>();
        if (parts != null) {
            for (String part : parts) {
                if (!TextUtils.isEmpty(part)) {
                    set.add(part);
                }
            }
        }
        return set;
    }

    /** Maps each book id in the groups' gid lists ("id;id;...") to the id of its group. */
    public static HashMap<String, String> buildKeywordMap(List<NovelShelfGroup> groups) {
        HashMap<String, String> map = new HashMap<>();
        if (groups != null) {
            for (NovelShelfGroup group : groups) {
                if (group != null && !TextUtils.isEmpty(group.gidList)) {
                    for (String gid : splitToSet(group.gidList.split(";"))) {
                        map.put(gid, group.groupId);
                    }
                }
            }
        }
        return map;
    }

    /**
     * The shelf's rows: each book that is in a shelf group goes into that group's row (placed where
     * its first book is, status 1, its bookId the group id), the others stay rows of their own.
     */
    public static List<ShelfItemBase> buildDisplayItems(ArrayList<BookShelfItemInfo> books) {
        List<ShelfItemBase> rows = new ArrayList<>();
        if (books == null) {
            return rows;
        }
        List<NovelShelfGroup> groups = NovelShelfGroupDao.getInstance().getAllGroupsByUid(NovelUtility.getUid());
        HashMap<String, String> groupOfBook = buildKeywordMap(groups);
        HashMap<String, ShelfGroupItem> groupRows = new HashMap<>();
        for (BookShelfItemInfo book : books) {
            String groupId = groupOfBook.get(String.valueOf(book.mGid));
            if (groupId == null) {
                rows.add(book);
                continue;
            }
            ShelfGroupItem row = groupRows.get(groupId);
            if (row == null) {
                String name = groupId;
                for (NovelShelfGroup group : groups) {
                    if (groupId.equals(group.groupId)) {
                        name = group.groupName;
                    }
                }
                row = new ShelfGroupItem(name);
                row.bookId = groupId;
                row.status = 1;
                row.children = new ArrayList<>();
                groupRows.put(groupId, row);
                rows.add(row);
            }
            row.children.add(book);
        }
        return rows;
    }

    /** How long ago a book was updated, from the time elapsed: minutes, hours, then days. */
    public static String formatUpdateTime(Context context, long elapsedMillis) {
        long minutes = Math.max(0L, elapsedMillis) / 60000L;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        }
        return minutes / (24 * 60) + "天前";
    }

    /** A fraction from 0 to 1 as a whole percent, e.g. 0.5 gives "50%". */
    public static String formatPercent(double fraction) {
        int percent = (int) Math.round(Math.max(0d, Math.min(1d, fraction)) * 100);
        return percent + "%";
    }

    public static void sendEventWithExt(String eventId, String type, String statPage, String source, String from, String value, String ext) {
        try {
            JSONObject jsonObject = new JSONObject();
            if (!TextUtils.isEmpty(type)) {
                jsonObject.put("type", type);
            }

            if (!TextUtils.isEmpty(statPage)) {
                jsonObject.put("page", statPage);
            }

            if (!TextUtils.isEmpty(source)) {
                jsonObject.put("source", source);
            }

            if (!TextUtils.isEmpty(from)) {
                jsonObject.put("from", from);
            }

            if (!TextUtils.isEmpty(value)) {
                jsonObject.put("value", value);
            }

            // Unlike sendStatistic, ext is put as a plain string and not as a nested JSON object.
            if (!TextUtils.isEmpty(ext)) {
                jsonObject.put("ext", ext);
            }

            getEventSender().sink(eventId, jsonObject);
        } catch (Exception e2) {
            NovelLog.logErrorMessage(e2.toString());
        }

    }

    /**
     * The novel's login manager: the app's own account (the earn-rewards SDK's LoginApi: isLogin,
     * login); the signed-in user's id is NovelUtility.getUid().
     */
    public static com.hz.wzsdk.core.api.LoginApi getLoginManager() {
        return com.hz.wzsdk.core.api.LoginApi.getInstance();
    }

    public static EventSender getEventSender() {
        // Created on first use and reused by every later call.
        if (eventSender == null) {
            eventSender = new EventSender();
        }

        return eventSender;
    }

    /** Sets up the shared event sender (made once; later calls keep it). */
    public static void init() {
        getEventSender();
    }

    /** Points the ad-request sender at the shared event sender, as getAdRequest does on first use. */
    public static void prepare() {
        if (cachedEventSender == null) {
            cachedEventSender = getEventSender();
        }
    }

    public static void noOp() {
    }

    public static void noOpStub() {
    }

    public static boolean alwaysTrue() {
        return true;
    }

    public static String emptyString() {
        return "";
    }

    /**
     * Loads a lottie animation from the assets (a .json or .zip file) into the view, with its
     * images taken from imageFolder; the animation repeats repeatCount times after the first run
     * (0 plays it once). The view is not started here.
     */
    public static void loadLottieDefault(com.airbnb.lottie.LottieAnimationView view, String asset, String imageFolder, int repeatCount) {
        if (view == null || TextUtils.isEmpty(asset)) {
            return;
        }
        view.setImageAssetsFolder(imageFolder);
        view.setAnimation(asset);
        view.setRepeatCount(repeatCount);
    }

    /**
     * Loads the asset as loadLottieDefault does and plays it at the given speed from the given
     * frame (the voice player's play/pause switch passes 0: from the start); the listener, when
     * given, follows the play.
     */
    public static void loadLottie(com.airbnb.lottie.LottieAnimationView view, String asset, String imageFolder, float speed,
                                  int repeatCount, int startFrame, android.animation.Animator.AnimatorListener listener) {
        if (view == null || TextUtils.isEmpty(asset)) {
            return;
        }
        loadLottieDefault(view, asset, imageFolder, repeatCount);
        view.setSpeed(speed);
        if (listener != null) {
            view.addAnimatorListener(listener);
        }
        view.setFrame(startFrame);
        view.playAnimation();
    }

    public static void runDelayedOrNow(Runnable callback, long delay) {
        // A zero or negative delay posts to the main thread at once rather than through
        // postDelayed.
        if (delay > 0L) {
            new Handler(Looper.getMainLooper()).postDelayed(callback, delay);
        } else {
            new Handler(Looper.getMainLooper()).post(callback);
        }

    }

    public static void logException(Exception e) {
        if (LogConfig.enabled) {
            e.printStackTrace();
        }

    }

    /** The main-thread post under the names the pay, toast and TTS tasks use. */
    public static void runOnMainThread(Runnable callback) {
        postOnMainThread(callback);
    }

    public static void runOnMain(Runnable callback) {
        postOnMainThread(callback);
    }

    public static void runOnUiThread(Runnable callback) {
        postOnMainThread(callback);
    }

    public static boolean postDelayed(Runnable task, long delay) {
        return postDelayedTask(task, delay);
    }

    /** Runs the task on the serial background thread. */
    public static void runInBackground(Runnable task) {
        postSerialTask(task, "runInBackground");
    }

    public static Activity getCurrentActivity() {
        return getTopActivity();
    }

    public static void postOnMainThread(Runnable callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback);
        }
    }

    public static AdRequest getAdRequestByType(String slotId) {
        // cachedEventSender ends up pointing at the same instance getEventSender returns.
        if (cachedEventSender == null) {
            cachedEventSender = getEventSender();
        }

        return cachedEventSender.createRequest(slotId, 4);
    }

    public static AdRequest getAdRequest(String slotId) {
        if (cachedEventSender == null) {
            cachedEventSender = getEventSender();
        }

        return cachedEventSender.createRequest(slotId);
    }

    /** Runs the task in the background. */
    public static void execute(Runnable runnable) {
        if (runnable != null) {
            TaskExecutor.execute(runnable, "novel_task");
        }
    }

    /** True when a click comes within intervalMillis of the last accepted click. */
    public static boolean isFastClick(long intervalMillis) {
        return com.bytedance.sdk.commonsdk.biz.proguard.utils.ClickUtils.isFastClick(intervalMillis);
    }

    /** Runs the task in the background under the stage name, after the delay (none when 0). */
    public static void scheduleTask(final Runnable runnable, final String stage, int priority, long delayMillis) {
        if (runnable == null) {
            return;
        }
        if (delayMillis <= 0L) {
            TaskExecutor.execute(runnable, stage);
        } else {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    TaskExecutor.execute(runnable, stage);
                }
            }, delayMillis);
        }
    }

    public static void postTask(final Runnable runnable, String stage, int priority) {
        TaskExecutor.execute(runnable, stage);
    }

    /** A background task named by stage, with no priority given. */
    public static void postTask(final Runnable runnable, String stage) {
        TaskExecutor.execute(runnable, stage);
    }

    /** The name a novel worker thread takes: the given one, or "noname" when it is empty (as task9.RunnableTask names pool threads). */
    public static String threadName(String name) {
        return TextUtils.isEmpty(name) ? "noname" : name;
    }

    public static void reportAdEvent(String from, String type, String page, String source, String value, String category, String subCategory) {
        // The book id is the string form of NovelUtility.getLastSyncTime(). Both ids are also the
        // keys for the ad cache lookup.
        String currentBookId = "" + NovelUtility.getLastSyncTime();
        String currentChapterId = NovelUtility.getCurrentCid();
        AdSlotInfo adInfo = NovelAdRepository.INSTANCE.findAdCache(currentBookId, currentChapterId);
        // adsource is null when no ad is cached for this book and chapter.
        String adSource = adInfo != null ? adInfo.slotUrl : null;
        Map<String, String> params = new HashMap();
        params.put("adsource", adSource);
        params.put("admould", category);
        params.put("adtype", subCategory);
        params.put("adjili", "");
        params.put("bookid", currentBookId);
        params.put("cid", currentChapterId);
        // cpid is always null and adjili always empty for this event.
        params.put("cpid", null);
        sendStatistic("819", type, page, source, from, value, params);
    }

    /**
     * An ad event of the book detail page's buttons: value is the slot's app id, and the app
     * name, test flag and slot id go into the params of the same ad statistic.
     */
    public static void reportAdEvent(String from, String type, String page, String source, String value, String appName, boolean isTest, String slotId) {
        Map<String, String> params = new HashMap();
        params.put("appname", appName);
        params.put("istest", isTest ? "1" : "0");
        params.put("slotid", slotId);
        sendStatistic("819", type, page, source, from, value, params);
    }

    /**
     * An ad event of a novel page: the shape of reportAdEvent (from, type, page, source, value)
     * with the book, the ad's placement type and the ad's id, link and extra in the params.
     */
    public static void reportNovelEvent(String from, String type, String page, String source, String value,
            String bookId, String adType, String adId, String link, String extra) {
        Map<String, String> params = new HashMap();
        params.put("bookid", bookId);
        params.put("adtype", adType);
        params.put("adid", adId);
        params.put("adlink", link);
        params.put("adextra", extra);
        sendStatistic("819", type, page, source, from, value, params);
    }

    public static void reportSchemeError(Uri uri, String type) {
        SchemeStatistics.reportError(uri, type);
    }

    public static void reportSchemeLaunch(String scheme, Uri uri) {
        SchemeStatistics.reportLaunch(scheme, uri);
    }

    public static void applyParamsToIntent(Map<String, String> params, Intent intent) {
        SchemeUtils.putNextScheme(params, intent);
    }

    public static void mergeParamsToIntent(Map<String, String> params, Intent intent) {
        SchemeUtils.putAllExtras(params, intent);
    }

    public static void invokeScheme(Context context, String scheme, Intent intent) {
        SchemeUtils.startSchemeIntent(context, scheme, intent);
    }

    /**
     * Merges the given values into the "ubcParams" object of the scheme's "param" query value.
     */
    public static String appendUbcParams(String scheme, Map<String, String> ubcParams) {
        int paramStart = scheme.indexOf("?param=") + 7;
        String prefix = scheme.substring(0, paramStart);
        String paramText = Uri.decode(scheme.substring(paramStart));
        // Returns null when the param text is not JSON or has no "ubcParams" object, since every
        // exception is caught here.
        try {
            JSONObject paramJson = new JSONObject(paramText);
            JSONObject ubcJson = paramJson.optJSONObject("ubcParams");
            // Given keys overwrite existing ubcParams entries of the same name. The merged JSON is
            // URI-encoded again so it can sit back in the query.
            for (String key : ubcParams.keySet()) {
                ubcJson.put(key, ubcParams.get(key));
            }
            paramJson.put("ubcParams", ubcJson);
            return prefix + Uri.encode(paramJson.toString());
        } catch (Exception e) {
            NovelLog.logErrorWithTag("NovelPageSchemeHelper", e.toString());
            return null;
        }
    }

    public static String getLogTag(String obj) {
        // The prefix is added only once, so passing an already prefixed tag leaves it unchanged.
        if (obj != null && !obj.startsWith("RxDeprecate_")) {
            obj = TextHelper.concatTwo("RxDeprecate_", obj);
        }

        if (obj == null) {
            obj = "RxDeprecate";
        }

        // Tags over 256 characters are cut to 255. A 300-character tag becomes 255 characters,
        // while a 256-character tag is kept whole.
        return obj.length() > 256 ? obj.substring(0, 255) : obj;
    }

    public static ColorMatrixColorFilter grayscaleFilter() {
        float d = 0.5F;
        float v = 1.0F;
        // Each of R, G and B is multiplied by 0.5 with no offset, and alpha passes through. Pixel
        // (200, 100, 50, 255) becomes (100, 50, 25, 255).
        return new ColorMatrixColorFilter(new float[]{d, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, d, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, d, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, v, 0.0F});
    }

    public static JSONObject getParamJson(ChapterInfoWrapper chapterInfo) {
        if (chapterInfo == null) {
            return null;
        }

        HashMap<String, String> requestParams = chapterInfo.getParams();
        if (requestParams == null) {
            return null;
        }

        try {
            // Returns null when the wrapper, its params or the "param" entry is missing, or when
            // that entry is not valid JSON.
            return new JSONObject(requestParams.get("param"));
        } catch (Exception e) {
            NovelLog.printStackTrace(e);
            return null;
        }
    }

    /** The scheme answer with this status and no data. */
    public static JSONObject buildIndexJson(int i) {
        return JsonRequestHelper.buildResult((JSONObject) null, i);
    }

    /** Builds the answer with the status and sends it to the page's callback. */
    public static JSONObject buildSourceJson(NovelSource novelSource, ChapterInfoWrapper chapterInfo, int target) {
        UriRequest uriRequest = null;
        if (novelSource == null) {
            // A null source still builds JSON, taking the request from the chapter wrapper when
            // one is given.
            return JsonRequestHelper.buildResult(null, chapterInfo == null ? null : chapterInfo.request, target);
        }

        return JsonRequestHelper.buildResult(toDispatchCallback(novelSource), chapterInfo != null ? chapterInfo.request : uriRequest, target);
    }

    /** Sends the answer to the page's callback and returns it. */
    public static JSONObject buildSourceJsonWithObject(NovelSource novelSource, ChapterInfoWrapper chapterInfo, JSONObject jsonObject) {
        UriRequest uriRequest = null;
        if (novelSource == null) {
            return JsonRequestHelper.sendResponse(null, chapterInfo == null ? null : chapterInfo.request, jsonObject);
        }

        return JsonRequestHelper.sendResponse(toDispatchCallback(novelSource), chapterInfo != null ? chapterInfo.request : uriRequest, jsonObject);
    }

    /** The page side of a scheme call as the answer builders take it. */
    private static DispatchCallback toDispatchCallback(final NovelSource novelSource) {
        return new DispatchCallback() {
            @Override
            public String getSource() {
                return novelSource.getSource();
            }

            @Override
            public void report(String eventId, String value) {
                novelSource.report(eventId, value);
            }
        };
    }

    public static String resolveStayUrl(ChapterInfoWrapper chapterInfoWrapper, HashMap<String, String> gid) {
        UriRequest uriRequest = null;
        if (chapterInfoWrapper != null) {
            uriRequest = chapterInfoWrapper.request;
        }

        // A null wrapper passes a null request on to resolveStay.
        return SchemeUtils.resolveStay(uriRequest, gid);
    }

    public static void startDelegateActivity(final Context context, final Bundle param, final Class activityClass) {
        // Any null argument makes this a silent no-op, and no activity is started.
        if (context == null) {
            return;
        }

        if (param == null) {
            return;
        }

        if (activityClass == null) {
            return;
        }

        Intent intent = new Intent(context, activityClass);
        // The target class name goes in as the delegation name, and the bundle travels as
        // "extra_params".
        intent.putExtra("extra_delegation_name", activityClass.getName());
        intent.putExtra("extra_params", param);
        // The caller's context starts the activity and no intent flags are added.
        context.startActivity(intent);
    }

    public static void setTopMargin(View view, final int margin) {
        if (view != null) {
            final ViewGroup.MarginLayoutParams params = getMarginParams(view);
            if (params != null) {
                params.topMargin = margin;
                // Reassigning the params makes the new margin take effect even when they were just
                // created and not yet attached.
                view.setLayoutParams(params);
            }

        }
    }

    public static ViewGroup.MarginLayoutParams getMarginParams(View view) {
        if (view == null) {
            return null;
        } else {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            ViewGroup.MarginLayoutParams result;
            if (params instanceof ViewGroup.MarginLayoutParams) {
                result = (ViewGroup.MarginLayoutParams) params;
            } else if (params == null) {
                result = new ViewGroup.MarginLayoutParams(-1, -2);
            } else {
                // Non-margin params are copied into margin params and attached right away, so
                // later edits to the returned object affect the view's own params.
                result = new ViewGroup.MarginLayoutParams(params);
                view.setLayoutParams(result);
            }

            return result;
        }
    }

    public static void postTopMarginAdjust(View view) {
        if (view != null) {
            view.post(new TopMarginAdjuster(view));
        }
    }

    public static void reportGidCid1764(String from, String type, String page, String source, String value, String gid, boolean isGenuine, String saveContent) {
        NovelUtility.getLastSyncTime();
        NovelUtility.getCurrentCid();
        Map<String, String> params = new HashMap();
        params.put("gid", gid);
        // The flag is sent as the string "1" or "0".
        String genuineValue = isGenuine ? "1" : "0";
        params.put("isGenuine", genuineValue);
        params.put("saveContent", saveContent);
        sendStatistic("1764", type, page, source, from, value, params);
    }

    public static void reportBookCid1022(String from, String type, String page, String source, String value, String bookId, String cid, String cpid) {
        Map<String, String> params = new HashMap();
        // Only non-empty ids are reported here, whereas reportBookCid1024 puts every id, including
        // null ones.
        if (!TextUtils.isEmpty(bookId)) {
            params.put("bookid", bookId);
        }

        if (!TextUtils.isEmpty(cid)) {
            params.put("cid", cid);
        }

        if (!TextUtils.isEmpty(cpid)) {
            params.put("cpid", cpid);
        }

        sendStatistic("1022", type, page, source, from, value, params);
    }

    public static void reportBookCid1024(String from, String type, String page, String source, String value, String bookId, String cid, String cpid) {
        Map<String, String> params = new HashMap();
        params.put("bookid", bookId);
        params.put("cid", cid);
        params.put("cpid", cpid);
        sendStatistic("1024", type, page, source, from, value, params);
    }

    public static void reportGidCid753(String from, String type, String page, String source, String value, String gid, String cid) {
        Map<String, String> params = new HashMap();
        params.put("gid", gid);
        params.put("cid", cid);
        sendStatistic("753", type, page, source, from, value, params);
    }

    public static void reportGidCid780(String from, String type, String page, String source, String value, String gid, String cid) {
        Map<String, String> params = new HashMap();
        params.put("gid", gid);
        params.put("cid", cid);
        // comefrom is read from NovelPayEvents at send time, not passed in by the caller.
        params.put("comefrom", NovelPayEvents.getFromSource());
        sendStatistic("780", type, page, source, from, value, params);
    }

    public static void reportGidCid1053(String from, String type, String page, String source, String value, String gid, String cid) {
        Map<String, String> params = new HashMap();
        params.put("gid", gid);
        params.put("cid", cid);
        sendStatistic("1053", type, page, source, from, value, params);
    }

    public static void reportCurrentGidCid580(String from, String type, String page, String source, String value) {
        String bookId = "" + NovelUtility.getLastSyncTime();
        String chapterId = NovelUtility.getCurrentCid();
        Map<String, String> params = new HashMap();
        params.put("gid", bookId);
        params.put("cid", chapterId);
        sendStatistic("580", type, page, source, from, value, params);
    }

    public static void reportCurrentGidCid753(String from, String type, String page, String source, String value) {
        String bookId = "" + NovelUtility.getLastSyncTime();
        String chapterId = NovelUtility.getCurrentCid();
        Map<String, String> params = new HashMap();
        params.put("gid", bookId);
        params.put("cid", chapterId);
        sendStatistic("753", type, page, source, from, value, params);
    }

    public static void reportCurrentGidCid1146(String from, String type, String page, String source, String value) {
        String bookId = "" + NovelUtility.getLastSyncTime();
        String chapterId = NovelUtility.getCurrentCid();
        Map<String, String> params = new HashMap();
        params.put("gid", bookId);
        params.put("cid", chapterId);
        sendStatistic("1146", type, page, source, from, value, params);
    }

    public static void reportAdBookCid819(String from, String type, String page, String source, String value, String category, String subCategory, String bookId, String id, String chapterId) {
        Map<String, String> params = new HashMap();
        params.put("admould", category);
        params.put("adtype", subCategory);
        params.put("bookid", bookId);
        params.put("cid", id);
        params.put("cpid", chapterId);
        sendStatistic("819", type, page, source, from, value, params);
    }
    /**
     * Builds a "novel/openReader" scheme from the book a detail-page ad slot names and opens it.
     * The slot carries the book in its tracking fields: gid in showTrackUrl, name in
     * clickTrackUrl, cover in landingUrl, author in closeTrackUrl, chapter id in deeplinkUrl, slog
     * in videoTrackUrl, free flag in trackType and update time in downloadUrl.
     */
    public static void openReader(AdTrackingInfo adTrackingInfo) {
        // A null info object opens nothing.
        if (adTrackingInfo == null) {
            return;
        }

        // Each book field is put into the "param" JSON of the reader scheme.
        JSONObject paramJson = new JSONObject();
        try {
            paramJson.put("author", adTrackingInfo.closeTrackUrl);
            paramJson.put("image", adTrackingInfo.landingUrl);
            paramJson.put("slog", adTrackingInfo.videoTrackUrl);
            paramJson.put("bookname", adTrackingInfo.clickTrackUrl);
            paramJson.put("cid", adTrackingInfo.deeplinkUrl);
            paramJson.put("free", String.valueOf(adTrackingInfo.trackType));
            paramJson.put("gid", adTrackingInfo.showTrackUrl);
            paramJson.put("updateTime", adTrackingInfo.downloadUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringBuilder urlBuilder = new StringBuilder("baiduboxapp://");
        urlBuilder.append("novel");
        urlBuilder.append("/");
        urlBuilder.append("openReader");
        urlBuilder.append("?");
        urlBuilder.append("param=");
        urlBuilder.append(Uri.encode(paramJson.toString()));
        NovelAdUtils.openExternalUrl(urlBuilder.toString());
    }

    /** The main-thread post under the names the ad tasks use. */
    public static void postToMain(Runnable callback) {
        postOnMainThread(callback);
    }

    public static void post(Runnable callback) {
        postOnMainThread(callback);
    }

    /** Runs the task on the serial background thread. */
    public static void runAsync(Runnable task) {
        runInBackground(task);
    }

    /** The filter that dims images in night mode (RGB halved). */
    public static ColorMatrixColorFilter getNightColorFilter() {
        return grayscaleFilter();
    }

    /** Whether the close-banner (no-ads) entry is on for the read mode (config3.AdUtils' switch). */
    public static boolean isPlayerEnabled(boolean nativeMode) {
        return com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils.isPlayerEnabled(nativeMode);
    }

    /**
     * The reader's host event (onEvent): the open reader redraws its pages with the state the
     * event changed.
     */
    public static void refreshState() {
        com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession session =
                com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession.get(com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper.getAppContext());
        if (session != null) {
            session.notifyCommentShown();
        }
    }

    /** Stops the animated drawables of the container's image children (GIF and animation ads). */
    public static void pauseChildAnimation(ViewGroup container) {
        if (container == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof ViewGroup) {
                pauseChildAnimation((ViewGroup) child);
            } else if (child instanceof android.widget.ImageView) {
                android.graphics.drawable.Drawable drawable = ((android.widget.ImageView) child).getDrawable();
                if (drawable instanceof android.graphics.drawable.Animatable) {
                    ((android.graphics.drawable.Animatable) drawable).stop();
                }
            }
        }
    }

    /**
     * The input hint made from the bullet screen's input texts: the first non-blank one, trimmed;
     * null when there is none (the caller then shows its own hint).
     */
    public static String formatHint(List<String> texts) {
        if (texts != null) {
            for (String text : texts) {
                if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())) {
                    return text.trim();
                }
            }
        }
        return null;
    }

    /** Starts the animated drawables of the container's image children (GIF and animation ads). */
    public static void startChildAnimation(ViewGroup container) {
        if (container == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof ViewGroup) {
                startChildAnimation((ViewGroup) child);
            } else if (child instanceof android.widget.ImageView) {
                android.graphics.drawable.Drawable drawable = ((android.widget.ImageView) child).getDrawable();
                if (drawable instanceof android.graphics.drawable.Animatable) {
                    ((android.graphics.drawable.Animatable) drawable).start();
                }
            }
        }
    }

    /** An operating (own promotion) ad event: source, action, page, value, type, id, link, extra. */
    public static void reportOperatingEvent(String source, String type, String page, String value,
                                            String adType, String adId, String link, String extra) {
        Map<String, String> params = new HashMap();
        params.put("adtype", adType);
        params.put("adid", adId);
        params.put("adlink", link);
        params.put("adextra", extra);
        sendStatistic("", type, page, source, "novel", value, params);
    }

    /** Whether the app with the package name is installed. */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Posts the task to the main thread (the download listeners update views). */
    public static void postTask(Runnable task) {
        postOnMainThread(task);
    }
}
