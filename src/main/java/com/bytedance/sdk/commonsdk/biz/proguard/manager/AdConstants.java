/*
 * Holds shared constant values for the ad code: numeric type codes, JSON file names, app and slot
 * token strings, and nested groups of string keys for stored config, request parameters, slot
 * types, ad platforms and statistics events. It has no behavior; other code reads these fields by
 * name.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.manager;

/**
 * Ad Constants
 */
public class AdConstants {
    /**
     * Four sequential type codes, 1 through 4.
     */
    public static final int TYPE_CODE_ONE = 1;
    public static final int TYPE_CODE_TWO = 2;
    public static final int TYPE_CODE_THREE = 3;
    public static final int TYPE_CODE_FOUR = 4;
    /**
     * JSON file names; more follow after the token fields.
     */
    public static final String AD_FILE = "hz_ad.json";
    public static final String AD_CONFIG_FILE = "hz_config.json";
    public static final String AD_STRATEGY_FILE = "hz_strategy.json";
    /**
     * Token strings: two at app level, then six per slot, named one through six.
     */
    public static final String APP_TOKEN_PRIMARY = "APP_TOKEN_PRIMARY_PLACEHOLDER";
    public static final String APP_TOKEN_SECONDARY = "APP_TOKEN_SECONDARY_PLACEHOLDER";
    public static final String SLOT_TOKEN_ONE = "SLOT_TOKEN_ONE_PLACEHOLDER";
    public static final String SLOT_TOKEN_TWO = "SLOT_TOKEN_TWO_PLACEHOLDER";
    public static final String SLOT_TOKEN_THREE = "SLOT_TOKEN_THREE_PLACEHOLDER";
    public static final String SLOT_TOKEN_FOUR = "SLOT_TOKEN_FOUR_PLACEHOLDER";
    public static final String SLOT_TOKEN_FIVE = "SLOT_TOKEN_FIVE_PLACEHOLDER";
    public static final String SLOT_TOKEN_SIX = "SLOT_TOKEN_SIX_PLACEHOLDER";
    public static final String AD_COMMON_CONFIG_FILE = "hz_commoncfg.json";
    public static final String AD_PUSH_FILE = "hz_push.json";
    public static final String AD_SERVING_FILE = "hz_ad_serving.json";
    public static final String AD_ANALYSIS_FILE = "hz_analysis.json";
    public static final String APP_PACKAGE_KEY = "APP_PACKAGE_KEY_PLACEHOLDER";

    /**
     * ad config keys
     */
    public interface ConfigKeys {
        String AD_BASE_CONFIG = "HZ_AD_BASE_CONFIG";
        /**
         * Holds the same string as AD_BASE_CONFIG, so both constants name the same entry wherever
         * they are used as keys.
         */
        String AD_BASE_CONFIG_COPY =  "HZ_AD_BASE_CONFIG";
        String AD_CONFIG = "HZ_AD_CONFIG";
        String SP_NAME_PLACE_AD = "SP_NAME_PLACE_AD";
        String SP_APP_STRATEGY = "SP_APP_STRATEGY";
        String PLAT_UID = "plat_uid";
    }

    /**
     * ad params keys
     */
    public interface AdRequestKeys {
        String REQUEST_NUM = "request_num";
        String AD_WIDTH = "ad_width";
        String AD_HEIGHT = "ad_height";
    }

    /**
     * Slot type names mix lowercase and camelCase, so any comparison against them must match the
     * exact spelling.
     */
    public interface AdSlotTypes {
        String SPLASH = "splash";
        String BANNER = "banner";
        String INTERSTITIAL = "interstitial";
        String DRAW_VIDEO = "drawvideo";
        String FULL_VIDEO = "fullVideo";
        String REWARDED_VIDEO = "rewardedVideo";
        String NATIVE_EXPRESS = "nativeExpress";
        String NOVEL_VIDEO = "novelVideo";
    }

    public interface AdPlatforms {
        String TT = "tt";
        String GDT = "gdt";
        String KS = "ks";
        String BD = "bd";
        String SIGMOB = "sigmob";
    }

    /**
     * Statistics event keys, all sharing one prefix, covering request, load success or failure,
     * show, click, close, skip, playback end or error, and reward.
     */
    public interface AdStatNodeKeys {
        String STAT_NODE_REQUEST = "HZ_AD_STAT_NODE_REQUEST";
        String STAT_NODE_LOAD_SUCCESS = "HZ_AD_STAT_NODE_LOAD_SUCCESS";
        String STAT_NODE_LOAD_FAIL = "HZ_AD_STAT_NODE_LOAD_FAIL";
        String STAT_NODE_SHOW = "HZ_AD_STAT_NODE_SHOW";
        String STAT_NODE_CLICK = "HZ_AD_STAT_NODE_CLICK";
        String STAT_NODE_CLOSE = "HZ_AD_STAT_NODE_CLOSE";
        String STAT_NODE_SKIP = "HZ_AD_STAT_NODE_SKIP";
        String STAT_NODE_PLAY_END = "HZ_AD_STAT_NODE_PLAY_END";
        String STAT_NODE_PLAY_ERROR = "HZ_AD_STAT_NODE_PLAY_ERROR";
        String STAT_NODE_PLAY_REWARD = "HZ_AD_STAT_NODE_PLAY_REWARD";
    }
}
