/*
 * Holds the SDK's shared parameters as static state and serves them to the rest of the SDK. The
 * values come from the SdkInit context, MMKV stores, the hz_config.json asset and helper readers.
 * Most device-identifier getters return "" until the "sp_has_agree_protocol" flag is true, and
 * some also need the phone permission. The push token lives in the token field and is mirrored in
 * three places: an MMKV store, a file under external storage and a content provider. loadToken and
 * refreshToken read these stores on the IO executor, and saveToken writes to all of them.
 * initParameters runs loadChannelConfig and then loadToken, and every path needs
 * SdkInit.getContext() to be set first.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device3;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.bytedance.sdk.commonsdk.biz.proguard.context2.SdkInit;
import com.bytedance.sdk.commonsdk.biz.proguard.deviceinfo3.DeviceInfoReader;
import com.bytedance.sdk.commonsdk.biz.proguard.threading.AppExecutors;
import com.bytedance.sdk.commonsdk.biz.proguard.token.TokenEntry;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AssetReader;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.BuildInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.DeviceIdUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.DeviceInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.DeviceInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.AppInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.FileUtils2;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LocaleUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.LogUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.MmkvStorage;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.NetworkInfo2;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.SimInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.StringCodec;
import com.bytedance.sdk.commonsdk.biz.proguard.util2.SystemInfo;
import com.hz.sdk.core.utils.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class HzParameter {

    /**
     * Paths relative to the external storage root. The debug path is chosen whenever
     * AppInfo2.isDebugBuild is true, and loadToken, saveToken, saveTokenToFile and refreshToken
     * all pick the path the same way.
     */
    private static final String RELEASE_TOKEN_FILE = "sys/hz/token_release.dat";
    private static final String DEBUG_TOKEN_FILE = "sys/hz/token_debug.dat";
    private static String appKey = "";
    private static int appIdCode;
    private static int sdkVersion;
    /**
     * Zero means the value was never set, and getNetType then falls back to the SDK flag.
     */
    private static int netType;
    private static int cacheVersion;

    /**
     * The three cached ids start empty and are filled only by a successful read in getPlatId,
     * fetchCplMediaId and getUniqueId. resetParams clears them.
     */
    private static String cachedPlatId = "";
    private static String cachedHzId = "";
    private static String cachedOaid = "";
    /**
     * Stays null until loadChannelConfig or getAppSha1 sets it. TextUtils.isEmpty treats null as
     * empty, so a null value makes getAppSha1 reload it from the store.
     */
    private static String appSha1;

    public static final String TAG = "HZParameter";

    /**
     * This is the in-memory copy of the push token. saveToken and cacheToken compare against it to
     * skip writing an unchanged value, and the background task in loadToken also assigns it.
     */
    public static String token = "";

    /**
     * Filled only from the asynchronous listener in fetchHmsOpenId, and only with a non-empty
     * result.
     */
    public static String hmsOpenId = "";

    private static String channelId = "";

    /**
     * Until setNetType or setVersionCode stores a non-zero value, this returns the same as
     * getSdkFlag for the SDK context.
     */
    public static int getNetType() {
        if (netType == 0) {
            return AppInfo2.readSdkFlag(SdkInit.getContext());
        }
        return netType;
    }

    public static void setNetType(int netType) {
        HzParameter.netType = netType;
    }

    /**
     * Stored in the default MMKV store under "hz_risk_type". getRiskType returns "" when it was
     * never set.
     */
    public static synchronized void setRiskType(String risk) {
        MmkvStorage.getDefault().putString2("hz_risk_type", risk);
    }

    public static String getRiskType() {
        return MmkvStorage.getDefault().getString("hz_risk_type", "");
    }

    /**
     * Every failure throws a Throwable that the catch below logs, so this method never throws to
     * its caller. The channel id is resolved only when SdkInit.getSmId() is empty. The manifest
     * meta-data "channelID" is tried first, then the config's "channelId". A missing channel id
     * aborts before the sha1 is read, so in that case the sha1 is neither cached nor persisted.
     */
    public static void loadChannelConfig() {
        try {
            String configJson = AssetReader.readAsset(SdkInit.getContext(), "hz_config.json");
            if (TextUtils.isEmpty(configJson)) {
                throw new Throwable("hz_config.json file, content is null");
            }
            JSONObject config = new JSONObject(configJson);
            String channel = SdkInit.getSmId();
            if (TextUtils.isEmpty(channel)) {
                String deviceID = AppInfo2.readMetaData(SdkInit.getContext(), "channelID");
                if (TextUtils.isEmpty(deviceID)) {
                    deviceID = config.optString("channelId", "");
                }
                if (TextUtils.isEmpty(deviceID)) {
                    throw new Throwable("channel id is null");
                }
                SdkInit.setSmId(deviceID);
            }

            appSha1 = config.optString("sha1", "");
            if (TextUtils.isEmpty(appSha1)) {
                throw new Throwable("app sha1 is null");
            }
            // The sha1 is persisted so that getAppSha1 can still return it after resetParams
            // clears the in-memory copy.
            MmkvStorage.getInstance("hz_parameter").putString2("app_sha1", appSha1);
        } catch (Throwable e) {
            LogUtil.error2("[Parameter] set channel id fail", e);
        }
    }

    public static void setChannelId(String channelId) {
        HzParameter.channelId = channelId;
    }

    public static int getSimSlot() {
        return SimInfo.getInstance().readSimSlot();
    }

    public static String getOperatorName() {
        return SimInfo.getInstance().readOperatorName();
    }

    /**
     * Returns "" unless the protocol was agreed. If a previous lookup already stored a non-empty
     * id, that id is returned. Otherwise this starts an asynchronous lookup and returns "" at
     * once. The id becomes visible only on a later call, after the listener has assigned
     * hmsOpenId.
     */
    public static String fetchHmsOpenId(final Context context) {
        if (!hasAgreedProtocol()) {
            return "";
        }
        if (!TextUtils.isEmpty(hmsOpenId)) {
            return hmsOpenId;
        }
        // Main.getHMSOpenAnmsID is always invoked on the main thread: directly when already there,
        // otherwise through a Handler post to the main looper.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            Main.getHMSOpenAnmsID(context, new Listener() {
                @Override
                public void handler(String openID) {
                    if (!TextUtils.isEmpty(openID)) {
                        hmsOpenId = openID;
                    }
                }
            });
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Main.getHMSOpenAnmsID(context, new Listener() {
                        @Override
                        public void handler(String openID) {
                            if (!TextUtils.isEmpty(openID)) {
                                hmsOpenId = openID;
                            }
                        }
                    });
                }
            });
        }
        // The result is still "" when a lookup has just been started. Callers must call again
        // later to see the id.
        return "";
    }


    public static String getAndroidId() {
        if (!hasAgreedProtocol()) {
            return "";
        }
        return DeviceInfo.getHzId();
    }

    public static int getSdkFlag(Context context) {
        return AppInfo2.readSdkFlag(context);
    }

    /**
     * The placeholder "<unknown ssid>" becomes "", and surrounding double quotes are stripped. For
     * example, a raw value of "Home" with its quotes becomes Home.
     */
    public static String getSsid(Context context) {
        String ssid = DeviceInfo.getWifiSsid(context);
        if ("<unknown ssid>".equals(ssid)) {
            ssid = "";
        }
        if (!TextUtils.isEmpty(ssid) && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    public static void setCacheVersion(int version) {
        cacheVersion = version;
    }

    public static int getCacheVersion() {
        return cacheVersion;
    }

    /**
     * The first non-empty DeviceInfoReader value is cached. Otherwise SdkInit.getSmId() is cached
     * and returned, and an empty smId leaves the cache empty so the next call retries. After an
     * exception, the smId is returned without being cached.
     */
    public static String getPlatId() {
        if (!TextUtils.isEmpty(cachedPlatId)) {
            return cachedPlatId;
        }
        try {
            String platId = DeviceInfoReader.getDeviceInfoId(SdkInit.getContext());
            if (!TextUtils.isEmpty(platId)) {
                cachedPlatId = platId;
                return cachedPlatId;
            } else {
                cachedPlatId = SdkInit.getSmId();
                return cachedPlatId;
            }
        } catch (Throwable e) {
        }
        return SdkInit.getSmId();
    }

    public static String getDeviceIdByContext(Context context) {
        if (!hasAgreedProtocol()) {
            return "";
        }
        return DeviceInfo.getDeviceIdRaw(context);
    }

    public static String getOaidByContext(Context context) {
        return AppInfo2.readOaid(context);
    }

    public static String getOsVersion() {
        return SimInfo.getInstance().readOsVersion();
    }

    public static float getDensity() {
        return SystemInfo.readDensity();
    }

    public static Locale getLocale(Context context) {
        return LocaleUtils.readLocale(context);
    }

    /**
     * When the store lacks "app_sha1", the literal default "APP_SHA1" is returned. That default is
     * non-empty, so it sticks in memory until resetParams runs.
     */
    public static String getAppSha1() {
        if (TextUtils.isEmpty(appSha1)) {
            appSha1 = MmkvStorage.getInstance("hz_parameter").getString("app_sha1", "APP_SHA1");
        }
        return appSha1;
    }

    /**
     * Returns the value given to setChannelId, or AppInfo2.readCarrierInfo when none was set.
     * loadChannelConfig writes the smId, not this field.
     */
    public static String getImei() {
        if (TextUtils.isEmpty(channelId)) {
            return AppInfo2.readCarrierInfo(SdkInit.getContext());
        }
        return channelId;
    }

    /**
     * Returns the current in-memory token at once. When that token is empty, this schedules a
     * background load and returns "", so the loaded value shows up only on a later call. In debug
     * mode the order is SP, then the provider, then the file. A token found in SP is copied to the
     * provider and the file. A token found in the file is copied to SP, to memory and to the
     * provider. Outside debug mode only SP is read.
     */
    public static String loadToken() {
        if (TextUtils.isEmpty(token)) {
            AppExecutors.getInstance().executeIo(new Runnable() {
                @Override
                public void run() {
                    if (SdkInit.debugMode) {
                        // 从SP获取本地token
                        token = MmkvStorage.getInstance("umeng_wz_push", 2).getString("umeng_wz_push_token", "");
                        LogUtil.debug5("=== getToken form sp  ===> token : " + token);
                        if (TextUtils.isEmpty(token)) {
                            // 从ContentProvider获取本地token
                            token = loadTokenFromProvider();
                            LogUtil.debug5("=== getToken form provider  ===> token : " + token);
                        } else {
                            // 写入ContentProvider和文件
                            writeTokenToProvider(token);
                            saveTokenToFile(token);
                        }
                        // At this point token holds the provider result when SP was empty.
                        if (TextUtils.isEmpty(token)) {
                            // 从/sdcard/sys/hz/token_%s.dat获取本地token
                            try {
                                String fileToken = FileUtils2.readText(new File(Environment.getExternalStorageDirectory(), AppInfo2.isDebugBuild(SdkInit.getContext()) ? DEBUG_TOKEN_FILE : RELEASE_TOKEN_FILE));
                                if (!TextUtils.isEmpty(fileToken)) {
                                    // 写入SP和ContentProvider
                                    cacheToken(fileToken);
                                    writeTokenToProvider(fileToken);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // Any exception in this block, including one raised while caching
                                // or writing the provider, clears the in-memory token.
                                token = "";
                            }
                            LogUtil.debug5("=== getToken form file  ===> token : " + token);
                        }
                    } else if (TextUtils.isEmpty(token)) {
                        token = MmkvStorage.getInstance("umeng_wz_push", 2).getString("umeng_wz_push_token", "");
                    }
                }
            });
        }
        return token;
    }

    public static long getTokenTime() {
        // Returns the epoch millis of the last SP write made by saveToken or cacheToken, or 0 if
        // none was made.
        return MmkvStorage.getInstance("umeng_wz_push", 2).getLong("token_time", 0);
    }

    /**
     * Writes the file, then the provider, then SP and the timestamp, and sets the field last.
     * Because the field is set last, the equality check at the top makes a repeated save of the
     * same token skip every write. A failed file write is swallowed, and the other stores are
     * still written.
     */
    public static synchronized void saveToken(String t) {
        if (TextUtils.isEmpty(t)) {
            return;
        }
        if (t.equals(token)) {
            // 当前token没变更无需重复存储
            return;
        }
        // /sdcard/sys/hz/token_%s.dat
        try {
            FileUtils2.writeText(new File(Environment.getExternalStorageDirectory(), (AppInfo2.isDebugBuild(SdkInit.getContext()) ? DEBUG_TOKEN_FILE : RELEASE_TOKEN_FILE)), t);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // ContentProvider
        writeTokenToProvider(t);

        // SP
        MmkvStorage.getInstance("umeng_wz_push", 2).putString2("umeng_wz_push_token", t);
        MmkvStorage.getInstance("umeng_wz_push", 2).putLong3("token_time", System.currentTimeMillis());
        token = t;
    }

    static String loadTokenFromProvider() {
        return queryTokenFromProviders();
    }

    /**
     * Only a non-empty DeviceInfoReader result is cached. Errors are swallowed, and "" comes back
     * until a read succeeds.
     */
    public static String fetchCplMediaId() {
        if (!TextUtils.isEmpty(cachedHzId)) {
            return cachedHzId;
        }
        try {
            String result = DeviceInfoReader.getCplDeviceMediaId(SdkInit.getContext());
            if (!TextUtils.isEmpty(result)) {
                cachedHzId = result;
                return cachedHzId;
            }
        } catch (Throwable e) {
        }
        return cachedHzId;
    }

    public static String getHardwareVersion() {
        return DeviceInfo2.readHardwareVersion();
    }

    public static String getHzId() {
        return DeviceInfo.getSmId();
    }

    public static String getDeviceInfoValue() {
        return DeviceInfo.getDeviceInfoValue();
    }

    public static String getAppKey() {
        return appKey;
    }

    public static synchronized void setIconType(String type) {
        MmkvStorage.getDefault().putString2("hz_icon_type", type);
    }

    public static String getIconType() {
        return MmkvStorage.getDefault().getString("hz_icon_type", "");
    }

    public static void setAppKey(String appKey) {
        HzParameter.appKey = appKey;
    }

    public static String getAppIdentifier() {
        return SdkInit.getAppId();
    }

    public static void setSdkAppId(String appId) {
        SdkInit.setAppId(appId);
    }

    public static int getAppIdCode() {
        return appIdCode;
    }

    public static void setAppIdCode(int appIdCode) {
        HzParameter.appIdCode = appIdCode;
    }

    public static int getSdkVersion() {
        return sdkVersion;
    }

    public static void setSdkVersion(int sdkVersion) {
        HzParameter.sdkVersion = sdkVersion;
    }

    public static int getBuildType() {
        return BuildInfo.readBuildType();
    }

    /**
     * Does the same as saveToken but touches only the SP store and memory, leaving the file and
     * the provider alone.
     */
    public static void cacheToken(String t) {
        if (TextUtils.isEmpty(t)) {
            return;
        }
        if (t.equals(token)) {
            // 当前token没变更无需重复存储
            return;
        }
        // SP
        MmkvStorage.getInstance("umeng_wz_push", 2).putString2("umeng_wz_push_token", t);
        MmkvStorage.getInstance("umeng_wz_push", 2).putLong3("token_time", System.currentTimeMillis());
        token = t;
    }

    public static String getPlatform() {
        return "Android";
    }

    public static String getSdkPackage() {
        return DeviceInfo2.readSdkPackage();
    }

    public static String getSdkDeviceId() {
        return DeviceInfo2.readSdkDeviceId();
    }

    private static String queryTokenFromProviders() {
        // 从ContentProvider获取
        if (!hasAgreedProtocol()) {
            return "";
        }
        List<String> pvdPkgList = AppInfo2.getTokenProviderList(SdkInit.getContext());
        if (pvdPkgList.isEmpty()) {
            return "";
        }
        ContentResolver cr = SdkInit.getContext().getContentResolver();
        List<TokenEntry> tokenList = new ArrayList<>();
        PackageManager packageManager = SdkInit.getContext().getPackageManager();
        for (String pvdPkg : pvdPkgList) {
            try {
                if (TextUtils.isEmpty(pvdPkg)) {
                    continue;
                }
                Intent intent = new Intent();
                intent.setClassName(pvdPkg, "com.hz.sdk.core.provider.TransActivity");
                // A package that cannot resolve that activity class is skipped before its provider
                // is queried.
                if (packageManager.resolveActivity(intent, 0) == null) {
                    continue;
                }
                String authority = new StringBuilder().append("content://com.wz.base.provider.").append(pvdPkg).append(AppInfo2.isDebugBuild(SdkInit.getContext()) ? "/user_debug" : "/user").toString();
                Cursor cursor2 = cr.query(Uri.parse(authority), new String[]{"token", "tokenTime"}, null, null, null);
                String mToken = "";
                while (cursor2.moveToNext()) {
                    mToken = cursor2.getString(0);
                    long tokenTime = cursor2.getLong(1);
                    if (TextUtils.isEmpty(mToken)) {
                        continue;
                    }
                    LogUtil.debug5("getToken from " + pvdPkg + " provider  ===> mToken : " + mToken + ", tokenTime: " + tokenTime);
                    tokenList.add(new TokenEntry(mToken, tokenTime));
                }
                cursor2.close();
            } catch (Exception ignored) {
            }
        }
        // Both branches take the first element. Sorting is needed only when there is more than one
        // candidate.
        String finalToken = "";
        if (tokenList.size() > 1) {
            // newest token first
            Collections.sort(tokenList, (o1, o2) -> {
                try {
                    // The arguments are reversed so that the list sorts newest first.
                    return Long.compare(o2.getTokenTime(), o1.getTokenTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            });
            finalToken = tokenList.get(0).getToken();
        } else if (tokenList.size() == 1) {
            finalToken = tokenList.get(0).getToken();
        }
        return finalToken;
    }

    /**
     * Overwrites the token file without comparing it to the current token. Errors are only
     * printed.
     */
    public static synchronized void saveTokenToFile(String t) {
        try {
            FileUtils2.writeText(new File(Environment.getExternalStorageDirectory(), (AppInfo2.isDebugBuild(SdkInit.getContext()) ? DEBUG_TOKEN_FILE : RELEASE_TOKEN_FILE)), t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates this app's own provider row and stamps tokenTime with the current time. Other apps
     * compare that timestamp when they choose the newest token in queryTokenFromProviders. Errors
     * are swallowed.
     */
    private static void writeTokenToProvider(String t) {
        try {
            ContentResolver contentResolver = SdkInit.getContext().getContentResolver();
            String uri = new StringBuilder().append("content://com.wz.base.provider.").append(SdkInit.getContext().getPackageName()).append(AppInfo2.isDebugBuild(SdkInit.getContext()) ? "/user_debug" : "/user").toString();
            ContentValues newValues = new ContentValues();
            newValues.put("token", t);
            newValues.put("tokenTime", System.currentTimeMillis());
            contentResolver.update(Uri.parse(uri), newValues, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getPlatUid() {
        // Returns "" when setPlatUid was never called. The value lives in the "hz_parameter"
        // store, so it outlives resetParams.
        return MmkvStorage.getInstance("hz_parameter").getString("plat_uid", "");
    }

    public static void setPlatUid(String uid) {
        MmkvStorage.getInstance("hz_parameter").putString2("plat_uid", uid);
    }

    public static int getBatteryLevel(Context context) {
        // Returns the capacity property from BatteryManager, which is the charge as a percentage.
        return ((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public static boolean isCharging(Context context) {
        // Registering a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent
        // without installing a receiver. A missing EXTRA_PLUGGED reads as -1, which counts as not
        // charging.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        boolean isCharging = status == BatteryManager.BATTERY_PLUGGED_AC ||
                status == BatteryManager.BATTERY_PLUGGED_USB ||
                status == BatteryManager.BATTERY_PLUGGED_WIRELESS;
        return isCharging;
    }

    public static int getNetworkClass(Context context) {
        return SystemInfo.readNetworkClass(context);
    }

    public static String getCellInfo(Context context) {
        if (!hasAgreedProtocol()) {
            return "";
        }
        return DeviceInfo.getHashedDeviceId(context);
    }

    public static int getCellNetworkType(Context context) {
        return SystemInfo.readCellNetworkType(context);
    }

    public static String getUserSettings() {
        return DeviceInfo.getDeviceFromFile();
    }

    public static String getHmsOpenId(Context context) {
        return DeviceInfo.getWifiBssid(context);
    }

    public static String getNetworkOperator(Context context) {
        if (!hasAgreedProtocol()) {
            return "";
        }
        return DeviceInfo.getImei(context);
    }

    public static int getScreenOrientation(Context context) {
        return SystemInfo.readScreenOrientation(context);
    }

    /**
     * This is the consent gate used by most identifier getters. It is read from the "DEFAULT_SP"
     * store on every call, so a change takes effect on the next call, and it defaults to false.
     */
    public static boolean hasAgreedProtocol() {
        return MmkvStorage.getInstance("DEFAULT_SP").getBoolean("sp_has_agree_protocol", false);
    }

    public static int getOsApiLevel(Context context) {
        return SystemInfo.readOsApiLevel(context);
    }

    public static String getVendorName(Context context) {
        return AppInfo2.readVendorName(context);
    }

    public static String getEncodedAppData(Context context) {
        return StringCodec.encode(AppInfo2.readAppData(context));
    }

    public static int getDisplayType() {
        return DeviceInfo2.readDisplayType();
    }

    public static String getCarrierName(Context context) {
        if (!hasAgreedProtocol()) {
            return "";
        }
        return DeviceInfo.getDeviceFromFile2(context);
    }

    public static String getCachedDeviceId() {
        return DeviceInfo.getCachedDeviceId();
    }

    public static String getDeviceIdFromCache() {
        if (!hasAgreedProtocol()) {
            return "";
        }
        return DeviceInfo.getDeviceIdCache();
    }

    public static String getLocalIp() {
        if (!hasAgreedProtocol()) {
            return "";
        }
        return DeviceInfo.getCachedDeviceIdValue();
    }

    /**
     * Searches in a different order from loadToken: provider, then SP, then file, on the IO
     * executor. The first non-empty value goes through saveToken, which rewrites all stores only
     * if it differs from the in-memory token. An exception ends the search early.
     */
    public static void refreshToken() {
        AppExecutors.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                String token = "";
                try {
                    token = loadTokenFromProvider();
                    LogUtil.debug5("=== refreshToken form provider  ===> token : " + token);
                    if (TextUtils.isEmpty(token)) {
                        token = MmkvStorage.getInstance("umeng_wz_push", 2).getString("umeng_wz_push_token", "");
                        LogUtil.debug5("=== refreshToken form sp  ===> token : " + token);
                    }
                    if (TextUtils.isEmpty(token)) {
                        // /sdcard/sys/hz/token_%s.dat
                        token = FileUtils2.readText(new File(Environment.getExternalStorageDirectory(), (AppInfo2.isDebugBuild(SdkInit.getContext()) ? DEBUG_TOKEN_FILE : RELEASE_TOKEN_FILE)));
                        LogUtil.debug5("=== refreshToken from file : " + token);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(token)) {
                    saveToken(token);
                }
            }
        });
    }

    public static String getDeviceId(Context context) {
        if (!hasAgreedProtocol()) {
            return "";
        }
        return DeviceInfo.getAndroidId(context);
    }

    /**
     * Three gates apply in order: the phone permission, consent, and a non-empty value. getImei1
     * is called twice, and the second result is the one returned.
     */
    public static String getImeiSafe(Context context) {
        if (!AppInfo2.hasPhonePermission(context)) {
            return "";
        }
        if (!hasAgreedProtocol()) {
            return "";
        }
        if (TextUtils.isEmpty(DeviceIdUtils.getImei1(context))) {
            return "";
        }
        return DeviceIdUtils.getImei1(context);
    }

    /**
     * Follows the same cache pattern as fetchCplMediaId, but uses DeviceInfoReader.getInviteCode
     * and the cachedOaid field.
     */
    public static String getUniqueId() {
        if (!TextUtils.isEmpty(cachedOaid)) {
            return cachedOaid;
        }
        try {
            String result = DeviceInfoReader.getInviteCode(SdkInit.getContext());
            if (!TextUtils.isEmpty(result)) {
                cachedOaid = result;
                return cachedOaid;
            }
        } catch (Throwable e) {
        }
        return cachedOaid;
    }

    /**
     * Uses the same gates as getImeiSafe, applied to DeviceIdUtils.getImei2.
     */
    public static String getSimNumber(Context context) {
        if (!AppInfo2.hasPhonePermission(context)) {
            return "";
        }
        if (!hasAgreedProtocol()) {
            return "";
        }
        if (TextUtils.isEmpty(DeviceIdUtils.getImei2(context))) {
            return "";
        }
        return DeviceIdUtils.getImei2(context);
    }

    public static String getCarrierInfo(Context context) {
        return AppInfo2.readCarrierInfo(context);
    }

    /**
     * Uses the same three gates as getImeiSafe. The helper is called again to produce the returned
     * value.
     */
    public static String getMacAddress(Context context) {
        if (!AppInfo2.hasPhonePermission(context)) {
            return "";
        }
        if (!hasAgreedProtocol()) {
            return "";
        }
        if (TextUtils.isEmpty(NetworkInfo2.getNetworkMac(context))) {
            return "";
        }
        return NetworkInfo2.getNetworkMac(context);
    }

    /**
     * Gated only by the phone permission, not by consent.
     */
    public static String getWifiBssid(Context context) {
        if (!AppInfo2.hasPhonePermission(context)) {
            return "";
        }
        return DeviceIdUtils.getBssidRaw(context);
    }

    public static String getWifiMac(Context context) {
        if (!AppInfo2.hasPhonePermission(context)) {
            return "";
        }
        if (!hasAgreedProtocol()) {
            return "";
        }
        if (TextUtils.isEmpty(NetworkInfo2.getWifiMacRaw(context))) {
            return "";
        }
        return NetworkInfo2.getWifiMacRaw(context);
    }

    /**
     * Maps the enum to numeric codes: 2G 1, 3G 2, 4G 3, 5G 4, Wi-Fi 5, Ethernet 6, none 8. Every
     * other constant falls through to 7. For example, NETWORK_WIFI gives 5.
     */
    public static int getNetworkType(Context context) {
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(context);
        switch (networkType) {
            case NETWORK_2G:
                return 1;
            case NETWORK_3G:
                return 2;
            case NETWORK_4G:
                return 3;
            case NETWORK_5G:
                return 4;
            case NETWORK_WIFI:
                return 5;
            case NETWORK_ETHERNET:
                return 6;
            case NETWORK_NO:
                return 8;
        }
        return 7;
    }

    public static int getSimStateCode(Context context) {
        return DeviceIdUtils.getSimState(context);
    }

    /** Drops the ids cached in memory, so they are read afresh. */
    public static void resetParams() {
        cachedPlatId = "";
        cachedHzId = "";
        cachedOaid = "";
        appSha1 = null;
    }

    /** Reads the channel config and the push token once the stores are ready. */
    public static void initParameters() {
        loadChannelConfig();
        loadToken();
    }

    public static void setAppId(String appId) {
        SdkInit.setAppId(appId);
    }

    /**
     * Stores the version code in netType, so a non-zero value replaces the SDK-flag fallback in
     * getNetType.
     */
    public static void setVersionCode(int versionCode) {
        setNetType(versionCode);
    }

    public static String getAppIdentifyCy20() {
        return getAppIdentifier();
    }

    /** "_<app id code>" when the host set one, else "". */
    public static String getAppSuffix() {
        return appIdCode > 0 ? "_" + appIdCode : "";
    }

    public static String getDeviceIdentifier() {
        return DeviceInfo.getCachedDeviceId();
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    /**
     * The context is ignored, and the result is the same as the no-argument overload.
     */
    public static String getOperatorName(Context context) {
        return getOperatorName();
    }

    public static String getUid() {
        return getPlatUid();
    }
}
