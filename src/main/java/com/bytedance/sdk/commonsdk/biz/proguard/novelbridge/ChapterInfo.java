/*
 * Exposes native actions to a novel web page through @JavascriptInterface methods. The page passes
 * JSON strings; the bridge parses them and then opens activities, reads or writes book records
 * through BookDownloadDao, changes shelf state or starts payment screens. It answers either by
 * returning a string or by loading a "javascript:" URL into the wrapped WebView. Each bridge keeps
 * a reading id with its running AdRequest (updateReadState opens one, releaseAdRequest closes it),
 * callback names captured from the page for later use, and a one-shot PageListener. A static
 * initializer registers a factory in NovelUtils.bannerApi that builds a new bridge for each
 * context and WebView wrapper.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.novelbridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.NovelInterfaceProxySubject;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;
import com.baidu.searchbox.discovery.novel.tab.NovelTab;
import com.baidu.searchbox.story.NovelPayActivity;
import com.baidu.util.Base64Encoder;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdDetail;
import com.bytedance.sdk.commonsdk.biz.proguard.AdPageTypes.AdSlotConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.flow.AdRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.novelact.AdUrlCache;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.reader8.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.bizutil.NovelBizUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.noveldb.BookDownloadDao;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.OnlineBookInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet3.CashierPurchaseHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet3.PayErrorForwarder;
import com.bytedance.sdk.commonsdk.biz.proguard.wallet3.WalletPrePayLenientCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.BaseFragment;
import com.bytedance.sdk.commonsdk.biz.proguard.callback2.NovelHostConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.jsapi.BannerApi;
import com.bytedance.sdk.commonsdk.biz.proguard.jsapi.NovelJsBridge;
import com.bytedance.sdk.commonsdk.biz.proguard.novelguide.NewUserPopupHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.PurchaseDialogHost;
import com.bytedance.sdk.commonsdk.biz.proguard.noveltab.NovelTabBaseFragment;
import com.bytedance.sdk.commonsdk.biz.proguard.noveltab.TabPageManager;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.BookShelfDialogHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dbutil.NovelUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.pagestatus.JavascriptBridgeBase;
import com.bytedance.sdk.commonsdk.biz.proguard.ads.PayPreviewHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.BookShelfItemInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelStatistics;
import com.bytedance.sdk.commonsdk.biz.proguard.readermodel.ReaderStatsInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.ReaderUbcReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.appstate.AppStateHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.readflow.ReadFlowManager;
import com.bytedance.sdk.commonsdk.biz.proguard.webview2.SailorWebViewWrapper;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfManager;
import com.bytedance.sdk.commonsdk.biz.proguard.shelf.ShelfItemComparator;
import com.bytedance.sdk.commonsdk.biz.proguard.dbcallback.ShelfGroupManager;
import com.bytedance.sdk.commonsdk.biz.proguard.task2.TaskBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.util3.TextHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.ui3.TranslucentActivityHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novelad.NovelAdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.webview.WebViewHelper;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import novel.sdk.core.download.DownloadTask;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import app.novel.shelf.NovelShelfManager;
import app.novel.promo.PromoInfo;
import novel.sdk.core.ui.widget.toast.DebugLogger;
import novel.sdk.core.url.UrlBuilder;

/**
 * Context, WebView access, setContext, setWebView, runJavascript, sendResult and getExtra come
 * from JavascriptBridgeBase; NovelJsBridge declares the page-callable methods overridden here.
 */
public class ChapterInfo extends JavascriptBridgeBase implements NovelJsBridge {
    /**
     * Static volatile fields are shared by every bridge instance, and each read sees the latest
     * write from any thread.
     */
    public static volatile String sPendingUrl = null;
    public static volatile long sLastOpenTime = 0;
    public static volatile boolean sSubmitted = false;
    public static volatile String mCurrentRecord = null;
    /** The pirated book being read: where reading starts, its chapter and when it was fetched. */
    public static long readOffset;
    public static String currentChapter;
    public static long lastTimestamp;
    /** The page function the web-source reader answers native content/catalog actions through. */
    public static String callbackName;
    /**
     * Name of the page function given to onTabSwitch; it is kept even when no visibility call is
     * made, and getTabCallback hands it out.
     */
    public String tabCallback;
    /**
     * Callback name captured by pullToRefresh and returned by getPayCallback; a request without a
     * "callback" key leaves the earlier value in place.
     */
    public String mPayManager;
    /**
     * One-shot listener: pageVisibility uses it at most once and then clears it, so
     * setPageListener must be called again before each page visibility report.
     */
    public PageListener mPayPreviewManager;
    /**
     * Latest valid reading id. It is replaced only by a non-empty id that is not the text "null"
     * and differs from the current one, and it stays null until the first valid id arrives.
     */
    public String mReadState;
    /**
     * The reading flow currently running, or null. Both updateReadState and releaseAdRequest touch
     * it while holding this bridge's monitor, so a start and a release never interleave.
     */
    public AdRequest mChapterInfo;
    /**
     * Raw value of the last pageVisibility call, read back through getLastUpdateTime.
     */
    public String lastUpdateTime;

    /**
     * Orders records by accessTime, newest first: times 300 and 100 give 300 then 100. It compares
     * instead of subtracting the two longs, so a large gap cannot overflow and flip the sign.
     * Equal times return 0, so Collections.sort, being stable, keeps their merged order.
     */
    public Comparator<OnlineBookInfo> accessTimeComparator = new Comparator<OnlineBookInfo>() {
        @Override
        public int compare(OnlineBookInfo o1, OnlineBookInfo o2) {
            if (o1.accessTime == o2.accessTime) {
                return 0;
            }
            if (o1.accessTime > o2.accessTime) {
                return -1;
            }
            return 1;
        }
    };

    /**
     * Handles readInfo, openReader and openSubPage for this bridge; it is built from the same
     * context the bridge receives.
     */
    public NovelInterfaceProxySubject interfaceProxy;

    /**
     * The factory in the static block calls this once for each context and wrapper pair, and each
     * bridge gets its own proxy.
     */
    public ChapterInfo(Context context, SailorWebViewWrapper wrapper) {
        super(context, wrapper);
        interfaceProxy = new NovelInterfaceProxySubject(context);
    }

