/*
 * Serves ads tied to words in a reader page through one shared manager instance. loadAd is the
 * entry point: when adsByKey already holds an ad for the word, it reports a show, or reports a
 * click and opens the ad; otherwise it starts one HypertextAdRequest per word and records it in
 * pendingRequests. Nothing in this class writes to adsByKey, and outside code can reach
 * pendingRequests through getAdMap. The getters walk the response down to its first ad config,
 * first material bundle and first creative, and return null at any missing level. cacheWordList
 * saves the word-list JSON to the reader session and to shared preferences.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.hypertext;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdConfig2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdData2;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdMaterial;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdMaterialBundle;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.ComposeAdResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.config3.AdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.adevent.AdEventDispatcher;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.SharedPrefsProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.request.HypertextAdRequest;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.reader.ad.stats.click.type.InfoType;
import app.reader.ad.stats.click.type.PageType;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;

public class HypertextAdManager {

    /**
     * Volatile, so a thread that reads a non-null instance in getInstance sees it fully
     * constructed.
     */
    public static volatile HypertextAdManager sInstance;
    /**
     * Read when loadAd builds a request and passed as that request's first argument.
     */
    public String pageTitle;
    /** The reader's context; the word list is requested only once it is set. */
    public Context context;

    /**
     * Pending requests keyed by word id; while a key is present, loadAd starts no second request
     * for that word.
     */
    public HashMap<String, HypertextAdRequest> pendingRequests = new HashMap<>(6);

    /**
     * Loaded ads keyed by word id; loadAd serves a word from here before it looks at pending
     * requests.
     */
    public HashMap<String, AdData2> adsByKey = new HashMap<>();

    /**
     * The first null check skips the lock once the instance exists; the second one, inside the
     * lock, stops two threads that both saw null from each creating an instance.
     */
    public static HypertextAdManager getInstance() {
        if (sInstance == null) {
            synchronized (HypertextAdManager.class) {
                if (sInstance == null) {
                    sInstance = new HypertextAdManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Stores the flag as the string "true" or "false" under show_hypertext_ad.
     */
    public void reportShowState(boolean shown) {
        ReaderSession.getInstance(AppHelper.getAppContext())
                .putString("show_hypertext_ad", String.valueOf(shown));
    }

    // A cached ad is reported (and opened on click); otherwise it is requested once per word.
    public void loadAd(String wordId, boolean isClick) {
        if (adsByKey.containsKey(wordId)) {
            AdData2 adData = adsByKey.get(wordId);
            if (!isClick) {
                reportShow(adData);
            } else {
                // A click is reported even when neither link is set. The deeplink wins over the
                // web link; for example, an empty deeplink with a jump URL opens the light
                // browser.
                reportClick(adData);
                String deeplinkCmd = getOpenUrl(adData);
                String jumpUrl = getWebUrl(adData);
                if (!TextUtils.isEmpty(deeplinkCmd)) {
                    NovelAdUtils.openExternalUrl(deeplinkCmd);
                } else if (!TextUtils.isEmpty(jumpUrl)) {
                    String downloadUrl = getDownloadUrl(adData);
                    String landingUrl = getLandingUrl(adData);
                    String title = getTitle(adData);
                    NovelAdUtils.openAdInLightBrowser(jumpUrl, downloadUrl, landingUrl, title);
                }
            }
            return;
        }
        // A call for a word whose request is still running is dropped, including its isClick
        // value; the callback keeps the flag from the first call.
        if (pendingRequests.containsKey(wordId)) {
            return;
        }
        String title = pageTitle;
        HypertextAdRequest request = new HypertextAdRequest(title, wordId);
        // The request is registered before execute, so a repeat call made while it runs sees the
        // key.
        pendingRequests.put(wordId, request);
        request.callback = new HypertextAdRequestCallback(this, wordId, isClick);
        request.execute();
    }

    /**
     * Sends a "show" event with id "1577", then dispatches a show carrying the first bundle's
     * extraValue when a bundle exists.
     */
    public final void reportShow(AdData2 adData) {
        NovelUtils.reportEvent(AdUtils.getReadModeTag(false),
                "show", "", "1577",
                null,
                null,
                null);
        AdMaterialBundle item = getFirstItem(adData);
        if (item != null) {
            AdEventDispatcher.dispatchShow(PageType.NOVELDETAIL, InfoType.TITLE, item.extraValue);
        }
        AdMaterial creativeContent = getFirstCreative(adData);
        if (creativeContent != null) {
            JSONArray urls = creativeContent.monitorUrls;
            if (urls != null) {
                for (int i = 0; i < urls.length(); i++) {
                    JSONObject jo = urls.optJSONObject(i);
                    if (jo != null) {
                        String url = jo.optString("show_url");
                        if (!TextUtils.isEmpty(url)) {
                            TextUtils.isEmpty(url);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same shape as reportShow, but sends "click" with "addetailurl" and dispatches a click.
     */
    public final void reportClick(AdData2 adData) {
        NovelUtils.reportEvent(AdUtils.getReadModeTag(false),
                "click", "", "1577",
                "addetailurl",
                null,
                null);
        AdMaterialBundle item = getFirstItem(adData);
        if (item != null) {
            AdEventDispatcher.dispatchClick(PageType.NOVELDETAIL, InfoType.TITLE, item.extraValue);
        }
        AdMaterial creativeContent = getFirstCreative(adData);
        if (creativeContent != null) {
            JSONArray urls = creativeContent.monitorUrls;
            if (urls != null) {
                for (int i = 0; i < urls.length(); i++) {
                    JSONObject jo = urls.optJSONObject(i);
                    if (jo != null) {
                        String url = jo.optString("click_url");
                        if (!TextUtils.isEmpty(url)) {
                            TextUtils.isEmpty(url);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the first material bundle of the first ad config; it returns null if the data, the
     * response, either list or the first config is null, or if a list is empty.
     */
    public final AdMaterialBundle getFirstItem(AdData2 adData) {
        if (adData != null) {
            ComposeAdResponse composeResponse = adData.composeResponse;
            if (composeResponse != null) {
                List<AdConfig2> ads = composeResponse.ads;
                if (ads != null && !ads.isEmpty()) {
                    AdConfig2 adConfig = composeResponse.ads.get(0);
                    if (adConfig != null) {
                        List<AdMaterialBundle> adInfos = adConfig.adInfos;
                        if (adInfos != null &&
                                !adInfos.isEmpty()) {
                            return adConfig.adInfos.get(0);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Static access to the pending-request map, returned as a raw HashMap.
     */
    public static HashMap getAdMap(HypertextAdManager hypertextAdManager) {
        return hypertextAdManager.pendingRequests;
    }

    /**
     * With a non-empty "list" array, the whole string is stored. Otherwise the title is stored in
     * its place under the same key, or nothing if the title is empty. For example, {"list":[]}
     * with title "T" stores "T". A string that is not a JSON object throws, is caught and stores
     * nothing.
     */
    public final void cacheWordList(String wordsString, String title) {
        try {
            JSONArray jsonArray = new JSONObject(wordsString).optJSONArray("list");
            if (jsonArray == null || jsonArray.length() <= 0) {
                if (!TextUtils.isEmpty(title)) {
                    ReaderSession.getInstance(AppHelper.getAppContext()).putString("request_word_data", title);
                }
            } else {
                ReaderSession.getInstance(AppHelper.getAppContext()).putString("request_word_data", wordsString);
                // The preferences may be null, in which case only the session copy is kept;
                // apply() writes in the background.
                SharedPreferences preferences = SharedPrefsProvider.getPrefs("").preferences;
                if (preferences != null) {
                    preferences.edit().putString("key_hypertext_word_list", wordsString).apply();
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * First creative of the bundle from getFirstItem, or null if that bundle has no creatives.
     */
    public final AdMaterial getFirstCreative(AdData2 adData) {
        AdMaterialBundle item = getFirstItem(adData);
        if (item != null) {
            List<AdMaterial> creatives = item.creatives;
            if (creatives != null && !creatives.isEmpty()) {
                return item.creatives.get(0);
            }
        }
        return null;
    }

    public final String getWebUrl(AdData2 adData) {
        AdMaterial f = getFirstCreative(adData);
        if (f == null) {
            return null;
        } else {
            return f.jumpUrl;
        }
    }

    /**
     * loadAd checks this value first when a click opens the ad.
     */
    public final String getOpenUrl(AdData2 adData) {
        AdMaterial f = getFirstCreative(adData);
        if (f == null) {
            return null;
        } else {
            return f.deeplinkCmd;
        }
    }

    /**
     * Returns the creative's name field, which loadAd passes as the download argument.
     */
    public final String getDownloadUrl(AdData2 adData) {
        AdMaterial f = getFirstCreative(adData);
        if (f == null) {
            return null;
        } else {
            return f.name;
        }
    }

    /**
     * Returns the creative's userImageUrl, which loadAd passes as the landing argument.
     */
    public final String getLandingUrl(AdData2 adData) {
        AdMaterial f = getFirstCreative(adData);
        if (f == null) {
            return null;
        } else {
            return f.userImageUrl;
        }
    }

    /**
     * The title is the bundle's extraValue, the same value sent with show and click events.
     */
    public final String getTitle(AdData2 adData) {
        AdMaterialBundle i = getFirstItem(adData);
        if (i != null) {
            String title = i.extraValue;
            return title;
        }
        return null;
    }
}
