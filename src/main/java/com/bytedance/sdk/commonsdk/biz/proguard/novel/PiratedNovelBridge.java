/*
 * Acts as a single shared bridge between a reader page and a reader source. It throttles content
 * and catalog actions and hands them to a background worker, makes HTTP fetches, packs results
 * into JSON with status, message, headers and body, and reports exit or go-back results back to
 * the reader. The reader source, dialog activity and chapter are held through weak references, so
 * the bridge never keeps them alive. getInstance creates the one static instance lazily and uses
 * no locking. Pending requests get ids from an increasing counter and are stored as JSON strings.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novel;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelbridge.ChapterInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderExecutorHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderLoadContext;
import com.bytedance.sdk.commonsdk.biz.proguard.source.NovelSource;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class PiratedNovelBridge {
    /**
     * Static, so every caller of getInstance shares the same delay, counter, pending map and weak
     * references.
     */
    public static PiratedNovelBridge instance;
    /**
     * Minimum spacing in seconds between actions scheduled by handleAction; at its default of 0
     * every computed delay is 0.
     */
    public int delaySeconds;
    /**
     * Created on the first accepted addPendingRequest; ids start at 1, so -1 can mean a rejected
     * call.
     */
    public AtomicInteger requestCounter;
    /**
     * Wall-clock millis of the last scheduled action; 0 or below means no action has been
     * scheduled yet.
     */
    public long lastRequestTime;

    /**
     * Maps request id to a JSON string with actions, url and data; addPendingRequest only adds
     * entries.
     */
    public Map<Integer, String> pendingRequests;

    /**
     * Reports from sendExitResult go to this reader; if it has been collected, nothing is
     * reported.
     */
    public WeakReference<NovelSource> readerRef;
    public WeakReference<NovelPiratedDialogActivity> activityRef;
    public WeakReference<ChapterInfo> chapterRef;
    /**
     * Static, so it survives even if a new bridge instance is ever created.
     */
    public static String currentUrl;
    /** The last content or catalog action asked of the page, and its params. */
    public String lastAction;
    public String lastParams;

    /**
     * Wraps the exit outcome in a FinishReaderTask and posts it to run after 100 ms instead of
     * running it at once.
     */
    public void postExitAction(boolean exit, String data) {
        FinishReaderTask task = new FinishReaderTask(this, exit, data);
        NovelUtils.postDelayedTask(task, 100L);
    }

    /**
     * Returns an HTTP-shaped success object (status 200, headers as an empty string rather than an
     * object) whose body is the filter text saved in the "NOVEL_SP_READER" preferences, or "" when
     * those preferences are unavailable; returns null only if building it throws.
     */
    public static JSONObject buildFilterResponse() {
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("status", 200);
            jSONObject.put("message", "ok");
            jSONObject.put("headers", "");
            SharedPreferences sharedPreferences = SharedPrefsProvider.getPrefs("NOVEL_SP_READER").preferences;
            String stringSafe = "";
            if (sharedPreferences != null) {
                stringSafe = sharedPreferences.getString("key_huangfan_filter_text", "");
            }
            jSONObject.put("body", stringSafe);
            return jSONObject;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static PiratedNovelBridge getInstance() {
        if (instance == null) {
            instance = new PiratedNovelBridge();
        }
        return instance;
    }

    /**
     * Resets static state on ChapterInfo, not on this bridge; chapterRef is left as it is.
     */
    public void clearState() {
        ChapterInfo.currentChapter = null;
        ChapterInfo.lastTimestamp = 0L;
    }

    public void setActivityRef(NovelPiratedDialogActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Null both when no chapter was ever set and when the set chapter has been collected.
     */
    public ChapterInfo getChapterRef() {
        WeakReference<ChapterInfo> weakReference = this.chapterRef;
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public void setCurrentUrl(String url) {
        currentUrl = url;
    }

    /**
     * Null or empty actions return -1 without using up an id; otherwise the first two accepted
     * calls return 1 and 2. A JSONException is only logged, so the stored string can miss fields.
     */
    public int addPendingRequest(String actions, String url, String data) {
        if (TextUtils.isEmpty(actions)) {
            return -1;
        }
        if (this.requestCounter == null) {
            this.requestCounter = new AtomicInteger();
        }
        if (this.pendingRequests == null) {
            this.pendingRequests = new HashMap<>();
        }
        int reqId = this.requestCounter.incrementAndGet();
        JSONObject request = new JSONObject();
        try {
            request.put("actions", actions);
            request.put("url", url);
            request.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.pendingRequests.put(Integer.valueOf(reqId), request.toString());
        return reqId;
    }

    public void setReaderRef(NovelSource reader) {
        this.readerRef = new WeakReference<>(reader);
    }

    /**
     * The payload always carries isExit true; action is "exit" with data attached when isExit is
     * true, otherwise "goBack" with no data. reqId tells the reader which request this answers.
     */
    public void sendExitResult(boolean isExit, String reqId, String data) {
        JSONObject data2 = new JSONObject();
        NovelPiratedDialogActivity activity = null;
        try {
            data2.put("isExit", true);
            if (!isExit) {
                data2.put("action", "goBack");
            } else {
                data2.put("action", "exit");
                data2.put("data", data);
            }
            JSONObject response = new JSONObject();
            response.put("status", 0);
            response.put("message", "调起成功");
            response.put("data", data2);
            NovelSource readerSource = null;
            WeakReference<NovelSource> weakReference = getInstance().readerRef;
            if (weakReference != null) {
                readerSource = weakReference.get();
            }
            if (readerSource != null) {
                readerSource.report(reqId, response.toString());
            }
        } catch (JSONException e) {
            // Only when building the JSON fails is the dialog activity finished, and only if it is
            // showing and still reachable.
            NovelLog.printStackTrace(e);
            if (NovelPiratedDialogActivity.isShowing) {
                WeakReference<NovelPiratedDialogActivity> weakReference2 = getInstance().activityRef;
                if (weakReference2 != null) {
                    activity = weakReference2.get();
                }
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Sends a blocking GET (the Request.Builder default), using timeout in milliseconds for both
     * connect and read. Returns status -1 and an empty body if no response arrives, and returns
     * null on any exception or OutOfMemoryError, so callers must check for null.
     */
    public JSONObject sendHttpRequest(String url, String headersJson, int timeout, String method, String charset) {
        try {
            Request.Builder builder = new Request.Builder();
            try {
                // A bad header JSON or a non-string value is only logged; the request still goes
                // out with the headers added before the failure.
                if (!TextUtils.isEmpty(headersJson)) {
                    JSONObject headers = new JSONObject(headersJson);
                    Iterator<String> iterator = headers.keys();
                    if (iterator != null) {
                        while (iterator.hasNext()) {
                            String key = iterator.next().toString();
                            String value = (String) headers.get(key);
                            builder.addHeader(key, value);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Automatic redirects are off, so the first response is seen as it is and its headers
            // are kept.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .followRedirects(false)
                    .build();
            Response result = client.newCall(builder.url(url).build()).execute();
            // Holds the headers of the first response only, even when a redirect is followed
            // below.
            JSONObject headerResponse = new JSONObject();
            int status = -1;
            String message = "";
            String body = "";
            if (result != null) {
                Headers okHeaders = result.headers();
                try {
                    Set<String> names = okHeaders != null ? okHeaders.names() : new HashSet<>();
                    if (names != null && !names.isEmpty()) {
                        for (String name : names) {
                            String value2 = okHeaders.get(name);
                            // Empty names or values are dropped; for a repeated header, OkHttp's
                            // get returns its last value.
                            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value2)) {
                                headerResponse.put(name, value2);
                            }
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // Follow the redirect once by hand, without further automatic redirects
                if (result.isRedirect() && okHeaders != null && okHeaders.get("location") != null) {
                    // The location is URL-decoded with charset before use, so a %2F in it becomes
                    // /. The same builder is reused, so the headers set above go along. Only one
                    // hop is taken; a second 3xx comes back with its own status and an empty body.
                    String location = URLDecoder.decode(okHeaders.get("location"), charset);
                    result.close();
                    result = client.newBuilder().followRedirects(false).build()
                            .newCall(builder.url(location).build()).execute();
                }
            }
            if (result != null) {
                status = result.code();
                message = result.message();
                if (result.isSuccessful()) {
                    // GBK and GB2312 bodies are decoded from raw bytes with that charset; any
                    // other charset goes through string(), which takes the charset from
                    // Content-Type and falls back to UTF-8.
                    if (!TextUtils.isEmpty(charset) && (charset.equalsIgnoreCase("GBK") || charset.equalsIgnoreCase("GB2312"))) {
                        byte[] bytes;
                        try {
                            bytes = result.body().bytes();
                        } catch (Exception e3) {
                            e3.printStackTrace();
                            // A failed read gives an empty body while the status and message are
                            // still reported.
                            bytes = new byte[0];
                        }
                        if (bytes != null) {
                            body = new String(bytes, charset);
                        }
                    } else {
                        body = result.body() == null ? "" : result.body().string();
                    }
                }
                result.close();
            }
            JSONObject response = new JSONObject();
            response.put("status", status);
            response.put("message", message);
            response.put("headers", headerResponse);
            response.put("body", body);
            return response;
        } catch (Exception e4) {
            e4.printStackTrace();
            return null;
        } catch (OutOfMemoryError oom) {
            System.gc();
            oom.printStackTrace();
            return null;
        }
    }

    /**
     * Offline with a load context, it reports an error and stops; offline without one, it goes on.
     * After that check, only getContent, getMenu, getMenuGroup and mapUrlToMenu are scheduled, and
     * a null actionType throws.
     */
    public void handleAction(String actionType, String params, String url) {
        AppHelper.getAppContext();
        boolean isConnected = NetworkUtils2.isNetworkConnected();
        final ReaderLoadContext readerLoadContext = ReaderExecutorHolder.executor.loadContext;
        if (!isConnected && readerLoadContext != null) {
            readerLoadContext.listener.onError(0, "fe return error");
            return;
        }
        if (actionType.equals("getContent") || actionType.equals("getMenu")) {
            this.lastAction = actionType;
            this.lastParams = params;
        }
        if (!actionType.equals("getContent") && !actionType.equals("getMenu") && !actionType.equals("getMenuGroup") && !actionType.equals("mapUrlToMenu")) {
            return;
        }
        // Keep at least delaySeconds between consecutive requests
        if (this.lastRequestTime <= 0) {
            // Seeds the time one full delay in the past so the very first action waits 0 ms.
            this.lastRequestTime = System.currentTimeMillis() - this.delaySeconds * 1000L;
        }
        long now = System.currentTimeMillis();
        long delayMillis = 0;
        // Example: delaySeconds 3 and the last action 1000 ms ago give delayMillis of about 2000.
        if (now - this.lastRequestTime < this.delaySeconds * 1000) {
            delayMillis = (this.delaySeconds * 1000) - (System.currentTimeMillis() - this.lastRequestTime);
        }
        // The time is set when the action is scheduled, not when it runs, so three calls at once
        // with delaySeconds 3 get delays of 0, about 3000 and about 3000.
        this.lastRequestTime = System.currentTimeMillis();
        JsActionCallbackRunnable mWorker = new JsActionCallbackRunnable(this, readerLoadContext, actionType, params, url);
        // The worker gets the load context read before the network check, together with the
        // action, params and url.
        NovelUtils.scheduleTask(mWorker, "priatedNovel", 3, delayMillis);
    }
}