    /**
     * Static forwarder so holders of a bridge reference can ask for the shelf position guide;
     * needFullSsreen is passed through unchanged.
     */
    public static void callShowShelfGuide(ChapterInfo bridge, boolean needFullSsreen) {
        bridge.showShelfGuide(needFullSsreen);
    }

    /**
     * Static forwarder to openNovelHome for callers that hold only the bridge.
     */
    public static void callOpenNovelHome(ChapterInfo bridge) {
        bridge.openNovelHome();
    }

    /**
     * Static forwarder to the base class's runJavascript, which runs the script in this bridge's
     * page.
     */
    public static void callRunJavascript(ChapterInfo bridge, String script) {
        bridge.runJavascript(script);
    }

    public void clearContext() {
        setContext(null);
    }

    /** The reader page closed (onReaderExit): its reading flow ends and the page's context is let go. */
    public void release() {
        // The flow is closed while the context is still set; the context is dropped only
        // afterwards.
        releaseAdRequest();
        clearContext();
    }

    /**
     * AdUrlCache receives every id, even empty or "null", before validation. A flow starts only
     * once some valid id has been stored. Example: with "abc" stored, a call with "null" keeps
     * "abc" and may start a flow for it.
     */
    public void updateReadState(String readingid) {
        AdUrlCache.getInstance().setId(readingid);
        if (!TextUtils.isEmpty(readingid) && !TextUtils.equals("null", readingid) && !TextUtils.equals(mReadState, readingid)) {
            mReadState = readingid;
        }
        if (mReadState == null) {
            return;
        }
        // A reading flow starts when none is running; releaseAdRequest ends it.
        synchronized (this) {
            if (mChapterInfo == null) {
                mChapterInfo = NovelUtils.getAdRequest("95");
                NovelStatistics.reportH5Start();
            }
        }
    }

