/*
 * Assembles the JSON payloads sent with ad requests and decides whether chapter ads and forced
 * video ads may be shown. buildAdRequest and buildDeviceInfoJson nest the smaller builders (OS
 * version, udid, screen size, network, novel, strategy) into one object and return its string, or
 * "" on a JSONException. Forced-ad decisions read a strategy parsed from default SharedPreferences
 * and kept in the static cachedStrategy once parsing yields a config, then weigh it against stored
 * show times and counts. Chapter ad handling keeps the last slot per id in NovelAdRepository and
 * writes the resulting show state into ReaderSession. Both novel builders clear
 * NovelPayEvents.buyPageName after reading it, so each value is sent once.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelUtility;
import com.bytedance.sdk.commonsdk.biz.proguard.adimage.ReaderAdHostView;
import com.bytedance.sdk.commonsdk.biz.proguard.app.AppHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.UWgwu2a7UWgwuae1u2a7.PackageInfoUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.banner.BannerAdLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.deviceid.AppListProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.DeviceInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.novelpay.NovelPayEvents;
import com.bytedance.sdk.commonsdk.biz.proguard.novel2.NovelLog;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.NovelPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.reader11.FreeReadManager;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.ReaderAdConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.reader6.ReaderSession;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderExecutorHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reader9.ReaderViewFactory;
import com.bytedance.sdk.commonsdk.biz.proguard.dimen.ScreenUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.strategy.StrategyConfig;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import novel.reader.core.model.BookInfo;
import novel.sdk.core.url.UrlBuilder;

/**
 * 说明：广告相关工具类
 */
public abstract class NovelAdUtils {
    
    /**
     * Filled lazily by getForceStrategy; it stays null while no stored config parses, so each call
     * re-reads preferences until one does, and setting it back to null forces a re-read.
     */
    public static StrategyConfig cachedStrategy;
    
    /**
     * 构建网络信息 JSON
     *
     * @return 网络信息 JSONObject
     */
    public static JSONObject buildNetworkJson() {
        try {
            JSONObject networkJson = new JSONObject();
            // 获取网络类型并映射到对应的数字
            int networkType = getNetworkType(AppHelper.getAppContext());
            // Translates getNetworkType codes into the request's connection codes: 1 stays 1,
            // Wi-Fi 2 becomes 100, 2G 3 becomes 2, 3G 4 becomes 3, 4G 5 becomes 4, ethernet 6
            // becomes 101, and -1 (not connected) falls to default and becomes 0.
            switch (networkType) {
                case 1:
                    networkType = 1;
                    break;
                case 2:
                    networkType = 100;
                    break;
                case 3:
                    networkType = 2;
                    break;
                case 4:
                    networkType = 3;
                    break;
                case 5:
                    networkType = 4;
                    break;
                case 6:
                    networkType = 101;
                    break;
                default:
                    networkType = 0;
                    break;
            }
            networkJson.put("connection_type", networkType);
            // 获取运营商信息并映射到对应的数字
            TelephonyManager telephonyManager = (TelephonyManager) AppHelper.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
            // The SIM operator string is compared against fixed operator codes; a non-null string
            // that matches none of them, including an empty one, lands in the "other" bucket 4.
            String operator = telephonyManager.getSimOperator();
            byte operatorType;
            if (operator == null) {
                operatorType = 0; // 未知
            } else if (operator.equals("46000") || operator.equals("46002")) {
                operatorType = 1; // 中国移动
            } else if (operator.equals("46001")) {
                operatorType = 3; // 中国联通
            } else if (operator.equals("46003")) {
                operatorType = 2; // 中国电信
            } else {
                operatorType = 4; // 其他
            }
            // Codes 0 to 3 pass through unchanged and only the "other" bucket 4 is rewritten to
            // 99, so an unmatched operator string ends up as 99 in the JSON.
            switch (operatorType) {
                case 0:
                    break;
                case 1:
                    operatorType = 1;
                    break;
                case 2:
                    operatorType = 2;
                    break;
                case 3:
                    operatorType = 3;
                    break;
                case 4:
                    operatorType = 99;
                    break;
                default:
                    operatorType = 0;
                    break;
            }
            networkJson.put("operator_type", operatorType);
            // Callers put this result straight into their JSON; a null from the catch below makes
            // org.json drop the "network" key instead of failing.
            return networkJson;
        } catch (JSONException e) {
            // 如果捕获到 JSONException，则返回 null
            return null;
        }
    }
    
