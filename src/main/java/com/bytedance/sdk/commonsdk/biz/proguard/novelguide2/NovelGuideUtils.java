/*
 * Static helpers for a novel reader's ad-authorization tips and related tasks: building a styled
 * toast, formatting a remaining-time label with Chinese day, hour and minute units, launching a
 * guide activity, building and reading small JSON strings, fetching a byte range, and posting JSON
 * to an API. maybeShowAuthTips reads its limits from AppHolder.membershipInfo.adModel through the
 * small getters here. It keeps its counters and timestamps in NovelPrefs and the default
 * SharedPreferences, so those stores carry state from one call to the next.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelguide2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.bytedance.sdk.commonsdk.biz.proguard.util2.ActivityStack;
import app.toast.ToastShowTask;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdModel;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.RequestCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.ApiCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NetworkUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.network2.HttpClient2;
import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.http.HttpRequestBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.network2.HttpResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.AppHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.MembershipInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelMarker;
import com.b.w.core.detail.FieldObject;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.novel8.BoxSchemeHandler;
import com.bytedance.sdk.commonsdk.biz.proguard.toast.ToastHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.CommonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.ToastTimerManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.example.novelaarmerge.R;

import java.net.ConnectException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so callers use it through the class name and never make an instance.
 */
public abstract class NovelGuideUtils {

    /**
     * Shared timer manager that GuideDialogHelper stops; it starts as null and no code in this
     * class assigns it.
     */
    public static ToastTimerManager config;

    /**
     * Builds a long toast anchored at the bottom centre, raised by the novel_dimens_84dp offset,
     * with a custom animation style. The caller still has to set a view or text and call show.
     */
    @SuppressLint("PrivateResource")
    public static Toast createCenteredToast(Context context) {
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, context.getResources().getDimensionPixelOffset(R.dimen.novel_dimens_84dp));
        toast.setDuration(Toast.LENGTH_LONG);

        ToastHelper.setAnimationStyle(toast, R.style.toast_animation);