    /**
     * Shows the shelf position guide only once per install. It does nothing while the new-user
     * popup should show, and it requires either full screen or a DiscoveryNovelDetailActivity on
     * top. The "shelf_position_guide" flag is written only after startActivity returns.
     */
    public final void showShelfGuide(boolean needFullSsreen) {
        if (NewUserPopupHelper.shouldShowPopup()) {
            return;
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        Activity activity = NovelUtils.getTopActivity();
        if (!needFullSsreen && !(activity instanceof DiscoveryNovelDetailActivity)) {
            return;
        }
        if (!sharedPreferences.getBoolean("shelf_position_guide", false)) {
            Intent intent = new Intent(getContext(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "shelf_position_guide");
            intent.putExtra("is_fullscreen", needFullSsreen);
            // FLAG_ACTIVITY_NEW_TASK lets the guide start when the bridge's context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("shelf_position_guide", true);
            // apply() writes asynchronously, but the in-memory preference value changes at once,
            // so a second call right after sees true.
            editor.apply();
        }
    }

    /**
     * Synchronized on the same monitor as updateReadState's block. The running flow reports its
     * value built from the current reading id, is reset and is cleared, so the next
     * updateReadState starts a new one. AdUrlCache is flushed even when no flow was running.
     */
    public synchronized void releaseAdRequest() {
        if (mChapterInfo != null) {
            // The flow is sent with the reading id as its value.
            mChapterInfo.flowEvent.setValueWithDuration(mChapterInfo.formatValue(mReadState));
            mChapterInfo.reset();
            mChapterInfo = null;
        }
        AdUrlCache.getInstance().flushRequest();
    }

    @JavascriptInterface
    @Override
    public String readInfo(String readInfo) {
        getExtra();
        return interfaceProxy.readInfo(readInfo);
    }

    @JavascriptInterface
    @Override
    public boolean openReader(String url) {
        getExtra();
        boolean success = interfaceProxy.openReader(url);
        try {
            JSONObject jsonObject = new JSONObject(url);
            jsonObject.optString("callback");
            String from = jsonObject.optString("from");
            // Opens from anywhere other than the detail page schedule ShelfRefreshTask 2000 ms
            // later. new Handler() binds to the Looper of the calling thread.
            if (!"novel_detail".equals(from)) {
                new Handler().postDelayed(new ShelfRefreshTask(this), 2000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return success;
    }

    @JavascriptInterface
    @Override
    public boolean openSubPage(String params) {
        // Delegates directly to the proxy and returns its result to the page.
        getExtra();
        return interfaceProxy.openSubPage(params);
    }

    @JavascriptInterface
    @Override
    public void novelPageLoadComplete(String params) {
        try {
            JSONObject object = new JSONObject(params);
            String url = object.optString("source");
            String contentType = object.optString("slog");
            ReaderUbcReporter.reportPageStay(System.currentTimeMillis(), url, contentType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the listener consumed by the next pageVisibility call.
     */
    public void setPageListener(PageListener manager) {
        mPayPreviewManager = manager;
    }

    @JavascriptInterface
    @Override
    public void pageVisibility(String value) {
        getExtra();
        lastUpdateTime = value;
        PageListener listener = mPayPreviewManager;
        if (null != listener) {
            String visibility = getLastUpdateTime();
            if (!TextUtils.isEmpty(visibility)) {
                listener.onPageVisible(visibility);
            }
            mPayPreviewManager = null;
        }
    }

    @JavascriptInterface
    @Override
    public void refreshBottomButton(String param) {
        if (getContext() instanceof DiscoveryNovelDetailActivity) {
            DiscoveryNovelDetailActivity activity = (DiscoveryNovelDetailActivity) getContext();
            AdSlotConfig adPageConfig = activity.getAdPageConfig();
            AdSlotConfig config = adPageConfig;
            if (adPageConfig == null) {
                return;
            }

            // Only keys present in the JSON overwrite fields, so an empty param or a partial
            // object keeps the earlier values. A parse error stops mid-way, keeps the updates
            // already made, and still posts the refresh.
            if (!TextUtils.isEmpty(param)) {
                try {
                    JSONObject json = new JSONObject(param);
                    // isGenuine
                    if (json.has("isGenuine")) {
                        config.isTest = json.optBoolean("isGenuine");
                    }

                    // saveContent
                    if (json.has("saveContent")) {
                        config.slotId = json.optString("saveContent");
                    }

                    if (json.has("btnInfo")) {
                        JSONArray btnInfos = json.optJSONArray("btnInfo");
                        if (btnInfos != null && btnInfos.length() > 0) {
                            // Each entry with a non-empty btn_type goes to
                            // NovelBizUtils.handleBottomButton together with the shared config;
                            // null entries and entries without a type are skipped.
                            for (int i = 0; i < btnInfos.length(); i++) {
                                JSONObject object = btnInfos.optJSONObject(i);
                                if (object == null) {
                                    continue;
                                }

                                if (TextUtils.isEmpty(object.optString("btn_type"))) {
                                    continue;
                                }
                                NovelBizUtils.handleBottomButton(object.optString("btn_type"), config, object);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The config is handed to ShowPayResultTask on the main thread, because
            // @JavascriptInterface calls arrive on a background thread.
            NovelUtils.postOnMainThread(new ShowPayResultTask(this, config));
        }
    }

    @JavascriptInterface
    @Override
    public void showBottomButton(String param) {
        if (getContext() instanceof DiscoveryNovelDetailActivity) {
            AdSlotConfig adPageConfig = null;
            if (param != null) {
                try {
                    JSONObject json = new JSONObject(param);
                    adPageConfig = new AdSlotConfig();

                    // isGenuine
                    adPageConfig.isTest = json.optBoolean("isGenuine");
                    // saveContent
                    adPageConfig.slotId = json.optString("saveContent");
                    JSONArray btnInfos = json.optJSONArray("btnInfo");
                    if (btnInfos != null && btnInfos.length() > 0) {
                        for (int i = 0; i < btnInfos.length(); i++) {
                            JSONObject object = btnInfos.optJSONObject(i);
                            if (object == null) {
                                continue;
                            }
                            if (TextUtils.isEmpty(object.optString("btn_type"))) {
                                continue;
                            }

                            String btnType = object.optString("btn_type");

                            // Button types "1", "2" and "3" fill splashDetail, bannerDetail and
                            // interstitialDetail; other types are ignored. A later entry of the
                            // same type replaces an earlier one.
                            switch (btnType) {
                                case "1": {
                                    AdDetail appDetail = new AdDetail();
                                    appDetail.token = object.optString("btn_content");
                                    // enabled is true only when tip_content is exactly "1";
                                    // "true", 1 as a number rendered differently, or a missing key
                                    // all give false.
                                    appDetail.enabled = "1".equals(object.optString("tip_content"));

                                    JSONObject adInfo = object.optJSONObject("extInfo");
                                    if (adInfo != null) {
                                        // 书名
                                        appDetail.description = adInfo.optString("bookName");
                                        // 作者
                                        appDetail.category = adInfo.optString("author");
                                        // 封面图
                                        appDetail.url = adInfo.optString("coverImage");
                                        // required is set only when isInShelf is the integer 1; a
                                        // missing key gives 0 and so false.
                                        appDetail.required = adInfo.optInt("isInShelf") == 1;
                                        // 最新章节名
                                        appDetail.versionName = adInfo.optString("lastChapterName");
                                        appDetail.appName = adInfo.optString("gid");
                                        adInfo.optString("cardData");
                                        adInfo.optBoolean("removeToast");
                                    }

                                    adPageConfig.splashDetail = appDetail;
                                    break;
                                }
                                case "2": {
                                    // A type "2" entry without btn_content is dropped, and
                                    // bannerDetail stays null.
                                    if (TextUtils.isEmpty(object.optString("btn_content"))) {
                                        break;
                                    }

                                    AdDetail bannerDetail = new AdDetail();
                                    // The button's clicktype, content and rule text are stored in
                                    // iconUrl, token and title.
                                    bannerDetail.iconUrl = object.optString("clicktype");
                                    bannerDetail.token = object.optString("btn_content");
                                    bannerDetail.title = object.optString("rule_doc");

                                    adPageConfig.bannerDetail = bannerDetail;
                                    break;
                                }
                                case "3": {
                                    AdDetail interstitialDetail = new AdDetail();
                                    interstitialDetail.token = object.optString("btn_content");
                                    interstitialDetail.enabled = "1".equals(object.optString("tip_content"));
                                    interstitialDetail.trackUrl = object.optString("scheme");

                                    JSONObject adInfo = object.optJSONObject("extInfo");
                                    if (adInfo != null) {
                                        // 书名
                                        interstitialDetail.description = adInfo.optString("bookName");
                                        // 作者
                                        interstitialDetail.category = adInfo.optString("author");
                                        // 封面图
                                        interstitialDetail.url = adInfo.optString("coverImage");
                                        // 最新章节名
                                        interstitialDetail.versionName = adInfo.optString("lastChapterName");
                                        interstitialDetail.appName = adInfo.optString("gid");
                                        adInfo.optString("cardData");
                                        adInfo.optBoolean("removeToast");

                                        // extInfo's cid, isLastChapter, chapter, free, from,
                                        // query, slog and updateTime are copied into the detail
                                        // object field by field; isLastChapter becomes hasVideo
                                        // only when it equals 1.
                                        interstitialDetail.extra = adInfo.optString("cid");
                                        interstitialDetail.hasVideo = adInfo.optInt("isLastChapter") == 1;
                                        interstitialDetail.deepLink = adInfo.optString("chapter");
                                        interstitialDetail.sdkVersion = adInfo.optInt("free");
                                        interstitialDetail.packageName = adInfo.optString("from");
                                        interstitialDetail.orientation = adInfo.optString("query");
                                        interstitialDetail.landingPage = adInfo.optString("slog");
                                        interstitialDetail.adType = adInfo.optString("updateTime");
                                        // slog 中的 fromaction
                                        try {
                                            // slog is itself a JSON string; its fromaction becomes
                                            // the config's appId. A slog that does not parse is
                                            // only logged, and the rest of the interstitial data
                                            // is kept.
                                            if (!TextUtils.isEmpty(interstitialDetail.landingPage)) {
                                                JSONObject json1 = new JSONObject(interstitialDetail.landingPage);
                                                adPageConfig.appId = json1.optString("fromaction");
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    adPageConfig.interstitialDetail = interstitialDetail;
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any other parse failure discards the partly built config, so the posted task
                    // gets null instead of partial data.
                    adPageConfig = null;
                }
            }
            NovelUtils.postOnMainThread(new ShowResultTask(this, adPageConfig));
        }
    }



    @JavascriptInterface
    @Override
    public void closeWindow() {
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    @SuppressLint("PrivateResource")
    public final void openNovelHome() {
        Intent intent = new Intent(getContext(), NovelHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("invoke_fragment", "DiscoveryNovelHomeFragment");
        intent.putExtra("key_novel_from_params", "0_0");
        getContext().startActivity(intent);
        TranslucentActivityHelper.setPendingTransitionAnims(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
    }

    @JavascriptInterface
    @Override
    public boolean isNightMode() {
        return NovelUtility.isNightMode();
    }

    @JavascriptInterface
    @Override
    public void callNativeShare(String data) {
        getExtra();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        boolean flag = AppStateHelper.getInstance().isAppContextReady();
        if (!flag) {
            return;
        }
        try {

            JSONObject jsonObject = new JSONObject(data);
            PromoInfo promoInfo = PromoInfo.fromJson(jsonObject);
            SailorWebViewWrapper wrapper = getWrappedView();
            Context context = null;
            if (wrapper != null) {
                context = WebViewHelper.unwrapContext(wrapper.webView);
            }
            if (context instanceof Activity) {
                NovelAdUtils.shareNovelAd((Activity) context, promoInfo);
            }
        } catch (JSONException e) {
        }
    }

    @JavascriptInterface
    @Override
    public void showNewUserBonus(String param) {
        NovelUtility.showNewUserBonus(param, "detail");
    }

    @JavascriptInterface
    @Override
    public void purchaseNovel(String data) {
        String extra = "";
        getExtra();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        String from = "";
        String cid = "";
        try {
            JSONObject jSONObject = new JSONObject(data);
            from = jSONObject.getString("source");
            extra = jSONObject.optString("webdata", "");
        } catch (JSONException e) {
        }
        // The pay URL is the API host plus "/beanproduct?caller=web". The encoded parameters are
        // appended as "data", and the result goes through AppInfo2.resolveUrl before
        // NovelPayActivity opens it.
        String payUrl = String.format("%s/beanproduct?caller=", NovelHostConfig.getApiHost(true)) + "web";
        String extraParam = NovelUtility.encodePayParams("", "", from, cid, extra, "");
        payUrl = UrlBuilder.getInstance().appendParam(payUrl, "data", extraParam);
        payUrl = AppInfo2.resolveUrl(payUrl);

        Intent intent = new Intent(getContext(), NovelPayActivity.class);
        intent.putExtra("bdsb_light_start_url", payUrl);
        intent.putExtra("bdsb_append_param", true);
        intent.putExtra("bdsb_wallet_appid", "YOUR_WALLET_APP_ID");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);

    }

    @JavascriptInterface
    @Override
    public String readPurchaseStatus(String param) {
        getExtra();
        String purchasedStatus = "0";
        if (TextUtils.isEmpty(param)) {
            return purchasedStatus;
        }
        try {
            JSONObject jSONObject = new JSONObject(param);
            String gid = jSONObject.getString("gid");
            long gidLong = NovelUtility.parseLongSafe(gid);
            if (gidLong <= 0) {
                return purchasedStatus;
            }
            OnlineBookInfo downloadInfo = BookDownloadDao.getInstance().findById(gidLong);
            if (downloadInfo == null || TextUtils.isEmpty(downloadInfo.subtitle)) {
                return purchasedStatus;
            }
            purchasedStatus = NovelUtility.getAccountStatus(getContext(), downloadInfo.subtitle);
            purchasedStatus = TextUtils.isEmpty(purchasedStatus) ? "0" : purchasedStatus;
        } catch (JSONException e) {
            return purchasedStatus;
        }

        return purchasedStatus;
    }

    @JavascriptInterface
    @Override
    public void updateEnterDetailPageTime(String params) {
        getExtra();
        try {
            JSONObject jSONObject = new JSONObject(params);

            if (jSONObject.has("gid")) {
                long gid = NovelUtility.parseLongSafe(jSONObject.getString("gid"));
                OnlineBookInfo bookDownloadDemo = BookDownloadDao.getInstance().findBookDownload(gid, false);
                if (bookDownloadDemo == null) {
                    String contentType = jSONObject.optString("type");
                    String catalogUrl = jSONObject.getString("name");
                    String author = jSONObject.optString("author");
                    String coverUrl = jSONObject.optString("image");
                    // Category is "0" only when "free" is exactly "0"; a missing or other value,
                    // such as "1" or "", gives "1".
                    String mCategory = TextUtils.equals(jSONObject.optString("free"), "0") ? "0" : "1";

                    OnlineBookInfo bookDownload = new OnlineBookInfo();
                    bookDownload.gid = gid;
                    bookDownload.novelName = catalogUrl;
                    bookDownload.author = author;
                    bookDownload.coverUrl = coverUrl;
                    bookDownload.category = mCategory;
                    bookDownload.accessTime = System.currentTimeMillis();
                    // A type of "third" is stored as contentType 2; any other type is stored as 1.
                    bookDownload.contentType = contentType != null && contentType.equals("third") ? 2 : 1;

                    BookDownloadDao.getInstance().saveOnlineBook(bookDownload);
                } else {
                    // For a book already on record, deleteRecordsByGid receives the current time;
                    // deleteAccessRecord calls the same method with 0.
                    BookDownloadDao.getInstance().deleteRecordsByGid(System.currentTimeMillis(), gid);
                }
            }
        } catch (Exception e) {
            Log.d("NovelCoreJavaScripInterface", TextHelper.newBuilderOf("updateEnterDetailPageTime error:").append(e.getMessage()).toString());
        }
    }

    @JavascriptInterface
    @Override
    public boolean updatePurchaseStatus(final String param) {
        getExtra();
        if (TextUtils.isEmpty(param)) {
            return false;
        }
        boolean flag = AppStateHelper.getInstance().isAppContextReady();
        if (flag) {
            getContext();
            NovelBizUtils.syncPurchaseStatus();
        }
        return false;
    }

    @JavascriptInterface
    @Override
    public void pullToRefresh(String param) {
        getExtra();
        try {
            JSONObject json = new JSONObject(param);
            if (json.has("callback")) {
                mPayManager = json.optString("callback");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public void pullToRefreshFinished(String param) {
        // 通知刷新完成
        TabPageManager instance = TabPageManager.getInstance();
        NovelCommonWebTab novelCommonWebTab = null;
        if (instance.subscribers != null && instance.subscribers.size() > 0) {
            for (BaseFragment subscriber : instance.subscribers) {
                if (subscriber instanceof NovelTabBaseFragment) {
                    NovelTab novelTab = ((NovelTabBaseFragment) subscriber).novelTab;
                    if (novelTab instanceof NovelCommonWebTab) {
                        if (((NovelCommonWebTab) novelTab).isUnionTab()) {
                            novelCommonWebTab = (NovelCommonWebTab) novelTab;
                            break;
                        }
                    }
                }
            }
        }

        if (novelCommonWebTab != null) {
            novelCommonWebTab.postRefresh(param);
        }
    }

    @JavascriptInterface
    @Override
    public void toastWithTypes(String data) {
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String type = "normal";
                if (jsonObject.has("type")) {
                    type = jsonObject.getString("type");
                }
                String message = "";
                if (jsonObject.has("message")) {
                    message = jsonObject.getString("message");
                }
                if (type.equals("normal")) {
                    DebugLogger.makeToast(getContext(), message).show(false);
                } else if (type.equals("highlight")) {
                    DebugLogger.makeToast(getContext(), message).showHighlight();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    @Override
    public void openBeanRechargePage(String params) {
        SharedPreferences sp = null;
        getExtra();
        if (TextUtils.isEmpty(params)) {
            return;
        }
        String url = "";
        String callback = "";
        try {
            JSONObject json = new JSONObject(params);

            url = json.optString("url");
            callback = json.optString("callback");
        } catch (JSONException exception) {
        }

        sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("key_buy_more_callback_name", callback);
        editor.apply();

        Intent intent = new Intent(getContext(), NovelPayActivity.class);
        intent.putExtra("bdsb_light_start_url", url);
        intent.putExtra("bdsb_append_param", true);
        intent.putExtra("bdsb_wallet_appid", "YOUR_WALLET_APP_ID");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    @JavascriptInterface
    @Override
    public void closeBeanRechargePage(String result) {
        getExtra();
        if (TextUtils.isEmpty(result)) {
            return;
        }
        String caller = "";
        try {
            JSONObject json = new JSONObject(result);

            json.optString("from");
            json.optString("result");
            caller = json.optString("caller");
        } catch (JSONException exception) {
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sp.edit();

        editor.putBoolean("key_buy_more_callback", true);
        editor.apply();

        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }

        // "native", in any letter case, reloads the purchase dialog. "recharge_8_yuan_book_bean",
        // matched exactly, cancels the pending pay preview. Any other caller only closes the page.
        if (!TextUtils.isEmpty(caller)) {
            if (caller.equalsIgnoreCase("native")) {
                PurchaseDialogHost.getInstance().reload(getContext());
            } else if (caller.equals("recharge_8_yuan_book_bean")) {
                PayPreviewHelper.instance.cancelPending();
            }
        }
    }

    @JavascriptInterface
    @Override
    public void closeBuyChapterPage(String params) {
        getExtra();
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
        ReaderSession.forContext(getContext()).setResult(1, -1);
        long gid = 0;
        try {
            JSONObject json = new JSONObject(params);
            if (json.has("gid")) {
                gid = NovelUtility.parseLongSafe(json.getString("gid"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        OnlineBookInfo onlineBookInfo = new OnlineBookInfo();
        onlineBookInfo.gid = gid;
        boolean isAddedToShelf = false;
        // Only a positive gid is looked up. A stored record with chapterIndex 1 counts as already
        // on the shelf and gets the success toast. Otherwise the record found, or the placeholder
        // with gid 0, is handed to BuyChapterAction.
        if (gid > 0) {
            onlineBookInfo = BookDownloadDao.getInstance().findById(gid);
            if (onlineBookInfo != null && onlineBookInfo.chapterIndex == 1) {
                isAddedToShelf = true;
            }
        }
        if (isAddedToShelf) {
            DebugLogger.makeToast(AppHelper.getAppContext(), getContext().getResources().getString(R.string.novel_pay_preview_buy_successed)).showHighlight();
        } else {
            // Builds the "add_book_to_shelf" chain: BuyChapterAction with the book record, then
            // AddShelfAction; both steps are flagged true for runOnThread.
            new TaskBuilder("add_book_to_shelf")
                    .runOnThread(true, new BuyChapterAction(this, onlineBookInfo))
                    .runOnThread(true, new AddShelfAction(this))
                    .cancel();
        }
    }

    @JavascriptInterface
    @Override
    public boolean invokeTiebaPlugin(String param) {
        getExtra();
        if (TextUtils.isEmpty(param)) {
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(param);
            String command = null;
            int anInt = jsonObject.optInt("method", 0);
            if (anInt == 2 || anInt == 1) {
                // 判断当前版本是否支持贴吧功能
                if (!NovelBizUtils.isVersionSupported(getContext())) {
                    DebugLogger.makeToast(getContext().getApplicationContext(), R.string.novel_tieba_plugin_version_tip).setDuration(3).show(false);
                    return false;
                }
            }

            command = jsonObject.optString("command");
            if (!TextUtils.isEmpty(command)) {
                return AppHelper.createBridge().shouldOverride(getContext(), command);
            } else {
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @JavascriptInterface
    @Override
    public void novelSubIAP(String params) {
        try {
            JSONObject json = new JSONObject(params);
            String from = json.optString("from");
            int goodsId = json.optInt("goods_id");
            String ext = json.optString("ext");
            String callback = json.optString("callback");
            String productId = json.optString("product_id");
            String desc = json.optString("desc");
            // Float.valueOf on a missing price ("") throws NumberFormatException. The catch-all
            // block only logs it, so no purchase starts.
            Float price = Float.valueOf(json.optString("price"));
            String appCode = json.optString("app_code");
            IapResultCallback resultCallback = new IapResultCallback(this, callback);
            IapStatusListener statusListener = new IapStatusListener(this);
            NovelLog.logInfoWithTag("NovelWalletManagerWrapper",
                    "prePay: productId:" + productId + ",desc:" + desc + ",money:" + price + ",appCode:" + appCode);
            CashierPurchaseHelper.startPurchase(productId, desc, price, appCode, from, goodsId, ext,
                    new WalletPrePayLenientCallback(statusListener, appCode, resultCallback),
                    new PayErrorForwarder(statusListener));
        } catch (Exception e) {
            NovelLog.logErrorMessage(e.toString());
        }
    }

    @JavascriptInterface
    @Override
    public void readPurchasedNovel(String param) {
        getExtra();
        if (TextUtils.isEmpty(param)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(param);
            String paySuccess = jsonObject.getString("result");
            if (TextUtils.equals(paySuccess, "1")) {
                ReaderSession.forContext(getContext()).setStatus(0);
            } else if (TextUtils.equals(paySuccess, "2")) {
                ReaderSession.forContext(getContext()).setStatus(1);
            }
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        } catch (JSONException e) {
        }
    }

    @JavascriptInterface
    @Override
    public boolean openCatalog(String params) {
        getExtra();
        if (TextUtils.isEmpty(params)) {
            return false;
        }
        if (!(getContext() instanceof DiscoveryNovelDetailActivity)) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(params);
            String gidStr = jsonObject.getString("gid");
            long gid = NovelUtility.parseLongSafe(gidStr);
            if (gid <= 0) {
                return false;
            }
            boolean mIsTimeFree = jsonObject.optInt("time_free", 0) == 1;

            String mBdsbLightStartUrl = jsonObject.getString("cpsrc");
            String mCatalogName = jsonObject.getString("name");
            String mAuthor = jsonObject.getString("author");
            String mCoverImage = jsonObject.getString("image");
            String mLatestChapter = jsonObject.getString("newchapter");
            String mCategory = TextUtils.equals(jsonObject.optString("free"), "0") ? "0" : "1";
            String slog = jsonObject.optString("slog");
            OnlineBookInfo bookDownloadDemo = null;
            // Without a stored record the shelf state defaults to 2, with no download info and
            // update time 0. A stored record supplies its chapterIndex, downloadInfo and
            // updateTime.
            int shelfState = 2;
            String mDownloadInfo = null;
            long updateTime = 0;
            bookDownloadDemo = BookDownloadDao.getInstance().findById(gid);
            if (bookDownloadDemo != null) {
                shelfState = bookDownloadDemo.chapterIndex;
                mDownloadInfo = bookDownloadDemo.downloadInfo;
                updateTime = bookDownloadDemo.updateTime;
            }
            DownloadTask task = new DownloadTask(gidStr, mCatalogName, shelfState, mCategory,
                    mDownloadInfo, null, mBdsbLightStartUrl,
                    null, null, mAuthor,
                    mCoverImage, mLatestChapter, updateTime);

            task.slog = slog;
            final DiscoveryNovelDetailActivity activity = (DiscoveryNovelDetailActivity) getContext();
            // The catalog opens on the UI thread through ChapterUpdateTask, so true is returned
            // before that work has run.
            activity.runOnUiThread(new ChapterUpdateTask(this, activity, task, mIsTimeFree));
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @JavascriptInterface
    @Override
    public void showShelfPositionGuide() {
        showShelfGuide(false);
    }

    @JavascriptInterface
    @Override
    public void ubcTimeReport(String param) {
        getExtra();
        releaseAdRequest();
        updateReadState(param);
        AdUrlCache.getInstance().reportUbcTime(param);
    }

    @JavascriptInterface
    @Override
    public String getRecentAccessRecords(String param) {
        getExtra();
        String appUserKey = "";
        int pageSize = 20;
        if (TextUtils.isEmpty(param)) {
            appUserKey = "";
        } else {
            try {
                JSONObject json = new JSONObject(param);
                appUserKey = json.optString("lastGid");
                pageSize = json.optInt("pageSize", 20);
            } catch (Exception e) {
                NovelLog.logErrorWithTag("NovelCoreJavaScripInterface", e.getMessage());
                e.printStackTrace();
            }
        }

        JSONArray jsonArray = new JSONArray();
        // Both record lists are merged into one list and sorted newest first by accessTime.
        ArrayList<OnlineBookInfo> records = BookDownloadDao.getInstance().getAllRecords();
        ArrayList<OnlineBookInfo> onlineBooks = BookDownloadDao.getInstance().listBooksOfType();
        List<OnlineBookInfo> allBookDownload = new ArrayList<>(records);
        allBookDownload.addAll(onlineBooks);

        Collections.sort(allBookDownload, accessTimeComparator);
        List<OnlineBookInfo> list = new ArrayList<>();
        int startIndex = 0;
        // Paging starts just after the entry whose gid matches lastGid, and at 0 when nothing
        // matches. Example: sorted gids 5, 9, 7, 3 with lastGid "9" start at index 2, giving 7
        // then 3 for a pageSize of 2.
        if (!TextUtils.isEmpty(appUserKey)) {
            for (int i = 0; i < allBookDownload.size(); i++) {
                if (allBookDownload.get(i) instanceof OnlineBookInfo) {
                    if (TextUtils.equals(appUserKey, ((OnlineBookInfo) allBookDownload.get(i)).gid + "")) {
                        startIndex = i + 1;
                        break;
                    }
                }
            }

        }
        for (int i = startIndex; list.size() <= pageSize && i < allBookDownload.size(); i++) {
            OnlineBookInfo onlineBookInfo = allBookDownload.get(i);
            // 只保留30天内访问过的记录
            if (System.currentTimeMillis() - onlineBookInfo.accessTime > 30 * 24 * 60 * 60 * 1000L) {
                continue;
            }
            // Stops once pageSize records are collected. A pageSize of 0 returns "[]", and a
            // negative one never enters the loop.
            if (list.size() == pageSize) {
                break;
            }
            list.add(allBookDownload.get(i));
        }

        for (OnlineBookInfo bookDownloadDemo : list) {
            // contentType 3 records are dropped after paging, so a page can hold fewer than
            // pageSize entries. contentType 1 is reported as "content" and every other type as
            // "third".
            if (bookDownloadDemo.contentType == 3) continue;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("gid", bookDownloadDemo.gid);
                jsonObject.put("bookaccesstime", bookDownloadDemo.accessTime);
                jsonObject.put("name", bookDownloadDemo.novelName);
                jsonObject.put("contentType", bookDownloadDemo.contentType == 1 ? "content" : "third");
            } catch (Exception e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        return jsonArray.toString();
    }

    @JavascriptInterface
    @Override
    public boolean shelfContainsOLNovel() {
        ArrayList<OnlineBookInfo> recents = BookDownloadDao.getInstance().getAllRecords();
        if (recents.size() == 0) {
            return false;
        }
        ArrayList<OnlineBookInfo> olBooks = new ArrayList<>();
        for (OnlineBookInfo bookDownloadDemo : recents) {
            if (bookDownloadDemo.contentType == 1) {
                olBooks.add(bookDownloadDemo);
            }
        }
        return olBooks.size() != 0;
    }

    @JavascriptInterface
    @Override
    public String getLastReadBookStatus(String param) {
        ShelfManager instance = ShelfManager.getInstance();
        List<BookShelfItemInfo> items = instance.ensureShelfItems(getContext());
        List<BookShelfItemInfo> list = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (BookShelfItemInfo itemInfo : items) {
                long gid = itemInfo.mGid;
                int state = itemInfo.mState;
                if (state != 4 && state != 5 && gid >= 4294967295L && gid <= 10000000000L
                        && !instance.isHiddenItem(itemInfo)
                        && itemInfo.readProgress >= 0.0F) {
                    list.add(itemInfo);
                }
            }
        }
        // After sorting with ShelfItemComparator, only the first item is reported. When no item
        // qualifies, or building the JSON fails, the page gets "".
        Collections.sort(list, new ShelfItemComparator(instance));
        BookShelfItemInfo itemInfo = null;
        if (list.size() > 0) {
            itemInfo = list.get(0);
        }
        if (itemInfo == null) {
            return "";
        } else {
            try {
                JSONObject json = new JSONObject();
                json.put("gid", itemInfo.mGid);
                json.put("coverImgUrl", itemInfo.mUrl);
                // The shelf item keeps the book's name in bookId.
                json.put("bookName", itemInfo.bookId);
                json.put("progress", itemInfo.readProgress);
                // The shelf item's update badge is its needFloat argument, kept in selected (its
                // toString prints it as needFloat).
                json.put("hasUpdate", itemInfo.selected);
                return json.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    @JavascriptInterface
    @Override
    public void onTabSwitch(String callback) {
        try {
            JSONObject json = new JSONObject(callback);
            tabCallback = json.optString("callback");
            if (getWrappedView() != null) {
                ViewParent parent = getWrappedView().webView.getParent();
                if (parent != null && getWrappedView().webView.getVisibility() == View.VISIBLE) {
                    int[] location = new int[2];
                    getWrappedView().webView.getLocationInWindow(location);
                    int x = location[0];
                    AppHelper.getAppContext();
                    int screenWidth = ScreenUtils2.getScreenWidth();
                    if (x > -screenWidth && x < screenWidth) {
                        JSONObject js = new JSONObject();
                        js.put("visible", true);
                        getWrappedView().loadUrl("javascript:" + tabCallback + "(" + js.toString() + ")");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public void setNativeTabSwipe(String data) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(data);
            boolean scroll = jsonObject.optBoolean("needscroll");
            if (getContext() != null && getContext() instanceof NovelHomeActivity) {
                ((NovelHomeActivity) getContext()).setTabSwipeEnabled(scroll);
                return;
            }
            TabPageManager.getInstance().setLoading(scroll);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public void onUserReceiveNewCoupon(String param) {
        try {
            JSONObject jsonObject = new JSONObject(param);
            int count = jsonObject.getInt("received_read_time");
            byte[] bytes = jsonObject.getString("uid").getBytes();
            String bookId = new String(Base64Encoder.encode(bytes));
            ReadFlowManager instance = ReadFlowManager.getInstance();
            if (TextUtils.equals(bookId, instance.bookId)) {
                if (instance.levelMap != null) {
                    instance.levelMap.put(count, 1);
                }
                if (count > instance.minReadCount) {
                    instance.minReadCount = count;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the last callback name stored by onTabSwitch, or null before the first call.
     */
    public String getTabCallback() {
        return tabCallback;
    }

    /**
     * Returns the callback name captured by pullToRefresh.
     */
    public String getPayCallback() {
        return mPayManager;
    }

    @JavascriptInterface
    @Override
    public boolean follow(String value) {
        getExtra();
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(value);
            String gidStr = json.getString("gid");
            long gid = NovelUtility.parseLongSafe(gidStr);
            if (gid <= 0) {
                return false;
            }
            String contentType = json.optString("type");
            String catalogUrl = json.getString("name");
            json.optString("author");
            String coverUrl = json.optString("image");
            String lastChapter = json.getString("newchapter");
            String mBdsbLightStartUrl = json.getString("cpsrc");
            String follow = json.getString("follow");
            String downloadInfo = json.optString("downloadinfo");
            String callback = json.optString("callback");
            String slog = json.optString("slog");
            String logType = json.optString("logType");
            String fromAction = "";
            boolean needToast = json.optInt("needToast", 1) == 1;

            // slog is parsed separately, so a bad slog loses only fromaction and region. A
            // non-empty region is written to the static NovelUtils.region and is then seen by all
            // other users of it.
            try {
                JSONObject object = new JSONObject(slog);
                fromAction = object.optString("fromaction");
                String elog = object.optString("region");
                if (!TextUtils.isEmpty(elog)) {
                    NovelUtils.region = elog;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            String mCategory = TextUtils.equals(json.optString("free"), "0") ? "0" : "1";
            JSONObject result = new JSONObject();
            result.put("follow", follow);
            boolean isTieba = "transcode".equals(logType);
            // Only follow exactly "1" adds the book; any other value, such as "0" or "", takes the
            // removal branch. The reply echoes the page's follow value with errno "0".
            if (TextUtils.equals(follow, "1")) {
                //收藏
                OnlineBookInfo bookDownload = new OnlineBookInfo();
                bookDownload.gid = gid;
                bookDownload.novelName = catalogUrl;
                bookDownload.latestChapter = lastChapter;
                bookDownload.novelSrc = mBdsbLightStartUrl;
                bookDownload.coverUrl = coverUrl;
                bookDownload.downloadInfo = downloadInfo;
                // The added record gets readTime -1 and chapterIndex 2, and is handed to the shelf
                // manager with true.
                bookDownload.readTime = -1;
                bookDownload.category = mCategory;
                bookDownload.contentType = contentType != null && contentType.equals("third") ? 2 : 1;
                bookDownload.chapterIndex = 2;

                NovelShelfManager.getInstance(getContext()).updateShelfItem(bookDownload, true);
                NovelStatistics.reportNovelAction("add_novel", logType, fromAction, gidStr);
                result.put("errno", "0");
                sendResult(result, callback);
                // needToast defaults to 1. A "transcode" logType shows the add-to-shelf feedback
                // dialog instead of the plain toast.
                if (needToast) {
                    if (isTieba) {
                        BookShelfDialogHelper.showAddToShelfFeedback(false, "novel_encode", "detail", fromAction, gidStr, null);
                    } else {
                        DebugLogger.makeToast(AppHelper.getAppContext(), "加入书架成功").show(false);
                    }
                }
            } else {
                //取消收藏
                BookDownloadDao.getInstance().markDeleted(gid, true, false);
                ShelfGroupManager.getInstance().addBookToGroup(null, gidStr);
                BookDownloadDao.getInstance().setShelfFlag(true, gid);
                NovelUtility.deleteCatalog(String.valueOf(gid));
                result.put("errno", "0");
                sendResult(result, callback);
                DebugLogger.makeToast(getContext(), R.string.novel_del_from_shelf).show(false);
                NovelStatistics.reportNovelAction("remove_novel", logType, fromAction, gidStr);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @JavascriptInterface
    @Override
    public String getFollowStatusList(String param) {
        getExtra();
        JSONObject result = new JSONObject();
        JSONArray follows = new JSONArray();
        try {
            JSONObject json = new JSONObject(param);
            String params = json.optString("param");
            json = new JSONObject(params);
            String gids = json.optString("gids");
            result.put("errno", "1");
            if (!TextUtils.isEmpty(gids)) {
                JSONArray gidArray = new JSONArray(gids);
                for (int i = 0; i < gidArray.length(); i++) {
                    String gid = gidArray.getString(i);
                    OnlineBookInfo bookDownload = BookDownloadDao.getInstance().findById(NovelUtility.parseLongSafe(gid));
                    // A gid counts as followed ("1") when its record has chapterIndex 0 or 1.
                    // Example: gids 12 and 34, with only 12 stored at index 1, give follows
                    // ["1","0"] and errno "0".
                    if (bookDownload != null && (bookDownload.chapterIndex == 1 || bookDownload.chapterIndex == 0)) {
                        follows.put("1");
                        continue;
                    }
                    follows.put("0");
                }
                result.put("errno", "0");
                result.put("follows", follows);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result.toString();
    }

    @JavascriptInterface
    @Override
    public void deleteAccessRecord(String param) {
        getExtra();
        try {
            JSONArray jsonArray = new JSONArray(param);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String gid = jsonObject.getString("gid");
                // "all" clears every record from both lists and returns at once, so entries after
                // it are not read while entries before it have already been handled.
                if (TextUtils.equals(gid, "all")) {
                    ArrayList<OnlineBookInfo> records = BookDownloadDao.getInstance().getAllRecords();
                    ArrayList<OnlineBookInfo> onlineBooks = BookDownloadDao.getInstance().listBooksOfType();
                    Set<OnlineBookInfo> list = new HashSet<>(records);
                    list.addAll(onlineBooks);
                    for (OnlineBookInfo bookDownloadDemo : list) {
                        BookDownloadDao.getInstance().deleteRecordsByGid(0, bookDownloadDemo.gid);
                    }
                    return;
                }
                long gidLong = NovelUtility.parseLongSafe(gid);
                // A single gid is parsed and its records removed with 0 as the first argument.
                BookDownloadDao.getInstance().deleteRecordsByGid(0, gidLong);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    @Override
    public void closeCurrentAndInvoke(String param) {
        getExtra();
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
        if (!TextUtils.isEmpty(param)) {
            try {
                JSONObject json = new JSONObject(param);
                AppHelper.createBridge().sendEvent(getContext(), json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts MessageTask to the main thread so the message can be shown from a background
     * JavaScript thread.
     */
    public void postMessage(final String message) {
        NovelUtils.postOnMainThread(new MessageTask(this, message));
    }

    /**
     * Static forwarder to the instance showMessage.
     */
    public static void showMessage(ChapterInfo bridge, String text) {
        bridge.showMessage(text);
    }

    /** Shows the page's message as a toast. */
    public void showMessage(String text) {
        // Skips the toast once the context is null, for example after release or clearContext.
        if (getContext() != null) {
            DebugLogger.makeToast(getContext(), text).show(false);
        }
    }

    /**
     * Rebinds the bridge to another WebView wrapper; deliverResult, onTabSwitch and
     * callNativeShare use the wrapper set last.
     */
    public void attachWebView(SailorWebViewWrapper wrapper) {
        setWebView(wrapper);
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    /** Runs the script (a page callback call) in the bridge's page. */
    public void deliverResult(String script) {
        // Does nothing when no WebView is attached; the script is loaded as a "javascript:" URL.
        if (getWrappedView() != null) {
            getWrappedView().loadUrl("javascript:" + script);
        }
    }

    /**
     * Exposes the base class's wrapper, which may be null.
     */
    public SailorWebViewWrapper getWebView() {
        return getWrappedView();
    }


    /** Waits for the page to name its visibility callback (pageVisibility). */
    public interface PageListener {
        void onPageVisible(String callback);
    }

    static {
        NovelUtils.bannerApi = new BannerApi() {
            @Override
            public NovelJsBridge create(Context context, SailorWebViewWrapper wrapper) {
                return new ChapterInfo(context, wrapper);
            }
        };
        // Constructs ReaderStatsInitializer without keeping a reference to it.
        new ReaderStatsInitializer();
    }
}
