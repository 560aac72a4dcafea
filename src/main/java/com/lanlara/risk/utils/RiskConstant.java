/*
 * Holds the risk module's configuration keys and ad code tables, and works out its service base
 * URL. getBaseUrl() prefers a value saved in PrefsCache secure storage and falls back to the
 * bundled risk_base_url resource through the context held by RiskSDKUtils. isLocalAddress tests
 * only the bundled resource, never the saved value. Every string constant is computed once, at
 * class load, by a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā.
 */
package com.lanlara.risk.utils;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.date.LogUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.date.PrefsCache;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.a0BA9su101a0BA9su9a4u101;
import com.lanlara.risk.R;

public class RiskConstant {
    public static final String RISK_HTTP_KEY_BANNER = a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "");
    public static final String RISK_HTTP_ASE_KEY = a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "");
    public static final String RISK_SP_NAME_USER = a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "");
    public static final String RISK_SP_TOKEN_TIME = a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "");
    public static final String RISK_SP_NAME_USER_KEY = a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "");
    /**
     * Preference key that getBaseUrl() reads for a saved base URL override.
     */
    public static final String RISK_SP_YD_BASE_URL = a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "");
    public static final int RISK_ANALYSIS_TYPE_BIZ = 1;

    /**
     * A saved non-empty value is returned at once, without logging. Otherwise the resource value
     * is logged and returned. If the context reference is empty, the saved result (empty or null)
     * is returned unchanged.
     */
    public static String getBaseUrl() {
        String secureString = PrefsCache.getDefault().getSecureString(RISK_SP_YD_BASE_URL, "");
        if (secureString == null || secureString.isEmpty()) {
            if (RiskSDKUtils.mContext.get() != null) {
                secureString = RiskSDKUtils.mContext.get().getString(R.string.risk_base_url);
            }
        } else {
            return secureString;
        }
        LogUtils.logDebug(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "") + secureString);
        return secureString;
    }

    private static String getBaseUrl(Context context) {
        // A null context yields an empty string instead of throwing.
        String string = context != null ? context.getString(R.string.risk_base_url) : "";
        LogUtils.logDebug(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "") + string);
        return string;
    }

    public static boolean isLocalAddress(Context context) {
        try {
            // The resource is read twice here, so getBaseUrl's debug line logs twice per call. Any
            // exception, such as a missing resource, is reported as false.
            if (getBaseUrl(context) != null && getBaseUrl(context).startsWith(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""))) {
                LogUtils.logDebug(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
                return true;
            }
            LogUtils.logDebug(a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", ""));
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Distinct numeric codes for ad events, running from 1 (show) through 7 (play error).
     */
    public interface AdActionType {
        int HZ_AD_STAT_NODE_CLICK = 2;
        int HZ_AD_STAT_NODE_CLOSE = 6;
        int HZ_AD_STAT_NODE_PLAY_ERROR = 7;
        int HZ_AD_STAT_NODE_PLAY_FINISH = 5;
        int HZ_AD_STAT_NODE_PLAY_REWARD = 4;
        int HZ_AD_STAT_NODE_SHOW = 1;
        int HZ_AD_STAT_NODE_SKIP = 3;
    }

    /**
     * String identifiers for ad placement kinds, each resolved at class load like the outer
     * constants.
     */
    public interface AdSpaceType {
        String AD_SPACE_TYPE_BANNER = a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "");
        String AD_SPACE_TYPE_INTERSTITIAL = a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "");
        String AD_SPACE_TYPE_SPLASH = a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "");
        String AD_SPACE_TYPE_REWARDED_VIDEO = a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "");
        String AD_SPACE_TYPE_FULL_VIDEO = a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "");
        String AD_SPACE_TYPE_NATIVE_EXPRESS = a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "");
        String AD_SPACE_TYPE_DRAW_VIDEO = a0BA9su101a0BA9su9a4u101.a0BA9sāa0BA9sতā("", "");
    }
}