        // 通过反射修改 Toast 窗口的 flags
        try {
            // Reaches the private mTN field and then its mParams through reflection, so the window
            // flags can be set before the toast is shown. Each null or type check lets the toast
            // come back unchanged if those fields are absent.
            Object tn = FieldObject.getFieldByName(toast, "mTN");
            if (tn != null) {
                Object params = FieldObject.getFieldByName(tn, "mParams");
                if (params instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params2 = (WindowManager.LayoutParams) params;
                    // Assignment replaces every existing flag rather than adding to them, leaving
                    // just not-focusable and keep-screen-on.
                    params2.flags =
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                }
            }
        } catch (Exception e) {
            // A reflection failure is logged and the toast is still returned usable.
            NovelLog.printStackTrace(e);
        }
        return toast;
    }

    /**
     * Splits totalSeconds into days, hours within the day, minutes within the hour and seconds
     * within the minute. Only the top two units are passed on to the text helpers. Zero or
     * negative input matches no branch and returns null.
     */
    public static String formatRemainingTime(int totalSeconds) {
        String remainingTime = null;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = (totalSeconds / 3600) % 24;
        int days = totalSeconds / 86400;

        // More than 999 whole days is capped to the fixed "999+天" label.
        if (days > 999) {
            remainingTime = "999+天";
        } else if (days > 0) {
            if (hours > 0 || minutes > 0 || seconds > 0) {
                // With a remainder below one day, hours is the unit passed to appendSum with an
                // increment of 1. For example, 90061 seconds gives 1 day, 1 hour, 1 minute and 1
                // second, so "1天" is prefixed and hours=1 is passed. At 23 hours, days is passed
                // instead with no hour part.
                if (hours == 23)
                    remainingTime = TextHelper.appendSum(days, 1, new StringBuilder(), "天");
                else
                    remainingTime = TextHelper.appendSum(hours, 1, new StringBuilder().append(days).append("天"), "小时");
            } else
                remainingTime = TextHelper.concatIntString(days, "天");

        } else if (hours > 0) {

            if (minutes > 0 || seconds > 0) {
                // Same pattern one level down: at 59 minutes, only the hour count goes to
                // appendSum; otherwise hours prefix the minute count.
                if (minutes == 59)
                    remainingTime = TextHelper.appendSum(hours, 1, new StringBuilder(), "小时");
                else
                    remainingTime = TextHelper.appendSum(minutes, 1, new StringBuilder().append(hours).append("小时"), "分钟");
            } else
                remainingTime = TextHelper.concatIntString(hours, "小时");

        } else if (minutes > 0) {
            // Any leftover seconds send minutes through appendSum with 1; an exact minute count is
            // written as is.
            if (seconds > 0)
                remainingTime = TextHelper.appendSum(minutes, 1, new StringBuilder(), "分钟");
            else
                remainingTime = TextHelper.concatIntString(minutes, "分钟");

        } else {
            // Any positive value under one minute, such as 30 seconds, reports "1分钟".
            if (seconds > 0)
                remainingTime = "1分钟";
        }
        return remainingTime;
    }

    /**
     * Returns early when no activity is on ActivityStack, because the intent needs a context to
     * start from.
     */
    public static void showBuyFreeAdAuthDialog() {
        if (ActivityStack.getCurrentActivity() == null) {
            return;
        }

        // Launches NovelFloatGuideActivity with the guide_type and is_fullscreen extras;
        // FLAG_ACTIVITY_NEW_TASK lets the start go ahead even when the context's task state does
        // not allow a plain launch.
        Intent intent = new Intent(ActivityStack.getCurrentActivity(), NovelFloatGuideActivity.class);
        intent.putExtra("guide_type", "buy_free_ad_auth_dlg");
        intent.putExtra("is_fullscreen", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityStack.getCurrentActivity().startActivity(intent);
    }

    /**
     * Each null or empty argument is left out, so all-empty input gives "{}", and a JSONException
     * gives an empty string.
     */
    public static String buildStatusJson(String publicStatus, String status, String chapterCount, String lastChapterIndex) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(publicStatus))
                jsonObject.put("public_status", publicStatus);
            if (!TextUtils.isEmpty(status))
                jsonObject.put("status", status);
            if (!TextUtils.isEmpty(chapterCount))
                jsonObject.put("chapter_count", chapterCount);
            if (!TextUtils.isEmpty(lastChapterIndex))
                jsonObject.put("last_chapter_index", lastChapterIndex);
            return jsonObject.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
            return "";
        }
    }

    /**
     * Returns "" for null or empty json, for unparseable text and, through the optString fallback,
     * for a missing key.
     */
    public static String getJsonString(String json, String key) {
        if (!TextUtils.isEmpty(json)) {
            try {
                return new JSONObject(json).optString(key, "");
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    /**
     * Runs a blocking GET and returns the body passed through CommonUtils.bytesToHex. It returns
     * "" for an empty url, no network, a null or unsuccessful response, or any thrown exception.
     */
    public static String fetchContentRange(String url, String range) {
        if (TextUtils.isEmpty(url))
            return "";

        try {
            HttpRequestBuilder httpRequestBuilder = HttpClient2.newRequestBuilder().getRequest(AppHelper.getAppContext());
            // A range of "0-99" becomes the header "bytes=0-99"; an empty range leaves out the
            // header and requests the whole body.
            if (!TextUtils.isEmpty(range))
                httpRequestBuilder.addHeader("Range", "bytes=" + range);

            httpRequestBuilder.setConnectTimeout(5000).setReadTimeout(3000).setWriteTimeout(3000).setUrl(url);
            HttpRequest httpRequest = httpRequestBuilder.build();
            if (NetworkUtils2.isNetworkConnected()) {
                HttpResponse httpResponse = httpRequest.execute();
                if (httpResponse != null && httpResponse.response.isSuccessful()) {
                    // If reading the body fails, the empty array stays, so the result is whatever
                    // bytesToHex gives for zero bytes rather than "".
                    byte[] bodyBytes = new byte[0];
                    try {
                        bodyBytes = httpResponse.response.body().bytes();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (bodyBytes != null) {
                        return CommonUtils.bytesToHex(bodyBytes);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Sends jsonObject as the form field "data" in an async POST. ApiCallback gets clazz and both
     * callbacks to handle the response. jsonObject must be non-null, because its toString call
     * sits outside the try block.
     */
    public static final <T> void postJson(String api, int requestId, JSONObject jsonObject, Class<T> clazz, RequestCallback callback, RequestCallback errorCallback) {
        // With no network, nothing is sent and errorCallback alone receives a ConnectException.
        if (!NetworkUtils2.isNetworkConnected()) {
            if (errorCallback != null) {
                errorCallback.onResult(new ConnectException());
            }
            return;
        }
        // The base API URL is expected to carry a query string already, since the api name is
        // appended as "&type=<api>" before AppInfo2.resolveUrl runs.
        String url = AppInfo2.resolveUrl(NetworkUtils2.getApiUrl() + "&type=" + api);
        HttpRequestBuilder httpRequestBuilder = HttpClient2.newRequestBuilder()
                .postRequest(AppHelper.getAppContext())
                .setUrl(url);
        StringBuilder cookie = new StringBuilder().append("BDUSS=");
        AppHelper.getAppContext();
        NovelUtils.getLoginManager();
        // The account token goes out as the BDUSS cookie value.
        httpRequestBuilder = httpRequestBuilder.addHeader("Cookie", cookie.append(NovelUtility.getAccountToken()).toString());
        NovelMarker marker = AppHelper.createBridge().marker;
        if (marker != null) {
            // Any non-null marker is cast to BoxSchemeHandler, so a marker of another type throws
            // here, outside the try block.
            httpRequestBuilder.requestInfo = ((BoxSchemeHandler) marker).createWebViewConfig(true, true);
        }
        httpRequestBuilder = httpRequestBuilder.setBody(null);

        httpRequestBuilder.addField("data", jsonObject.toString());

        // trace_log is added only when a cache key exists, so requests with no key carry just the
        // data field.
        if (!TextUtils.isEmpty(NovelUtility.getCacheKey()))
            httpRequestBuilder.addField("trace_log", NovelUtility.getCacheKey());

        // Sets the retry count to 11 and tags the request with the caller's requestId.
        httpRequestBuilder.setRetryCount(11);
        httpRequestBuilder.setRequestId(requestId);
        try {
            // Only errors from building or enqueueing reach errorCallback here; response outcomes
            // are left to ApiCallback.
            ApiCallback work = new ApiCallback(clazz, callback, errorCallback);
            httpRequestBuilder.build().enqueue(work);
        } catch (Exception e) {
            if (errorCallback != null) {
                errorCallback.onResult(e);
            }
        }
    }

    /**
     * AppHolder.membershipInfo must be non-null; a missing adModel means disabled, and any nonzero
     * authEnabled counts as enabled.
     */
    public static boolean isAdAuthEnabled() {
        AdModel adModel = AppHolder.membershipInfo.adModel;
        if (adModel == null) {
            return false;
        }

        return adModel.authEnabled != 0;
    }

    /**
     * Also returns false when adModel is absent; maybeShowAuthTips skips its tip whenever this is
     * true.
     */
    public static boolean isBuyFreeAdEnabled() {
        AdModel adModel = AppHolder.membershipInfo.adModel;
        if (adModel == null) {
            return false;
        }

        return adModel.buyFreeAdEnabled;
    }

    /**
     * 展示广告授权引导
     */
    public static void maybeShowAuthTips() {
        if (NovelGuideUtils.isBuyFreeAdEnabled()) {
            return;
        }

        boolean shouldShow = false;
        MembershipInfo membershipInfo = AppHolder.membershipInfo;
        // Both adModel limits must be nonzero, or no tip is shown and no counter changes.
        boolean hasAdAuthTipLimitCount = membershipInfo.adModel != null && membershipInfo.adModel.authTipsCountLimit != 0 && membershipInfo.adModel.maxShowCount != 0;
        if (hasAdAuthTipLimitCount) {
            int maxTipShowCount = NovelGuideUtils.getMaxShowCount();
            boolean lessThanMaxShowCount = false;
            if (maxTipShowCount != 0) {
                long firstShowTime = NovelPrefs.getFreeAdTipsFirstShowTimeIn1Week();
                // The weekly gate passes if more than 168 whole hours have passed since the
                // window's first show, or if fewer than maxTipShowCount tips were shown in it.
                // Integer division means 168 hours and 59 minutes still counts as inside the
                // window.
                lessThanMaxShowCount = (System.currentTimeMillis() - firstShowTime) / 3600000 > 24 * 7 || NovelPrefs.getFreeAdTipsWeeklyShowCount() < maxTipShowCount;
            }

            if (lessThanMaxShowCount) {
                int authTipsLimitCount = 0;
                if (membershipInfo.adModel != null) {
                    authTipsLimitCount = membershipInfo.adModel.authTipsCountLimit;
                }

                // The tip fires on every authTipsLimitCount-th qualifying call. With a limit of 3,
                // stored ticks 0 and 1 are raised to 1 and 2, and on the third call 2+1>=3 shows
                // the tip.
                boolean showTip = NovelPrefs.getFreeAdAuthTipsCountTick() + 1 >= authTipsLimitCount;
                if (showTip) {
                    shouldShow = true;
                } else {
                    NovelPrefs.setBuyFreeAdAuthTipsCount(NovelPrefs.getFreeAdAuthTipsCountTick() + 1);
                }
            }
        }
        if (shouldShow) {
            // The toast is posted to the UI thread, so this method may run on a background thread.
            NovelUtils.runOnUiThread(new ToastShowTask(AppHelper.getAppContext()));
            long curTime = System.currentTimeMillis();

            SharedPreferences nightmodePrefs = PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext());
            SharedPreferences.Editor editor = nightmodePrefs.edit();

            // Records when the tip was last shown in the default SharedPreferences.
            editor.putLong("novel_buy_free_ad_auth_tips_last_show_time", curTime);
            editor.apply();

            int maxShowCount = NovelGuideUtils.getMaxShowCount();
            if (maxShowCount != 0) {
                long firstShowTime = NovelPrefs.getFreeAdTipsFirstShowTimeIn1Week();

                // An expired window restarts now with a weekly count of 1. Otherwise the count
                // rises by one but never past maxShowCount.
                if ((curTime - firstShowTime) / 3600000 > 24 * 7) {
                    nightmodePrefs = PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext());
                    editor = nightmodePrefs.edit();

                    editor.putLong("novel_buy_free_ad_auth_tips_first_show_time_in_1_week", curTime);
                    editor.apply();

                    NovelPrefs.setFreeAdTipsLastShowCountIn1Week(1);
                } else {
                    int showCount = NovelPrefs.getFreeAdTipsWeeklyShowCount();
                    if (showCount < maxShowCount) {
                        NovelPrefs.setFreeAdTipsLastShowCountIn1Week(showCount + 1);
                    }
                }
                // Clears the tick so the next tip needs another full authTipsLimitCount calls.
                NovelPrefs.setBuyFreeAdAuthTipsCount(0);
            }
        }
    }

    /**
     * Returns 0 when adModel is absent, and callers read 0 as no weekly limit configured, which
     * turns off the tip.
     */
    public static int getMaxShowCount() {
        AdModel adModel = AppHolder.membershipInfo.adModel;

        return adModel == null ? 0 : adModel.maxShowCount;
    }
}