    /**
     * 获取网络类型
     *
     * @param context 上下文对象
     * @return 网络类型整数（-1: 未连接, 1: 其他移动网络, 2: WiFi, 3: 2G, 4: 3G, 5: 4G, 6: 以太网）
     */
    public static int getNetworkType(Context context) {
        // 从系统服务中获取连接管理器
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // 获取当前活动网络信息
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // 如果网络信息为空或无法连接，则返回-1
        if (networkInfo == null || !networkInfo.isConnected()) {
            return -1;
        }
        // 如果网络类型为Wi-Fi，则返回2，表示Wi-Fi网络
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return 2;
        }
        // 如果网络类型为以太网，则返回6，表示以太网
        if (networkInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return 6;
        }
        // 如果网络类型为移动网络，则根据子类型返回对应的网络类型
        if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Only the listed subtypes get a generation code; any other mobile subtype, newer ones
            // included, falls to default and returns 1.
            switch (networkInfo.getSubtype()) {
                // 2G网络，返回3
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return 3;
                // 3G网络，返回4
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return 4;
                // 4G网络，返回5
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return 5;
                // 其他移动网络，返回1
                default:
                    return 1;
            }
        }
        // Any connected type other than Wi-Fi, ethernet or mobile also returns -1, which
        // buildNetworkJson then reports as 0 like a missing connection.
        return -1;
    }
    
    /**
     * 构建JSON数据，包含设备标识信息（MAC地址、ANDROID_ID、IMSI和CUID）
     *
     * @return 返回包含设备标识信息的JSONObject对象，如果构建过程中发生异常则返回null
     */
    public static JSONObject buildUdidJson() {
        try {
            // Each identifier is fetched separately; one that comes back null is simply left out,
            // because org.json drops a key whose value is null.
            JSONObject udidJson = new JSONObject();
            Context context = AppHelper.getAppContext();
            String mac = AppListProvider.getMacAddressRaw(context);
            String androidId = DeviceInfo.getAndroidId(context);
            String imsi = AppListProvider.getSubscriberIdRaw(context);
            String cuid = UrlBuilder.getInstance().getCuid();
            udidJson.put("mac", mac);
            udidJson.put("android_id", androidId);
            udidJson.put("imsi", imsi);
            udidJson.put("cuid", cuid);
            return udidJson;
        } catch (JSONException e) {
            return null;
        }
    }
    
    /**
     * Only "chapter" slots are considered; the first time a slot id is seen it is just cached, and
     * later sightings are reported when far enough from the cached one.
     */
    public static void handleChapterAd(AdSlotInfo adSlotInfo) {
        if (adSlotInfo == null) {
            return;
        }
        NovelLog.logDebug("adinside", "showChapterAdPageIfNeeded");
        if ("chapter".equals(adSlotInfo.slotTag)) {
            boolean showChapterAd = false;
            // slot index > 0 且章节广告未被禁用时
            if (adSlotInfo.slotIndex > 0 && !ReaderAdConfig.isAdFreeEnabled()) {
                // 缓存中存在相同广告位广告且相隔 slot index 页
                AdSlotInfo cacheAdSlotInfo = NovelAdRepository.INSTANCE.getAdById(adSlotInfo.slotId);
                // First sighting of this slot id stores it as the reference entry and shows
                // nothing this time.
                if (cacheAdSlotInfo == null) {
                    NovelAdRepository.INSTANCE.putAdCacheById(adSlotInfo);
                } else if (Math.abs(adSlotInfo.slotType - cacheAdSlotInfo.slotType) >= adSlotInfo.slotIndex) {
                    showChapterAd = true;
                }
            }
            if (showChapterAd) {
                // reportChapterAd can still return without storing anything when the slot id or
                // name is empty or the page can be read free.
                reportChapterAd(String.valueOf(adSlotInfo.slotId), adSlotInfo.getSlotName(), adSlotInfo.slotType);
                // After a show the new entry replaces the cached one, so the next distance is
                // measured from here; while nothing shows, the old reference stays and the
                // distance keeps growing.
                NovelAdRepository.INSTANCE.putAdCacheById(adSlotInfo);
            }
        }
    }
    
    /**
     * 上报广告展示状态的方法
     */
    public static void reportAdShowState(int state) {
        // State 3 under ad-free first resets the current ad host view to state 0 when one exists;
        // every path then stores the state as a string under "adShowState".
        if (state == 3 && ReaderAdConfig.isAdFreeEnabled()) {
            // 如果当前广告状态不为空
            if (ReaderViewFactory.getInstance().currentAdState != null) {
                // 更新广告状态为0
                ReaderViewFactory.getInstance().currentAdState.updateAdState(0);
            }
            
            // 获取ReaderSession实例
            ReaderSession readerSession = ReaderSession.getInstance(AppHelper.getAppContext());
            
            // 设置广告展示状态为字符串形式
            readerSession.putString("adShowState", String.valueOf(state));
        } else {
            // 获取ReaderSession实例
            ReaderSession readerSession = ReaderSession.getInstance(AppHelper.getAppContext());
            
            // 设置广告展示状态为字符串形式
            readerSession.putString("adShowState", String.valueOf(state));
        }
        
    }
    
    public static void reportChapterAd(final String cacheKey, final String page, int adSlotType) {
        // isAllowedPage is false for pages that can be read free, so no show state is written for
        // them.
        if (TextUtils.isEmpty(cacheKey) || TextUtils.isEmpty(page) || !isAllowedPage(page)) {
            return;
        }
        
        // Under ad-free the slot type is passed on as the state, so a slotType of 3 takes the
        // branch in reportAdShowState that resets the host view; otherwise the state is always 1.
        if (ReaderAdConfig.isAdFreeEnabled()) {
            reportAdShowState(adSlotType);
        } else {
            reportAdShowState(1);
        }
    }
    
    public static void loadAdConfig() {
        ReaderAdHostView currentAdState = ReaderViewFactory.getInstance().currentAdState;
    }
    
    /**
     * 构建小说阅读信息JSON对象
     *
     * @return 构建的JSON对象
     */
    public static JSONObject buildNovelJson() {
        // The gid is taken from BannerAdLoader.adSlotType when that is non-empty, otherwise from
        // the bookId of the open book, and is "" when neither is available.
        JSONObject novelJson = new JSONObject();
        try {
            String page = "";
            // 设置页面id
            if (TextUtils.isEmpty(page)) {
                BannerAdLoader bannerAdManager = BannerAdLoader.getInstance();
                if (!TextUtils.isEmpty(bannerAdManager.adSlotType)) {
                    page = bannerAdManager.adSlotType;
                }
            }
            BookInfo bookInfo = ReaderExecutorHolder.executor.bookInfo;
            if (TextUtils.isEmpty(page) && bookInfo != null) {
                page = bookInfo.bookId;
            }
            novelJson.put("gid", page);
            String query, fromaction;
            // 来自劫持入口时
            if (bookInfo != null && bookInfo.fromHijack) {
                novelJson.put("author", bookInfo.author);
                novelJson.put("query", bookInfo.query);
                // 更新查询参数
                query = "hijackSlog";
                fromaction = "hijack";
                novelJson.put("fromaction", fromaction);
                // fromaction and query are reused as the key and value for the put below, so this
                // reassignment happens only after "fromaction" has already been written.
                fromaction = NovelUtility.getCacheKey();
            } else {
                // 获取页面来源
                fromaction = NovelPayEvents.getFromSource();
                query = "query";
                // 设置fromaction参数
                novelJson.put("fromaction", fromaction);
                fromaction = NovelPayEvents.buyPageName;
            }
            novelJson.put(query, fromaction);
            // 获取设置章节标题
            putChapterTitle(novelJson);
            // 设置其他参数
            putCommonFields(novelJson, page);
            // 重置阅读信息
            NovelPayEvents.buyPageName = "";
        } catch (JSONException e) {
            // A failed put skips the remaining steps, including the reset above, and the partly
            // filled object is still returned.
            e.printStackTrace();
        }
        return novelJson;
    }
    
    public static void putCommonFields(JSONObject json, String urlGroupId) {
        // A null json does nothing; otherwise cno, frommodular, fontsize and pagespeed are added
        // when available.
        if (json != null) {
            ReaderSession readerSession =
                    ReaderSession.getInstance(AppHelper.getAppContext());
            // -1 means the chapter index is unknown; it stays -1 if getCurrentIndex throws
            // anything, and the "cno" key is then left out.
            int cno = -1;
            try {
                cno = readerSession.getCurrentIndex();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The cached value for this gid is parsed as JSON; e.g.
            // {"fromaction":"shelf","region":"top"} gives "shelf_top", a missing region gives
            // "shelf_", and an empty fromaction leaves frommodular null.
            String value = NovelPayEvents.getCachedValue(urlGroupId);
            String frommodular = null;
            if (!TextUtils.isEmpty(value)) {
                try {
                    JSONObject jsonObject = new JSONObject(value);
                    String fromaction = jsonObject.optString("fromaction", "");
                    String region = jsonObject.optString("region", "");
                    if (!TextUtils.isEmpty(fromaction)) {
                        frommodular = fromaction + "_" + region;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // fontsize is always written, while pagespeed is written only when non-empty.
            String fontsize = String.valueOf(ReaderAdConfig.getFontSize());

            String pagespeed = ReaderAdConfig.getPageSpeed();

            // A failing put is only logged, so the fields written before it stay in json.
            try {
                if (cno >= 0) {
                    json.put("cno", String.valueOf(cno));
                }

                if (!TextUtils.isEmpty(frommodular)) {
                    json.put("frommodular", frommodular);
                }
                json.put("fontsize", fontsize);
                if (!TextUtils.isEmpty(pagespeed)) {
                    json.put("pagespeed", pagespeed);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    /**
     * 构建广告请求JSON字符串
     *
     * @param urlGroupId gid
     * @return 广告请求JSON字符串
     */
    public static String buildAdRequest(String urlGroupId) {
        // 初始化JSON对象
        JSONObject jsonObject2 = null;
        // Three separate stages: a failure while building device and network returns "", a failure
        // in the novel part only logs and keeps a partial novel object, and a failure in the final
        // assembly returns "".
        JSONObject deviceJson = null;
        JSONObject novelJson = null;

        try {
            // 创建设备JSON对象，并添加设备相关信息
            deviceJson = new JSONObject();
            // Fixed codes for device and OS type, the same values buildDeviceInfoJson writes.
            deviceJson.put("device_type", 1);
            deviceJson.put("os_type", 1);
            deviceJson.put("os_version", buildOsVersionJson());
            deviceJson.put("vendor", Build.MANUFACTURER);
            deviceJson.put("model", Build.MODEL);
            deviceJson.put("udid", buildUdidJson());
            deviceJson.put("screen_size", buildScreenSizeJson());
            deviceJson.put("app_version", PackageInfoUtils.getVersionName(AppHelper.getAppContext()));
            AppHelper.getAppContext();

            // 创建JSON对象，并添加设备和网络相关信息
            jsonObject2 = new JSONObject();
            jsonObject2.put("device", deviceJson);
            jsonObject2.put("network", buildNetworkJson());

            // 创建阅读JSON对象
            novelJson = new JSONObject();
        } catch (JSONException e) {
            return "";
        }

        try {
            // 添加阅读相关信息
            novelJson.put("gid", urlGroupId);
            novelJson.put("fromaction", NovelPayEvents.getFromSource());
            // buyPageName goes out under "query" and is cleared below, after the common fields are
            // added.
            novelJson.put("query", NovelPayEvents.buyPageName);
            putChapterTitle(novelJson);
            putCommonFields(novelJson, urlGroupId);
            NovelPayEvents.buyPageName = "";
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            jsonObject2.put("novel", novelJson);
            jsonObject2.put("location", AppHelper.createBridge().getLocationJson());

            // 添加策略信息JSON对象
            jsonObject2.put("strategy", buildStrategyJson(shouldForceShow()));

            // 如果请求的追踪日志不为空，则添加请求追踪日志字段
            if (!TextUtils.isEmpty(ReaderAdConfig.getTraceLog())) {
                // trace_log is added only when the config returns a non-empty value.
                jsonObject2.put("trace_log", ReaderAdConfig.getTraceLog());
            }
            // 返回完整的JSON字符串
            return jsonObject2.toString();
        } catch (JSONException e) {
            return "";
        }
    }
    
    /**
     * Ad-free switches the session to mode 2; otherwise it stores show state 3, which takes the
     * plain store path because ad-free is off, and then sends the hide event.
     */
    public static void hideChapterTailAd() {
        // 判断是否开启了免广告模式
        if (ReaderAdConfig.isAdFreeEnabled()) {
            // 更新广告模式为不显示章节尾广告
            ReaderSession.getInstance(AppHelper.getAppContext()).setMode(2);
        } else {
            // 设置广告展示状态
            reportAdShowState(3);
            // 发送事件，通知隐藏章节尾广告组件
            ReaderSession.getInstance(AppHelper.getAppContext()).sendEvent("HIDE_CHAPTER_TAIL_AD_WHEN_NO_AD", null);
        }
    }
    
    /**
     * 设置章节标题的方法。
     *
     * @param jsonObject 需要设置标题的JSONObject对象
     */
    public static void putChapterTitle(JSONObject jsonObject) {
        // 如果未开启阅读模式，则直接返回，不进行任何操作。
        if (!NovelCoreReaderManagerCallbackImpl.readerOpened) {
            return;
        }
        
        // 获取ReaderSession实例，用于获取当前章节标题。
        String catalogName = ReaderSession.getInstance(AppHelper.getAppContext()).getChapterTitle();
        
        // 如果当前章节标题不为空，则将其添加到传入的JSONObject对象中。
        if (!TextUtils.isEmpty(catalogName)) {
            // A put failure is swallowed, so callers never see an exception from this method and
            // the title is simply missing.
            try {
                jsonObject.put("chapter_title", catalogName);
            } catch (JSONException e) {
            }
        }
    }
    
    public static JSONObject buildStrategyJson(boolean force) {
        JSONObject json = new JSONObject();
        try {
            // is_force is sent as 1 or 0, and iad always as -1.
            json.put("is_force", force ? 1 : 0);
            json.put("iad", -1L);
        } catch (JSONException e) {
            NovelLog.printStackTrace(e);
            // A null result makes the caller's put drop the "strategy" key.
            return null;
        }
        return json;
    }
    
    public static JSONObject buildScreenSizeJson() {
        try {
            JSONObject screenSizeJson = new JSONObject();
            AppHelper.getAppContext();
            screenSizeJson.put("width", ScreenUtils2.getScreenWidth());
            AppHelper.getAppContext();
            screenSizeJson.put("height", ScreenUtils2.getScreenHeight());
            // 增加设备的density字段
            Resources resources = AppHelper.getAppContext().getResources();
            // Density falls back to -1.0 when the app context has no Resources.
            float screenDensity = resources != null ? resources.getDisplayMetrics().density : -1.0F;
            screenSizeJson.put("density", screenDensity);
            return screenSizeJson;
        } catch (JSONException e) {
            return null;
        }
    }
    
    public static JSONObject buildOsVersionJson() {
        try {
            JSONObject osVersionJson = new JSONObject();
            // All three parts start at 0 and are overwritten only by the dotted parts that exist
            // and parse.
            osVersionJson.put("major", 0);
            osVersionJson.put("minor", 0);
            osVersionJson.put("micro", 0);
            String version = Build.VERSION.RELEASE;
            // e.g. "13" gives major 13 with minor and micro 0, and "8.1.0" gives 8, 1, 0.
            String[] osVersionArray = version.split("\\.");
            if (osVersionArray.length > 0) {
                // A non-numeric part keeps its 0 and the other parts are still parsed, e.g.
                // "12.x.5" gives 12, 0, 5.
                try {
                    osVersionJson.put("major", Integer.valueOf(osVersionArray[0]));
                } catch (NumberFormatException e) {
                }
            }
            if (osVersionArray.length > 1) {
                try {
                    osVersionJson.put("minor", Integer.valueOf(osVersionArray[1]));
                } catch (NumberFormatException e) {
                }
            }
            if (osVersionArray.length > 2) {
                try {
                    osVersionJson.put("micro", Integer.valueOf(osVersionArray[2]));
                } catch (NumberFormatException e) {
                }
            }
            return osVersionJson;
        } catch (JSONException e) {
            return null;
        }
    }
    
    /**
     * Same device block as buildAdRequest, but the novel part comes from buildNovelJson (which
     * also clears buyPageName) and no trace_log is added; any JSONException returns "".
     */
    public static String buildDeviceInfoJson() {
        try {
            JSONObject deviceInfoJson = new JSONObject();
            deviceInfoJson.put("device_type", 1);
            deviceInfoJson.put("os_type", 1);
            deviceInfoJson.put("os_version", buildOsVersionJson());
            deviceInfoJson.put("vendor", Build.MANUFACTURER);
            deviceInfoJson.put("model", Build.MODEL);
            deviceInfoJson.put("udid", buildUdidJson());
            deviceInfoJson.put("screen_size", buildScreenSizeJson());
            deviceInfoJson.put("app_version", PackageInfoUtils.getVersionName(AppHelper.getAppContext()));
            AppHelper.getAppContext();
            JSONObject infoJson = new JSONObject();
            infoJson.put("device", deviceInfoJson);
            infoJson.put("network", buildNetworkJson());
            
            infoJson.put("novel", buildNovelJson());
            infoJson.put("location", AppHelper.createBridge().getLocationJson());
            infoJson.put("strategy", buildStrategyJson(shouldForceShow()));
            return infoJson.toString();
        } catch (JSONException e) {
            return "";
        }
    }
    
    public static boolean isAllowedPage(String page) {
        // Allowed means the page can't be read free, so ads apply to it.
        return !FreeReadManager.getInstance().canReadFree(page);
    }
    
    public static boolean shouldShowForceAd() {
        // A forceTime of 0, or no stored strategy, rules forced ads out at once.
        if (getProtectLimit(true) != 0) {
            StrategyConfig config = getForceStrategy();
            int freq = 0;
            if (config != null) {
                // The minute interval applies only when freqType is "t"; otherwise freq stays 0
                // and the interval check passes.
                if (!TextUtils.isEmpty(config.freqType) && "t".equals(config.freqType)) {
                    freq = config.freq;
                }
            }
            long mLastDate = NovelPrefs.getVideoForceLastShowTime();
            long mDate = System.currentTimeMillis();
            
            // 距上次展示的间隔（分钟）超过频控时长才继续判断
            if (freq == 0 || mLastDate == 0 || (mDate - mLastDate) / 60 / 1000 > freq) {
                int maxNum = getForceShowLimit();
                // check day show num
                boolean numCheck = true;
                // maxNum 0 means there is no daily cap.
                if (maxNum != 0) {
                    long firstExposureTime = NovelPrefs.getVideoForceFirstShowTime();
                    // 24 小时内展示次数已达上限
                    if ((System.currentTimeMillis() - firstExposureTime) / 60 / 60 / 1000 <= 24
                            && NovelPrefs.getVideoForceLastShowCount() >= maxNum) {
                        numCheck = false;
                    }
                }
                // Even when all limits pass, ad-free mode keeps the forced ad off.
                if (numCheck && !ReaderAdConfig.isAdFreeEnabled()) {
                    return true;
                }
            }
        }
        return false;
    }
    
    public static boolean shouldForceShow() {
        boolean canShow = false;
        StrategyConfig config = getForceStrategy();
        if (config != null) {
            // protectTime is in minutes since the stored first protect time; e.g. protectTime 60
            // with the first protect 90 minutes ago gives 90 > 60, so it can show, and a missing
            // key reads as 0, so the elapsed time is very large and passes.
            if (config.protectTime != 0) {
                long firstProtectTime = PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext())
                        .getLong("novel_video_force_first_get_protect_time", 0L);
                if ((System.currentTimeMillis() - firstProtectTime) / 60 / 1000 > config.protectTime) {
                    canShow = true;
                }
            } else {
                canShow = true;
            }
        }
        if (canShow) {
            long lastTime = PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext())
                    .getLong("novel_video_force_last_show_time", 0L);
            // Shows when the frequency and count checks pass, or when forceTime is non-zero and no
            // last show time is stored yet.
            return shouldShowForceAd() || (getProtectLimit(true) != 0 && lastTime == 0);
        }
        return false;
    }
    
    // 加量控制
    public static int getProtectLimit(boolean protect) {
        // false returns 0 without reading any config; every caller in this class passes true.
        if (!protect) {
            return 0;
        }
        StrategyConfig config = getForceStrategy();
        // forceTime doubles as the on/off switch for forced ads: 0 disables them.
        return config != null ? config.forceTime : 0;
    }
    
    // 次数控制
    public static int getForceShowLimit() {
        int maxNum = 0;
        StrategyConfig config = getForceStrategy();
        if (config == null) {
            maxNum = 0;
        } else {
            // maxShowTimes caps shows within the rolling window checked in shouldShowForceAd; 0 is
            // read there as no cap.
            maxNum = config.maxShowTimes;
        }
        return maxNum;
    }
    
    // 获取强制策略信息
    public static StrategyConfig getForceStrategy() {
        // The preferences are parsed only while no config is cached; after a successful parse the
        // stored strategy is not read again.
        if (cachedStrategy == null) {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppHelper.getAppContext());
            String videoAdForceConfig = sharedPreferences.getString("novel_video_force_strategy", "");
            JSONObject strategyJson = null;
            try {
                if (!TextUtils.isEmpty(videoAdForceConfig)) {
                    // Stored text that is not valid JSON is treated the same as no config.
                    strategyJson = new JSONObject(videoAdForceConfig);
                }
            } catch (Exception e) {
                strategyJson = null;
            }
            
            StrategyConfig config = null;
            try {
                if (strategyJson == null || TextUtils.isEmpty(strategyJson.toString())) {
                    config = null;
                } else {
                    // Gson maps the JSON fields onto StrategyConfig; any mapping error is
                    // swallowed and leaves config null.
                    config = new Gson().fromJson(strategyJson.toString(), StrategyConfig.class);
                }
            } catch (Exception e) {
            }
            // A null result is stored as well, so the next call tries the preferences again.
            cachedStrategy = config;
        }
        return cachedStrategy;
    }
    
}
