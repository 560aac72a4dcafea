package com.bytedance.sdk.commonsdk.biz.proguard.config3;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;

/**
 * Ad statistics helpers of the reader: the tags an ad event carries, click throttling and the
 * reader-tick hook of the ad countdown.
 */
public final class AdUtils {
    private static final String TAG = "NovelAdUtils";

    /** Set when ads are switched off for this user; events are then not sent. */
    public static volatile boolean disabled;

    /** Reader ticks counted while the countdown runs. */
    public static long readerTicks;

    private static long lastActionTime;

    private AdUtils() {
    }

    /** The read-mode tag of an event: the native reader or the web one. */
    public static String getReadModeTag(boolean nativeMode) {
        return nativeMode ? "novel_native" : "novel";
    }

    /** Where the ad stood: the detail page, an automatic placement, or the reader. */
    public static String getPositionTag(boolean detailPage, boolean autoReport) {
        if (detailPage) {
            return "detail";
        }
        return autoReport ? "auto" : "reader";
    }

    /**
     * The placement tag of a book's ad: one tied to a book stands on its detail page ("detail"),
     * one without a book in the reader ("reader"), as getPositionTag names them.
     */
    public static String mapDibarType(String bookId) {
        return getPositionTag(!TextUtils.isEmpty(bookId), false);
    }

    /** An ad with an id is a video ad, one without an image ad. */
    public static String mapVideoType(String adId) {
        return TextUtils.isEmpty(adId) ? "image" : "video";
    }

    /** Logs an ad that was shown without a type. */
    public static void checkEmptyText(int retryCount, String adType) {
        if (TextUtils.isEmpty(adType)) {
            Log.w(TAG, "ad shown without a type, retry " + retryCount);
        }
    }

    public static boolean isDisabled() {
        return disabled;
    }

    /** True when the previous action was less than intervalMillis ago; else records this one. */
    public static synchronized boolean isThrottled(long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        if (lastActionTime != 0 && now - lastActionTime < intervalMillis) {
            return true;
        }
        lastActionTime = now;
        return false;
    }

    public static void onReaderTick() {
        readerTicks++;
    }

    public static void reportEvent(String from, String type, String page, String source, String... more) {
        if (disabled) {
            return;
        }
        NovelUtils.reportEvent(from, type, page, source, more);
    }

    /** The online banner config: the downloaded app the reader's install banner reminds of. */
    public static volatile com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdMediaInfo bannerAdConfig;
    /** How often the install banner was shown, by the config's width key. */
    public static final java.util.Map<Integer, Integer> bannerShows = new java.util.concurrent.ConcurrentHashMap<>();

    /** The online banner config; null when there is none (then the default banner is shown). */
    public static com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdMediaInfo getBannerAdConfig(boolean preview) {
        return bannerAdConfig;
    }

    /** Records that the install banner of the given config was shown, with its new show count. */
    public static void onProgress(int configKey, int shownCount) {
        bannerShows.put(configKey, shownCount);
    }

    /** Whether the banners show the close-banner (no-ads) entry, in the native reader and the web one. */
    public static volatile boolean closeBannerNative = true;
    public static volatile boolean closeBannerWeb = true;

    /** Whether the close-banner entry (and its "noad" report) is on for the read mode. */
    public static boolean isPlayerEnabled(boolean nativeMode) {
        return !disabled && (nativeMode ? closeBannerNative : closeBannerWeb);
    }

    /** A statistics event under its id; data's entries go into the ext JSON with ext's own keys. */
    public static void reportStatistic(String eventId, String type, String page, String source, String value,
                                       String ext, java.util.Map<String, String> data) {
        if (disabled) {
            return;
        }
        String extJson = ext;
        if (data != null && !data.isEmpty()) {
            try {
                org.json.JSONObject json = TextUtils.isEmpty(ext) ? new org.json.JSONObject() : new org.json.JSONObject(ext);
                for (java.util.Map.Entry<String, String> entry : data.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
                extJson = json.toString();
            } catch (org.json.JSONException e) {
                extJson = ext;
            }
        }
        com.bytedance.sdk.commonsdk.biz.proguard.stats.EventLogger.send(eventId, "novel", type, page, source, value, extJson, null);
    }

    public static void pauseChildAnimation(android.view.ViewGroup container) {
        com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils.pauseChildAnimation(container);
    }

    public static void startChildAnimation(android.view.ViewGroup container) {
        com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils.startChildAnimation(container);
    }

    /** How a video ad plays, as its events tell: by itself (muted or with sound) or on a tap. */
    public static String getPlayMode(boolean autoPlay, boolean muted) {
        if (!autoPlay) {
            return "clickplay";
        }
        return muted ? "autoplay_mute" : "autoplay";
    }
    /**
     * The state the video ad player reports when it is bound to an ad or prepared again: a "play"
     * event of the ad's style, from the source the ad was shown in.
     */
    public static com.bytedance.sdk.commonsdk.biz.proguard.draw.AdStateCallback buildPlayerState(
            final com.bytedance.sdk.commonsdk.biz.proguard.ad.VideoAdInfo videoModel, final String source) {
        return new com.bytedance.sdk.commonsdk.biz.proguard.draw.AdStateCallback() {
            @Override
            public void reportEvent() {
                if (videoModel != null) {
                    AdUtils.reportEvent(getReadModeTag(true), "play", "afd", mapVideoType(videoModel.style), source, videoModel.style);
                }
            }
        };
    }

    /** Shows the player's view while its video loads; a null view is skipped. */
    public static void showLoadingView(android.view.View playerView) {
        if (playerView != null) {
            playerView.setVisibility(android.view.View.VISIBLE);
        }
    }
}
