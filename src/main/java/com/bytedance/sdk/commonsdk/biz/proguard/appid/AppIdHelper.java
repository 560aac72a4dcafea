/*
 * Holds app-level static values and resolves the app id lazily, caching what getAppId reads from
 * the private sp_novel preferences.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.appid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public abstract class AppIdHelper {
    public static final Boolean DEFAULT_FLAG = false;
    /**
     * Both alias DEFAULT_FLAG, so all three flags hold false.
     */
    public static final Boolean ALIAS_FLAG = DEFAULT_FLAG;
    public static final Boolean SECONDARY_FLAG = ALIAS_FLAG;


    public static String fallbackAppId = "";
    public static String cachedAppId = "";


    /**
     * When preferences also yield an empty string, the cache stays empty and every later call
     * reads preferences again.
     */
    public static String getAppId(Context context) {
        // "unionappsid" is treated as an unset placeholder and re-read from preferences
        if (TextUtils.isEmpty(cachedAppId) || "unionappsid".equals(cachedAppId))
            cachedAppId = readAppIdFromPrefs(context);
        return cachedAppId;
    }

    /**
     * Returns an empty string for a null context, null preferences, or a missing key.
     */
    public static String readAppIdFromPrefs(Context context) {
        if (context != null) {
            final SharedPreferences sp = context.getSharedPreferences("sp_novel", Context.MODE_PRIVATE);
            if (sp == null) {
                return "";
            }
            return sp.getString("key_external_media_appsid", "");
        }
        return "";
    }

    public static String fallbackToken = "";


    public static String unionSdkName = "unionnovelsdk";


}
