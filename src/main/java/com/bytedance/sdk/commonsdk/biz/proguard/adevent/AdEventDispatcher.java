package com.bytedance.sdk.commonsdk.biz.proguard.adevent;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.stats.EventLogger;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.reader.ad.stats.click.type.InfoType;

/**
 * The reader ads' events: the ad's tracking URLs (impressions, clicks) are requested in the
 * background, and the show, click and duration events go to the statistics as "afd" events.
 */
public final class AdEventDispatcher {

    private static final ExecutorService TRACKER = Executors.newSingleThreadExecutor();

    private AdEventDispatcher() {
    }

    /** Requests every non-empty tracking URL once, in the background; failures are only logged. */
    public static void dispatchTrackers(List<String> urls) {
        if (urls == null || urls.isEmpty()) {
            return;
        }
        final List<String> copy = new ArrayList<>(urls);
        TRACKER.execute(new Runnable() {
            @Override
            public void run() {
                for (String url : copy) {
                    if (!TextUtils.isEmpty(url)) {
                        request(url);
                    }
                }
            }
        });
    }

    public static void reportUrls(List<String> urls) {
        dispatchTrackers(urls);
    }

    public static void dispatch(List<String> urls) {
        dispatchTrackers(urls);
    }

    static void request(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.getResponseCode();
        } catch (Exception e) {
            NovelLog.logErrorMessage("ad tracker " + url + ": " + e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String name(Object value) {
        return value == null ? null : value.toString().toLowerCase(Locale.ROOT);
    }

    /** A click on a part of the ad on the given page. */
    public static void dispatchClick(Object page, InfoType type, String ext) {
        EventLogger.logEvent("novel", "click", name(page), "afd", name(type), ext, null);
    }

    public static void dispatchShow(Object page, InfoType type, String ext) {
        EventLogger.logEvent("novel", "show", name(page), "afd", name(type), ext, null);
    }

    public static void dispatchImpression(Object page, InfoType type, String ext) {
        dispatchShow(page, type, ext);
    }

    /** How long a part of the ad was in sight (ms), with the show. */
    public static void reportEventWithDuration(Object page, InfoType type, String ext, long duration) {
        EventLogger.logEvent("novel", "duration", name(page), "afd", name(type) + ":" + duration, ext, null);
    }

    /** A video ad event (play, pause...) on the scene with the time played (ms). */
    public static void dispatch(Object scene, InfoType type, String ext, long duration) {
        reportEventWithDuration(scene, type, ext, duration);
    }

    /** An ad shown in the given scene with its style. */
    public static void dispatchEvent(Object scene, String style) {
        EventLogger.logEvent("novel", "show", name(scene), "afd", style, null, null);
    }

    /** An ad that could not be shown (no download possible), with its extra and key. */
    public static void dispatchEvent(String ext, String adKey) {
        EventLogger.logEvent("novel", "fail", "reader", "afd", adKey, ext, null);
    }

    /** An ad item shown with its extra and source (style). */
    public static void report(String ext, String source) {
        EventLogger.logEvent("novel", "show", "reader", "afd", source, ext, null);
    }

    /** A click on the app info (privacy, permission) of an ad on the given page. */
    public static void reportInfoClick(InfoType type, String page) {
        EventLogger.logEvent("novel", "click", page, "afd", name(type), null, null);
    }

    public static void reportEntrance(Object entrance) {
        EventLogger.logEvent("novel", "show", name(entrance), "afd", null, null, null);
    }
}
