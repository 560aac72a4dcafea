/*
 * Builds the common query string that the SDK appends to outgoing URLs, and gives fixed or empty
 * answers for the other host parameters. buildQuery chains ActivityStack.appendParam calls, each
 * taking the string returned by the one before. The app version it sends is cached in the static
 * AppInitializer.channel. Extra parameters are merged into the static SwitchCache.entries map, so
 * they last across calls and are shared with any other code that uses that map. setCookie2 writes
 * cookies through the platform CookieManager but skips any cookie that contains the token marker.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.handlers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import com.bytedance.sdk.commonsdk.biz.proguard.flags2.Marker2;
import com.bytedance.sdk.commonsdk.biz.proguard.appid.AppIdHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.novel8.NovelEnvironment;
import com.bytedance.sdk.commonsdk.biz.proguard.novelunion.StatsFacade;
import com.bytedance.sdk.commonsdk.biz.proguard.media.NovelHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.startup.AppInitializer;
import union.union.sdk.common.core.SwitchCache;
import core.core.union.core.ActivityStack;

public class CommonParams implements Marker2 {
    // Read once so that AppInitializer is initialized together with this class.
    private static final boolean DEBUG = AppInitializer.debugEnabled;

    /**
     * Parameters are appended in a fixed order: hpkg, hver, sdkver, apphver, apphpkg, sdk_switch,
     * isUnisdkDark, union_appsid. Each step returns a new string that the next step builds on. The
     * boolean argument does not affect the result.
     */
    public String buildQuery(String str, boolean flag) {
        String withHostPkg = ActivityStack.appendParam(str, "hpkg", "unionsdk");
        String withHostVer = ActivityStack.appendParam(withHostPkg, "hver", AppInitializer.appKey);
        String withSdkVer = ActivityStack.appendParam(withHostVer, "sdkver", "6.0.1.8");
        String versionName = AppInitializer.channel;
        // When no version is cached yet, it is read from the package manager and stored in
        // AppInitializer.channel, so later calls skip the lookup.
        if (versionName == null || TextUtils.isEmpty(versionName)) {
            try {
                if (AppInitializer.getHostContext() != null) {
                    PackageManager packageManager = AppInitializer.getHostContext().getPackageManager();
                    if (packageManager != null) {
                        // getPackageInfo throws NameNotFoundException when the package is not
                        // installed. That case is caught below, and the cached value is kept.
                        versionName = packageManager.getPackageInfo(AppInitializer.getAppPackageName(), 0).versionName;
                        AppInitializer.channel = versionName;
                    } else {
                        // With no package manager or context to ask, the version stays at whatever
                        // AppInitializer.channel holds, which may still be null or empty.
                        versionName = AppInitializer.channel;
                    }
                } else {
                    versionName = AppInitializer.channel;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionName = AppInitializer.channel;
            } catch (Exception e2) {
                e2.printStackTrace();
                versionName = AppInitializer.channel;
            }
        }
        String withAppVer = ActivityStack.appendParam(withSdkVer, "apphver", versionName);
        String withAppPkg = ActivityStack.appendParam(withAppVer, "apphpkg", AppInitializer.getAppPackageName());

        // The shared map is created lazily on first use and is never cleared here. Entries from
        // earlier calls therefore stay in later queries.
        if (SwitchCache.entries == null) {
            SwitchCache.entries = new HashMap<>();
        }
        // Provider parameters overwrite existing entries that have the same key. A null provider,
        // a null map or an empty map adds nothing.
        StatsFacade.ParamsProvider paramsProvider = NovelHelper.extraProvider;
        if (paramsProvider != null) {
            Map params = paramsProvider.getParams();
            if (params != null && !params.isEmpty()) {
                for (String key : (Set<String>) params.keySet()) {
                    ((HashMap) SwitchCache.entries).put(key, params.get(key));
                }
            }
        }
        HashMap<String, String> switches = SwitchCache.entries;
        // An empty map is sent as the literal "{}". Otherwise the map is serialized, so {a=1}
        // becomes {"a":"1"} before it is appended as sdk_switch.
        String switchJson = (switches == null || switches.isEmpty()) ? "{}" : new JSONObject(SwitchCache.entries).toString();
        String withSwitch = ActivityStack.appendParam(withAppPkg, "sdk_switch", switchJson);
        String withDark = ActivityStack.appendParam(withSwitch, "isUnisdkDark", SwitchCache.isDark());

        return ActivityStack.appendParam(withDark,
                                "union_appsid",
                                AppIdHelper.getAppId(NovelEnvironment.getAppContext()));
    }

    /**
     * Device id, channel, user id and device model are all reported as empty strings. Extra params
     * come back as null instead.
     */
    public String getDeviceId(Context context) {
        return "";
    }

    public String getChannel() {
        return "";
    }

    public String getUserId(Context context) {
        return "";
    }

    public String getExtraParams() {
        return null;
    }

    public String getPackageName() {
        return AppInitializer.getAppPackageName();
    }

    public String getSdkTag() {
        return "sdk_a0";
    }

    public String getTemplateName(Context context) {
        return "tn";
    }

    public String getDeviceModel(Context context) {
        return "";
    }

    /**
     * A null or empty cookie skips the token check and is still passed to setCookie. Because the
     * check lowercases the cookie first, "BDUSS=" is skipped too.
     */
    public void setCookie2(String url, String cookie, boolean sync) {
        boolean isEmpty = TextUtils.isEmpty(cookie);

        // Cookies carrying a login token are never written.
        boolean hasLoginCookie = !isEmpty && cookie.toLowerCase().indexOf("bduss=") >= 0;
        if (!hasLoginCookie) {
            // Any failure while setting or syncing is caught and printed. The caller gets no
            // signal that the cookie was not stored.
            try {
                CookieManager.getInstance().setCookie(url, cookie);
                if (sync) {
                    // The flush to persistent storage happens only when the caller asks for it.
                    // Otherwise the cookie is only set in memory.
                    CookieSyncManager.getInstance().sync();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
