package com.bytedance.sdk.commonsdk.biz.proguard.bizutil;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdSlotConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldownload.NovelDownloadDataManager;

import org.json.JSONObject;

/**
 * The book detail page's helpers for the novel JS bridge: its bottom buttons ("btn_type" 1 add to
 * shelf / go to shelf, 2 remove ads, 3 read now) and its purchase state.
 */
public final class NovelBizUtils {

    private NovelBizUtils() {
    }

    /**
     * Applies one button of a bottom-bar refresh ({"btn_type", "btn_content", ...}) to the bar's
     * config, read as showBottomButton reads a new bar; other types are ignored.
     */
    public static void handleBottomButton(String btnType, AdSlotConfig config, JSONObject object) {
        if (config == null || object == null) {
            return;
        }
        JSONObject info = object.optJSONObject("extInfo");
        if ("1".equals(btnType)) {
            AdDetail detail = new AdDetail();
            detail.token = object.optString("btn_content");
            detail.enabled = "1".equals(object.optString("tip_content"));
            if (info != null) {
                readBook(detail, info);
                detail.required = info.optInt("isInShelf") == 1;
            }
            config.splashDetail = detail;
        } else if ("2".equals(btnType)) {
            String content = object.optString("btn_content");
            if (content.length() == 0) {
                return;
            }
            AdDetail detail = new AdDetail();
            detail.iconUrl = object.optString("clicktype");
            detail.token = content;
            detail.title = object.optString("rule_doc");
            config.bannerDetail = detail;
        } else if ("3".equals(btnType)) {
            AdDetail detail = new AdDetail();
            detail.token = object.optString("btn_content");
            detail.enabled = "1".equals(object.optString("tip_content"));
            detail.trackUrl = object.optString("scheme");
            if (info != null) {
                readBook(detail, info);
                detail.extra = info.optString("cid");
                detail.hasVideo = info.optInt("isLastChapter") == 1;
                detail.deepLink = info.optString("chapter");
                detail.sdkVersion = info.optInt("free");
                detail.packageName = info.optString("from");
                detail.orientation = info.optString("query");
                detail.landingPage = info.optString("slog");
                detail.adType = info.optString("updateTime");
                if (detail.landingPage.length() > 0) {
                    try {
                        config.appId = new JSONObject(detail.landingPage).optString("fromaction");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            config.interstitialDetail = detail;
        }
    }

    /** The book fields both shelf and read buttons carry: name, author, cover, latest chapter, gid. */
    private static void readBook(AdDetail detail, JSONObject info) {
        detail.description = info.optString("bookName");
        detail.category = info.optString("author");
        detail.url = info.optString("coverImage");
        detail.versionName = info.optString("lastChapterName");
        detail.appName = info.optString("gid");
    }

    /**
     * The page bought something: the cached purchase states of the books are dropped, so the next
     * look-up asks again (as after opening a membership).
     */
    public static void syncPurchaseStatus() {
        if (NovelDownloadDataManager.bookStates != null) {
            NovelDownloadDataManager.bookStates.clear();
        }
    }

    /**
     * Whether this build can run the forum plugin's commands (invokeTiebaPlugin methods 1 and 2):
     * the host's scheme handler, which the commands are dispatched to, is there. Read as the build's
     * support because nothing in the tree carries a plugin version to compare.
     */
    public static boolean isVersionSupported(Context context) {
        return context != null && AppHelper.createBridge().marker != null;
    }
}
